// Stand-in for the photo editor SDK shader program GlProgram3DLut (renderer: OpenGL calls are left out).
package ly.img.android.opengl.programs;

import ly.img.android.opengl.canvas.GlProgram;
import ly.img.android.opengl.textures.GlImageTexture;

public class GlProgram3DLut extends GlProgram {
    public void setUniformHTileCount(int count) {
    }

    public void setUniformVTileCount(int count) {
    }

    public void setUniformIntensity(float intensity) {
    }

    public void setUniformLutTexture(GlImageTexture texture) {
    }

    public void setUniformTexRes(int size) {
    }
}
