// Stand-in for the photo editor SDK class FrameSettings: the frame layer (one per editor).
package ly.img.android.sdk.models.state;

import android.content.Context;

import java.lang.ref.WeakReference;

import ly.img.android.sdk.layer.FrameGlLayer;
import ly.img.android.sdk.models.config.interfaces.FrameConfigInterface;
import ly.img.android.sdk.models.state.manager.Settings;
import ly.img.android.sdk.tools.AbstractEditorTool;
import ly.img.android.sdk.tools.FrameEditorTool;

public class FrameSettings extends Settings<FrameSettings.Event> implements LayerListSettings.LayerSettings {

    public enum Event {
        FRAME_CONFIG, FRAME_SCALE, PREVIEW_DIRTY, STATE_REVERTED
    }

    private FrameConfigInterface frameConfig;
    private float frameScale = 0.1f;
    private WeakReference<FrameGlLayer> layerRef = new WeakReference<>(null);

    public FrameSettings() {
        super(Event.class);
    }

    public FrameConfigInterface getFrameConfig() {
        return frameConfig;
    }

    public FrameSettings setFrameConfig(FrameConfigInterface frameConfig) {
        this.frameConfig = frameConfig;
        notifyPropertyChanged(Event.FRAME_CONFIG);
        return this;
    }

    public float getFrameScale() {
        return frameScale;
    }

    @Override
    public FrameGlLayer getOrCreateLayer(Context context) {
        FrameGlLayer layer = layerRef.get();
        if (layer == null) {
            layer = new FrameGlLayer(context);
            layerRef = new WeakReference<>(layer);
        }
        return layer;
    }

    @Override
    public FrameGlLayer getLayer() {
        return layerRef.get();
    }

    @Override
    public Class<? extends AbstractEditorTool> getLayerToolClass() {
        return FrameEditorTool.class;
    }

    @Override
    public void setIsInEditMode(boolean isInEditMode) {
    }

    @Override
    public boolean isInEditMode() {
        return false;
    }

    @Override
    public boolean isSingleton() {
        return true;
    }

    @Override
    public boolean hasNonDefaults() {
        return frameConfig != null && !frameConfig.isNonFrame();
    }
}
