// Stand-in for the photo editor SDK view LayerView that hosts the layers (editor UI; shows none).
package ly.img.android.sdk.views;

import android.content.Context;
import android.util.AttributeSet;

import ly.img.android.sdk.models.state.EditorShowState;
import ly.img.android.sdk.views.abstracts.ImgLyUIFrameContainer;

public class LayerView extends ImgLyUIFrameContainer {
    public LayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void triggerOperatorsIfNeeded() {
    }

    public void onTransformationChanged() {
    }

    public void setImageRect(EditorShowState showState) {
    }

    public void refreshList() {
    }
}
