// Stand-in for the photo editor SDK interface RequestResultI (export renderer).
package ly.img.android.sdk.models.chunk;

import android.graphics.Bitmap;

public interface RequestResultI {
    void setResult(Bitmap bitmap);

    int getByteSize();

    void markInvalid();

    boolean isOnlyMemoryHolder();

    SourceRequestAnswerI getRequestAnswer();
}
