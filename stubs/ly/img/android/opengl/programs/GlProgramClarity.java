// Stand-in for the photo editor SDK shader program GlProgramClarity (renderer: OpenGL calls are left out).
package ly.img.android.opengl.programs;

import android.graphics.ColorMatrix;
import ly.img.android.opengl.canvas.GlProgram;

public class GlProgramClarity extends GlProgram {
    public void setAndroidColorMatrix(ColorMatrix matrix) {
    }

    public void setUniformClarity(float clarity) {
    }

    public void setUniformPixelDimension(float x, float y) {
    }
}
