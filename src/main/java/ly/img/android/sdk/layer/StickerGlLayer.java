/*
 * Draws one image sticker as a GL layer over the edited image, lets the user move, rotate and
 * scale it with touch gestures in edit mode, and renders it into the exported result. The
 * sticker's position, rotation, radius and mirroring come from a ScaleContext that is built from
 * the layer settings and the image rect. setStickerMatrix turns that context into a
 * Transformation, which is combined with the UI-safe or GL-safe transformation for overlay
 * drawing, hit tests and GL drawing. The sticker bitmap is loaded on a worker by
 * LoadPictureCacheTask, at a pixel count derived from the sticker's current size; it is uploaded
 * into the back texture, and the two textures are then swapped so onDrawLayer draws the new one.
 * setImageRect must run before drawing, touches or cache loads, because it creates the
 * ScaleContext that those paths read.
 */
package ly.img.android.sdk.layer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.support.annotation.AnyThread;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.Size;
import android.support.annotation.WorkerThread;
import android.util.DisplayMetrics;
import android.view.View;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import ly.img.android.opengl.canvas.GlLayerRect;
import ly.img.android.opengl.programs.GlProgramStickerDraw;
import ly.img.android.opengl.textures.GlImageTexture;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.sdk.decoder.ImageSource;
import ly.img.android.sdk.layer.base.GlLayer;
import ly.img.android.sdk.layer.base.ProcessableLayerI;
import ly.img.android.sdk.models.ImageSize;
import ly.img.android.sdk.models.chunk.MultiRect;
import ly.img.android.sdk.models.chunk.Transformation;
import ly.img.android.sdk.models.config.ImageStickerConfig;
import ly.img.android.sdk.models.config.TextStickerConfig;
import ly.img.android.sdk.models.config.interfaces.StickerConfigInterface;
import ly.img.android.sdk.models.constant.RectEdge;
import ly.img.android.sdk.models.state.TransformSettings;
import ly.img.android.sdk.models.state.layer.ImageStickerLayerSettings;
import ly.img.android.sdk.models.state.manager.EventListenerInterface;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.utils.BitmapFactoryUtils;
import ly.img.android.sdk.utils.ThreadUtils;
import ly.img.android.sdk.utils.TransformedMotionEvent;

/**
 * Renders an image sticker. Using {@link GlImageTexture}
 * and {@link GlLayerRect}.
 * <p/>
 */
@SuppressLint("ViewConstructor")
public class StickerGlLayer extends GlLayer implements ProcessableLayerI, EventListenerInterface<ImageStickerLayerSettings.Event> {
    /**
     * RGBA components with full alpha, passed to the sticker draw program in onDrawLayer as the
     * color for lines outside the visible image region.
     */
    public static final float[] OUTSIDE_COLOR_RGBA = new float[]{0.06666667f, 0.06666667f, 0.06666667f, 1};

    private GlLayerRect layerRect;
    private ImageStickerLayerSettings layerSettings;
    /**
     * Scratch matrices that are rebuilt from scratch on each use: frontTexture2 for each GL frame,
     * and backTexture2 for UI drawing and hit tests, so neither keeps state between calls.
     */
    private final Transformation frontTexture2 = new Transformation();
    private final Transformation backTexture2 = new Transformation();
    /**
     * The two textures form a double buffer: a loaded bitmap is written into backTexture, and
     * swapUploadTexture then exchanges the two so that onDrawLayer reads the fresh frontTexture.
     */
    private GlImageTexture frontTexture;
    private GlImageTexture backTexture;
    private GlProgramStickerDraw stickerDrawProgram;
    private Paint paint;

