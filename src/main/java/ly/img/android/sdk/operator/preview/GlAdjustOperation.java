/*
 * Applies colour adjustments from ColorAdjustmentSettings to the incoming texture by drawing it
 * through a GlProgramAdjust shader into a private frame buffer. glSetup builds the GL objects and
 * bindStateHandler supplies the settings, and both must run before doOperation, which dereferences
 * them. The shader only runs while the operation is dirty; other calls return the frame buffer
 * from the last render.
 */
package ly.img.android.sdk.operator.preview;

import android.graphics.ColorMatrix;
import android.opengl.GLES20;
import android.support.annotation.AnyThread;
import android.support.annotation.Nullable;

import ly.img.android.opengl.canvas.GlShape;
import ly.img.android.opengl.programs.GlProgramAdjust;
import ly.img.android.opengl.textures.GlFrameBufferTexture;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.sdk.models.state.ColorAdjustmentSettings;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.operator.export.ColorAdjustmentOperation;

public class GlAdjustOperation extends GlOperation {

    private GlShape shape;
    private GlProgramAdjust adjustProgram;
    private ColorAdjustmentSettings settings;
    private GlFrameBufferTexture frameBuffer;
    private ColorMatrix colorMatrix = new ColorMatrix();

    @Override
    protected void glSetup() {
        shape = new GlShape(GlShape.FILL_VIEWPORT_VERTICES_DATA, true);
        adjustProgram = new GlProgramAdjust();
        frameBuffer = new GlFrameBufferTexture(stageWidth, stageHeight);
        frameBuffer.setBehave(GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE);
    }

    /**
     * Overridden only to carry the AnyThread annotation; it adds no behaviour to the base method.
     */
    @Override
    @AnyThread
    public void flagAsDirty() {
        super.flagAsDirty();
    }

    @Nullable
    @Override
    public GlTexture doOperation(GlTexture texture) {
        if (isDirty()) {
            // The frame buffer is sized from the input texture on every render pass, not only from
            // the stage size given in glSetup.
            frameBuffer.changeSize(texture);

            frameBuffer.startRecord();
            shape.enable(adjustProgram);
            adjustProgram.setUniformImage(texture);

            adjustProgram.setUniformGamma(settings.getGamma());
            adjustProgram.setUniformShadows(settings.getShadow());
            adjustProgram.setUniformHighlights(settings.getHighlight());

            // The single colorMatrix is passed to the helper together with the settings on every
            // pass, and the helper's result is handed to the shader.
            adjustProgram.setAndroidColorMatrix(ColorAdjustmentOperation.setColorMatrixValues(settings, colorMatrix));

            // Four vertices drawn as a triangle strip cover the full-viewport quad of shape.
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            shape.disable();
            frameBuffer.stopRecord();

            removeDirtyFlag();
        }

        // When the operation is not dirty, this returns the result of the last render without
        // drawing.
        return frameBuffer;
    }

    @Override
    public void bindStateHandler(StateHandler stateHandler) {
        settings = stateHandler.getSettingsModel(ColorAdjustmentSettings.class);
    }
}
