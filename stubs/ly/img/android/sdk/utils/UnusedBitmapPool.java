// Stand-in for the photo editor SDK bitmap pool (no pooling).
package ly.img.android.sdk.utils;

import android.graphics.Bitmap;

public class UnusedBitmapPool {
    private static final UnusedBitmapPool INSTANCE = new UnusedBitmapPool();

    public static UnusedBitmapPool get() {
        return INSTANCE;
    }

    public Bitmap createBitmap(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    public UnusedBitmapPool recycle(Bitmap bitmap) {
        return this;
    }
}
