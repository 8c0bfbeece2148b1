// Stand-in for the photo editor SDK class GlCanvasTexture (renderer: OpenGL calls are left out).
package ly.img.android.opengl.textures;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class GlCanvasTexture extends GlTexture {
    private Bitmap bitmap;

    public GlCanvasTexture(int width, int height) {
        setSize(width, height);
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
    }

    public Canvas lockCanvas() {
        return new Canvas(bitmap);
    }

    public void unlock() {
        changed();
    }
}
