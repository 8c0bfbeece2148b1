// Stand-in for the photo editor SDK tool OverlayEditorTool (its editor panel is a stand-in).
package ly.img.android.sdk.tools;

import ly.img.android.Feature;

public class OverlayEditorTool extends AbstractEditorTool {
    public OverlayEditorTool(int nameRes, int iconRes) {
        super(nameRes, iconRes, AbstractToolPanel.class);
    }

    @Override
    public Feature feature() {
        return Feature.OVERLAY;
    }
}
