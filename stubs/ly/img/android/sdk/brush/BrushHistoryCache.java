// Stand-in for the photo editor SDK class BrushHistoryCache (keeps no cache).
package ly.img.android.sdk.brush;

import android.graphics.Bitmap;

import ly.img.android.sdk.brush.models.PaintChunk;

public class BrushHistoryCache {
    public static Bitmap getCache(PaintChunk chunk) {
        return null;
    }

    public static boolean hasCache(PaintChunk chunk) {
        return false;
    }

    public static void saveCacheAsync(PaintChunk chunk, Object raw) {
    }
}
