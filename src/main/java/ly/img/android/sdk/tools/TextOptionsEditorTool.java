/*
 * Opens the text options panel, optionally for a text sticker config handed to the constructor
 * that is not yet on the layer list. With such a sticker pending, saveInitialState stores a full
 * snapshot of the layer list settings one level below the tool's own level, instead of only
 * filling in missing states. attachPanel then adds the pending sticker and keeps the selected
 * layer for detaching.
 */
package ly.img.android.sdk.tools;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import ly.img.android.R;
import ly.img.android.sdk.models.config.TextStickerConfig;
import ly.img.android.sdk.models.state.HistoryState;
import ly.img.android.sdk.models.state.LayerListSettings;
import ly.img.android.sdk.models.state.manager.Settings;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.ui.panels.TextOptionToolPanel;

public class TextOptionsEditorTool extends TextEditorTool {

    /**
     * Set only by the one-argument constructor and cleared once attachPanel adds it, so the
     * sticker is attached at most once.
     */
    private TextStickerConfig pendingSticker;

    public TextOptionsEditorTool() {
        super(R.string.imgly_tool_name_text_options, TextOptionToolPanel.class);
    }

    public TextOptionsEditorTool(TextStickerConfig textStickerConfig) {
        super(R.string.imgly_tool_name_text_options, TextOptionToolPanel.class);
        pendingSticker = textStickerConfig;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void saveInitialState() {
        HistoryState history = getHistoryState();
        if (history != null) {
            if (pendingSticker != null) {
                // With a sticker pending, the layer list changes when the panel attaches it, so
                // the current layer list state is saved outright.
                history.save(toolHistoryLevel - 1, historySettings);
            } else {
                history.updateMissingStates(toolHistoryLevel - 1, historySettings);
            }
        }
    }

    @Override
    public View attachPanel(@NonNull ViewGroup parentView, @NonNull StateHandler stateHandler) {
        View panel = super.attachPanel(parentView, stateHandler);
        // first attach the pending sticker and then keep the selected layer
        if (pendingSticker != null) {
            attachSticker(pendingSticker);
            // Read after attachSticker, so this holds whatever the layer list has selected once
            // the sticker is added.
            detachLayerSettings = getLayerListSettings().getSelected();
            pendingSticker = null;
        }
        return panel;
    }

    @NonNull
    @Override
    protected Class<? extends Settings>[] getHistorySettings() {
        //noinspection unchecked
        return new Class[]{
                LayerListSettings.class,
        };
    }

    @Override
    protected int getHistoryLevel() {
        return 1;
    }

    @Override
    public boolean isAcceptable() {
        return true;
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

}
