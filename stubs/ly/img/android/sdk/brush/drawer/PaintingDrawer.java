// Stand-in for the photo editor SDK class PaintingDrawer (renderer: draws nothing).
package ly.img.android.sdk.brush.drawer;

import android.graphics.Canvas;

import ly.img.android.sdk.brush.models.Painting;
import ly.img.android.sdk.utils.RelativeContext;

public class PaintingDrawer {
    public PaintingDrawer(Painting painting, RelativeContext context) {
    }

    public void draw(Canvas canvas, boolean preview) {
    }
}
