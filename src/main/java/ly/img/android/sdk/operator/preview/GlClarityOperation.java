/*
 * Draws the input texture through GlProgramClarity into a private frame buffer, using the clarity
 * value from ColorAdjustmentSettings. A clarity of zero skips all GL work and returns the input as
 * it is. Otherwise the shader runs only while the operation is dirty, and the frame buffer from
 * the last render is returned.
 */
package ly.img.android.sdk.operator.preview;

import android.graphics.ColorMatrix;
import android.opengl.GLES20;
import android.support.annotation.AnyThread;
import android.support.annotation.Nullable;

import ly.img.android.opengl.canvas.GlShape;
import ly.img.android.opengl.programs.GlProgramClarity;
import ly.img.android.opengl.textures.GlFrameBufferTexture;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.sdk.models.state.ColorAdjustmentSettings;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.utils.ColorMatrixUtils;

public class GlClarityOperation extends GlOperation {

    private GlShape shape;
    private GlProgramClarity clarityProgram;
    private ColorAdjustmentSettings settings;
    private GlFrameBufferTexture frameBuffer;
    private ColorMatrix colorMatrix = new ColorMatrix();

    @Override
    protected void glSetup() {
        shape = new GlShape(GlShape.FILL_VIEWPORT_VERTICES_DATA, true);
        clarityProgram = new GlProgramClarity();
        frameBuffer = new GlFrameBufferTexture(stageWidth, stageHeight);
        frameBuffer.setBehave(GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE);
    }

    @Override
    @AnyThread
    public void flagAsDirty() {
        super.flagAsDirty();
    }

    @Nullable
    @Override
    public GlTexture doOperation(GlTexture texture) {
        // Exact comparison with 0: any nonzero clarity, however small, takes the render path.
        if(settings.getClarity() == 0){
            return texture;
        }

        if (isDirty()) {
            frameBuffer.changeSize(texture);
            frameBuffer.startRecord();

            shape.enable(clarityProgram);

            float clarity = settings.getClarity();

            // Rebuilt from identity on each render: a saturation step of -0.3 times clarity, then
            // a contrast step of 0.1 times clarity. For clarity 0.5 that gives a saturation step
            // of -0.15 and a contrast step of 0.05.
            colorMatrix.reset();
            colorMatrix.postConcat(ColorMatrixUtils.generateSaturationMatrix(-0.3f * clarity));
            colorMatrix.postConcat(ColorMatrixUtils.generateContrastMatrix(0.1f * clarity));

            clarityProgram.setUniformImage(texture);
            // One pixel's size in texture units, taken from the stage rather than the input
            // texture; for a stage 1000 wide the x step is 0.001.
            clarityProgram.setUniformPixelDimension(1f / stageWidth, 1f / stageHeight);
            clarityProgram.setUniformClarity(clarity);

            clarityProgram.setAndroidColorMatrix(colorMatrix);

            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

            shape.disable();

            frameBuffer.stopRecord();
            removeDirtyFlag();
        }
        // When not dirty, the result of the last render is returned without drawing.
        return frameBuffer;
    }

    @Override
     public void bindStateHandler(StateHandler stateHandler) {
        settings = stateHandler.getSettingsModel(ColorAdjustmentSettings.class);
    }
}
