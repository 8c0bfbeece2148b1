/*
 * Draws a texture onto a quad that covers the whole viewport with GlProgramShapeDraw. When
 * drawInFullSize is true, the draw is recorded into the caller's frame buffer, which is then
 * returned. Otherwise it goes to whatever target is currently bound and null is returned.
 */
package ly.img.android.sdk.operator.preview;

import android.opengl.GLES20;
import android.support.annotation.Nullable;

import ly.img.android.opengl.canvas.GlShape;
import ly.img.android.opengl.programs.GlProgramShapeDraw;
import ly.img.android.opengl.textures.GlFrameBufferTexture;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.sdk.models.state.manager.StateHandler;

public class GlCameraDrawOperation extends GlScreenOperation {

    private GlShape shape;
    private GlProgramShapeDraw shapeProgram;

    /**
     * Scratch corner positions in x, y order, copied into vertexData on each call.
     */
    private float[] cornerCoords = new float[8];
    /**
     * Interleaved per vertex as x, y, u, v, with four floats per vertex and four vertices in
     * triangle-strip order, so positions sit at indices 0-1, 4-5, 8-9 and 12-13 and doEperation
     * leaves the texture coordinates untouched.
     */
    private float[] vertexData = new float[]{
            -1, 1,
            0, 0,

            -1, -1,
            0, 1,

            1, 1,
            1, 0,

            1, -1,
            1, 1,
    };

    @Override
    protected void glSetup() {
        shape = new GlShape(vertexData, false);
        shapeProgram = new GlProgramShapeDraw();
    }

    @Nullable
    @Override
    public GlTexture doOperation(GlTexture texture, boolean drawInFullSize, GlFrameBufferTexture glFrameBufferTexture) {
        if (drawInFullSize) {
            glFrameBufferTexture.startRecord();
        }

        // External textures need the program's dynamic-input mode; it is set on every call, so a
        // later plain texture switches it back.
        shapeProgram.setUseDynamicInput(texture.isExternalTexture());

        cornerCoords[0] = -1;
        cornerCoords[1] = 1;
        cornerCoords[2] = -1;
        cornerCoords[3] = -1;
        cornerCoords[4] = 1;
        cornerCoords[5] = 1;
        cornerCoords[6] = 1;
        cornerCoords[7] = -1;

        // Only the position slots are rewritten; with the fixed corners above, the quad always
        // spans the full clip range from -1 to 1.
        vertexData[0] = cornerCoords[0];
        vertexData[1] = cornerCoords[1];
        vertexData[4] = cornerCoords[2];
        vertexData[5] = cornerCoords[3];
        vertexData[8] = cornerCoords[4];
        vertexData[9] = cornerCoords[5];
        vertexData[12] = cornerCoords[6];
        vertexData[13] = cornerCoords[7];
        shape.updateVerticesData(vertexData);

        shape.enable(shapeProgram);
        shapeProgram.setUniformImage(texture);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        shape.disable();

        if (drawInFullSize) {
            glFrameBufferTexture.stopRecord();
            return glFrameBufferTexture;
        } else {
            return null;
        }
    }

    @Override
    public void bindStateHandler(StateHandler stateHandler) {
        // Nothing to do here
    }
}
