// Stand-in for the photo editor SDK tool TextEditorTool (its editor panel is a stand-in).
package ly.img.android.sdk.tools;

import ly.img.android.Feature;
import ly.img.android.sdk.models.config.TextStickerConfig;
import ly.img.android.sdk.models.state.LayerListSettings;
import ly.img.android.sdk.models.state.layer.TextLayerSettings;

public class TextEditorTool extends AbstractEditorTool {
    protected LayerListSettings.LayerSettings detachLayerSettings;

    public TextEditorTool(int nameRes, int iconRes) {
        super(nameRes, iconRes, AbstractToolPanel.class);
    }

    protected TextEditorTool(int nameRes, Class<? extends AbstractToolPanel> panelClass) {
        super(nameRes, 0, panelClass);
    }

    @Override
    public Feature feature() {
        return Feature.TEXT;
    }

    protected LayerListSettings getLayerListSettings() {
        return getStateHandler().getSettingsModel(LayerListSettings.class);
    }

    /** Adds a new text layer with the given text. */
    protected void attachSticker(TextStickerConfig config) {
        getLayerListSettings().addLayer(new TextLayerSettings(config));
    }
}
