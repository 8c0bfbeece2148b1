// Stand-in for the photo editor SDK tool StickerEditorTool (its editor panel is a stand-in).
package ly.img.android.sdk.tools;

import ly.img.android.Feature;

public class StickerEditorTool extends AbstractEditorTool {
    public void afterMotionComplete() {
    }

    public StickerEditorTool(int nameRes, int iconRes) {
        super(nameRes, iconRes, AbstractToolPanel.class);
    }

    @Override
    public Feature feature() {
        return Feature.STICKER;
    }
}
