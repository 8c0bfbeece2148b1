// Stand-in for the photo editor SDK layer FocusUILayer (editor UI: draws no focus handles).
package ly.img.android.sdk.layer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;

import ly.img.android.sdk.layer.base.UILayer;
import ly.img.android.sdk.models.state.layer.FocusLayerSettings;
import ly.img.android.sdk.utils.TransformedMotionEvent;

public class FocusUILayer extends UILayer {
    public FocusUILayer(Context context, FocusLayerSettings settings) {
        super(context);
    }

    @Override
    public void onDrawUI(Canvas canvas) {
    }

    @Override
    public boolean doRespondOnClick(TransformedMotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean isRelativeToCrop() {
        return false;
    }

    @Override
    public void setImageRect(Rect imageRect) {
    }
}
