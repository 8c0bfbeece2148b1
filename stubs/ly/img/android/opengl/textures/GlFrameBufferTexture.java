// Stand-in for the photo editor SDK class GlFrameBufferTexture (renderer: OpenGL calls are left out).
package ly.img.android.opengl.textures;

import android.graphics.Bitmap;

/**
 * Records nothing: stopRecord only counts a change, and copyToBitmap returns a blank ARGB bitmap
 * of at least 1x1.
 */
public class GlFrameBufferTexture extends GlTexture {
    public GlFrameBufferTexture(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void changeSize(GlTexture texture) {
        width = texture.getTextureWidth();
        height = texture.getTextureHeight();
    }

    public void startRecord() {
        startRecord(true);
    }

    public void startRecord(boolean clear) {
    }

    public void stopRecord() {
        changed();
    }

    public Bitmap copyToBitmap(int x, int y, int width, int height) {
        return Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
    }

    public Object copyToRaw(Object buffer) {
        return buffer;
    }
}
