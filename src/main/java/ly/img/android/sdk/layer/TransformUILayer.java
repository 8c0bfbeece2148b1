package ly.img.android.sdk.layer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.AnyThread;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Size;

import ly.img.android.sdk.layer.base.UILayer;
import ly.img.android.sdk.models.chunk.MultiRect;
import ly.img.android.sdk.models.chunk.Transformation;
import ly.img.android.sdk.models.constant.EditMode;
import ly.img.android.sdk.models.constant.RectEdge;
import ly.img.android.sdk.models.state.TransformSettings;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.utils.RectMatrixUtilities;
import ly.img.android.sdk.utils.TransformedMotionEvent;

/**
 * This class is controlling the transform settings zoom and cropping,
 * and renders the crop rect with its corners and grid lines.
 */
@SuppressWarnings("FieldCanBeLocal")
public class TransformUILayer extends UILayer {


    private TransformSettings settings;
    private Rect imageRect;
    private RectF imageRectF;
    public static int EDGE_COLOR = Color.WHITE;
    public static int LINE_COLOR = 0x99FFFFFF;
    public static int OUTER_RANGE_COLOR = 0xAA000000;

    public static float EDGE_HEIGHT = 14f;
    public static float EDGE_WIDTH = 14f;
    public static float LINE_WIDTH_OFFSET = EDGE_WIDTH + 2f;
    public static float LINE_HEIGHT_OFFSET = EDGE_HEIGHT + 2f;
    public static float EDGE_THICKNESS = 2.f;
    public static float CENTER_LINE_THICKNESS = 1.f;
    public static float BORDER_THICKNESS = 2.f;
    public static float TOUCH_OFFSET = 40f;
    public static float MIN_CROP_RECT_SIZE = 40f;
    public static float MAX_ZOOM = 4;

    private float[] cropCenter = new float[2];
    private float[] stageCenter = new float[2];
    private float touchX;
    private float touchY;
    private float startScale = 1;

    private Transformation touchTransformation = new Transformation();
    private MultiRect cropRectAtTouch = MultiRect.permanent();
    private RectEdge touchedEdge = null;
    private Rect stageRect = new Rect();
    private int bottomOverlap = 0;
    private float zoom = 1;
    private float[] zoomOffset = new float[]{0, 0};
    private float startZoom = 1;
    private float[] oppositeEdgePos;
    private MultiRect scaledCropRect = MultiRect.permanent();
    protected boolean isValidEventChain = false;
    boolean needsInitialFit = true;
    private MultiRect edgeRect = MultiRect.permanent();
    private Paint backgroundPaint;


    public TransformUILayer(Context context) {
        super(context);
        paint.setAntiAlias(true);
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(0x66000000);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(uiDensity);
    }

    @Override
    protected void onAttachedToUI(StateHandler stateHandler) {
        super.onAttachedToUI(stateHandler);
        settings = stateHandler.getSettingsModel(TransformSettings.class);
    }

    @Override
    protected void onDetachedFromUI(StateHandler stateHandler) {
        super.onDetachedFromUI(stateHandler);
    }

    @MainThread
    protected void onEditModeChanged() {
        EditMode editMode = showState.getEditMode();
        // In these modes the layer is turned off. If it is already off, the crop is refitted
        // without animation so the full crop is shown.
        if (editMode == EditMode.BRUSH || editMode == EditMode.FOCUS || editMode == EditMode.FRAME) {
            if (isEnabled()) {
                setEnabled(false);
            } else {
                fitCropToStage(false, false);
            }
        } else {
            boolean enabled = EditMode.TRANSFORM == editMode;
            setEnabled(enabled);
        }
        renderUi();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // This acts only on a real change, so the stage is not refitted and listeners are not
        // notified twice.
        if (isEnabled() != enabled) {
            super.setEnabled(enabled);
            fitCropToStage(enabled, true);
            if (!enabled) {
                settings.notifyCropChanged();
            }
        }
    }

