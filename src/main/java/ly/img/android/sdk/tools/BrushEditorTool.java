package ly.img.android.sdk.tools;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import ly.img.android.Feature;
import ly.img.android.R;
import ly.img.android.sdk.models.config.interfaces.ColorConfigInterface;
import ly.img.android.sdk.models.state.EditorMenuState;
import ly.img.android.sdk.models.state.LayerListSettings;
import ly.img.android.sdk.models.state.PESDKConfig;
import ly.img.android.sdk.models.state.layer.BrushLayerSettings;
import ly.img.android.sdk.models.state.manager.Settings;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.ui.panels.BrushToolPanel;

/**
 * A Special EditorTool that provide an interface to config the brush tool
 */
public class BrushEditorTool extends AbstractEditorTool {

  /**
   * The Feature of this Tool
   *
   * @return {@link ly.img.android.Feature#BRUSH}
   */
  @Override
  public Feature feature() {
    // This feature is checked in the base constructor, so an unavailable brush feature makes
    // construction throw.
    return Feature.BRUSH;
  }

  public enum COLOR_TYPE {
    BRUSH_COLOR,
  }

  /**
   * Color sub tool opened from the brush panel. It is built fresh each time and never parcelled,
   * which is why its CREATOR is null.
   */
  private static class ColorSelection extends AbstractColorEditorTool<COLOR_TYPE> {

    ColorSelection(COLOR_TYPE type, int initialColor, OnColorSelected<COLOR_TYPE> colorSelected) {
      super(R.string.imgly_tool_name_brush_color, type, initialColor, colorSelected);
    }

    static public final Parcelable.Creator<ColorSelection> CREATOR = null;

    @NonNull
    @Override
    public List<? extends ColorConfigInterface> getColorList(PESDKConfig config) {
      return config.getBrushColors();
    }
  }

  /**
   * The creator of this parcelable class to use with intents and {@link Parcel}.
   */
  public static final Parcelable.Creator<BrushEditorTool> CREATOR = new Parcelable.Creator<BrushEditorTool>() {
    @Override
    public BrushEditorTool createFromParcel(Parcel in) {
      return new BrushEditorTool(in);
    }

    @Override
    public BrushEditorTool[] newArray(int size) {
      return new BrushEditorTool[size];
    }
  };

  @NonNull
  @Override
  protected Class<? extends Settings>[] getHistorySettings() {
    return new Class[]{
            BrushLayerSettings.class
    };
  }

  @Override
  protected int getHistoryLevel() {
    // At level 1, the initial and end states go to level 0 and local saves go to level 1.
    return 1;
  }

  /**
   * Both of these are null until attachPanel runs, so every brush getter and setter below needs an
   * attached panel.
   */
  BrushLayerSettings brushLayerSettings;

  LayerListSettings layerListSettings;

  /**
   * The UI of this tool is based on {@link BrushToolPanel}. To Create a instance
   * of this tool please provide a name and an icon for the view.
   *
   * @param nameResource Name resource to be picked up from the resources of your app
   * @param iconResource Icon resource to be picked up from the resources of your app
   */
  public BrushEditorTool(@StringRes int nameResource, @DrawableRes int iconResource) {
    this(nameResource, iconResource, BrushToolPanel.class);
  }

  /**
   * To Create a instance of this tool please provide a name and an icon for the view.
   *
   * @param nameResource Name resource to be picked up from the resources of your app
   * @param iconResource Icon resource to be picked up from the resources of your app
   * @param panelClass   The class that should be shown.
   */
  public BrushEditorTool(@StringRes int nameResource, @DrawableRes int iconResource, @NonNull Class<? extends AbstractToolPanel> panelClass) {
    super(nameResource, iconResource, panelClass);

  }

  /**
   * Start the color selection to change a color of the brush.
   *
   * @param colorType     The color type enum
   * @param initialColor  The initial color
   * @param colorListener A listener that will be called, if the color is changed.
   */
  public void openColorSelection(COLOR_TYPE colorType, int initialColor,
                                 AbstractColorEditorTool.OnColorSelected<COLOR_TYPE> colorListener) {
    // A new color tool is created on every call, so nothing from a previous selection carries
    // over.
    getStateHandler().getStateModel(EditorMenuState.class).openSubTool(new ColorSelection(colorType, initialColor, colorListener));
  }

  public int getBrushColor() {
    return brushLayerSettings.getBrushColor();
  }

  public void setBrushColor(int color) {
    brushLayerSettings.setBrushColor(color);
  }

  public float getBrushSize() {
    return brushLayerSettings.getBrushSize();
  }

  public void setBrushSize(float size) {
    brushLayerSettings.setBrushSize(size);
  }

  public float getBrushHardness() {
    return brushLayerSettings.getBrushHardness();
  }

  public void setBrushHardness(float hardness) {
    brushLayerSettings.setBrushHardness(hardness);
  }

  public void goBackwards() {
    this.undoLocalState();
  }

  public void bringToFront() {
    layerListSettings.bringLayerToFront(brushLayerSettings);
  }

  @Override
  public View attachPanel(@NonNull ViewGroup container, @NonNull StateHandler handler) {
    View view = super.attachPanel(container, handler);
    // These models are fetched after the base attach, where the state handler is set.
    brushLayerSettings = getStateHandler().getStateModel(BrushLayerSettings.class);
    layerListSettings = getStateHandler().getStateModel(LayerListSettings.class);
    // Registering here lets the event accessor schedule afterMotionComplete. detachPanel has to
    // unregister before the base detach.
    handler.registerSettingsEventListener(this);
    return view;
  }

  @Override
  public void detachPanel(boolean isBackstep) {
    StateHandler stateHandler = getStateHandler();
    // The handler is null if the panel was never attached, so unregistering is skipped then.
    if (stateHandler != null) {
      stateHandler.unregisterSettingsEventListener(this);
    }
    super.detachPanel(isBackstep);
  }

  protected void afterMotionComplete() {
    // Called by the event accessor after touch or revert events have stopped, so a brush motion
    // becomes a single history entry.
    saveLocalState();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
  }

  @Override
  public int describeContents() {
    return 0;
  }


  protected BrushEditorTool(Parcel in) {
    // No fields beyond the base ones are parcelled. The settings references are fetched again on
    // the next attachPanel.
    super(in);
  }
}
