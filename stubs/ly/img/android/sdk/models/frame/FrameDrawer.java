// Stand-in for the photo editor SDK class FrameDrawer (renderer: draws no frame).
package ly.img.android.sdk.models.frame;

import android.graphics.Canvas;
import android.graphics.Rect;

import ly.img.android.sdk.brush.BitmapLayer;
import ly.img.android.sdk.models.chunk.MultiRect;
import ly.img.android.sdk.models.config.interfaces.FrameConfigInterface;

public class FrameDrawer {
    public static void draw(FrameConfigInterface config, BitmapLayer layer, Rect bounds, float scale) {
    }

    public static void draw(FrameConfigInterface config, Canvas canvas, Rect partBounds, MultiRect destination, float scale) {
    }
}