    /**
     * @param enabled enables the overlap calculation
     * @param animate Should the stage zoom till the new crop
     */
    private void fitCropToStage(boolean enabled, boolean animate) {
        // Nothing is fitted until both the image and the stage have a size, which avoids division
        // by zero inside the fit.
        if (imageRect.width() > 0 && imageRect.height() > 0 && stage.width() > 0 && stage.height() > 0) {
            zoom = 1;
            zoomOffset[0] = 0;
            zoomOffset[1] = 0;
            MultiRect cropRect = getCropRect();
            fitRectToStage(cropRect, enabled, animate);
            cropRect.recycle();
            settings.notifyCropChanged();
        }
    }

    /**
     * Fits the given rect into the stage.
     *
     * @param rect      the rect to fit
     * @param animate   Should the stage zoom till the new crop
     * @param cropMode  the current crop mode (if true the crop mode down scale factor is used)
     */
    private void fitRectToStage(MultiRect rect, boolean cropMode, boolean animate) {
        float overlap = cropMode ? showState.getDownScaleFactorInCropMode() : 1;
        showState.fitImageToStage(rect, overlap, animate);
    }

    /**
     * Calculates how far the stage is cut at the bottom and refits the crop if the stage is not zoomed.
     */
    @MainThread
    protected void updateStageOverlap() {
        int stageBottomCut = showState.getStageBottomCut();
        if (stageBottomCut < 0) {
            bottomOverlap = 0;
        } else {
            int[] location = new int[2];

            getLocationOnScreen(location);
            int stageHeight = location[1] + stage.height();
            // bottomOverlap is the number of stage pixels below the cut. If the cut is at or below
            // the stage end, min() makes it 0.
            bottomOverlap = stageHeight - Math.min(stageBottomCut, stageHeight);
        }
        // The crop is refitted only when the stage is not zoomed in; 1.01 allows for float error
        // around zoom 1.
        if (zoom < 1.01f) {
            fitCropToStage(isEnabled(), true);
        }
    }

    @AnyThread
    protected MultiRect getCropRect() {
        return settings.getCropRect(MultiRect.obtain());
    }

    /**
     * @param rect to be applied
     */
    @AnyThread
    protected void setCropRect(MultiRect rect) {
        settings.setCropRect(rect);
    }

    @MainThread
    protected void onFitRectInvalidAfterAspectChange() {
        // The first fit jumps into place without animation; later aspect changes animate.
        if (needsInitialFit) {
            needsInitialFit = false;
            fitCropToStage(isEnabled(), false);
        } else {
            fitCropToStage(isEnabled(), true);
        }
        renderUi();
    }

    @MainThread
    protected void onFitRectInvalidAfterRotation() {
        renderUi();
    }


    @Override
    public void onDrawUI(Canvas canvas) {
        if (EditMode.TRANSFORM == showState.getEditMode()) {
            if (showState.imageHasTransparencySupport()) {
                canvas.save();
                canvas.concat(transformation);
                canvas.drawRect(imageRect, backgroundPaint);
                canvas.restore();
            }
            MultiRect transformedFitRectF = getTransformedFitRect(transformation);
            drawOuterRange(canvas, transformedFitRectF);
            drawEdgeCorner(canvas, transformedFitRectF, RectEdge.TOP_LEFT);
            drawEdgeCorner(canvas, transformedFitRectF, RectEdge.TOP_RIGHT);
            drawEdgeCorner(canvas, transformedFitRectF, RectEdge.BOTTOM_RIGHT);
            drawEdgeCorner(canvas, transformedFitRectF, RectEdge.BOTTOM_LEFT);
            drawGridLines(canvas, transformedFitRectF);
            drawBorderLines(canvas, transformedFitRectF);
            transformedFitRectF.recycle();
        }
    }

    @AnyThread
    private MultiRect getTransformedFitRect(Transformation transformation) {
        MultiRect rectF = settings.getFitRect(MultiRect.obtain(), transformation);
        if (settings.hasFixedAspect()) {
            rectF.setAspect(settings.getAspectRation());
            rectF.setFixedAspectRation(settings.getAspectRation());
        }
        // This keeps the on-screen crop rect from shrinking below MIN_CROP_RECT_SIZE dp.
        rectF.setMinSize(MIN_CROP_RECT_SIZE * uiDensity);
        return rectF;
    }


