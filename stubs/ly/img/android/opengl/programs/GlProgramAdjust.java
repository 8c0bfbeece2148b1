// Stand-in for the photo editor SDK shader program GlProgramAdjust (renderer: OpenGL calls are left out).
package ly.img.android.opengl.programs;

import android.graphics.ColorMatrix;
import ly.img.android.opengl.canvas.GlProgram;

public class GlProgramAdjust extends GlProgram {
    public void setUniformGamma(float gamma) {
    }

    public void setUniformHighlights(float highlights) {
    }

    public void setUniformShadows(float shadows) {
    }

    public void setAndroidColorMatrix(ColorMatrix matrix) {
    }
}
