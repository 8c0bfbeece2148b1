// Stand-in for the photo editor SDK class OverlaySettings: the overlay layer (one per editor).
package ly.img.android.sdk.models.state;

import android.content.Context;

import java.lang.ref.WeakReference;

import ly.img.android.sdk.layer.OverlayGlLayer;
import ly.img.android.sdk.models.config.OverlayConfig;
import ly.img.android.sdk.models.config.interfaces.OverlayConfigInterface;
import ly.img.android.sdk.models.constant.BlendMode;
import ly.img.android.sdk.models.state.manager.Settings;
import ly.img.android.sdk.tools.AbstractEditorTool;
import ly.img.android.sdk.tools.OverlayEditorTool;

public class OverlaySettings extends Settings<OverlaySettings.Event> implements LayerListSettings.LayerSettings {

    public enum Event {
        STATE_REVERTED, BACKDROP, BLEND_MODE, INTENSITY, PREVIEW_DIRTY, POSITION, PLACEMENT_INVALID
    }

    private OverlayConfigInterface overlayConfig = OverlayConfig.NON_BACKDROP;
    private BlendMode blendMode = BlendMode.NORMAL;
    private float intensity = 1f;
    private WeakReference<OverlayGlLayer> layerRef = new WeakReference<>(null);

    public OverlaySettings() {
        super(Event.class);
    }

    public OverlayConfigInterface getOverlayConfig() {
        return overlayConfig;
    }

    public OverlaySettings setOverlayConfig(OverlayConfigInterface overlayConfig) {
        this.overlayConfig = overlayConfig;
        notifyPropertyChanged(Event.BACKDROP);
        return this;
    }

    public BlendMode getBlendMode() {
        return blendMode;
    }

    public OverlaySettings setBlendMode(BlendMode blendMode) {
        this.blendMode = blendMode;
        notifyPropertyChanged(Event.BLEND_MODE);
        return this;
    }

    public float getIntensity() {
        return intensity;
    }

    public OverlaySettings setIntensity(float intensity) {
        this.intensity = intensity;
        notifyPropertyChanged(Event.INTENSITY);
        return this;
    }

    @Override
    public OverlayGlLayer getOrCreateLayer(Context context) {
        OverlayGlLayer layer = layerRef.get();
        if (layer == null) {
            layer = new OverlayGlLayer(context, this);
            layerRef = new WeakReference<>(layer);
        }
        return layer;
    }

    @Override
    public OverlayGlLayer getLayer() {
        return layerRef.get();
    }

    @Override
    public Class<? extends AbstractEditorTool> getLayerToolClass() {
        return OverlayEditorTool.class;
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
        return !OverlayConfig.NON_BACKDROP.equals(overlayConfig);
    }
}