    /**
     * Draw a darker layer to separate outer and inner range
     *
     * @param canvas  to draw at
     * @param rectF   the image cut rect
     */
    private void drawOuterRange(Canvas canvas, RectF rectF) {
        paint.setColor(OUTER_RANGE_COLOR);
        paint.setStyle(Paint.Style.FILL);

        // The canvas is covered with four bands around the crop: full-width bands above and below,
        // and bands at the sides between them, so no area is darkened twice.
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        float top = rectF.top;
        canvas.drawRect(0, 0, width, top, paint);
        canvas.drawRect(0, rectF.top, rectF.left, rectF.bottom, paint);
        canvas.drawRect(rectF.right, rectF.top, width, rectF.bottom, paint);
        canvas.drawRect(0, rectF.bottom, (float) width, (float) height, paint);
    }

    private Path path = new Path();
    private Paint paint = new Paint();

    /**
     * Draw Edges
     */
    private void drawEdgeCorner(Canvas canvas, MultiRect rectF, @NonNull RectEdge edge) {
        paint.setColor(EDGE_COLOR);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(EDGE_THICKNESS * uiDensity);
        path.reset();
        // Corner marks are built at the origin and then shifted to the corner, with the arms
        // pointing into the rect.
        switch (edge) {
            case TOP_LEFT:
                path.moveTo(0, EDGE_HEIGHT * uiDensity);
                path.lineTo(0, 0);
                path.lineTo(EDGE_WIDTH * uiDensity, 0);
                break;
            case TOP_RIGHT:
                path.moveTo(0, EDGE_HEIGHT * uiDensity);
                path.lineTo(0, 0);
                path.lineTo(-EDGE_WIDTH * uiDensity, 0);

                break;
            case BOTTOM_RIGHT:
                path.moveTo(0, -EDGE_HEIGHT * uiDensity);
                path.lineTo(0, 0);
                path.lineTo(-EDGE_WIDTH * uiDensity, 0);
                break;
            case BOTTOM_LEFT:
                path.moveTo(0, -EDGE_HEIGHT * uiDensity);
                path.lineTo(0, 0);
                path.lineTo(EDGE_WIDTH * uiDensity, 0);
                break;
            default:
                throw new RuntimeException("EDGE unknown");
        }
        float[] edgePos = rectF.getEdgePos(edge);
        path.offset(edgePos[0], edgePos[1]);
        canvas.drawPath(path, paint);
    }

    /**
     * Draw lines
     */
    private void drawGridLines(Canvas canvas, RectF rectF) {
        paint.setColor(LINE_COLOR);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(CENTER_LINE_THICKNESS * uiDensity);
        // These are rule-of-thirds lines: two horizontal and two vertical, at 1/3 and 2/3 of the
        // crop.
        canvas.drawLines(new float[]{
                rectF.left, rectF.top + 1f * rectF.height() / 3f,
                rectF.right, rectF.top + 1f * rectF.height() / 3f,

                rectF.left, rectF.top + 2f * rectF.height() / 3f,
                rectF.right, rectF.top + 2f * rectF.height() / 3f,

                rectF.left + 1f * rectF.width() / 3f, rectF.top,
                rectF.left + 1f * rectF.width() / 3f, rectF.bottom,

                rectF.left + 2f * rectF.width() / 3f, rectF.top,
                rectF.left + 2f * rectF.width() / 3f, rectF.bottom
        }, paint);
    }

    private void drawBorderLines(Canvas canvas, RectF rectF) {
        paint.setColor(LINE_COLOR);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(BORDER_THICKNESS * uiDensity);
        // Border lines stop short of the corners by the corner arm length plus 2 dp, leaving room
        // for the corner marks.
        float lineWidthOffset = LINE_WIDTH_OFFSET * uiDensity;
        float lineHeightOffset = LINE_HEIGHT_OFFSET * uiDensity;
        canvas.drawLines(new float[]{
                rectF.left + lineWidthOffset, rectF.top,
                rectF.right - lineWidthOffset, rectF.top,

                rectF.left, rectF.top + lineHeightOffset,
                rectF.left, rectF.bottom - lineHeightOffset,

                rectF.right, rectF.top + lineHeightOffset,
                rectF.right, rectF.bottom - lineHeightOffset,

                rectF.left + lineWidthOffset, rectF.bottom,
                rectF.right - lineWidthOffset, rectF.bottom,
        }, paint);
    }


