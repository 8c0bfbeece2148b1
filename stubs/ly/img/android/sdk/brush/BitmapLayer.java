// Stand-in for the photo editor SDK class BitmapLayer: a bitmap to draw frame parts into.
package ly.img.android.sdk.brush;

import android.graphics.Bitmap;

public class BitmapLayer {
    private final Bitmap bitmap;

    public BitmapLayer(int width, int height, Bitmap.Config config) {
        bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), config);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public boolean matchSize(int width, int height) {
        return bitmap.getWidth() == width && bitmap.getHeight() == height;
    }

    public void startBuffer() {
    }

    public void stopBuffer() {
    }

    public BitmapLayer clear() {
        bitmap.eraseColor(0);
        return this;
    }
}
