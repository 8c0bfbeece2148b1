/*
 * Applies a tilt-shift style focus blur, radial or linear, to the incoming texture on the GL
 * thread. When the source changes, it first copies the input into a first-pass framebuffer. When
 * the settings are dirty, it blurs that copy in two draws: into an intermediate buffer, then back
 * into the result buffer. All three buffers are created at stage size in glSetup and resized to
 * the input before use. bindStateHandler must supply the show state and focus settings before the
 * first render.
 */
package ly.img.android.sdk.operator.preview;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.opengl.GLES20;
import android.support.annotation.AnyThread;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import ly.img.android.opengl.canvas.GlShape;
import ly.img.android.opengl.programs.GlProgramLinearBlur;
import ly.img.android.opengl.programs.GlProgramRadialBlur;
import ly.img.android.opengl.programs.GlProgramShapeDraw;
import ly.img.android.opengl.textures.GlFrameBufferTexture;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.sdk.models.chunk.RectRecycler;
import ly.img.android.sdk.models.state.EditorShowState;
import ly.img.android.sdk.models.state.FocusSettings;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.tools.FocusEditorTool;

public class GlFocusOperation extends GlOperation {

    /**
     * Scales blur strength with image size. For a 1080x1920 image rect the base radius is 1080 /
     * 20 = 54, so intensity 0.5 gives 1 + 54 * 0.5 = 28.
     */
    public static final float MAX_BLUR_RADIUS_DIVIDER = 20.0f;
    private EditorShowState editorShowState;
    private GlProgramShapeDraw shapeDrawProgram;
    private GlFrameBufferTexture resultTexture;
    private GlFrameBufferTexture intermediateTexture;
    private GlShape fillShape;
    private FocusSettings focusSettings;

    private GlFrameBufferTexture firstPassTexture;
    /**
     * Reused by every linear pass to rotate the blur line.
     */
    private Matrix transformMatrix = new Matrix();

    private GlProgramRadialBlur radialBlurProgram;
    private GlProgramLinearBlur linearBlurProgram;

    @Override
    @WorkerThread  //Uses GlThread
    protected void glSetup() {
        fillShape = new GlShape(GlShape.FILL_VIEWPORT_VERTICES_DATA, true);
        shapeDrawProgram = new GlProgramShapeDraw();
        linearBlurProgram = new GlProgramLinearBlur();
        radialBlurProgram = new GlProgramRadialBlur();

        // Created at stage size here, but each buffer is resized to the actual input texture with
        // changeSize before it is drawn into.
        firstPassTexture = new GlFrameBufferTexture(stageWidth, stageHeight);
        intermediateTexture = new GlFrameBufferTexture(stageWidth, stageHeight);
        resultTexture = new GlFrameBufferTexture(stageWidth, stageHeight);

        firstPassTexture.setBehave(GLES20.GL_LINEAR_MIPMAP_LINEAR, GLES20.GL_CLAMP_TO_EDGE);
        intermediateTexture.setBehave(GLES20.GL_LINEAR_MIPMAP_LINEAR, GLES20.GL_CLAMP_TO_EDGE);
        resultTexture.setBehave(GLES20.GL_LINEAR_MIPMAP_LINEAR, GLES20.GL_CLAMP_TO_EDGE);

    }

    @WorkerThread
    @Override
    public
    @Nullable
    GlTexture doOperation(GlTexture texture) {
        // With focus off, the input passes through untouched and the dirty flags stay as they are,
        // so switching focus back on still redraws.
        if (focusSettings.getFocusMode() == FocusEditorTool.MODE.NO_FOCUS) {
            GlTexture glTexture = texture;
            return glTexture;
        }

        // draw texture in a single pass with optional transform
        if (isSourceDirty()) {
            // The source flag is set by render when the input handle or change count differs, so
            // the copy below is redone only for new input.
            removeSourceDirtyFlag();

            firstPassTexture.changeSize(texture);
            firstPassTexture.startRecord();
            fillShape.enable(shapeDrawProgram);
            shapeDrawProgram.setUniformImage(texture);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            fillShape.disable();
            firstPassTexture.stopRecord();
        }

        // Only settings or source changes reach this block; otherwise the previous resultTexture
        // is returned as is.
        if (isDirty()) {
            intermediateTexture.changeSize(texture);
            resultTexture.changeSize(texture);


            Rect imageRect = editorShowState.getImageRect();

            // Focus values are scaled into the pixel space of an image-sized rect, so the centre
            // and radii below are in image pixels.
            FocusSettings.ScaleContext scaledContext = focusSettings.generateScaledContext(
                    RectRecycler.obtain(0, 0, imageRect.width(), imageRect.height()));

            float minSymmetricalSide = Math.min(imageRect.width(), imageRect.height());
            float blurRadius = minSymmetricalSide / MAX_BLUR_RADIUS_DIVIDER;


            if (focusSettings.getFocusMode() == FocusEditorTool.MODE.RADIAL) {
                // Softness is the band between the inner and outer radius, e.g. inner 100 and
                // outer 250 give 150.
                blurRadial(firstPassTexture, imageRect, 1f + blurRadius * focusSettings.getFocusIntensity(), scaledContext.getFocusX(), scaledContext.getFocusY(), scaledContext.getFocusInnerRadius(), scaledContext.getFocusOuterRadius() - scaledContext.getFocusInnerRadius());
            } else if (focusSettings.getFocusMode() == FocusEditorTool.MODE.LINEAR) {
                blurLinear(firstPassTexture, imageRect, 1f + blurRadius * focusSettings.getFocusIntensity(),
                        scaledContext.getFocusX(), scaledContext.getFocusY(),
                        scaledContext.getFocusAngle(), scaledContext.getFocusInnerRadius(),
                        scaledContext.getFocusOuterRadius() - scaledContext.getFocusInnerRadius());
            }

            // Cleared even when the mode matches neither branch, in which case the result buffer
            // keeps its earlier content.
            removeDirtyFlag();
        }

        return resultTexture;
    }

