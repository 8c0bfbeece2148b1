/*
 * Renders the previous result at a sampling that matches the on-screen image rect from
 * EditorShowState. doOperation pads the shown width to a multiple of 16, takes the sampling as
 * result width over that width, and sets the requested bitmap as the result. The memory estimate
 * and readiness both depend on the stage size, and results are never cached.
 */
package ly.img.android.sdk.operator.export;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.math.BigDecimal;

import ly.img.android.sdk.models.chunk.MultiRect;
import ly.img.android.sdk.models.chunk.RequestI;
import ly.img.android.sdk.models.chunk.RequestResultI;
import ly.img.android.sdk.models.chunk.ResultRegionI;
import ly.img.android.sdk.models.chunk.SourceRequestAnswerI;
import ly.img.android.sdk.models.state.EditorShowState;
import ly.img.android.sdk.operator.Priority;
import ly.img.android.sdk.utils.ImageViewUtil;

public class ImageSharpPatchOperation extends Operation<EditorShowState> {
  public ImageSharpPatchOperation() {
    super(EditorShowState.class);
  }

  @Nullable
  @Override
  synchronized public RequestResultI doOperation(
      Operator operator, EditorShowState showState,
      ResultRegionI renderRegion
  ) {
    RequestResultI result = renderRegion.getRequestResult();
    /** Prepare the source Request */
    RequestI sourceRequest = renderRegion.generateSourceRequest();
    MultiRect resultRegion = MultiRect.obtain(getPreviousResultRect(operator));
    MultiRect imageRect = MultiRect.obtain(showState.getImageRect());

    // Rounds the shown width up to the next multiple of 16. For example, 1000 has remainder 8 and
    // becomes 1008, while an exact multiple such as 1024 stays unchanged.
    int imageWidth = Math.round(imageRect.width());
    if (imageWidth % 16 != 0) {
      imageWidth += 16 - (imageWidth % 16);
    }
    imageRect.scaleWidth(imageWidth);
    // Ratio of full result width to padded shown width, for example 4032 / 1008 gives 4.
    // resultRegion is scaled by the same value so the request rect is in sampled coordinates.
    float sourceSampling = resultRegion.width() / imageRect.width();

    sourceRequest.setSourceSampling(sourceSampling);
    resultRegion.sampleSize(sourceSampling);

    sourceRequest.setRect(resultRegion);
    resultRegion.recycle();
    imageRect.recycle();

    SourceRequestAnswerI answer = requestSourceAnswer(operator, sourceRequest);
    Bitmap result2 = answer.getAsBitmap();
    result.setResult(result2);

    return result;
  }

  @Override
  public boolean isReady(EditorShowState settings) {
    // Both stage sizes must be positive, since the memory estimate divides by the height of a rect
    // fitted into the stage.
    return settings.getStageWidth() > 0 && settings.getStageHeight() > 0;
  }

  @Override
  protected BigDecimal getEstimatedMemoryConsumptionFactor(
      Operator operator,
      EditorShowState settings
  ) {
    Rect resultRect = getPreviousResultRect(operator);
    Rect goal = ImageViewUtil.getBitmapRectCenterInside(
        resultRect.width(),
        resultRect.height(),
        settings.getStageWidth(),
        settings.getStageHeight()
    );
    // Number of result rows per fitted stage row, for example 3000 result rows shown in 750 gives
    // 4.
    BigDecimal sharpness = new BigDecimal(resultRect.height()).divide(new BigDecimal(goal.height()), MEMORY_MATH_CONTEXT);

    return sharpness;
  }

  @Override
  public Rect getResultRect(Operator operator, float sourceSampling) {
    return getPreviousResultRect(operator, sourceSampling);
  }

  @NonNull
  @Override
  protected Priority getPriority() {
    return Priority.SHOW;
  }

  @Override
  protected String getIdentifier() {
    return getClass().getName();
  }

  @Override
  protected boolean isCachable() {
    return false;
  }
}
