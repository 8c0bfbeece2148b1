// Stand-in for the photo editor SDK class RelativeContext: maps points of a rect to 0..1.
package ly.img.android.sdk.utils;

import android.graphics.Rect;

public class RelativeContext {
    private final Rect rect;

    public RelativeContext(Rect rect) {
        this.rect = rect;
    }

    public float[] mapToRelativePos(float[] pos) {
        return new float[]{(pos[0] - rect.left) / rect.width(), (pos[1] - rect.top) / rect.height()};
    }
}
