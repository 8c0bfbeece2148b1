// Stand-in for the photo editor SDK panel MenuToolPanel (editor UI; no views here).
package ly.img.android.ui.panels;

import ly.img.android.sdk.models.state.EditorMenuState;
import ly.img.android.sdk.models.state.HistoryState;
import ly.img.android.sdk.tools.AbstractToolPanel;

public class MenuToolPanel extends AbstractToolPanel {
    public void changeQuickOptionVisibility(EditorMenuState menuState) {
    }

    public void onHistoryChanged(HistoryState historyState) {
    }
}
