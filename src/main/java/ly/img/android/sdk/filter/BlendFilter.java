/*
 * Blends a source bitmap over a background with a RenderScript kernel picked by BlendMode, writing
 * into a destination bitmap. blendBitmap uses the source directly when it matches the destination
 * size; otherwise fitRect scales it to cover the destination, centred, and it is drawn there
 * first. The script then gets overlay, background and intensity, runs over the area both images
 * share, and its output is copied back to the destination.
 */
package ly.img.android.sdk.filter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.Script;

import ly.img.android.PESDK;
import ly.img.android.ScriptC_render_blend;
import ly.img.android.sdk.models.chunk.MultiRect;
import ly.img.android.sdk.models.constant.BlendMode;

/**
 * Render Blend filter.
 */
public class BlendFilter {
  private RenderScript renderScript;

  public BlendFilter() {

    // The app-wide RenderScript context is fetched once and used for every allocation and script
    // this instance creates.
    renderScript = PESDK.getAppRsContext();
  }

  @WorkerThread
  private MultiRect fitRect(int width, int height, int width1, int height1) {
    Float ratio = (float) width1 / (float) height1;
    float ratioScreen = (float) width / (float) height;

    float scalePre;
    // For a 100x100 destination and a 50x100 source, 0.5 < 1, so scalePre = 100/50 = 2 and the
    // rect is 100x200; a 200x100 source gives 2 >= 1, scalePre = 100/100 = 1 and a 200x100 rect.
    if (ratio < ratioScreen) {
      scalePre = width / (float) width1;
    } else {
      scalePre = height / (float) height1;
    }

    MultiRect rect = MultiRect.obtain(0, 0, width1, height1);
    rect.scaleSize(scalePre);
    rect.setCenter(width / 2, height / 2);
    return rect;
  }

  /**
   * @param blendMode   - Specifies the blend mode to use
   * @param background  - Specifies the background bitmap file that the blend mode should be applied to
   * @param source      - Specifies the source bitmap file used for applying the blend
   * @param burnAlpha   - Specifies the opacity of the overlay, on a scale of 0 - 1.
   * @param destination - Must be neither the background nor the source. Can be null and new one gets created then.
   * @return The Bitmap created with the specified blend mode
   */
  @WorkerThread
  public Bitmap blendBitmap(@NonNull BlendMode blendMode, Bitmap background, Bitmap source, float burnAlpha, @Nullable Bitmap destination) {
    Allocation rsAllocationBackground = Allocation.createFromBitmap(renderScript, background);
    Allocation rsAllocationDestination;
    Allocation rsAllocationSource;

    // The destination is the kernel's output and may be erased and drawn into, so sharing a bitmap
    // with either input would overwrite that input.
    if (destination == background) {
      throw new RuntimeException("output can not be the background");
    } else if (destination == source) {
      throw new RuntimeException("output can not be the source");
    } else if (destination == null) {
      destination = Bitmap.createBitmap(background.getWidth(), background.getHeight(), Bitmap.Config.ARGB_8888);
      rsAllocationDestination = Allocation.createFromBitmap(renderScript, destination);
    } else {
      rsAllocationDestination = Allocation.createFromBitmap(renderScript, destination);
    }

    // Only a source of exactly the destination size is used as is; otherwise the destination
    // bitmap serves as scratch space for the fitted copy.
    if (destination.getWidth() == source.getWidth()
        && destination.getHeight() == source.getHeight()) {
      rsAllocationSource = Allocation.createFromBitmap(renderScript, source);
    } else {
      Paint paint = new Paint();
      paint.setAntiAlias(true);
      paint.setFilterBitmap(true);

      destination.eraseColor(Color.TRANSPARENT);

      Canvas canvas = new Canvas(destination);

      MultiRect dstRect = fitRect(destination.getWidth(), destination.getHeight(), source.getWidth(), source.getHeight());
      canvas.drawBitmap(source, null, dstRect, paint);
      dstRect.recycle();
      // Created after drawing, so this allocation holds the scaled, centred source over
      // transparent pixels; the canvas is then detached from the destination.
      rsAllocationSource = Allocation.createFromBitmap(renderScript, destination);
      canvas.setBitmap(null);
    }
    ScriptC_render_blend scBlend = new ScriptC_render_blend(renderScript);

    scBlend.set_rsAllocationOverlay(rsAllocationSource);
    scBlend.set_rsAllocationBackground(rsAllocationBackground);
    scBlend.set_intensity(burnAlpha);

    Script.LaunchOptions opt = new Script.LaunchOptions();
    // The launch covers only the area both the background and the destination have, so no cell
    // lies outside either.
    opt.setX(0, Math.min(background.getWidth(), destination.getWidth()));
    opt.setY(0, Math.min(background.getHeight(), destination.getHeight()));

    // Each mode runs the script kernel of the matching name over the destination allocation; any
    // other value throws.
    switch (blendMode) {
      case NORMAL:
        scBlend.forEach_normal(rsAllocationDestination, opt);
        break;
      case DARKEN:
        scBlend.forEach_darken(rsAllocationDestination, opt);
        break;
      case COLOR_BURN:
        scBlend.forEach_colorBurn(rsAllocationDestination, opt);
        break;
      case HARD_LIGHT:
        scBlend.forEach_hardLight(rsAllocationDestination, opt);
        break;
      case LIGHTEN:
        scBlend.forEach_lighten(rsAllocationDestination, opt);
        break;
      case MULTIPLY:
        scBlend.forEach_multiply(rsAllocationDestination, opt);
        break;
      case OVERLAY:
        scBlend.forEach_overlay(rsAllocationDestination, opt);
        break;
      case SCREEN:
        scBlend.forEach_screen(rsAllocationDestination, opt);
        break;
      case SOFT_LIGHT:
        scBlend.forEach_softLight(rsAllocationDestination, opt);
        break;
      default:
        throw new RuntimeException("Blend mode unsupported");
    }

    // The kernel output lives in the allocation, so it is copied into the bitmap before the
    // allocations and script are destroyed.
    rsAllocationDestination.copyTo(destination);
    rsAllocationDestination.destroy();
    if (rsAllocationBackground != rsAllocationDestination) {
      rsAllocationBackground.destroy();
    }
    if (rsAllocationSource != rsAllocationDestination) {
      rsAllocationSource.destroy();
    }
    scBlend.destroy();
    return destination;
  }


}
