// Stand-in for the photo editor SDK panel TransformToolPanel (editor UI; no views here).
package ly.img.android.ui.panels;

import ly.img.android.sdk.tools.AbstractToolPanel;

public class TransformToolPanel extends AbstractToolPanel {
    public void onAspectChanged() {
    }

    public void updateUi() {
    }
}