    /**
     * Scales the alpha of the corner and guide-line paints; at 0 the edit frame is not drawn, and
     * corner grabs need a value above 0.2.
     */
    private float stickerAlpha = 1;
    /**
     * When zero, createStickerBitmap returns null and no bitmap is produced.
     */
    private float stickerScale = 1;
    /**
     * Placement captured at each gesture checkpoint; later move events add the gesture difference
     * to these values, and stage clamping shifts them as well.
     */
    private float startPosX = 0;
    private float startPosY = 0;
    private float startRadius = 1;
    private float mStartRotation = 0;
    /**
     * Screen size from the display metrics; the product of the two caps the cache pixel count in
     * loadBitmapCache.
     */
    private int screenWidth;
    private int screenHeight;
    private DisplayMetrics displayMetrics;
    private ImageStickerLayerSettings.ScaleContext scaleContext;
    /**
     * Pixel count of the last queued cache request; -1 means none yet or a forced reload, and
     * either case makes loadBitmapCache queue a request unconditionally.
     */
    private long lastCacheSize = -1;
    /**
     * The clamped pixel count that createStickerBitmap reads when it sizes the bitmap.
     */
    private long requestedCacheSize = -1;
    /**
     * Set by createStickerBitmap to the source's pixel count for raster sources, and to
     * Integer.MAX_VALUE for vector sources.
     */
    private long maxCacheSize = Long.MAX_VALUE;
    @NonNull
    private Rect imageRect = new Rect();
    @NonNull
    private Rect viewRect = new Rect();
    /**
     * True from the moment a load is queued until setStickerPictureCache or refresh clears it;
     * while true, loadBitmapCache returns without queuing anything.
     */
    private boolean cacheLoading = false;
    private boolean edgeTouched = false;
    /**
     * Ensures that the initial placement in setImageDimensions runs only once per layer instance.
     */
    private boolean dimensionsApplied = false;
    /**
     * Used only on the export path; renderResultSlice sets a new color filter on it for every
     * slice.
     */
    private Paint drawPaint = new Paint();
    private LoadPictureCacheTask loadCacheTask = new LoadPictureCacheTask();
    private Path edgePath = new Path();

    /**
     * Creates a new simple layer with the given context
     */
    public StickerGlLayer(Context context, ImageStickerLayerSettings layerSettings) {
        super(context);

        this.layerSettings = layerSettings;

        setWillDrawUi(true);
        updateTransformation();
    }

