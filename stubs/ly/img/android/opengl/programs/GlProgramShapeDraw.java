// Stand-in for the photo editor SDK shader program GlProgramShapeDraw (renderer: OpenGL calls are left out).
package ly.img.android.opengl.programs;

import ly.img.android.opengl.canvas.GlProgram;

public class GlProgramShapeDraw extends GlProgram {
}