    @Override
    @MainThread
    public void onMotionEvent(@NonNull TransformedMotionEvent motionEvent) {
        super.onMotionEvent(motionEvent);
        TransformedMotionEvent event = motionEvent.getScreenEvent();

        if (isEnabled()) {
            MultiRect cropRect = getCropRect();

            // On release the stage is animated to fit the final crop, and further moves are
            // ignored until the next checkpoint.
            if (motionEvent.isRelease()) {
                MultiRect fitRect = getCropRect();
                fitRectToStage(fitRect, true, true);
                fitRect.recycle();
                isValidEventChain = false;
            } else if (motionEvent.isCheckpoint()) {
                isValidEventChain = true;
                touchTransformation.set(transformation);
                MultiRect transformedFitRectF = getTransformedFitRect(touchTransformation);
                // An edge can only be dragged with a single pointer; with two or more pointers the
                // gesture always pans and scales the crop.
                touchedEdge = motionEvent.getPointerCount() == 1 ? getTouchedEdge(transformedFitRectF, event.getPosition(0)) : null;
                if (touchedEdge != null) {
                    float[] touchedEdgePos = transformedFitRectF.getEdgePos(touchedEdge);
                    touchX = touchedEdgePos[0];
                    touchY = touchedEdgePos[1];
                    startScale = showState.getScale();
                    oppositeEdgePos = transformedFitRectF.getEdgePos(touchedEdge.opposite());
                    // The opposite edge is kept in image space, so it stays fixed while the stage
                    // transformation changes during the drag.
                    touchTransformation.getInverted().mapPoints(oppositeEdgePos);
                    // This resets touchTransformation to the live transformation after it was used
                    // above, so later moves measure from the state at touch down.
                    touchTransformation.set(transformation);
                    cropRectAtTouch.set(cropRect);
                } else {
                    touchX = cropRect.centerX();
                    touchY = cropRect.centerY();
                    cropRectAtTouch.set(cropRect);
                }
                transformedFitRectF.recycle();
            } else if (isValidEventChain) {
                MultiRect transformedFitRectF = getTransformedFitRect(touchTransformation);
                // An edge was touched at the start of the gesture
                if (touchedEdge != null) {
                    TransformedMotionEvent.TransformDiff moveTransform = event.getTransformDifference();
                    float[] newPosition = {
                            touchX + moveTransform.xDiff,
                            touchY + moveTransform.yDiff
                    };
                    moveTransform.recycle();
                    boolean needsRecalculation = moveEdgeTo(touchTransformation, transformedFitRectF, newPosition, settings.hasFixedAspect());
                    // With a free aspect the stage always follows the dragged edge. With a fixed
                    // aspect it follows only when moveEdgeTo had to clip, so the image is rescaled
                    // to keep the crop inside it.
                    if (!settings.hasFixedAspect() || needsRecalculation) {
                        float[] transformedNewPosition = transformedFitRectF.getEdgePos(touchedEdge);
                        touchTransformation.getInverted().mapPoints(transformedNewPosition);
                        showState.setTransformation(startScale, transformedNewPosition, newPosition);
                    }
                    setFitRect(touchTransformation, transformedFitRectF);
                } else {
                    TransformedMotionEvent.TransformDiff diff = motionEvent.getTransformDifference();
                    // Every move starts again from the crop captured at touch down, so diffs add
                    // up from the gesture start and are not applied twice. For example, diff.scale
                    // 2 shrinks the crop to half its width and height, which zooms in.
                    cropRect.set(cropRectAtTouch);
                    cropRect.scaleCentered(1.f / diff.scale);
                    cropRect.setCenter(touchX - diff.xDiff, touchY - diff.yDiff);
                    diff.recycle();
                    setCropRect(cropRect);
                    MultiRect fitRect = getCropRect();
                    fitRectToStage(fitRect, true, false);
                    fitRect.recycle();
                }
                transformedFitRectF.recycle();
            }
            cropRect.recycle();
            renderUi();
        } else if (
                showState.getEditMode() == EditMode.NORMAL
                        || (showState.getEditMode() == EditMode.BRUSH && motionEvent.getPointerCount() == 2)) {
            if (motionEvent.isCheckpoint()) {
                touchX = zoomOffset[0];
                touchY = zoomOffset[1];
                startZoom = zoom;
            } else {
                TransformedMotionEvent.TransformDiff diff = motionEvent.getTransformDifference();
                // Zoom is limited to the range 1..MAX_ZOOM. For example, startZoom 3 with pinch
                // scale 2 gives 6, which is cut to 4.
                zoom = Math.min(Math.max(startZoom * diff.scale, 1.f), MAX_ZOOM);
                diff.recycle();
                // The stage is shortened by the part hidden at the bottom, so centering and pan
                // limits use only the visible area.
                stageRect.set(stage.left, stage.top, stage.right, stage.bottom - bottomOverlap);

                MultiRect cropRect = getCropRect();
                scaledCropRect.set(cropRect);
                // This is the scale that fits the crop into the visible stage, with a floor of 0.1
                // to guard against a huge crop or an empty stage.
                float scale = Math.max(Math.min(stageRect.width() / scaledCropRect.width(), stageRect.height() / scaledCropRect.height()), 0.1f);
                scaledCropRect.scaleSize(scale);

                float newScale = scale * zoom;
                cropCenter[0] = cropRect.centerX();
                cropCenter[1] = cropRect.centerY();
                stageCenter[0] = stageRect.centerX();
                stageCenter[1] = stageRect.centerY();
                // Panning is allowed only as far as the zoomed crop extends past the stage. For
                // example, a crop 1000 px wide at zoom 2 on an 800 px stage allows an offset of
                // ±600.
                float maxOffsetX = Math.max((scaledCropRect.width() * zoom - stageRect.width()) / 2f, 0);
                float maxOffsetY = Math.max((scaledCropRect.height() * zoom - stageRect.height()) / 2f, 0);

                TransformedMotionEvent.TransformDiff transformDifference = event.getTransformDifference();
                zoomOffset[0] = Math.max(-maxOffsetX, Math.min(touchX - transformDifference.xDiff, maxOffsetX));
                zoomOffset[1] = Math.max(-maxOffsetY, Math.min(touchY - transformDifference.yDiff, maxOffsetY));
                transformDifference.recycle();

                stageCenter[0] -= zoomOffset[0];
                stageCenter[1] -= zoomOffset[1];
                showState.setTransformation(newScale, cropCenter, stageCenter);
                cropRect.recycle();
            }
        }
    }


