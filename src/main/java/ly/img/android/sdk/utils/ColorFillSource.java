/*
 * Builds a bitmap by drawing a base image unchanged and then drawing an overlay image tinted with
 * a given color on top of it. getColoredBitmap reads both sources on a worker thread and keeps the
 * result. recycle returns that result to the bitmap pool, recycles both sources and drops every
 * reference.
 */
package ly.img.android.sdk.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import ly.img.android.sdk.decoder.ImageSource;
import ly.img.android.sdk.models.ImageSize;

public class ColorFillSource {

    @Nullable
    private ImageSource overlaySource = null;
    @Nullable
    private ImageSource baseSource = null;

    private Paint paint;
    private Bitmap coloredBitmap;

    public ColorFillSource(@Nullable ImageSource baseSource, @Nullable ImageSource overlaySource) {
        this.overlaySource = overlaySource;
        this.baseSource = baseSource;
        paint = new Paint();
    }

    @WorkerThread
    public Bitmap getColoredBitmap(int color) {
        Bitmap overlayBitmap = overlaySource != null ? overlaySource.getBitmap() : null;
        Bitmap baseBitmap = baseSource != null ? baseSource.getBitmap() : null;
        // The canvas takes this size, from the base source or else the overlay. Both bitmaps are
        // drawn from the top-left corner, so anything beyond this size is cut off.
        ImageSize size = baseSource != null ? baseSource.getSize() :
                overlaySource != null ? overlaySource.getSize() : ImageSize.ZERO;

        if (!size.isZeroOrUndefined()) {

            coloredBitmap = UnusedBitmapPool.get().createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(coloredBitmap);

            if (baseBitmap != null) {
                paint.setColorFilter(null);
                paint.setAlpha(0xFF);
                canvas.drawBitmap(baseBitmap, 0, 0, paint);
            }

            if (overlayBitmap != null) {
                // The filter multiplies each overlay channel by the color's RGB and adds 1 to
                // blue. For example, with color 0x80FF0000 a white pixel becomes nearly pure red.
                // The color's alpha is set on the paint instead, so 0x80 draws the overlay at
                // about half opacity.
                paint.setColorFilter(new LightingColorFilter(color, 1));
                paint.setAlpha(Color.alpha(color));
                canvas.drawBitmap(overlayBitmap, 0, 0, paint);
            }
        } else {
            // An empty or undefined size returns the shared placeholder bitmap instead of
            // allocating a new one.
            coloredBitmap = BitmapFactoryUtils.NOTING_BITMAP;

        }


        return coloredBitmap;
    }

    public void recycle() {
        UnusedBitmapPool.get().recycle(coloredBitmap);
        if (baseSource != null) {
            baseSource.recycle();
        }
        if (overlaySource != null) {
            overlaySource.recycle();
        }
        baseSource = null;
        overlaySource = null;
        coloredBitmap = null;
    }

}
