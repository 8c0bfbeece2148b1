// Stand-in for the photo editor SDK panel ColorOptionToolPanel (editor UI; no views here).
package ly.img.android.ui.panels;

import ly.img.android.sdk.tools.AbstractToolPanel;

public class ColorOptionToolPanel extends AbstractToolPanel {
}
