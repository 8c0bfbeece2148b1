// Stand-in for the photo editor SDK interface ResultRegionI (export renderer).
package ly.img.android.sdk.models.chunk;

import android.graphics.Rect;

public interface ResultRegionI {
    RequestI generateSourceRequest();

    RequestResultI getRequestResult();

    Rect getRect();

    float getSourceSampling();
}
