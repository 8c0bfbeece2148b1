// Stand-in for the photo editor SDK view UIOverlay (editor UI; draws nothing).
package ly.img.android.sdk.views;

import android.content.Context;
import android.util.AttributeSet;

import ly.img.android.sdk.views.abstracts.ImgLyUIView;

public class UIOverlay extends ImgLyUIView {
    public UIOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