    /**
     * Test which edge is closes to the given position and returns it.
     *
     * @param cropRectF the crop rect
     * @param position  the position to test for
     * @return the touched edge
     */
    public RectEdge getTouchedEdge(MultiRect cropRectF, float[] position) {
        // Only corners closer than TOUCH_OFFSET dp count as touched, and the closest one wins. The
        // result is null when none is in range.
        float closest = TOUCH_OFFSET * uiDensity;
        RectEdge touchedEdge = null;
        for (RectEdge edge : RectEdge.EDGES) {
            float distance = getDistance(position, cropRectF.getEdgePos(edge));
            if (distance < closest) {
                closest = distance;
                touchedEdge = edge;
            }
        }
        return touchedEdge;
    }


    /**
     * Transform the rect to match the finger position (opposite edge is fixed).
     * If the transformation produce a clip (not still in the imageRect) the non scaled values are used.
     * And the bitmap is scaled only in a fixed aspect situation (full image scale) or
     * in a fixed x or y scale situation (the noncroped side will scaled)
     *
     * @param transformation to use snap target
     * @param rect           the rect to transform (used touches edge)
     * @param fingerPosition the absolut finger position
     * @param hasFixedAspect tells if the scale should be send to the image in a none fixed ratio situation
     * @return true if the rect can be set
     */
    @MainThread
    private boolean moveEdgeTo(Transformation transformation, MultiRect rect, @Size(2) float[] fingerPosition, boolean hasFixedAspect) {
        edgeRect.set(rect);

        boolean hasBeenChanged = false;
        if (hasFixedAspect) {
            Matrix inverted = transformation.getInverted();
            float[] positionArray = new float[4];
            // Each side of the image rect is checked in turn, and a later side can clip the edge
            // again after an earlier one already moved it. The finger position is re-mapped on
            // every pass because mapPoints overwrites positionArray in place.
            for (SIDE side : SIDE.values()) {
                positionArray[0] = fingerPosition[0];
                positionArray[1] = fingerPosition[1];
                inverted.mapPoints(positionArray);
                // Only the edge and its diagonal opposite are clipped here, so the clipped point
                // stays on the diagonal and the fixed aspect ratio is kept.
                if (side.isBeyond(positionArray, imageRect)) {
                    float[] edgePos = edgeRect.getEdgePos(touchedEdge);
                    float[] oppositeEdgePos = edgeRect.getEdgePos(touchedEdge.opposite());
                    positionArray[0] = edgePos[0];
                    positionArray[1] = edgePos[1];
                    positionArray[2] = oppositeEdgePos[0];
                    positionArray[3] = oppositeEdgePos[1];
                    inverted.mapPoints(positionArray);
                    side.clipToSide(positionArray, imageRect);
                    if (isFinite(positionArray[0]) && isFinite(positionArray[1])) {
                        transformation.mapPoints(positionArray);
                        edgeRect.setEdgePos(touchedEdge, positionArray[0], positionArray[1]);
                        hasBeenChanged = true;
                    }
                }
            }
            // The finger position is used as it is only when no side clipped the edge. Otherwise
            // the edge would jump back outside the image.
            if (!hasBeenChanged) {
                edgeRect.setEdgePos(touchedEdge, fingerPosition);
            }
        } else {
            edgeRect.setEdgePos(touchedEdge, fingerPosition);
            // With a free aspect, the two neighbour corners that share a line with the moved
            // corner are clipped first. Then the moved corner itself is clipped along its
            // diagonal, so no corner of the rect leaves the image.
            hasBeenChanged |= setEdgeLineLimit(transformation, touchedEdge.horizontalNeighborEdge(), touchedEdge.horizontalNeighborEdge().verticalNeighborEdge(), edgeRect);
            hasBeenChanged |= setEdgeLineLimit(transformation, touchedEdge.verticalNeighborEdge(), touchedEdge.verticalNeighborEdge().horizontalNeighborEdge(), edgeRect);
            hasBeenChanged |= setEdgeLineLimit(transformation, touchedEdge, touchedEdge.opposite(), edgeRect);
        }
        // If clipping produced a non-finite position, the caller's rect is left unchanged and
        // false is returned, so no NaN reaches the settings.
        float[] edgePos = edgeRect.getEdgePos(touchedEdge);
        if (!isFinite(edgePos[0]) || !isFinite(edgePos[1])) {
            hasBeenChanged = false;
        } else {
            rect.setEdgePos(touchedEdge, edgePos);
        }
        return hasBeenChanged;
    }


