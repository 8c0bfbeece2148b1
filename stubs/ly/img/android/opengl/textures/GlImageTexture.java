// Stand-in for the photo editor SDK class GlImageTexture (renderer: OpenGL calls are left out).
package ly.img.android.opengl.textures;

import android.graphics.Bitmap;

public class GlImageTexture extends GlTexture {
    public void setBitmap(Bitmap bitmap) {
        width = bitmap != null ? bitmap.getWidth() : 0;
        height = bitmap != null ? bitmap.getHeight() : 0;
        changed();
    }
}
