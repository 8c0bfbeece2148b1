// Stand-in for the photo editor SDK class GlProgram (renderer: OpenGL calls are left out).
package ly.img.android.opengl.canvas;

import ly.img.android.opengl.textures.GlTexture;

public abstract class GlProgram {
    public void use() {
    }

    public void setUseDynamicInput(boolean dynamicInput) {
    }

    public void setUniformImage(GlTexture texture) {
    }
}