    /**
     * sets the new fitRect from the given rect to the current transformed image.
     *
     * @param transformation used to transform the rect to the current image position
     * @param rect           the rect to set
     */
    @AnyThread
    protected void setFitRect(Transformation transformation, MultiRect rect) {
        settings.setFitRect(transformation, rect);
    }

    /**
     * Returns the distance between two position
     *
     * @param posA first point
     * @param posB other point
     * @return the distance
     */
    private float getDistance(@Size(2) float[] posA, @Size(2) float[] posB) {
        float diffX = posA[0] - posB[0];
        float diffY = posA[1] - posB[1];
        return (float) Math.sqrt(diffX * diffX + diffY * diffY);
    }

    /**
     * clips the edge line at the imageRect and return the result at the output rect.
     *
     * @param transformation    of the current window
     * @param edge              the edge to test
     * @param oppositeEdge      the opposite edge is fixed
     * @param rect              to run the intersection in
     * @return if the value has been changed
     */
    public boolean setEdgeLineLimit(Transformation transformation, RectEdge edge, RectEdge oppositeEdge, MultiRect rect) {
        Matrix inverted = transformation.getInverted();
        float[] positionArray = new float[4];
        boolean hasBeenChanged = false;
        // positionArray is refilled from the rect on every pass, because an earlier side may
        // already have moved the edge.
        for (SIDE side : SIDE.values()) {
            float[] edgePos = rect.getEdgePos(edge);
            float[] oppositeEdgePos = rect.getEdgePos(oppositeEdge);
            positionArray[0] = edgePos[0];
            positionArray[1] = edgePos[1];
            positionArray[2] = oppositeEdgePos[0];
            positionArray[3] = oppositeEdgePos[1];
            // The test runs in image space, which is where imageRect is defined; the clipped
            // result is mapped back to screen space before it is stored.
            inverted.mapPoints(positionArray);
            if (side.isBeyond(positionArray, imageRect)) {
                side.clipToSide(positionArray, imageRect);
                if (isFinite(positionArray[0]) && isFinite(positionArray[1])) {
                    transformation.mapPoints(positionArray);
                    rect.setEdgePos(edge, positionArray[0], positionArray[1]);
                    hasBeenChanged = true;
                }
            }
        }
        return hasBeenChanged;
    }


