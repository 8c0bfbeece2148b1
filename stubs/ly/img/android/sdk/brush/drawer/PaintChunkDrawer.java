// Stand-in for the photo editor SDK class PaintChunkDrawer (renderer: draws nothing).
package ly.img.android.sdk.brush.drawer;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import ly.img.android.opengl.programs.GlProgramShapeDraw;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.sdk.brush.models.PaintChunk;
import ly.img.android.sdk.utils.RelativeContext;

/**
 * Draws nothing: drawGl returns the progress it was given, and getChunkDrawGlProgram builds a new
 * empty program on each call.
 */
public class PaintChunkDrawer {
    private final Paint layerPaint = new Paint();

    public PaintChunkDrawer() {
    }

    public PaintChunkDrawer(PaintChunk chunk, RelativeContext context) {
    }

    public void setupForGl() {
    }

    public void setChunk(PaintChunk chunk, RelativeContext context) {
    }

    public float drawGl(Matrix matrix, float progress, int[] budget) {
        return progress;
    }

    public GlProgramShapeDraw getChunkDrawGlProgram(GlTexture texture) {
        return new GlProgramShapeDraw();
    }

    public Paint getLayerPaint() {
        return layerPaint;
    }

    public void drawPath(Canvas canvas, int start) {
    }
}
