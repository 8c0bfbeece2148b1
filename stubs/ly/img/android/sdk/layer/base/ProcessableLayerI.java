// Stand-in for the photo editor SDK interface ProcessableLayerI: a layer drawn into the export.
package ly.img.android.sdk.layer.base;

import android.graphics.Canvas;
import android.graphics.Rect;

import ly.img.android.sdk.models.chunk.Transformation;

public interface ProcessableLayerI extends LayerI {
    void renderResultSlice(Canvas canvas, Rect partRect, Rect wholeRect, Transformation transformation);

    boolean needFullImageRegion();

    Rect getResultRect(Rect partRect, float scale);
}
