/*
 * Stands in the layer list for the focus overlay: it has no values of its own and only caches a
 * FocusUILayer weakly. Parceling writes and reads nothing, and it reports no edit tool, no edit
 * mode and no non-default content.
 */
package ly.img.android.sdk.models.state.layer;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.lang.ref.WeakReference;

import ly.img.android.sdk.layer.FocusUILayer;
import ly.img.android.sdk.models.state.LayerListSettings;
import ly.img.android.sdk.tools.AbstractEditorTool;

public class FocusLayerSettings implements LayerListSettings.LayerSettings {

  /**
   * Creates instances through the Parcel constructor, which reads nothing because writeToParcel
   * writes nothing.
   */
  public static final Parcelable.Creator<FocusLayerSettings> CREATOR = new Parcelable.Creator<FocusLayerSettings>() {
    @Override
    public FocusLayerSettings createFromParcel(Parcel source) {
      return new FocusLayerSettings(source);
    }

    @Override
    public FocusLayerSettings[] newArray(int size) {
      return new FocusLayerSettings[size];
    }
  };

  /**
   * Weak, so the layer can be collected; getOrCreateLayer rebuilds it on demand.
   */
  private WeakReference<FocusUILayer> layerRef = new WeakReference<FocusUILayer>(null);

  /**
   * Default Constructor
   */
  public FocusLayerSettings() {
  }

  /**
   * Parcelable Constructor
   *
   * @param source the parcel to read from
   */
  @SuppressWarnings("EmptyMethod")
  protected FocusLayerSettings(Parcel source) {
   /* Dummy method */
  }

  @NonNull
  @Override
  public FocusUILayer getOrCreateLayer(@NonNull Context context) {
    // When the cached layer is missing or has been collected, a new one is created and cached.
    FocusUILayer layer = getLayer();
    if(layer == null) {
      layer = new FocusUILayer(context, this);
      layerRef = new WeakReference<FocusUILayer>(layer);
    }
    return layer;
  }

  @Nullable
  @Override
  public FocusUILayer getLayer() {
    return layerRef.get();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Writes nothing, in line with the Parcel constructor, which reads nothing.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
   /* Dummy method */
  }

  /**
   * No state to change, so never reports non-default values.
   */
  @Override
  public boolean hasNonDefaults() {
    return false;
  }

  @Override
  public Class<? extends AbstractEditorTool> getLayerToolClass() {
    // Null means no editor tool is linked to this layer.
    return null;
  }

  @Override
  public void setIsInEditMode(boolean editMode) {
  }

  @Override
  public boolean isInEditMode() {
    return false;
  }

  @Override
  public boolean isSingleton() {
    // Marks the focus layer as single-instance in the layer list.
    return true;
  }
}
