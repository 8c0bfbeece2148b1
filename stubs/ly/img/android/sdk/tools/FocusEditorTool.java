// Stand-in for the photo editor SDK tool FocusEditorTool (its editor panel is a stand-in).
package ly.img.android.sdk.tools;

import ly.img.android.Feature;

public class FocusEditorTool extends AbstractEditorTool {
    public enum MODE {
        NO_FOCUS, RADIAL, LINEAR
    }

    public FocusEditorTool(int nameRes, int iconRes) {
        super(nameRes, iconRes, AbstractToolPanel.class);
    }

    @Override
    public Feature feature() {
        return Feature.FOCUS;
    }
}
