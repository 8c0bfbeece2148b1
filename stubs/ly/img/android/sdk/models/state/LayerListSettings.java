// Stand-in for the photo editor SDK class LayerListSettings: the ordered layers of the image.
package ly.img.android.sdk.models.state;

import android.content.Context;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import ly.img.android.sdk.layer.base.LayerI;
import ly.img.android.sdk.models.state.manager.Settings;
import ly.img.android.sdk.models.state.manager.SettingsHolderInterface;
import ly.img.android.sdk.tools.AbstractEditorTool;

public class LayerListSettings extends Settings<LayerListSettings.Event> {

    public enum Event {
        STATE_REVERTED, ADD_LAYER, LAYER_LIST, REMOVE_LAYER, SELECTED_LAYER, BACKGROUND_COLOR, BRING_TO_FRONT
    }

    public interface LayerSettings extends Parcelable {
        LayerI getOrCreateLayer(Context context);

        LayerI getLayer();

        Class<? extends AbstractEditorTool> getLayerToolClass();

        void setIsInEditMode(boolean isInEditMode);

        boolean isInEditMode();

        boolean isSingleton();

        boolean hasNonDefaults();
    }

    /** Stands for the single shared model of a settings class in the list. */
    public interface StaticLayerReferance {
        LayerSettings getStatic(SettingsHolderInterface settingsHolder);
    }

    private final List<LayerSettings> layers = new ArrayList<>();
    private LayerSettings selectedLayer;
    private float[] backgroundColor = {0f, 0f, 0f, 1f};

    public LayerListSettings() {
        super(Event.class);
    }

    public synchronized List<LayerSettings> getLayerSettingsList() {
        return new ArrayList<>(layers);
    }

    /** Adds a layer on top; a singleton already in the list is not added twice. */
    public LayerListSettings addLayer(LayerSettings layer) {
        synchronized (this) {
            if (layer.isSingleton() && layers.contains(layer)) {
                return this;
            }
            layers.add(layer);
        }
        notifyPropertyChanged(Event.ADD_LAYER);
        notifyPropertyChanged(Event.LAYER_LIST);
        return this;
    }

    public LayerListSettings bringLayerToFront(LayerSettings layer) {
        synchronized (this) {
            if (layers.remove(layer)) {
                layers.add(layer);
            }
        }
        notifyPropertyChanged(Event.BRING_TO_FRONT);
        notifyPropertyChanged(Event.LAYER_LIST);
        return this;
    }

    public LayerSettings getSelected() {
        return selectedLayer;
    }

    /** RGBA, each 0..1. */
    public float[] getBackgroundColor() {
        return backgroundColor;
    }

    @Override
    public synchronized boolean hasNonDefaults() {
        for (LayerSettings layer : layers) {
            if (layer.hasNonDefaults()) {
                return true;
            }
        }
        return false;
    }
}
