// Stand-in for the photo editor SDK class ImageViewUtil.
package ly.img.android.sdk.utils;

import android.graphics.Rect;

public class ImageViewUtil {
    /** The rect of a bitmap of the given size scaled to fit centred inside the view. */
    public static Rect getBitmapRectCenterInside(int bitmapWidth, int bitmapHeight, int viewWidth, int viewHeight) {
        float scale = Math.min(viewWidth / (float) bitmapWidth, viewHeight / (float) bitmapHeight);
        int width = Math.round(bitmapWidth * scale), height = Math.round(bitmapHeight * scale);
        int left = (viewWidth - width) / 2, top = (viewHeight - height) / 2;
        return new Rect(left, top, left + width, top + height);
    }
}
