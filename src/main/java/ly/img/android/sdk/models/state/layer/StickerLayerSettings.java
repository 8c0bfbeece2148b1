package ly.img.android.sdk.models.state.layer;

import android.graphics.ColorMatrix;
import android.support.annotation.NonNull;

import ly.img.android.sdk.models.config.interfaces.StickerConfigInterface;
import ly.img.android.sdk.models.state.LayerListSettings;

/**
 * Shared contract for sticker layer settings; the setters return this instance so calls can be
 * chained.
 */
public interface StickerLayerSettings extends LayerListSettings.LayerSettings {
  float getStickerRotation();

  StickerLayerSettings setStickerRotation(float stickerRotation);

  /**
   * The center is given relative to the bounds (0..1) and the scale relative to the shorter side.
   */
  StickerLayerSettings setPosition(double stickerCenterX, double stickerCenterY, float rotation, double scale);

  StickerLayerSettings setStickerConfig(StickerConfigInterface stickerConfig);

  double getStickerX();

  double getStickerY();

  int getTintColor();

  int getInkColor();

  /**
   * Assigns the {@link ColorMatrix} to the preColorFilterMatrix.
   *
   * @param colorMatrix to set
   * @return this state instance
   */
  StickerLayerSettings setColorMatrix(ColorMatrix colorMatrix);

  /**
   * Returns the matrix built from tint or ink and the color adjustments; callers should not change
   * it.
   */
  ColorMatrix getColorMatrix();

  StickerLayerSettings flipHorizontal();

  /**
   * Unlike flipHorizontal, a vertical flip also turns the rotation by 180 degrees.
   */
  StickerLayerSettings flipVertical();

  boolean isHorizontalMirrored();

  /**
   * This function sets the ink color for this sticker.
   * The sticker is drawn in grayscale, multiplied by this color.
   * Mode is enabled if the color is not 0.
   *
   * @param color is the color to change the whole sticker to this color
   */
  void setStickerInk(int color);

  /**
   * This function sets the tint color for this sticker.
   * Every pixel of the sticker takes this color and keeps its own alpha.
   * Mode is enabled if the color is not 0.
   *
   * @param color is the color to tint the sticker with
   */
  void setStickerTint(int color);

  @NonNull
  StickerConfigInterface getStickerConfig();

  @Override
  boolean isInEditMode();
}
