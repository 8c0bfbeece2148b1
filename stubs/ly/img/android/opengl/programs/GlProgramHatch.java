// Stand-in for the photo editor SDK shader program GlProgramHatch (renderer: OpenGL calls are left out).
package ly.img.android.opengl.programs;

import ly.img.android.opengl.canvas.GlProgram;

public class GlProgramHatch extends GlProgram {
    public void setDelta(int delta) {
    }

    public void setWidth(int width) {
    }

    public void setHeight(int height) {
    }
}