    /**
     * Returns TRUE if the number is finite
     */
    public static boolean isFinite(float val) {
        // Uses val != val to detect NaN; together with the range check this rejects NaN and both
        // infinities, which clipping can produce when a line is parallel to the side it is clipped
        // against.
        return !(val != val) && (val <= Float.MAX_VALUE && val >= -Float.MAX_VALUE);
    }

    private enum SIDE {
        TOP() {
            @Override
            boolean isBeyond(float[] points, Rect imageRect) {
                // Each side handles a single axis. clipToSide then moves the outside point along
                // the line to the fixed point until it lies on that side.
                return points[1] < imageRect.top;
            }

            @Override
            void clipToSide(float[] points, Rect imageRect) {
                points[0] = RectMatrixUtilities.calculateLineIntersectionX(points, imageRect.top);
                points[1] = imageRect.top;
            }

        },
        BOTTOM() {
            @Override
            boolean isBeyond(float[] points, Rect imageRect) {
                return points[1] > imageRect.bottom;
            }

            @Override
            void clipToSide(float[] points, Rect imageRect) {
                points[0] = RectMatrixUtilities.calculateLineIntersectionX(points, imageRect.bottom);
                points[1] = imageRect.bottom;
            }
        },
        LEFT() {
            @Override
            boolean isBeyond(float[] points, Rect imageRect) {
                return points[0] < imageRect.left;
            }

            @Override
            void clipToSide(float[] points, Rect imageRect) {
                points[1] = RectMatrixUtilities.calculateLineIntersectionY(points, imageRect.left);
                points[0] = imageRect.left;
            }
        },
        RIGHT() {
            @Override
            boolean isBeyond(float[] points, Rect imageRect) {
                return points[0] > imageRect.right;
            }

            @Override
            void clipToSide(float[] points, Rect imageRect) {
                points[1] = RectMatrixUtilities.calculateLineIntersectionY(points, imageRect.right);
                points[0] = imageRect.right;
            }
        };

        /**
         * return true if the point x stays beyond the given bounds in one direction
         *
         * @param points    line array result [x, y] the first point is out side the bounds and the opposite point is middle point
         * @param imageRect the boundary rect (in the transformed px scale space)
         */
        abstract boolean isBeyond(float[] points, Rect imageRect);

        /**
         * This function expect that points contents a line with 2 points, and that points[0], points[1] (first point) are beyond
         * the bounds and points[2], points[3] (second point) are in the middle of the bounds.
         * The function calculates a line intersection between the line from first to second point and the point where the line
         * cut the given boundary.
         *
         * @param points    line array result [startX , startY, stopX, stopY] the first point is out side the bounds and the opposite point is middle point
         * @param imageRect the boundary rect (in the transformed px scale space)
         */
        abstract void clipToSide(float[] points, Rect imageRect);
    }

    @Override
    public boolean equals(Object obj) {
        // All instances of this class compare as equal, so a layer list holds at most one
        // transform layer.
        return obj != null && getClass() == obj.getClass();
    }

    @Override
    public boolean doRespondOnClick(@NonNull TransformedMotionEvent event) {
        return false;
    }

    @Override
    public boolean isRelativeToCrop() {
        return false;
    }

    @Override
    public void setImageRect(@NonNull Rect imageRect) {
        // The rect is stored by reference, so later changes made by the caller are seen by the
        // clipping code.
        this.imageRect = imageRect;
        this.imageRectF = new RectF(imageRect);
    }
}
