// Stand-in for the photo editor SDK panel BrushToolPanel (editor UI; no views here).
package ly.img.android.ui.panels;

import ly.img.android.sdk.models.state.HistoryState;
import ly.img.android.sdk.tools.AbstractToolPanel;

public class BrushToolPanel extends AbstractToolPanel {
    public void onHistoryButtonStateChanged(HistoryState historyState) {
    }

    public void updateColorItem() {
    }
}