    /**
     * Initializes the display metrics and the UI paint
     */
    private void updateTransformation() {
        // The screen pixel size is read once here and is later used as the upper bound for cache
        // requests.
        displayMetrics = getResources().getDisplayMetrics();

        paint = new Paint();

        paint.setAlpha(255);
        paint.setFilterBitmap(true);
        paint.setAntiAlias(true);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        // Posted so that placement runs on a later loop pass; if imageRect still has no width at
        // that point, setImageDimensions does nothing, and each successful cache load calls it
        // again.
        post(new Runnable() {
            @Override
            public void run() {
                setImageDimensions();
            }
        });
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    @WorkerThread
    protected void setImageDimensions() {
        // The body runs at most once, and only after setImageRect has supplied a rect with nonzero
        // width; whichever caller comes first after that places the sticker.
        if (imageRect.width() != 0 && !dimensionsApplied) {
            dimensionsApplied = true;

            // A sticker without a saved position is centered in the visible image region with a
            // radius of 75% of the region's shorter side; for example, an 800x600 region gives a
            // radius of 450.
            if (!layerSettings.hasInitialPosition()) {
                ImageStickerLayerSettings.ScaleContext scale = scaleContext;

                MultiRect visibleRegion = MultiRect.obtain();
                // The visible region is computed in the UI transformation's output space and
                // mapped back through its inverse, so the position is stored in the same space as
                // the sticker coordinates.
                showState.getVisibleImageRegion(transformationUiSafe, visibleRegion);
                transformationUiSafe.getInverted().mapRectInside(visibleRegion, true);

                // The negated UI rotation keeps the newly placed sticker upright on screen.
                scale.setStickerPosition(visibleRegion.centerX(),
                        visibleRegion.centerY(),
                        -transformationUiSafe.getRotation(),
                        Math.min(visibleRegion.width(), visibleRegion.height()) * 0.75f);
                // MultiRect instances come from a pool, so each one obtained here is recycled once
                // its values have been read.
                visibleRegion.recycle();

                if (getStateHandler().getStateModel(TransformSettings.class).isHorizontalFlipped()) {
                    layerSettings.flipVertical();
                }
            }
            render();
        }
    }

    /**
     * Records the sticker source's size as the base rect and stores width divided by height as the
     * serialize aspect, so 400x200 gives 2.0; with a zero height, the double division yields
     * infinity or NaN rather than throwing.
     */
    private void setViewSize(int width, int height) {
        viewRect.set(0, 0, width, height);
        layerSettings.setSerializeAspect(width / (double) height);
        render();
    }

    @Override
    public void onDrawUI(Canvas canvas) {
        super.onDrawUI(canvas);
        // The frame and corner marks are drawn only in edit mode and only while the sticker is
        // visible.
        if (layerSettings.isInEditMode() && stickerAlpha > 0) {
            ImageStickerLayerSettings.ScaleContext scale = scaleContext;
            MultiRect rect = getStickerDestinationRect(scale);
            // A 10dp screen margin, converted through the inverted UI transformation so the gap
            // around the sticker looks the same at any zoom.
            rect.addMargin(transformationUiSafe.getInverted().mapRadius(displayMetrics.density * 10.0f));
            // The minimum size is 14 × 2.1 dp in screen terms, divided by the UI scale to get
            // sticker units; at density 2 and scale 0.5 this gives 14 × 2.1 × 2 / 0.5 = 117.6.
            rect.setMinSize(14 * 2.1f * uiDensity / transformationUiSafe.getScale());
            // Builds the sticker-to-screen matrix: first the sticker placement, then the UI
            // transformation.
            setStickerMatrix(backTexture2, scale);
            backTexture2.postConcat(transformationUiSafe);
            drawCornerEdge(canvas, rect, backTexture2, RectEdge.TOP_LEFT);
            drawCornerEdge(canvas, rect, backTexture2, RectEdge.TOP_RIGHT);
            drawCornerEdge(canvas, rect, backTexture2, RectEdge.BOTTOM_RIGHT);
            drawCornerEdge(canvas, rect, backTexture2, RectEdge.BOTTOM_LEFT);

            drawGuideLines(canvas, rect, backTexture2);
            rect.recycle();
        }

    }

    /**
     * Builds the sticker rect from the view rect and the sticker radius, then moves its center to
     * the origin, so that setStickerMatrix can place and rotate it around its center. The result
     * is a pooled rect, and every caller in this class recycles it.
     */
    @AnyThread
    @NonNull
    public MultiRect getStickerDestinationRect(ImageStickerLayerSettings.ScaleContext scaleContext) {
        MultiRect rect = MultiRect.generateCenteredRect(viewRect.width(), viewRect.height(), scaleContext.getStickerRadius(), scaleContext.getStickerRadius());
        rect.offset(-rect.centerX(), -rect.centerY());
        return rect;
    }

    /**
     * Resets the matrix, then translates the origin-centered rect to the sticker center, mirrors
     * it about that center if requested, and rotates it about the same point. The mirror comes
     * before the rotation because mirroring after rotating would reverse the direction of the
     * stored angle.
     */
    @AnyThread
    @NonNull
    public void setStickerMatrix(Transformation matrix, ImageStickerLayerSettings.ScaleContext scaleContext) {
        matrix.reset();

        matrix.postTranslate(scaleContext.getStickerX(), scaleContext.getStickerY());
        if (scaleContext.isHorizontalMirrored()) {
            matrix.postScale(-1, 1, scaleContext.getStickerX(), scaleContext.getStickerY());
        }
        matrix.postRotate(scaleContext.getStickerRotation(), scaleContext.getStickerX(), scaleContext.getStickerY());
    }

    /**
     * Draws an L-shaped mark at one corner, with both arms pointing inward. The arm length is
     * divided by the matrix scale because the path is built in sticker space and transformed
     * afterwards; at density 3 and scale 2, each arm is 21 units before the transform and 42
     * pixels after it.
     */
    private void drawCornerEdge(Canvas canvas, MultiRect rect, Transformation matrix, @NonNull RectEdge edge) {
        paint.setColor(0xFFFFFFFF);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * uiDensity);

        float scale = matrix.getScale();
        edgePath.reset();
        switch (edge) {
            case TOP_LEFT: {
                edgePath.moveTo(0, 14 * uiDensity / scale);
                edgePath.lineTo(0, 0);
                edgePath.lineTo(14 * uiDensity / scale, 0);
                break;
            }
            case TOP_RIGHT: {
                edgePath.moveTo(0, 14 * uiDensity / scale);
                edgePath.lineTo(0, 0);
                edgePath.lineTo(-14 * uiDensity / scale, 0);
                break;
            }
            case BOTTOM_RIGHT: {
                edgePath.moveTo(0, -14 * uiDensity / scale);
                edgePath.lineTo(0, 0);
                edgePath.lineTo(-14 * uiDensity / scale, 0);
                break;
            }
            case BOTTOM_LEFT: {
                edgePath.moveTo(0, -14 * uiDensity / scale);
                edgePath.lineTo(0, 0);
                edgePath.lineTo(14 * uiDensity / scale, 0);
                break;
            }
            default:
                // Only the four corner values have a shape; any other edge value raises an
                // exception.
                throw new RuntimeException("EDGE unknown");
        }
        // The path is built at the origin and moved to the corner's position before the transform,
        // so each mark is attached to its own corner.
        float[] pos = rect.getEdgePos(edge);
        edgePath.offset(pos[0], pos[1]);
        edgePath.transform(matrix);
        // The alpha follows stickerAlpha: 255 at 1.0 and 128 at 0.5.
        paint.setAlpha(Math.round(stickerAlpha * Color.alpha(0xFFFFFFFF)));
        canvas.drawPath(edgePath, paint);
    }

