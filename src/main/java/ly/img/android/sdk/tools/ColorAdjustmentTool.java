package ly.img.android.sdk.tools;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.View;
import android.view.ViewGroup;

import ly.img.android.Feature;
import ly.img.android.sdk.models.state.ColorAdjustmentSettings;
import ly.img.android.sdk.models.state.manager.Settings;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.ui.panels.AdjustmentToolPanel;

public class ColorAdjustmentTool extends AbstractEditorTool {
  /**
   * The creator of this parcelable class to use with intents and {@link Parcel}.
   */
  public static final Parcelable.Creator<ColorAdjustmentTool> CREATOR = new Parcelable.Creator<ColorAdjustmentTool>() {
    @Override
    public ColorAdjustmentTool createFromParcel(Parcel in) {
      return new ColorAdjustmentTool(in);
    }

    @Override
    public ColorAdjustmentTool[] newArray(int size) {
      return new ColorAdjustmentTool[size];
    }
  };

  /**
   * The Feature of this Tool
   *
   * @return {@link ly.img.android.Feature#ADJUSTMENTS}
   */
  @Override
  public final Feature feature() {
    // Final, so subclasses cannot change which feature is checked at construction.
    return Feature.ADJUSTMENTS;
  }

  @Override
  protected int getHistoryLevel() {
    // At level 1, the initial and end states go to level 0 and local saves go to level 1.
    return 1;
  }

  /**
   * The history will track the {@link ColorAdjustmentSettings} and
   * save these states into the current history
   */
  @NonNull
  @Override
  protected Class<? extends Settings>[] getHistorySettings() {
    // Only ColorAdjustmentSettings is recorded, so undo and redo restore the adjustment values and
    // nothing else.
    return new Class[]{
            ColorAdjustmentSettings.class
    };
  }

  /**
   * This is the constructor to setup a new ColorAdjustmentTool object.
   *
   * @param nameResource the string resource of this tool. In the UI it should be shown for the user.
   * @param iconResource the drawable resource of this tool. In the UI it should be shown for the user.
   */
  public ColorAdjustmentTool(@StringRes int nameResource, @DrawableRes int iconResource) {
    super(nameResource, iconResource, AdjustmentToolPanel.class);
  }

  /**
   * This is the constructor to setup a new ColorAdjustmentTool object.
   *
   * @param nameResource the string resource of this tool. In the UI it should be shown for the user.
   * @param iconResource the drawable resource of this tool. In the UI it should be shown for the user.
   * @param panelClass   The class that should be shown.
   */
  public ColorAdjustmentTool(@StringRes int nameResource, @DrawableRes int iconResource, @NonNull Class<? extends AbstractToolPanel> panelClass) {
    super(nameResource, iconResource, panelClass);
  }

  /**
   * Null until attachPanel runs. Every getter and setter below dereferences it, so they need an
   * attached panel.
   */
  private ColorAdjustmentSettings adjustmentSettings;

  @Override
  public View attachPanel(@NonNull ViewGroup container, @NonNull StateHandler handler) {
    View view = super.attachPanel(container, handler);
    // The settings model is fetched from the handler passed in, after the base class has stored
    // that handler.
    adjustmentSettings = handler.getStateModel(ColorAdjustmentSettings.class);
    return view;
  }

  @Override
  public void detachPanel(boolean isBackstep) {
    super.detachPanel(isBackstep);
  }


  public float getSaturation() {
    return adjustmentSettings.getSaturation();
  }

  public void setSaturation(float saturation) {
    adjustmentSettings.setSaturation(saturation);
    // Each setter marks the preview dirty straight after the change, so the displayed image
    // follows every single adjustment.
    adjustmentSettings.callPreviewDirty();
  }


  public float getBrightness() {
    return adjustmentSettings.getBrightness();
  }

  public void setBrightness(float brightness) {
    adjustmentSettings.setBrightness(brightness);
    adjustmentSettings.callPreviewDirty();
  }


  public float getContrast() {
    return adjustmentSettings.getContrast();
  }

  public void setContrast(float contrast) {
    adjustmentSettings.setContrast(contrast);
    adjustmentSettings.callPreviewDirty();
  }


  public float getClarity() {
    return adjustmentSettings.getClarity();
  }

  public void setClarity(float clarity) {
    adjustmentSettings.setClarity(clarity);
    adjustmentSettings.callPreviewDirty();
  }


  public float getShadow() {
    return adjustmentSettings.getShadow();
  }

  public void setShadow(float shadow) {
    adjustmentSettings.setShadow(shadow);
    adjustmentSettings.callPreviewDirty();
  }


  public float getGamma() {
    return adjustmentSettings.getGamma();
  }

  public void setGamma(float gamma) {
    adjustmentSettings.setGamma(gamma);
    adjustmentSettings.callPreviewDirty();
  }


  public float getExposure() {
    return adjustmentSettings.getExposure();
  }

  public void setExposure(float exposure) {
    adjustmentSettings.setExposure(exposure);
    adjustmentSettings.callPreviewDirty();
  }


  public float getHighlight() {
    return adjustmentSettings.getHighlight();
  }

  public void setHighlight(float highlight) {
    adjustmentSettings.setHighlight(highlight);
    adjustmentSettings.callPreviewDirty();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
  }

  /**
   * No fields beyond the base ones are parcelled. adjustmentSettings is fetched again on attach.
   */
  protected ColorAdjustmentTool(Parcel in) {
    super(in);

  }

  @Override
  public int describeContents() {
    return 0;
  }

}
