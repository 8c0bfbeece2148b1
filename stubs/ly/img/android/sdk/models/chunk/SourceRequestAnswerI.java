// Stand-in for the photo editor SDK interface SourceRequestAnswerI (export renderer).
package ly.img.android.sdk.models.chunk;

import android.graphics.Bitmap;

public interface SourceRequestAnswerI {
    Bitmap getAsBitmap();

    void recycle();
}