    @Override
    public void bindStateHandler(StateHandler stateHandler) {
        // The show state supplies the image rect and the focus settings supply mode, intensity and
        // geometry; doOperation dereferences both.
        editorShowState = stateHandler.getStateModel(EditorShowState.class);
        focusSettings = stateHandler.getSettingsModel(FocusSettings.class);
    }


    @AnyThread
    @Override
    public void flagAsDirty() {
        // Marked AnyThread only; it adds no behaviour to the base flagging and callback.
        super.flagAsDirty();
    }


    @WorkerThread
    protected void blurRadial(GlTexture texture, Rect imageRect,
                              float blurRadius, float cX, float cY, float cutRadius, float focusSoftness) {

        fillShape.enable(radialBlurProgram);
        int textureWidth = texture.getTextureWidth();
        int textureHeight = texture.getTextureHeight();
        int min = Math.min(textureWidth, textureHeight);
        // Pixel sizes become fractions of the shorter texture side and positions fractions of each
        // axis, e.g. a centre x of 540 on a 1080-wide texture becomes 0.5.
        radialBlurProgram.setUniformSize(cutRadius / min);
        radialBlurProgram.setUniformPosition(cX / textureWidth, cY / textureHeight);
        radialBlurProgram.setUniformBlurRadius(blurRadius);
        radialBlurProgram.setUniformGradientSize(focusSoftness / min);

        radialBlurProgram.setUniformTexSize(imageRect.width(), imageRect.height());

        intermediateTexture.startRecord();
        {
            // The first pass samples along the (0.5, 0.5) diagonal into the intermediate buffer;
            // the second pass reads that buffer along the perpendicular (-0.5, 0.5) diagonal.
            radialBlurProgram.setUniformDelta(0.5f, 0.5f);
            radialBlurProgram.setUniformImage(texture);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        }
        intermediateTexture.stopRecord();

        resultTexture.startRecord();
        radialBlurProgram.setUniformDelta(-0.5f, 0.5f);
        radialBlurProgram.setUniformImage(intermediateTexture);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        resultTexture.stopRecord();


        fillShape.disable();
    }

    @WorkerThread
    protected void blurLinear(GlTexture texture, Rect imageRect, float blurRadius, float cX,
                              float cY, float cutAngle, float cutRadius, float cutGradient) {
        fillShape.enable(linearBlurProgram);

        // A horizontal segment 1000 px to each side of the focus centre is rotated by the focus
        // angle (degrees) around that centre. For example, centre (500, 300) at 90 degrees gives
        // endpoints (500, -700) and (500, 1300).
        float lineLength = 1000f; // px, big enough to cover canvas

        float[] linearBlurLine = new float[]{cX - lineLength, cY, cX + lineLength, cY};

        transformMatrix.setRotate(cutAngle, cX, cY);
        transformMatrix.mapPoints(linearBlurLine);


        int textureWidth = texture.getTextureWidth();
        int textureHeight = texture.getTextureHeight();
        int min = Math.min(textureWidth, textureHeight);


        // Endpoints are normalised per axis, so they may fall outside 0..1 when the line extends
        // past the texture.
        linearBlurProgram.setUniformStartPosition(linearBlurLine[0] / textureWidth, linearBlurLine[1] / textureHeight);
        linearBlurProgram.setUniformEndPosition(linearBlurLine[2] / textureWidth, linearBlurLine[3] / textureHeight);

        linearBlurProgram.setUniformBlurRadius(blurRadius);
        linearBlurProgram.setUniformSize(cutRadius / min);
        linearBlurProgram.setUniformGradientSize(cutGradient / min);
        linearBlurProgram.setUniformTexSize(imageRect.width(), imageRect.height());

        intermediateTexture.startRecord();
        {
            // The same two diagonal passes as the radial blur, first into the intermediate buffer
            // and then into the result.
            linearBlurProgram.setUniformDelta(0.5f, 0.5f);
            linearBlurProgram.setUniformImage(texture);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        }
        intermediateTexture.stopRecord();

        resultTexture.startRecord();
        linearBlurProgram.setUniformDelta(-0.5f, 0.5f);
        linearBlurProgram.setUniformImage(intermediateTexture);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        resultTexture.stopRecord();

        fillShape.disable();
    }


}