    /**
     * Draws the four sides as segments that stop 16dp short of each corner, which leaves room for
     * the 14dp corner marks. The endpoints are mapped to screen coordinates before drawing, so the
     * stroke stays 2dp wide whatever the sticker's scale.
     */
    private void drawGuideLines(Canvas canvas, RectF rect, Transformation matrix) {
        paint.setColor(0x99FFFFFF);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * uiDensity);

        float scale = matrix.getScale();
        float factorX = 16 * uiDensity / scale;
        float factorY = 16 * uiDensity / scale;

        float[] lines = {
                rect.left + factorX, rect.top,
                rect.right - factorX, rect.top,
                rect.left, rect.top + factorY,
                rect.left, rect.bottom - factorY,
                rect.right, rect.top + factorY,
                rect.right, rect.bottom - factorY,
                rect.left + factorX, rect.bottom,
                rect.right - factorX, rect.bottom
        };

        matrix.mapPoints(lines);
        // With a base alpha of 0x99 (153), a stickerAlpha of 0.5 gives Math.round(76.5) = 77.
        paint.setAlpha(Math.round(stickerAlpha * Color.alpha(0x99FFFFFF)));
        canvas.drawLines(lines, paint);
    }

    @Override
    protected void onAttachedToUI(StateHandler stateHandler) {
        super.onAttachedToUI(stateHandler);
        layerSettings.addCallback(this);
    }

    @Override
    protected void onDetachedFromUI(StateHandler stateHandler) {
        super.onDetachedFromUI(stateHandler);
        if (layerSettings != null) {
            layerSettings.removeCallback(this);
        }
    }

    @Override
    @MainThread
    public void onMotionEvent(@NonNull TransformedMotionEvent event) {
        if (layerSettings.isInEditMode()) {

            ImageStickerLayerSettings.ScaleContext scale = scaleContext;

            if (event.isCheckpoint()) {
                startPosX = scale.getStickerX();
                startPosY = scale.getStickerY();
                mStartRotation = scale.getStickerRotation();
                startRadius = scale.getStickerRadius();

                // A corner counts as grabbed only when stickerAlpha is above 0.2; grabbing a
                // corner pins the gesture center to the sticker center, so dragging the corner
                // scales and rotates the sticker instead of moving it.
                edgeTouched = (stickerAlpha > 0.2 ? getTouchedEdge(event.getScreenEvent().getPosition(0)) : null) != null;
                if (edgeTouched) {
                    // If the user touch down on a edge we want to use a fixed point so we set
                    // the center point to the same position to tell the next call the right center point
                    event.setFixedCenterPoint(startPosX, startPosY);
                }
            } else {
                if (edgeTouched) {
                    // If the user touch down on a edge we want to use a fixed point so we keep the
                    // same center point every frame.
                    event.setFixedCenterPoint(startPosX, startPosY);
                }
                TransformedMotionEvent.TransformDiff diff = event.getTransformDifference();
                float x = startPosX + diff.xDiff;
                float y = startPosY + diff.yDiff;
                float rotation = mStartRotation + diff.angleDiff;
                float radius = startRadius * diff.scale;
                diff.recycle();

                // The center is clamped to the stage, and the start value is shifted by the same
                // overshoot so that reversing the drag moves the sticker back at once; with
                // stage.left 0, startPosX 50 and xDiff -80, x becomes 0 and startPosX becomes 80.
                if (stage.left > x) {
                    startPosX += stage.left - x;
                    x = stage.left;
                }
                if (stage.right < x) {
                    startPosX += stage.right - x;
                    x = stage.right;
                }
                if (stage.top > y) {
                    startPosY += stage.top - y;
                    y = stage.top;
                }
                if (stage.bottom < y) {
                    startPosY += stage.bottom - y;
                    y = stage.bottom;
                }

                scale.setStickerPosition(x,
                        y,
                        rotation,
                        radius);
            }
            // Checkpoint events render too, so the layer redraws as soon as a touch begins.
            render();
        }
    }

    @Override
    public boolean doRespondOnClick(@NonNull TransformedMotionEvent event) {
        return isInBitmap(event);
    }


    /**
     * Maps the touch position back into sticker space through the inverse of the placement matrix
     * and tests it against the origin-centered rect. No UI transformation is added here, so the
     * event position is taken in the sticker's own coordinate space, and the 10dp margin is
     * applied unconverted.
     */
    protected boolean isInBitmap(@NonNull TransformedMotionEvent event) {
        MultiRect rect = getStickerDestinationRect();

        rect.addMargin(displayMetrics.density * 10.0f);
        setStickerMatrix(backTexture2, scaleContext);
        float[] touchEvent = event.getPosition(0);

        backTexture2.getInverted().mapPoints(touchEvent);
        boolean yes = rect.contains(touchEvent[0], touchEvent[1]);
        rect.recycle();
        return yes;
    }

    @Override
    public void glSetup() {
        layerRect = new GlLayerRect();
        frontTexture = new GlImageTexture();
        frontTexture.setBehave(GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE);
        frontTexture.setBitmap(BitmapFactoryUtils.NOTING_BITMAP);

        backTexture = new GlImageTexture();
        backTexture.setBehave(GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE);
        backTexture.setBitmap(BitmapFactoryUtils.NOTING_BITMAP);

        stickerDrawProgram = new GlProgramStickerDraw();
        loadBitmapCache();

    }

    @WorkerThread
    synchronized protected void swapUploadTexture() {
        GlImageTexture swap = frontTexture;
        frontTexture = backTexture;
        backTexture = swap;
    }

    @Override
    protected void onDrawLayer(GlTexture textureIn) {
        setStickerMatrix(frontTexture2, scaleContext);
        frontTexture2.postConcat(transformationGlSafe);

        MultiRect stickerRect = getStickerDestinationRect(scaleContext);
        layerRect.setShape(
                stickerRect,
                frontTexture2,
                stage.width(),
                stage.height());
        // The visible region is read into a pooled rect, which is recycled as soon as its
        // normalized values have been taken.
        MultiRect shad = showState.getVisibleImageRegion(transformationGlSafe, MultiRect.obtain());
        layerRect.setBackgroundTexture(
                stickerRect,
                frontTexture2,
                shad);
        float lineOutCenterX = shad.centerX() / stage.width();
        float lineOutCenterY = shad.centerY() / stage.height();
        float lineOutWidth = shad.width() / stage.width();
        float lineOutHeight = shad.height() / stage.height();

        float aspect = (float) stage.width() / (float) stage.height();
        stickerRect.recycle();
        shad.recycle();
        layerRect.enable(stickerDrawProgram);

        stickerDrawProgram.setUniformImage(frontTexture);
        stickerDrawProgram.setAndroidColorMatrix(layerSettings.getColorMatrix());

        stickerDrawProgram.setUniformOutsideLineColor(OUTSIDE_COLOR_RGBA);
        stickerDrawProgram.setUniformOutsideLineAspect(aspect);
        stickerDrawProgram.setUniformOutsideRangeRect(lineOutCenterX, lineOutCenterY, lineOutWidth, lineOutHeight);
        layerRect.draw();
        layerRect.disable();

        // Called on every frame so that a zoom that changes the sticker's size can start a reload;
        // loadBitmapCache filters out small changes on its own.
        loadBitmapCache();
    }

    @Override
    public void render() {
        super.render();
    }

    @MainThread
    public RectEdge getTouchedEdge(float[] position) {
        MultiRect rect = getStickerDestinationRect();
        rect.addMargin(transformationUiSafe.getInverted().mapRadius(displayMetrics.density * 10.0f));
        setStickerMatrix(backTexture2, scaleContext);
        backTexture2.postConcat(transformationUiSafe);

        backTexture2.getInverted().mapPoints(position);
        float distance = backTexture2.getInverted().mapRadius(20 * uiDensity);
        RectEdge theEdge = null;
        // Each closer corner replaces the previous match and lowers the threshold to its own
        // distance, so the nearest corner in RectEdge.EDGES wins.
        for (RectEdge edge : RectEdge.EDGES) {
            float dis = distanceBetween(position, rect.getEdgePos(edge));
            if (dis < distance) {
                theEdge = edge;
                distance = dis;
            }
        }
        rect.recycle();
        return theEdge;
    }

    @AnyThread
    @NonNull
    private MultiRect getStickerDestinationRect() {
        return getStickerDestinationRect(scaleContext);
    }

    /**
     * Straight-line distance between two points given as x and y pairs.
     */
    private float distanceBetween(@Size(2) float[] a, @Size(2) float[] b) {
        float distanceX = a[0] - b[0];
        float distanceY = a[1] - b[1];
        return (float) Math.sqrt(distanceX * distanceX + distanceY * distanceY);
    }

    @Override
    public void setImageRect(@NonNull Rect imageRect) {
        this.imageRect = imageRect;
        scaleContext = layerSettings.generateScaledContext(this.imageRect);
    }

    @AnyThread
    protected void loadBitmapCache() {
        if (!cacheLoading && imageRect.width() > 0 && imageRect.height() > 0) {
            MultiRect rect = getStickerDestinationRect();
            long bitmapSize = (long) Math.round(rect.width() * rect.height());
            loadBitmapCache(bitmapSize);
            rect.recycle();
        }
    }

    @AnyThread
    protected void loadBitmapCache(long bitmapSize) {
        if (bitmapSize < 16384) {
            bitmapSize = 16384;
        }
        if (bitmapSize > screenHeight * screenWidth) {
            bitmapSize = screenHeight * screenWidth;
        }
        if (bitmapSize > maxCacheSize) {
            bitmapSize = maxCacheSize;
        }

        if (cacheLoading) {
            return;
        }
        int texDiff = frontTexture == null ? 0 : (frontTexture.getTextureWidth() + 2) * (frontTexture.getTextureHeight() + 2) - frontTexture.getTextureWidth() * frontTexture.getTextureHeight();
        if (texDiff < 16384) {
            texDiff = 16384;
        }
        if (lastCacheSize < 0 || Math.abs(bitmapSize - lastCacheSize) >= texDiff) {
            // The flag and both sizes are set before the task is queued, so later frames with a
            // similar size do not queue it again.
            cacheLoading = true;
            requestedCacheSize = bitmapSize;
            lastCacheSize = bitmapSize;

            ThreadUtils.getWorker().addTask(loadCacheTask);
        }
    }

    @WorkerThread
    protected void setStickerPictureCache(@Nullable Bitmap bitmap) {
        cacheLoading = false;
        GlImageTexture texture = backTexture;
        if (bitmap != null) {
            texture.setBitmap(bitmap);
            swapUploadTexture();
            bitmap.recycle();
            setImageDimensions();
            render();
        }

    }

    @Override
    public boolean isEnabled() {
        View view = (View) getParent();
        return view != null && view.isEnabled() && super.isEnabled();
    }

    @WorkerThread
    @Override
    public void renderResultSlice(Canvas canvas, Rect visibleCanvasRect, Rect imageRegion, Transformation inputToCanvasTransformation) {

        ImageStickerLayerSettings.ScaleContext scale = layerSettings.generateScaledContext(visibleCanvasRect);

        // A local matrix is used so that this path does not touch frontTexture2 or backTexture2,
        // which the GL and UI paths reuse.
        Transformation inverseRawMatrix = new Transformation();
        setStickerMatrix(inverseRawMatrix, scale);
        inverseRawMatrix.postConcat(inputToCanvasTransformation);

        MultiRect clipRect = MultiRect.obtain(imageRegion);

        MultiRect rect2 = getStickerDestinationRect(scale);
        MultiRect rect1 = MultiRect.obtain(rect2);
        inverseRawMatrix.mapRect(rect1);
        if (RectF.intersects(clipRect, rect1)) {
            clipRect.intersect(rect1);
            inverseRawMatrix.getInverted().mapRect(clipRect);

            drawPaint.setAntiAlias(true);
            drawPaint.setFilterBitmap(true);
            // The color filter is created on every export, so the current color matrix is used.
            drawPaint.setColorFilter(new ColorMatrixColorFilter(layerSettings.getColorMatrix()));

            canvas.save();
            // The canvas takes the placement matrix, so the sticker is drawn in its own
            // origin-centered space, and restore removes the matrix afterwards.
            canvas.concat(inverseRawMatrix);
            drawStickerSlice(canvas, clipRect, rect2);
            canvas.restore();
        }
        clipRect.recycle();
        rect2.recycle();
        rect1.recycle();
    }

    /**
     * Draw a slice from the Sticker
     *
     * @param canvas           target canvas
     * @param fromInputSrcRect visible part of the sticker, skipped if smaller than one pixel
     * @param toOutputDstRect  destination rect of the sticker bitmap
     */
    @WorkerThread
    public void drawStickerSlice(Canvas canvas, RectF fromInputSrcRect, RectF toOutputDstRect) {

        if (fromInputSrcRect.width() < 1 || fromInputSrcRect.height() < 1) {
            return;
        }

        // The source is decoded at the destination's size, capped at 2048 per side, so a 3000x1500
        // destination is requested at 2048x1500; drawBitmap then stretches the result to fill the
        // whole destination rect.
        int maxSize = 2048;

        StickerConfigInterface config = layerSettings.getStickerConfig();
        Bitmap srcBitmap = config.getStickerSource().getBitmap(Math.min(maxSize, Math.round(toOutputDstRect.width())), Math.min(maxSize, Math.round(toOutputDstRect.height())), true);
        if (srcBitmap != null) {
            canvas.drawBitmap(srcBitmap, null, toOutputDstRect, drawPaint);
            // A new bitmap is decoded for each slice and recycled right after drawing.
            srcBitmap.recycle();
        }
    }

    @Override
    public void onStateChangeEvent(ImageStickerLayerSettings.Event eventArg) {
        switch (eventArg) {
            case EDIT_MODE:
            case POSITION:
            case PLACEMENT_INVALID: {
                render();
                break;
            }
            case CONFIG: {
                refresh();
                break;
            }
            case COLOR_FILTER: {
                render();
                break;
            }
            case STATE_REVERTED: {
                refresh();
                render();
                break;
            }
        }
    }

    /**
     * Forces a reload: setting lastCacheSize to -1 skips the size-change filter, and clearing
     * cacheLoading lifts the pending guard, so a request goes out even while an earlier load may
     * still be running.
     */
    protected void refresh() {
        lastCacheSize = -1;
        cacheLoading = false;
        loadBitmapCache();
    }

    @Override
    public Rect getResultRect(Rect inputImageRegion, float byScale) {
        return inputImageRegion;
    }

    @Override
    public boolean isRelativeToCrop() {
        return false;
    }

    @Override
    public boolean needFullImageRegion() {
        return true;
    }


    /**
     * Loads the sticker bitmap on the worker thread and is named per layer instance by its
     * identity hash. run reads the current config, resets bitmapScale to 1, builds the bitmap and
     * hands it back to the layer.
     */
    private class LoadPictureCacheTask extends ThreadUtils.ReplaceGlThreadRunnable {


        @Nullable
        TextStickerConfig textStickerConfig;
        @Nullable
        ImageStickerConfig imageStickerConfig;
        float bitmapScale = 1f;
        private Lock lock = new ReentrantLock();

        private LoadPictureCacheTask() {
            super("StickerRenderer" + System.identityHashCode(StickerGlLayer.this));
        }

        @Override
        public synchronized void run() {
            // The lock is held for the whole load, in addition to the monitor taken by the
            // synchronized run.
            lock.lock();

            StickerConfigInterface config = layerSettings.getStickerConfig();

            bitmapScale = 1f;
            imageStickerConfig = (ImageStickerConfig) config;
            textStickerConfig = null;

            applyBitmap(createStickerBitmap());
            lock.unlock();
        }

        /**
         * The byte count is taken before setStickerPictureCache recycles the bitmap. If the bitmap
         * holds more than 4.1 bytes per requested pixel, another load is requested; with
         * lastCacheSize 100000, anything over 410000 bytes counts. A null result resets
         * lastCacheSize so that the retry is unconditional.
         */
        void applyBitmap(@Nullable Bitmap stickerBitmap) {
            if (stickerBitmap != null) {
                int size = stickerBitmap.getByteCount();
                setStickerPictureCache(stickerBitmap);
                // load again when the loaded bitmap is larger than the requested cache size
                if (size > lastCacheSize * bitmapScale * 4.1f) {
                    loadBitmapCache();
                }
            } else {
                lastCacheSize = -1;
                loadBitmapCache();
            }
        }

        @Override
        public void onTaskRejected() {
        }


        /**
         * Creates a new sticker bitmap with about <var>requestedCacheSize</var> pixels, multiplied by <var>bitmapScale</var>.
         * <var>requestedCacheSize</var> should be set before calling this method.
         *
         * @return a new Sticker image for the current state, or null if the sticker scale is zero
         */
        Bitmap createStickerBitmap() {
            synchronized (this) {
                Bitmap out;

                if (stickerScale == 0) {
                    out = null;
                } else {
                    // The target pixel count has a floor of 128 × 128 = 16384.
                    double requestSize = Math.max(requestedCacheSize * bitmapScale, 128 * 128);
                    assert imageStickerConfig != null;

                    ImageSource stickerImageSource = imageStickerConfig.getStickerSource();
                    ImageSize size = stickerImageSource.getSize();
                    int[] imgSize = new int[]{size.width, size.height};

                    // The source's size becomes the view rect, so the sticker rect and the
                    // serialize aspect follow the source's proportions.
                    setViewSize(imgSize[0], imgSize[1]);

                    // A raster source limits later requests to its own pixel count, while a vector
                    // source is effectively unlimited.
                    maxCacheSize = stickerImageSource.isVector() ? Integer.MAX_VALUE : (long) Math.ceil(imgSize[0] * imgSize[1]);

                    double aspect = (double) imgSize[0] / (double) imgSize[1];

                    // Finds a width and height whose product is the requested count at the
                    // source's aspect; 60000 pixels at aspect 1.5 gives 300x200.
                    int maxW = (int) Math.sqrt(requestSize * aspect);
                    int maxH = (int) Math.sqrt(requestSize / aspect);
                    out = stickerImageSource.getBitmap(maxW, maxH, true);
                    // A failed decode falls back to a copy of the placeholder, which applyBitmap
                    // then handles like any other bitmap.
                    if (out == null) {
                        out = BitmapFactoryUtils.NOTING_BITMAP.copy(Bitmap.Config.ARGB_8888, false);
                    } else {
                        int w = out.getWidth();
                        int h = out.getHeight();
                        // A result more than 1% above the requested count is scaled down to maxW
                        // by maxH; the positive-size check matters because createScaledBitmap
                        // throws when given zero.
                        if (w * h > requestSize * 1.01f && maxW > 0 && maxH > 0) {
                            // the source returned a larger bitmap than requested, scale it down
                            Bitmap newBitmap = Bitmap.createScaledBitmap(out, maxW, maxH, true);
                            out.recycle();
                            out = newBitmap;
                        }
                    }
                }
                return out;
            }
        }

    }

}
