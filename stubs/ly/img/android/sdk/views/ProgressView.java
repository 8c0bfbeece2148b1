// Stand-in for the photo editor SDK view ProgressView (editor UI; shows nothing).
package ly.img.android.sdk.views;

import android.content.Context;
import android.util.AttributeSet;

import ly.img.android.sdk.models.state.ProgressState;
import ly.img.android.sdk.views.abstracts.ImgLyUIView;

public class ProgressView extends ImgLyUIView {
    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onExportStateChanged(ProgressState state) {
    }

    public void onExportProgressChanged(ProgressState state) {
    }
}
