// Stand-in for the photo editor SDK shader program GlProgramStickerDraw (renderer: OpenGL calls are left out).
package ly.img.android.opengl.programs;

import android.graphics.ColorMatrix;
import ly.img.android.opengl.canvas.GlProgram;

public class GlProgramStickerDraw extends GlProgram {
    public void setAndroidColorMatrix(ColorMatrix matrix) {
    }

    public void setUniformOutsideLineAspect(float aspect) {
    }

    public void setUniformOutsideLineColor(float[] rgba) {
    }

    public void setUniformOutsideRangeRect(float x, float y, float width, float height) {
    }
}
