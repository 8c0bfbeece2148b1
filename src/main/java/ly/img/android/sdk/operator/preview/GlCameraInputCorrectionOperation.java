/*
 * Draws the camera preview into its own frame buffer while correcting for sensor rotation,
 * mirroring and the preview's aspect ratio. Each call reads rotation, flip state and preview size
 * from the Camera singleton. Only when one of these differs from the cached values are the texture
 * coordinates and vertex positions recomputed and uploaded to shape. The quad is then drawn on
 * every call, so the frame buffer holds the current frame.
 */
package ly.img.android.sdk.operator.preview;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.opengl.GLES20;
import android.support.annotation.Nullable;

import ly.img.android.acs.Camera;
import ly.img.android.opengl.canvas.GlShape;
import ly.img.android.opengl.programs.GlProgramShapeDraw;
import ly.img.android.opengl.textures.GlCameraTexture;
import ly.img.android.opengl.textures.GlFrameBufferTexture;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.sdk.models.chunk.MultiRect;
import ly.img.android.sdk.models.chunk.RectRecycler;
import ly.img.android.sdk.models.chunk.RelativeRectFast;
import ly.img.android.sdk.models.state.manager.StateHandler;

public class GlCameraInputCorrectionOperation extends GlOperation {
    private GlShape shape;
    private GlProgramShapeDraw shapeProgram;
    private GlFrameBufferTexture frameBuffer;

    /**
     * Unrotated texture coordinates; texCoords is reset from these before each transform, so
     * corrections never pile up.
     */
    private static final float[] defaultTexCoords = new float[]{
            0f, 0f,
            0f, 1f,

            1f, 0f,
            1f, 1f
    };
    private float[] vertexData = new float[]{
            -1, 1,
            -1, -1,

            1, 1,
            1, -1
    };

    private float[] texCoords = new float[]{
            0f, 0f,
            0f, 1f,

            1f, 0f,
            1f, 1f
    };
    private Camera camera;
    private Matrix matrix = new Matrix();
    private int lastRotation = -1;
    /**
     * lastAspect starts at -1, which a preview size with positive width and height never yields,
     * so the first call that has a preview size rebuilds the geometry.
     */
    private float lastAspect = -1;
    private boolean lastFlipped = false;

    @Override
    protected void glSetup() {
        camera = Camera.getInstance();

        shape = new GlShape(GlShape.FILL_VIEWPORT_VERTICES_DATA, false);
        shapeProgram = new GlProgramShapeDraw();
        frameBuffer = new GlFrameBufferTexture(stageWidth, stageHeight);
        frameBuffer.setBehave(GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE);
    }

    @Nullable
    @Override
    public GlTexture doOperation(final GlTexture texture) {
        frameBuffer.startRecord();

        // Only a GlCameraTexture switches the program to dynamic input here.
        if (texture instanceof GlCameraTexture) {
            shapeProgram.setUseDynamicInput(true);
        }

        {
            Camera.Size previewSize = camera.getPreviewSize();
            int rotation = camera.getCameraAngleCorrection();

            // Without a preview size the aspect becomes -1 and the rebuild below is skipped, so
            // the previous geometry stays in use.
            float aspect = previewSize != null ? ((float) previewSize.width) / ((float) previewSize.height) : -1;
            boolean isPreviewFlipped = camera.isPreviewFlipped();

            if ((lastAspect != aspect
                    || lastRotation != rotation
                    || lastFlipped != isPreviewFlipped) && previewSize != null) {

                lastFlipped = isPreviewFlipped;
                lastAspect = aspect;
                lastRotation = rotation;

                System.arraycopy(defaultTexCoords, 0, texCoords, 0, defaultTexCoords.length);
                matrix.reset();
                // Rotation is in degrees about the texture centre; then y is always mirrored, and
                // x only for a flipped preview. Example with rotation 90 and no flip: corner (0,0)
                // rotates to (1,0), and the y mirror maps it to (1,1).
                matrix.postRotate(rotation, 0.5f, 0.5f);
                matrix.postScale(isPreviewFlipped ? -1f : 1f, -1f, 0.5f, 0.5f);
                matrix.mapPoints(texCoords);

                matrix.reset();

                //region #build vertex matrix
                RelativeRectFast croppedRotatedRectF = RelativeRectFast.getRelativeRectCenterInside(previewSize.height, previewSize.width, stageWidth, stageHeight);

                // The centre-inside rect, built from the preview's height and width in that order
                // within the stage, is mapped onto this -1 to 1 rectangle to give the quad's
                // corners in clip space; the Rect goes back to its pool right after.
                Rect defaultRect = RectRecycler.obtain(-1, -1, 1, 1);
                MultiRect vertexMultiRect = croppedRotatedRectF.getMultiRect(defaultRect);
                RectRecycler.recycle(defaultRect);

                // Corners are written in strip order left-bottom, left-top, right-bottom,
                // right-top, matching the corner order of texCoords.
                vertexData[0] = vertexMultiRect.getLeft();
                vertexData[1] = vertexMultiRect.getBottom();

                vertexData[2] = vertexMultiRect.getLeft();
                vertexData[3] = vertexMultiRect.getTop();

                vertexData[4] = vertexMultiRect.getRight();
                vertexData[5] = vertexMultiRect.getBottom();

                vertexData[6] = vertexMultiRect.getRight();
                vertexData[7] = vertexMultiRect.getTop();
                // The MultiRect is returned to its pool once its four edges are copied out.
                vertexMultiRect.recycle();
                matrix.mapPoints(vertexData);
                //endregion

                shape.updateVerticesData(vertexData, texCoords);
            }
        }

        // Drawn on every call, whether or not the geometry changed.
        shape.enable(shapeProgram);
        shapeProgram.setUniformImage(texture);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        shape.disable();

        frameBuffer.stopRecord();
        return frameBuffer;
    }

    @Override
    public void bindStateHandler(StateHandler stateHandler) {
        // Nothing to do here
    }
}
