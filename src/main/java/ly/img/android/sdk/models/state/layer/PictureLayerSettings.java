/*
 * Stands in the layer list for the base picture layer: it holds no values of its own and only
 * keeps a weak reference to a lazily created PictureGlLayer. Parceling writes and reads nothing.
 * It reports no edit tool, no edit mode and no non-default content, and it marks itself
 * single-instance.
 */
package ly.img.android.sdk.models.state.layer;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.lang.ref.WeakReference;

import ly.img.android.sdk.layer.PictureGlLayer;
import ly.img.android.sdk.models.state.LayerListSettings;
import ly.img.android.sdk.tools.AbstractEditorTool;

/**
 * State model of the picture layer
 */
public class PictureLayerSettings implements LayerListSettings.LayerSettings {

    /**
     * Creates instances through the Parcel constructor, which reads nothing, matching
     * writeToParcel, which writes nothing.
     */
    public static final Parcelable.Creator<PictureLayerSettings> CREATOR = new Parcelable.Creator<PictureLayerSettings>() {
        @Override
        public PictureLayerSettings createFromParcel(Parcel source) {
            return new PictureLayerSettings(source);
        }

        @Override
        public PictureLayerSettings[] newArray(int size) {
            return new PictureLayerSettings[size];
        }
    };


    /**
     * Starts empty, so getLayer returns null until getOrCreateLayer builds a layer; being weak,
     * the layer may later be collected.
     */
    private WeakReference<PictureGlLayer> layerRef = new WeakReference<PictureGlLayer>(null);


    /**
     * Default Constructor
     */
    public PictureLayerSettings() {

    }

    /**
     * Parcelable Constructor
     *
     * @param source the parcel to read from
     */
    @SuppressWarnings("EmptyMethod")
    protected PictureLayerSettings(Parcel source) {
   /* Dummy method */
    }

    @NonNull
    @Override
    public PictureGlLayer getOrCreateLayer(@NonNull Context context) {
        // Reuses the cached layer if it is still reachable, otherwise builds a new PictureGlLayer
        // and caches it weakly.
        PictureGlLayer layer = getLayer();
        if(layer == null) {
            layer = new PictureGlLayer(context, this);
            layerRef = new WeakReference<PictureGlLayer>(layer);
        }
        return layer;
    }

    @Nullable
    @Override
    public PictureGlLayer getLayer() {
        return layerRef.get();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nothing is written, which keeps it in step with the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
   /* Dummy method */
    }

    @Override
    public boolean hasNonDefaults() {
        // Nothing here can change, so the picture layer never reports non-default values.
        return false;
    }

    @Override
    public Class<? extends AbstractEditorTool> getLayerToolClass() {
        // Null means the picture layer opens no editor tool.
        return null;
    }

    /**
     * Ignores the value, so isInEditMode stays false.
     */
    @Override
    public void setIsInEditMode(boolean editMode) {

    }

    @Override
    public boolean isInEditMode() {
        return false;
    }

    @Override
    public boolean isSingleton() {
        // Marks the picture layer as single-instance in the layer list.
        return true;
    }
}
