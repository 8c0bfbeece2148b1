// Stand-in for the photo editor SDK shader program GlProgramLayerDraw (renderer: OpenGL calls are left out).
package ly.img.android.opengl.programs;

import ly.img.android.opengl.canvas.GlProgram;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.sdk.models.constant.BlendMode;

public class GlProgramLayerDraw extends GlProgram {
    public void setUniformAlpha(float alpha) {
    }

    public void setUniformBackgroundImage(GlTexture texture) {
    }

    public void setUniformBlendmode(BlendMode mode) {
    }
}
