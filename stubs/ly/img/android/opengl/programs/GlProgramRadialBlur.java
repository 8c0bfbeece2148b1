// Stand-in for the photo editor SDK shader program GlProgramRadialBlur (renderer: OpenGL calls are left out).
package ly.img.android.opengl.programs;

import ly.img.android.opengl.canvas.GlProgram;

public class GlProgramRadialBlur extends GlProgram {
    public void setUniformBlurRadius(float radius) {
    }

    public void setUniformDelta(float x, float y) {
    }

    public void setUniformPosition(float x, float y) {
    }

    public void setUniformGradientSize(float size) {
    }

    public void setUniformSize(float size) {
    }

    public void setUniformTexSize(int width, int height) {
    }
}
