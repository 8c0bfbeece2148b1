/*
 * Composites every processable layer of LayerListSettings onto one chunk of the previous result.
 * doOperation fetches the source bitmap for the region and sets up a canvas in image coordinates,
 * clipped to the chunk. It then walks a copy of the layer list in order: overlay entries are drawn
 * to a separate bitmap and blended in with their blend mode and intensity, while other entries
 * draw directly. Each layer gets the same rotation and flip Transformation that getResultRect uses
 * to derive the output bounds from TransformSettings.
 */
package ly.img.android.sdk.operator.export;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import ly.img.android.sdk.filter.BlendFilter;
import ly.img.android.sdk.layer.base.LayerI;
import ly.img.android.sdk.layer.base.ProcessableLayerI;
import ly.img.android.sdk.models.chunk.MultiRect;
import ly.img.android.sdk.models.chunk.RectRecycler;
import ly.img.android.sdk.models.chunk.RequestI;
import ly.img.android.sdk.models.chunk.RequestResultI;
import ly.img.android.sdk.models.chunk.ResultRegionI;
import ly.img.android.sdk.models.chunk.SourceRequestAnswerI;
import ly.img.android.sdk.models.chunk.Transformation;
import ly.img.android.sdk.models.state.LayerListSettings;
import ly.img.android.sdk.models.state.OverlaySettings;
import ly.img.android.sdk.models.state.TransformSettings;
import ly.img.android.sdk.operator.Priority;

/**
 * Layer Operation renders all processable layers onto the requested chunk of the source image.
 * Overlay layers are blended with their blend mode and intensity.
 */
public class LayerOperation extends Operation<LayerListSettings> {
  /**
   * One blend filter instance, reused for every overlay layer across calls.
   */
  private BlendFilter blendFilter = new BlendFilter();

  public LayerOperation() {
    super(LayerListSettings.class);
  }

  @Override
  protected BigDecimal getEstimatedMemoryConsumptionFactor(
      Operator operator,
      LayerListSettings settings
  ) {
    return new BigDecimal("3");
  }


  @Override
  public Rect getResultRect(Operator operator, float sourceSampling) {
    // Output bounds are the fit rect of the previous result under the current rotation and flip,
    // rounded to whole pixels.
    TransformSettings transform = operator.getStateModel(TransformSettings.class);
    Rect imageRect = getPreviousResultRect(operator, sourceSampling);
    Transformation transformation = buildTransformation(transform, imageRect);
    MultiRect tMultiRect = transform.getFitRect(MultiRect.obtain(), transformation, imageRect);

    Rect rect = tMultiRect.getRounded();
    tMultiRect.recycle();
    return rect;
  }


  /**
   * Rotates about the rect centre, then mirrors across the vertical line through the centre when
   * flipped. For a rect 0..100 wide, a point at x 10 ends at x 90 after the flip.
   */
  private Transformation buildTransformation(TransformSettings transform, Rect srcRect) {
    Transformation transformation = new Transformation();
    transformation.postRotate(transform.getRotation(), srcRect.centerX(), srcRect.centerY());
    if (transform.isHorizontalFlipped()) {
      transformation.postScale(-1, 1, srcRect.centerX(), srcRect.centerY());
    }
    return transformation;
  }

  @NonNull
  @Override
  protected Priority getPriority() {
    return Priority.LAYER;
  }

  @Override
  protected String getIdentifier() {
    return getClass().getName();
  }

  @Nullable
  @Override
  protected RequestResultI doOperation(Operator operator, LayerListSettings settings,
                                       ResultRegionI renderRegion) {

    RequestResultI result = renderRegion.getRequestResult();
    RequestI sourceRequest = renderRegion.generateSourceRequest();
    SourceRequestAnswerI answer = requestSourceAnswer(operator, sourceRequest);

    Rect sourceRegion = renderRegion.getRect();
    Bitmap bitmap = answer.getAsBitmap();

    Canvas bitmapCanvas = new Canvas(bitmap);
    bitmapCanvas.save();
    // Shifting by the chunk's top-left lets layers draw in full image coordinates, and the clip
    // drops anything outside the chunk.
    bitmapCanvas.translate(-sourceRegion.left, -sourceRegion.top);
    bitmapCanvas.clipRect(sourceRegion);

    // Iterates a copy, so the list read here fixes both the loop size and the layer order.
    List<LayerListSettings.LayerSettings> layerSettingsList = new ArrayList<>(settings.getLayerSettingsList());


    // smallImageRect holds the untransformed image bounds, and imageRect the rotated and flipped
    // bounds that getResultRect reports.
    Rect smallImageRect = getPreviousResultRect(operator, renderRegion.getSourceSampling());
    Rect imageRect = getResultRect(operator, renderRegion.getSourceSampling());

    Transformation transformation = buildTransformation(operator.getStateModel(TransformSettings.class), smallImageRect);

    Rect sourceSliceRect;
    Rect renderSliceRect;

    for (int i = 0, layerSettingsListSize = layerSettingsList.size(); i < layerSettingsListSize; i++) {
      setLevelProgress(operator, 2, layerSettingsListSize, i);
      LayerI abstractLayer = layerSettingsList.get(i).getLayer();
      // Layers that do not implement ProcessableLayerI are skipped, but progress is still reported
      // for them.
      if (abstractLayer instanceof ProcessableLayerI) {
        ProcessableLayerI filter = (ProcessableLayerI) abstractLayer;

        // Layers needing the full region get the untransformed bounds as source, others the
        // transformed bounds. Both draw into the same chunk rect.
        if (filter.needFullImageRegion()) {
          sourceSliceRect = RectRecycler.obtain(smallImageRect);
          renderSliceRect = RectRecycler.obtain(sourceRegion);
        } else {
          sourceSliceRect = RectRecycler.obtain(imageRect);
          renderSliceRect = RectRecycler.obtain(sourceRegion);
        }
        // The overlay is drawn on a transparent bitmap of chunk size whose canvas, unlike
        // bitmapCanvas, is neither translated nor clipped. A mutable copy of the current chunk
        // serves as background, and the blend result replaces bitmap. Both temporary bitmaps are
        // then recycled.
        if (layerSettingsList.get(i) instanceof OverlaySettings) {
          OverlaySettings overlaySettings = ((OverlaySettings) layerSettingsList.get(i));
          Bitmap overlay = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
          Canvas overlayCanvas = new Canvas(overlay);

          filter.renderResultSlice(overlayCanvas, sourceSliceRect, renderSliceRect, transformation);
          Bitmap backgroundBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
          bitmap = blendFilter.blendBitmap(
              overlaySettings.getBlendMode(),
              backgroundBitmap, overlay, overlaySettings.getIntensity(), bitmap
          );
          overlayCanvas.setBitmap(null);
          backgroundBitmap.recycle();
          overlay.recycle();
        } else {
          filter.renderResultSlice(bitmapCanvas, sourceSliceRect, renderSliceRect, transformation);
        }
        RectRecycler.recycle(sourceSliceRect);
      }
    }

    // Restores the translation and detaches the canvas before the bitmap is handed on as the
    // result.
    bitmapCanvas.restore();
    bitmapCanvas.setBitmap(null);
    result.setResult(bitmap);
    return result;
  }

  @Override
  public boolean isReady(LayerListSettings settings) {
    return true;
  }
}
