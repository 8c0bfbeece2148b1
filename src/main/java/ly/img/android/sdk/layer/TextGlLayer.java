/*
 * Shows a text sticker on top of an image and lets the user move, rotate, scale and widen it. The
 * main thread lays out the text with a TextInBoundsDrawer at a fixed paint size of 1000 and keeps
 * position, angle, text size and width in scaleContext. Drawer units are turned into image units
 * by the factor textSize / 1000. A worker task draws the text into a GL canvas texture, which
 * onDrawLayer then draws. renderResultSlice draws the text straight to a Canvas for the final
 * image. setImageRect must run first, because it creates scaleContext and the drawer that nearly
 * every other method reads.
 */
package ly.img.android.sdk.layer;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.opengl.GLES20;
import android.support.annotation.AnyThread;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.Size;
import android.support.annotation.WorkerThread;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.view.View;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import ly.img.android.opengl.canvas.GlLayerRect;
import ly.img.android.opengl.programs.GlProgramStickerDraw;
import ly.img.android.opengl.textures.GlCanvasTexture;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.sdk.layer.base.GlLayer;
import ly.img.android.sdk.layer.base.ProcessableLayerI;
import ly.img.android.sdk.models.chunk.MultiRect;
import ly.img.android.sdk.models.chunk.Transformation;
import ly.img.android.sdk.models.config.ImageStickerConfig;
import ly.img.android.sdk.models.config.TextStickerConfig;
import ly.img.android.sdk.models.config.interfaces.StickerConfigInterface;
import ly.img.android.sdk.models.constant.RectEdge;
import ly.img.android.sdk.models.state.TransformSettings;
import ly.img.android.sdk.models.state.layer.TextLayerSettings;
import ly.img.android.sdk.models.state.manager.EventListenerInterface;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.text.TextInBoundsDrawer;
import ly.img.android.sdk.utils.ThreadUtils;
import ly.img.android.sdk.utils.TransformedMotionEvent;

@SuppressLint("ViewConstructor")
public class TextGlLayer extends GlLayer implements ProcessableLayerI, EventListenerInterface<TextLayerSettings.Event> {
    public static int LINE_COLOR = 0x99ffffff;
    public static int EDGE_COLOR = 0xffffffff;
    public static float EDGE_THICKNESS = 2;
    public static float BORDER_THICKNESS = 2;
    public static float EDGE_WIDTH = 14;
    public static float EDGE_HEIGHT = 14;

    /**
     * Bounding lines stop this far (times uiDensity, divided by scale) from each corner, 2 more
     * than a corner handle's arm, so a small gap stays between lines and handles.
     */
    public static float LINE_WIDTH_OFFSET = EDGE_WIDTH + 2;
    public static float LINE_HEIGHT_OFFSET = EDGE_HEIGHT + 2;

    /**
     * Read by refresh when the text or typeface has changed: true re-fits the width to the text,
     * false keeps the stored width.
     */
    public static boolean BOUNDING_BOX_WIDTH_AUTO_FIT = true;

    /**
     * Red, green, blue and alpha as floats from 0 to 1, passed to the sticker shader as its
     * outside-line color.
     */
    public static final float[] OUTSIDE_COLOR_RGBA = new float[]{
            0.06666667f, 0.06666667f, 0.06666667f, 1f
    };

    /**
     * Built by setHiddenAreaColor, and rebuilt whenever that is called again.
     */
    public static Paint clearPaint;

    static {
        // Sets the default hidden-area paint once, when the class loads.
        setHiddenAreaColor(0xff222222);
    }

    /*
     * Object
     */
    private DisplayMetrics displayMetrics;

    /**
     * Source of the text config, sticker position and edit mode; this layer registers on it as a
     * callback while attached to the UI.
     */
    private TextLayerSettings settings;
    private int screenWidth;
    private int screenHeight;

    private Paint edgePaint;
    private RectEdge touchedEdge;
    /**
     * Reused by getStickerMatrix(scale), so every caller of that overload gets the same object,
     * and it changes on the next call.
     */
    private final Transformation uiStickerMatrix = new Transformation();
    private final Transformation stickerTransform = new Transformation();
    Transformation rotationTransform = new Transformation();
    /**
     * Its color filter is created lazily in renderResultSlice and cleared on a COLOR_FILTER event,
     * so the next export rebuilds it from the current color matrix.
     */
    private Paint colorFilterPaint = new Paint();

    private float alpha = 1;
    private float cacheScale = 1;
    /**
     * Created in setImageRect from the image rect and read by nearly every main-thread method; it
     * stays null until then.
     */
    private TextLayerSettings.ScaleContext scaleContext;

    /**
     * Sticker values captured when a gesture starts; each move event is applied to these start
     * values, not to the previous event's values.
     */
    private float fixedCenterX = 0, fixedCenterY = 0;
    private float startTextSize = 1, startAngle = 0, startWidth = 0;

    /**
     * Cache sizes are pixel areas (width times height). lastCacheSize is -1 when no earlier size
     * should be compared.
     */
    private long lastCacheSize = -1;
    private long cacheSize = -1;
    private long maxCacheSize = Long.MAX_VALUE;

    /**
     * Volatile because the worker task clears cacheLoadPending while the main thread reads and
     * sets both flags.
     */
    private volatile boolean refreshPending = false;
    private volatile boolean cacheLoadPending = false;
    private boolean edgeDragMode = false;
    private boolean fixedCenterActive = false;

    /**
     * Set once, when a non-empty image rect is first seen. Drawing and state events are ignored
     * until then.
     */
    private boolean dimensionsSet = false;
    private boolean cacheReady = false;
    /**
     * One task object per layer, so each cache render reuses the same runnable and its lock.
     */
    private LoadPictureCacheTask loadCacheTask = new LoadPictureCacheTask();
    private Path edgePath = new Path();

    /**
     * Posted to the main thread after every cache task run. It re-checks the image dimensions and
     * then runs a refresh that was put off while a load was in progress.
     */
    private ThreadUtils.MainThreadRunnable refreshRunnable = new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
            setImageDimensions();
            if (refreshPending) {
                refreshPending = false;
                TextGlLayer.this.refresh();
            }
        }
    };
    // Keeps reposting itself until the text cache texture is ready
    private ThreadUtils.MainThreadRunnable renderRunnable2 = new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
            // When the cache is not ready yet, the size-skip test in loadBitmapCache does not
            // apply, so this always queues a new cache render.
            loadBitmapCache();
            if (!cacheReady) {
                ThreadUtils.postToMainThread(renderRunnable2);
                TextGlLayer.this.render();
            }
        }
    };


    /**
     * Kept apart from uiStickerMatrix so the worker's GL drawing never writes to the matrix the
     * main thread uses.
     */
    private Transformation glStickerMatrix = new Transformation();

    private GlLayerRect layerRect;
    private GlCanvasTexture canvasTexture;
    private GlProgramStickerDraw stickerDrawProgram;

    @NonNull
    private Rect imageRect = new Rect();
    private TextInBoundsDrawer textDrawer;

    public TextGlLayer(Context context, TextLayerSettings settings) {
        super(context);
        this.settings = settings;
        // Asks for UI drawing, which is where the edit handles are drawn in onDrawUI.
        setWillDrawUi(true);
    }

    /**
     * Repeating diagonal stripes: the gradient runs from (0,32) to (32,0), is opaque in color up
     * to 7/16, clear between 7/16 and 9/16, then opaque again, and SRC_IN keeps it only where
     * pixels already exist.
     */
    public static void setHiddenAreaColor(int color) {
        clearPaint = new Paint();
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        clearPaint.setStyle(Paint.Style.FILL);
        clearPaint.setShader(new LinearGradient(0F, 32F, 32F, 0F, new int[]{color, color, 0, 0, color, color}, new float[]{0F, 7 / 16F, 7 / 16F, 9 / 16F, 9 / 16F, 1F}, Shader.TileMode.REPEAT));
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    /**
     * Edit handles are drawn only in edit mode and while the layer is visible (alpha > 0).
     */
    @MainThread
    @Override
    public void onDrawUI(Canvas canvas) {
        super.onDrawUI(canvas);
        if (settings.isInEditMode() && alpha > 0) {
            MultiRect r = getStickerDestinationRect();
            // The 10 dp margin is mapped through the inverted UI transformation, so the frame sits
            // 10 dp outside the text on screen at any zoom.
            r.addMargin(transformationUiSafe.getInverted().mapRadius(10 * displayMetrics.density));
            float currentScale = transformationUiSafe.getScale();
            // Keeps the frame at least 3.1 handle lengths on screen so opposite handles don't
            // overlap; for example, density 2 at scale 1 gives 14 * 2 * 3.1 = 86.8.
            r.setMinSize((EDGE_HEIGHT * uiDensity * 3.1f) / currentScale);

            stickerTransform.set(getStickerMatrix(scaleContext));
            stickerTransform.postConcat(transformationUiSafe);

            // Four corner handles, then handles on the left and right sides only, because only
            // horizontal sides can be dragged to change width.
            drawEdge(canvas, r, stickerTransform, RectEdge.TOP_LEFT);
            drawEdge(canvas, r, stickerTransform, RectEdge.TOP_RIGHT);
            drawEdge(canvas, r, stickerTransform, RectEdge.BOTTOM_RIGHT);
            drawEdge(canvas, r, stickerTransform, RectEdge.BOTTOM_LEFT);

            drawEdge(canvas, r, stickerTransform, RectEdge.LEFT);
            drawEdge(canvas, r, stickerTransform, RectEdge.RIGHT);

            drawBoundingLines(canvas, r, stickerTransform);
            // The rect comes from MultiRect.obtain and is handed back with recycle once drawing is
            // done.
            r.recycle();
        }
    }

    @MainThread
    @NonNull
    private MultiRect getStickerDestinationRect() {
        return getStickerDestinationRect(scaleContext);
    }

    @MainThread
    @NonNull
    public Transformation getStickerMatrix(TextLayerSettings.ScaleContext scale) {
        return getStickerMatrix(scale, uiStickerMatrix);
    }

    /**
     * Order is translate, optional mirror, then rotate, with the mirror and rotation both about
     * the sticker position, so local point (0,0) is the sticker center. Example: at (100,50) with
     * angle 90, local point (10,0) goes to (110,50) and then rotates to (100,60).
     */
    @AnyThread
    @NonNull
    public Transformation getStickerMatrix(TextLayerSettings.ScaleContext scale, Transformation stickerMatrix) {
        stickerMatrix.reset();

        stickerMatrix.postTranslate(scale.getStickerX(), scale.getStickerY());
        if (scale.isHorizontalMirrored()) {
            stickerMatrix.postScale(-1, 1, scale.getStickerX(), scale.getStickerY());
        }
        stickerMatrix.postRotate(scale.getStickerAngle(), scale.getStickerX(), scale.getStickerY());
        return stickerMatrix;
    }

    @MainThread
    private void drawEdge(Canvas canvas, MultiRect rect,
                          Transformation stickerMatrix, @NonNull RectEdge edge) {

        // edgePaint is shared with drawBoundingLines, so color, style and width are set again on
        // every call; the side case widens the stroke only for its own path.
        edgePaint.setColor(EDGE_COLOR);
        edgePaint.setStyle(Paint.Style.STROKE);
        edgePaint.setStrokeWidth(EDGE_THICKNESS * uiDensity);

        // Path lengths are divided by the matrix scale so that, after transforming, each arm is
        // EDGE_WIDTH * uiDensity pixels long at any zoom. Example: density 3 and scale 2 gives 21
        // local units, which become 42 pixels.
        float currentScaleFromMatrix = stickerMatrix.getScale();

        edgePath.reset();
        switch (edge) {
            // Each corner is an L whose two arms point into the rectangle from its corner point;
            // TOP_RIGHT, for example, goes down along +y and left along -x.
            case TOP_LEFT:
                edgePath.moveTo(0, EDGE_HEIGHT * uiDensity / currentScaleFromMatrix);
                edgePath.lineTo(0, 0);
                edgePath.lineTo(EDGE_WIDTH * uiDensity / currentScaleFromMatrix, 0);
                break;
            case TOP_RIGHT:
                edgePath.moveTo(0, EDGE_HEIGHT * uiDensity / currentScaleFromMatrix);
                edgePath.lineTo(0, 0);
                edgePath.lineTo(-EDGE_WIDTH * uiDensity / currentScaleFromMatrix, 0);
                break;
            case BOTTOM_RIGHT:
                edgePath.moveTo(0, -EDGE_HEIGHT * uiDensity / currentScaleFromMatrix);
                edgePath.lineTo(0, 0);
                edgePath.lineTo(-EDGE_WIDTH * uiDensity / currentScaleFromMatrix, 0);
                break;
            case BOTTOM_LEFT:
                edgePath.moveTo(0, -EDGE_HEIGHT * uiDensity / currentScaleFromMatrix);
                edgePath.lineTo(0, 0);
                edgePath.lineTo(EDGE_WIDTH * uiDensity / currentScaleFromMatrix, 0);
                break;
            case LEFT:
            case RIGHT:
                // Side handles are a vertical bar 2 * EDGE_HEIGHT long, drawn with twice the
                // corner stroke width.
                edgePaint.setStrokeWidth(EDGE_THICKNESS * 2 * uiDensity);

                edgePath.moveTo(0, -EDGE_HEIGHT * uiDensity / currentScaleFromMatrix);
                edgePath.lineTo(0, EDGE_HEIGHT * uiDensity / currentScaleFromMatrix);
                break;

            default:
                throw new RuntimeException("EDGE unknown");
        }

        float[] edgePoint = rect.getEdgePos(edge);
        // The path is built around (0,0), moved to the edge position in sticker space, then mapped
        // to the screen with the sticker matrix.
        edgePath.offset(edgePoint[0], edgePoint[1]);
        edgePath.transform(stickerMatrix);
        edgePaint.setAlpha(Math.round(255 * alpha));
        canvas.drawPath(edgePath, edgePaint);
    }

    /**
     * Draws the frame as four separate segments, each shortened at both ends so they leave room
     * for the handles.
     */
    @MainThread
    private void drawBoundingLines(Canvas canvas, RectF rect,
                                   Transformation stickerMatrix) {

        edgePaint.setColor(LINE_COLOR);
        edgePaint.setStyle(Paint.Style.STROKE);
        edgePaint.setStrokeWidth(BORDER_THICKNESS * uiDensity);

        float currentScale = stickerMatrix.getScale();

        float widthOffset = uiDensity * LINE_WIDTH_OFFSET / currentScale;
        float heightOffset = uiDensity * LINE_HEIGHT_OFFSET / currentScale;

        float[] points = {
                // TOP
                rect.left + widthOffset, rect.top,
                rect.right - widthOffset, rect.top,
                // LEFT
                rect.left, rect.top + heightOffset,
                rect.left, rect.bottom - heightOffset,
                // RIGHT
                rect.right, rect.top + heightOffset,
                rect.right, rect.bottom - heightOffset,
                // BOTTOM
                rect.left + widthOffset, rect.bottom,
                rect.right - widthOffset, rect.bottom,
        };
        // Each pair of mapped points is one segment for drawLines.
        stickerMatrix.mapPoints(points);
        // Scales the line color's own alpha (0x99 = 153) by the layer alpha; for example, alpha
        // 0.5 gives round(76.5) = 77.
        edgePaint.setAlpha(Math.round(alpha * Color.alpha(LINE_COLOR)));
        canvas.drawLines(points, edgePaint);
    }

    /**
     * Gets destination frame of the current sticker scale
     * see #getStickerDestinationRectGlSafe()
     *
     * @return destination frame
     */
    @MainThread
    @NonNull
    public MultiRect getStickerDestinationRect(TextLayerSettings.ScaleContext scale) {
        MultiRect rect = MultiRect.obtain();

        textDrawer.getRealBounds(rect);

        float scaleFactor = scale.getStickerTextSize() / 1000f;

        rect.offset(-rect.getRight() / 2, -rect.getBottom() / 2);
        rect.addMargin(getTextPadding());
        rect.scaleSize(scaleFactor);

        return rect;
    }

    /**
     * Gets destination frame of the current sticker scale saved for OpenGL rendering
     *
     * @return destination frame
     */
    @NonNull
    @WorkerThread
    public MultiRect getStickerDestinationRectGlSafe(TextLayerSettings.ScaleContext scale) {
        TextInBoundsDrawer.WorkerSafe workerDrawer = textDrawer.getWorkerSafe();

        MultiRect rect = MultiRect.obtain();

        workerDrawer.getRealBounds(rect);

        float scaleFactor = scale.getStickerTextSize() / 1000f;

        rect.offset(-rect.getRight() / 2, -rect.getBottom() / 2);
        rect.addMargin(workerDrawer.getTextPadding());
        rect.scaleSize(scaleFactor);

        return rect;
    }


    @MainThread
    private float getTextPadding() {
        return textDrawer.getLineHeight() / 5;
    }

    @Override
    @MainThread
    protected void onAttachedToUI(StateHandler stateHandler) {
        super.onAttachedToUI(stateHandler);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(this, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(this, "scaleX", 0.0f, 1f),
                ObjectAnimator.ofFloat(this, "scaleY", 0.0f, 1f)
        );

        animatorSet.start();
        settings.addCallback(this);
    }

    @Override
    @MainThread
    protected void onDetachedFromUI(StateHandler stateHandler) {
        super.onDetachedFromUI(stateHandler);
        if (settings != null) {
            settings.removeCallback(this);
        }
    }

    @MainThread
    public RectEdge getTouchedEdge(float[] docPos) {
        MultiRect r = getStickerDestinationRect();
        r.addMargin(transformationUiSafe.getInverted().mapRadius(10 * displayMetrics.density));

        Transformation transformation = new Transformation();
        transformation.set(getStickerMatrix());
        transformation.postConcat(transformationUiSafe);
        transformation.getInverted().mapPoints(docPos);

        float minDis = transformation.getInverted().mapRadius(uiDensity * 20);
        RectEdge result = null;
        for (RectEdge edge : RectEdge.EDGES_AND_HORIZONTAL_SIDES) {
            float dis = distanceBetween(docPos, r.getEdgePos(edge));
            if (dis < minDis) {
                result = edge;
                minDis = dis;
            }
        }
        r.recycle();
        return result;
    }

    @AnyThread
    private static float distanceBetween(@Size(2) float[] pointA, @Size(2) float[] pointB) {
        float x = pointA[0] - pointB[0];
        float y = pointA[1] - pointB[1];
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Turns drawer line height into image units, for example 1200 * 50 / 1000 = 60.
     */
    @MainThread
    private float getDrawerLineHeight() {
        return textDrawer.getLineHeight() * scaleContext.getStickerTextSize() / 1000f;
    }

    @MainThread
    private float getDrawerWidth() {
        return textDrawer.getWidth() * scaleContext.getStickerTextSize() / 1000f;
    }

    /**
     * Any new image rect rebuilds the scale context and the whole text drawer.
     */
    @MainThread
    @Override
    public void setImageRect(@NonNull Rect source) {
        imageRect = source;
        scaleContext = settings.generateScaledContext(imageRect);
        updateTransformation();
    }

    @MainThread
    private void updateTransformation() {
        // Creates a new drawer whose paint is set to size 1000, so every layout value is in drawer
        // units. The sticker's own text size only scales the result.
        displayMetrics = getResources().getDisplayMetrics();

        TextStickerConfig config = ((TextStickerConfig) settings.getStickerConfig());

        textDrawer = new TextInBoundsDrawer();
        TextPaint paintForDrawer = textDrawer.getPaint();

        paintForDrawer.setTypeface(config.getTypeface());
        paintForDrawer.setTextSize(1000f);
        paintForDrawer.setAntiAlias(true);
        paintForDrawer.setTextAlign(config.getAlign());

        paintForDrawer.setSubpixelText(true);
        paintForDrawer.setHinting(Paint.HINTING_ON);

        textDrawer.setText(config.getText(), false, paintForDrawer);


        edgePaint = new Paint();
        edgePaint.setAlpha(255);
        edgePaint.setFilterBitmap(true);
        edgePaint.setAntiAlias(true);

        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        setImageDimensions();

        // A positive stored width is kept as a fixed width; otherwise the width is fitted to the
        // text and written back into the scale context.
        if (settings.getStickerWidth() > 0) {
            applyFixedWidth();
        } else {
            applyAutoWidth();
        }

        refresh();
    }

    /**
     * The placement block runs once per layer, when the image rect first has a width; render is
     * requested on every call.
     */
    @MainThread
    protected void setImageDimensions() {
        if (imageRect.width() != 0 && !dimensionsSet) {
            dimensionsSet = true;

            if (!settings.hasInitialPosition()) {
                MultiRect imageRegion = MultiRect.obtain();
                showState.getVisibleImageRegion(transformationUiSafe, imageRegion);
                transformationUiSafe.getInverted()
                        .mapRectInside(imageRegion, true);

                // With no stored position, the sticker goes to the center of the visible image
                // region. It is rotated against the UI rotation so it appears upright, with a text
                // size of 10% of the shorter side; a 1200x800 region gives 80.
                scaleContext.setStickerPosition(imageRegion.centerX(),
                        imageRegion.centerY(),
                        -transformationUiSafe.getRotation(),
                        Math.min(imageRegion.width(), imageRegion.height()) * 0.10f);

                imageRegion.recycle();
                TransformSettings matrixValues = getStateHandler().getStateModel(TransformSettings.class);
                if (matrixValues.isHorizontalFlipped()) {
                    settings.flipVertical();
                }
            }
        }

        render();
    }

    /**
     * Turns the image-unit width back into drawer units, rounding up; for example, width 120 at
     * text size 60 gives 2000.
     */
    @MainThread
    private void applyFixedWidth() {
        textDrawer.setWidth((int) Math.ceil(scaleContext.getStickerWidth() * 1000f / scaleContext.getStickerTextSize()));
    }

    /**
     * The drawer fits its bounds to the text, and the fitted width is turned into image units for
     * the scale context.
     */
    @MainThread
    private void applyAutoWidth() {
        float newWidth = textDrawer.resetBoundsToFitSize();
        scaleContext.setWidth(newWidth * scaleContext.getStickerTextSize() / 1000f);
    }

    /**
     * Call to refresh image cache and dimensions.
     * This can take a bit of time.
     */
    @MainThread
    protected void refresh() {
        // Only one cache load runs at a time. A refresh that comes in during a load only sets
        // refreshPending, and refreshRunnable runs it once the worker task ends.
        if (cacheLoadPending) {
            refreshPending = true;
            return;
        } else {
            cacheLoadPending = true;
        }


        // Forgetting the last size stops loadBitmapCache from skipping this render as too small a
        // change.
        lastCacheSize = -1;

        TextPaint paint = textDrawer.getPaint();
        paint.setTextAlign(getConfig().getAlign());

        // A new typeface or new text needs a full re-layout. Otherwise only the width is applied
        // again, and a negative stored width means auto-fit.
        if (!paint.getTypeface().equals(getConfig().getTypeface()) ||
                !textDrawer.getText().equals(getConfig().getText())) {
            textDrawer.invalidate(BOUNDING_BOX_WIDTH_AUTO_FIT);

            paint.setTypeface(getConfig().getTypeface());
            paint.setTextAlign(getConfig().getAlign());

            textDrawer.setText(getConfig().getText(), BOUNDING_BOX_WIDTH_AUTO_FIT);

            if (BOUNDING_BOX_WIDTH_AUTO_FIT) {
                applyAutoWidth();
            } else {
                applyFixedWidth();
            }
        } else {
            if (settings.getStickerWidth() < 0) {
                applyAutoWidth();
            } else {
                applyFixedWidth();
            }
        }

        loadBitmapCache();
        render();
    }

    @MainThread
    private TextStickerConfig getConfig() {
        return (TextStickerConfig) settings.getStickerConfig();
    }

    @MainThread
    protected void loadBitmapCache() {
        // With no image rect yet, nothing is queued, and the pending flag is cleared so later
        // refreshes are not blocked.
        if (imageRect.width() > 0) {
            MultiRect drawSize = getStickerDestinationRect();
            long cacheSize = Math.round(drawSize.width() * drawSize.height());
            loadBitmapCache(cacheSize);
            drawSize.recycle();
        } else {
            cacheLoadPending = false;
        }
    }

    /**
     * The requested pixel area is limited to at least 16384 (32*32*16), at most the screen's pixel
     * area, and at most maxCacheSize. A 60x40 sticker's 2400 is raised to 16384.
     */
    @MainThread
    protected void loadBitmapCache(long cacheSize) {
        long bitmapPixMinSize = 32 * 32 * 16;
        if (cacheSize < bitmapPixMinSize) {
            cacheSize = bitmapPixMinSize;
        }
        long bitmapPixMaxSize = screenHeight * screenWidth;
        if (cacheSize > bitmapPixMaxSize) {
            cacheSize = bitmapPixMaxSize;
        }
        if (cacheSize > maxCacheSize) {
            cacheSize = maxCacheSize;
        }

        // This is the area added by growing the texture one pixel on every side, 2w + 2h + 4,
        // raised to at least 16384; for a 1000x500 texture, 3004 becomes 16384.
        int sizeOfRequestToChange = canvasTexture == null ?
                0 : ((canvasTexture.getTextureWidth() + 2) * (canvasTexture.getTextureHeight() + 2) -
                canvasTexture.getTextureWidth() * canvasTexture.getTextureHeight());

        if (sizeOfRequestToChange < 32 * 32 * 16) {
            sizeOfRequestToChange = 32 * 32 * 16;
        }

        // When a cache already exists, a new render is skipped if the size changed by less than
        // that threshold, which avoids rebuilding the texture for small zoom changes.
        boolean sizeRequestIsToSmallToBeWorthRerun = cacheReady &&
                lastCacheSize >= 0 &&
                Math.abs(cacheSize - lastCacheSize) < sizeOfRequestToChange;

        if (sizeRequestIsToSmallToBeWorthRerun) {
            cacheLoadPending = false;
        } else {
            this.cacheSize = cacheSize;
            lastCacheSize = cacheSize;
            // The worker state is updated before the task is queued, so the task lays out the
            // current text.
            textDrawer.pushStateToWorker();

            ThreadUtils.getWorker().addTask(loadCacheTask);
        }
    }

    @MainThread
    @Override
    public boolean isEnabled() {
        // The layer counts as enabled only while it has a parent view and that parent is enabled
        // too.
        View parent = (View) getParent();
        return parent != null && parent.isEnabled() && super.isEnabled();
    }

    @WorkerThread
    @Override
    public void glSetup() {
        this.layerRect = new GlLayerRect();

        // A 1x1 placeholder until the first cache render sets the real size; linear filtering and
        // clamp-to-edge are used when the texture is sampled.
        canvasTexture = new GlCanvasTexture(1, 1);
        canvasTexture.setBehave(GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE);

        stickerDrawProgram = new GlProgramStickerDraw();
        stickerDrawProgram.setUseDynamicInput(true);

        // Starts the main-thread loop that requests the first cache render.
        ThreadUtils.postToMainThread(renderRunnable2);
    }

    /**
     * Draws the cached text texture at the sticker's place. The shader also gets the visible image
     * region as fractions of the stage, so it can handle the part outside that region.
     */
    @WorkerThread
    @Override
    protected void onDrawLayer(GlTexture texture) {
        // Before the dimensions are set, scaleContext may have no real placement, so nothing is
        // drawn.
        if (!dimensionsSet) {
            return;
        }
        Transformation glMatrix = getStickerMatrix(scaleContext, glStickerMatrix);
        glMatrix.postConcat(this.transformationGlSafe);

        MultiRect destinationRect = getStickerDestinationRectGlSafe(scaleContext);
        layerRect.setShape(destinationRect, glMatrix, stage.width(), stage.height()); // Set bitmap drawing frame

        // Visible image region, used for the outside range shader
        MultiRect relativeFrame = showState.getVisibleImageRegion(this.transformationGlSafe, MultiRect.obtain());

        layerRect.setBackgroundTexture(destinationRect, glMatrix, relativeFrame);

        // Example: stage 1000x500 with a visible region centered at (500,250) and 800x400 in size
        // gives center (0.5,0.5), size (0.8,0.8) and aspect 2.
        float centerX = relativeFrame.centerX() / stage.width();
        float centerY = relativeFrame.centerY() / stage.height();
        float width = relativeFrame.width() / stage.width();
        float height = relativeFrame.height() / stage.height();
        float aspectRatio = (float) stage.width() / stage.height();


        // The rects can be recycled here because their values are already in layerRect and in the
        // floats above.
        destinationRect.recycle();
        relativeFrame.recycle();

        layerRect.enable(stickerDrawProgram);
        {
            stickerDrawProgram.setUniformImage(canvasTexture);

            stickerDrawProgram.setAndroidColorMatrix(settings.getColorMatrix());

            stickerDrawProgram.setUniformOutsideLineColor(OUTSIDE_COLOR_RGBA);
            stickerDrawProgram.setUniformOutsideLineAspect(aspectRatio);
            stickerDrawProgram.setUniformOutsideRangeRect(centerX,
                    centerY,
                    width,
                    height);
            layerRect.draw();
        }
        layerRect.disable();

        // After every draw, the main thread checks again whether the cache still needs loading.
        ThreadUtils.postToMainThread(renderRunnable2);
    }

    @AnyThread
    @Override
    public void render() {
        super.render();
    }

    /**
     * Gestures edit the sticker only in edit mode and after the drawer exists. The first event of
     * each gesture records start values, and later events apply their change to those values.
     */
    @MainThread
    @Override
    public void onMotionEvent(@NonNull TransformedMotionEvent motionEvent) {
        if (settings.isInEditMode() && this.textDrawer != null) {
            if (motionEvent.isCheckpoint()) {
                // Handles can only be grabbed while the layer is clearly visible (alpha above
                // 0.2).
                touchedEdge = (alpha > 0.2) ? getTouchedEdge(motionEvent.getScreenEvent().getPosition(0)) : null;

                edgeDragMode = touchedEdge == RectEdge.LEFT || touchedEdge == RectEdge.RIGHT;
                if (edgeDragMode) {
                    fixedCenterX = scaleContext.getStickerX();
                    fixedCenterY = scaleContext.getStickerY();
                    startAngle = scaleContext.getStickerAngle();
                    // A side drag measures width from the drawer's laid-out width in image units,
                    // not from the stored width.
                    startWidth = getDrawerWidth();
                    fixedCenterActive = false;
                } else {
                    fixedCenterX = scaleContext.getStickerX();
                    fixedCenterY = scaleContext.getStickerY();
                    startAngle = scaleContext.getStickerAngle();
                    startWidth = scaleContext.getStickerWidth();
                    startTextSize = scaleContext.getStickerTextSize();
                    // Touching a corner handle keeps the sticker center fixed, so the gesture only
                    // rotates and scales around it; touching the body moves it freely.
                    fixedCenterActive = touchedEdge != null;
                }

                if (fixedCenterActive) {
                    motionEvent.setFixedCenterPoint(fixedCenterX, fixedCenterY);
                }
            } else {
                if (fixedCenterActive) {
                    motionEvent.setFixedCenterPoint(fixedCenterX, fixedCenterY);
                }
                if (edgeDragMode) {
                    TransformedMotionEvent.TransformDiff transformDifference = motionEvent.getTransformDifference();

                    // The gesture-start center is mapped into sticker-local space, so width
                    // changes can move it along the sticker's own x axis.
                    float[] newCenter = new float[]{fixedCenterX, fixedCenterY};
                    Transformation stickerTransformation = getStickerMatrix();
                    stickerTransformation.getInverted().mapPoints(newCenter);

                    float[] diff = new float[]{transformDifference.xDiff, transformDifference.yDiff};
                    transformDifference.recycle();
                    // The pointer movement is rotated back by the start angle, and mirrored if
                    // needed, so diff[0] is the movement along the text's width.
                    rotationTransform.reset();
                    rotationTransform.setRotate(-startAngle);
                    if (scaleContext.isHorizontalMirrored()) {
                        rotationTransform.postScale(-1, 1);
                    }
                    rotationTransform.mapPoints(diff);

                    float newWidth;
                    // The opposite side stays in place, and the width never drops below half a
                    // line height. Example: startWidth 200 and a left drag of -40 give width 240,
                    // and the center moves -20 locally, so the right side stays at +100.
                    if (touchedEdge == RectEdge.LEFT) {
                        newWidth = Math.max(getDrawerLineHeight() / 2, Math.round(startWidth - diff[0]));
                        newCenter[0] += (startWidth - newWidth) / 2;
                    } else {
                        newWidth = Math.max(getDrawerLineHeight() / 2, Math.round(startWidth + diff[0]));
                        newCenter[0] -= (startWidth - newWidth) / 2;
                    }
                    stickerTransformation.mapPoints(newCenter);

                    scaleContext.setStickerPosition(newCenter[0], newCenter[1], scaleContext.getStickerAngle(), scaleContext.getStickerTextSize(), newWidth);
                    applyFixedWidth();
                } else {
                    TransformedMotionEvent.TransformDiff transformDifference = motionEvent.getTransformDifference();

                    // Move, rotate and scale are all applied to the values from the start of the
                    // gesture.
                    float newX = fixedCenterX + transformDifference.xDiff;
                    float newY = fixedCenterY + transformDifference.yDiff;
                    float newAngle = startAngle + transformDifference.angleDiff;
                    float newTextSize = startTextSize * transformDifference.scale;
                    transformDifference.recycle();

                    // axe X
                    if (stage.left > newX) {
                        fixedCenterX += stage.left - newX;
                        newX = stage.left;
                    }
                    if (stage.right < newX) {
                        fixedCenterX += stage.right - newX;
                        newX = stage.right;
                    }
                    // axe Y
                    if (stage.top > newY) {
                        fixedCenterY += stage.top - newY;
                        newY = stage.top;
                    }
                    if (stage.bottom < newY) {
                        fixedCenterY += stage.bottom - newY;
                        newY = stage.bottom;
                    }

                    // Width is kept in step with the new text size, using the drawer width as it
                    // stands.
                    float newWidth = (textDrawer.getWidth() * newTextSize / 1000f);
                    scaleContext.setStickerPosition(newX, newY, newAngle, newTextSize, newWidth);
                }
            }

            // Release ends a side drag, so the next gesture starts in move mode unless a side is
            // touched again.
            if (motionEvent.isRelease()) {
                edgeDragMode = false;
            }
            render();
        }
    }

    @MainThread
    @Override
    public boolean doRespondOnClick(@NonNull TransformedMotionEvent motionEvent) {
        return isInBitmap(motionEvent);
    }

    /**
     * Hit test in sticker-local space: the first pointer position is mapped through the inverse
     * sticker matrix and checked against the text frame plus a 10 dp margin.
     */
    @MainThread
    protected boolean isInBitmap(@NonNull TransformedMotionEvent event) {
        MultiRect rect = getStickerDestinationRect();
        rect.addMargin(10 * displayMetrics.density);
        Matrix invert = new Matrix();
        Transformation matrix = getStickerMatrix();
        matrix.invert(invert);
        float[] floats = event.getPosition(0);
        invert.mapPoints(floats);
        boolean inside = rect.contains(floats[0], floats[1]);
        rect.recycle();
        return inside;
    }

    @MainThread
    @NonNull
    public Transformation getStickerMatrix() {
        return getStickerMatrix(scaleContext);
    }

    /**
     * Draws the sticker into one slice of the final image. A scale context is made for the output
     * area, the sticker's mapped frame is tested against the slice, and only the overlapping part
     * is drawn.
     */
    @WorkerThread
    @Override
    public void renderResultSlice(Canvas canvas, Rect areaRect, Rect originalRect, Transformation additionalTransformation) {
        TextLayerSettings.ScaleContext localScale;
        localScale = settings.generateScaledContext(areaRect);

        Transformation matrixToSlice = new Transformation();
        getStickerMatrix(localScale, matrixToSlice);
        matrixToSlice.postConcat(additionalTransformation);

        MultiRect intersectRect = MultiRect.obtain(originalRect);

        MultiRect destinationRect = getStickerDestinationRect(localScale);
        MultiRect fullDestinationRect = MultiRect.obtain(destinationRect);

        matrixToSlice.mapRect(fullDestinationRect);
        boolean sliceInRange = RectF.intersects(intersectRect, fullDestinationRect);

        if (sliceInRange) {
            // The overlap is mapped back into sticker-local space, where drawStickerSlice works.
            intersectRect.intersect(fullDestinationRect);
            matrixToSlice.getInverted().mapRect(intersectRect);

            colorFilterPaint.setAntiAlias(true);
            colorFilterPaint.setFilterBitmap(true);
            if (colorFilterPaint.getColorFilter() == null) {
                colorFilterPaint.setColorFilter(new ColorMatrixColorFilter(settings.getColorMatrix()));
            }
            canvas.save();
            canvas.concat(matrixToSlice);

            drawStickerSlice(canvas, intersectRect, destinationRect);

            canvas.restore();
        }

        intersectRect.recycle();
        destinationRect.recycle();
        fullDestinationRect.recycle();
    }

    /**
     * Slices smaller than one unit in either direction draw nothing.
     */
    @WorkerThread
    public void drawStickerSlice(Canvas canvas, RectF apiRect, RectF currentFrame) {
        if (apiRect.width() < 1 || apiRect.height() < 1) {
            return;
        }
        StickerConfigInterface config;

        TextInBoundsDrawer.WorkerSafe workerDrawer = textDrawer.getWorkerSafe().update();
        config = settings.getStickerConfig();

        MultiRect realRect = workerDrawer.getRealRectWithBounds();

        float exactSliceScale;
        {
            // The ratio of drawer units to destination units; for example, a real width of 2480 in
            // a 124-wide frame gives 20, so the canvas is scaled by 0.05.
            int[] maxTextureSize = new int[]{
                    (int) Math.ceil(realRect.width()),
                    (int) Math.ceil(realRect.height())
            };
            int[] sliceSize = maxTextureSize;

            exactSliceScale = sliceSize[0] / currentFrame.width();
        }


        canvas.save();

        // Translate to the slice position
        canvas.translate(currentFrame.left, currentFrame.top);


        Matrix matrix = new Matrix();
        float scale = 1 / exactSliceScale;
        matrix.setScale(scale, scale);
        canvas.concat(matrix);
        drawTextToCanvas(canvas, (TextStickerConfig) config, workerDrawer);

        canvas.restore();
    }

    @NonNull
    @WorkerThread
    synchronized protected void drawTextToCanvas(Canvas canvas, @NonNull TextStickerConfig config, TextInBoundsDrawer.WorkerSafe workerSafe) {
        Paint black = new Paint();

        workerSafe.getPaint().setColor(config.getColor());
        black.setColor(config.getBackgroundColor());

        MultiRect boundingBox = workerSafe.getRealRectWithBounds();
        canvas.save();
        canvas.translate(-boundingBox.getLeft(), -boundingBox.getTop());
        canvas.drawRect(boundingBox, black);
        boundingBox.recycle();

        workerSafe.draw(canvas);
        canvas.restore();
    }

    @Override
    public void onStateChangeEvent(TextLayerSettings.Event type) {
        // Events that arrive before the first placement are ignored.
        if (!dimensionsSet) {
            return;
        }
        switch (type) {
            case EDIT_MODE:
            case POSITION:
            case PLACEMENT_INVALID:
                render();
                break;
            case COLOR_FILTER:
                colorFilterPaint.setColorFilter(null);
                render();
                break;
            case CONFIG:
                refresh();
                break;
            // BOUNDING_BOX falls through into STATE_REVERTED. The second refresh only sets
            // refreshPending if the first one started a cache load.
            case BOUNDING_BOX:
                refresh();
            case STATE_REVERTED:
                refresh();
                render();
                break;
            default:
                break;
        }
    }

    /**
     * The sticker does not change the output size; the given rect is returned as it is.
     */
    @WorkerThread
    @Override
    public Rect getResultRect(Rect originalRect, float pixelDensity) {
        return originalRect;
    }

    @WorkerThread
    @Override
    public boolean needFullImageRegion() {
        return true;
    }

    @AnyThread
    @Override
    public boolean isRelativeToCrop() {
        return false;
    }

    /**
     * The cache render runs on the worker thread, and its name includes the layer's identity hash
     * so each layer has its own.
     */
    private class LoadPictureCacheTask extends ThreadUtils.ReplaceThreadRunnable {
        private Lock lock = new ReentrantLock();

        @Nullable
        TextStickerConfig stickerConfig;
        @Nullable
        ImageStickerConfig imageStickerConfig;

        LoadPictureCacheTask() {
            super("TextRenderer" + System.identityHashCode(TextGlLayer.this));
        }

        @Override
        @WorkerThread
        public synchronized void run() {
            // onRenderFailed runs after a normal render as well as after an exception. Either way
            // it clears cacheLoadPending and posts refreshRunnable, so a refresh put off during
            // the load still runs.
            lock.lock();
            try {
                stickerConfig = (TextStickerConfig) settings.getStickerConfig();
                imageStickerConfig = null;

                renderCacheBitmap();

                onRenderFailed();
            } catch (Exception e) {
                onRenderFailed();
            }
            lock.unlock();
        }

        /**
         * The texture size comes from the requested area and the text's aspect, taken as width
         * over height: w = sqrt(A * aspect) and h = sqrt(A / aspect), so w * h ≈ A. Example: A =
         * 20000 and aspect 2 give 200x100.
         */
        private void renderCacheBitmap() {
            double idealFrameSize = cacheSize * cacheScale;
            idealFrameSize = Math.round(idealFrameSize);

            assert stickerConfig != null;

            TextInBoundsDrawer.WorkerSafe workerSafeDrawer = textDrawer.getWorkerSafe().update();
            MultiRect realRect = workerSafeDrawer.getRealRectWithBounds();
            double aspect = realRect.calculateAspect();

            int texWidth = (int) Math.sqrt(idealFrameSize * aspect);
            texWidth = Math.max(texWidth, 1);
            int texHeight = (int) Math.sqrt(idealFrameSize / aspect);
            texHeight = Math.max(texHeight, 1);

            int maxSize = 2048;

            // Each side is capped at 2048 and the aspect is kept; for example, a width of 4553 at
            // aspect 10 becomes 2048x205.
            if (texWidth > maxSize) {
                texWidth = maxSize;
                texHeight = (int) Math.round(texWidth / aspect);
            }
            if (texHeight > maxSize) {
                texHeight = maxSize;
                texWidth = (int) Math.round(texHeight * aspect);
            }

            if (texWidth < 1 || texHeight < 1) {
                return;
            }

            canvasTexture.setSize(texWidth, texHeight);
            Canvas canvas = canvasTexture.lockCanvas();
            // If the canvas cannot be locked, cacheReady stays unchanged, so the main-thread loop
            // keeps asking for a render.
            if (canvas == null) {
                return;
            }

            canvas.drawColor(0, PorterDuff.Mode.CLEAR);

            Matrix matrix = new Matrix();
            // Scales drawer units to texture pixels on each axis separately, so the whole text box
            // fills the texture.
            matrix.setScale(texWidth / realRect.width(), texHeight / realRect.height());
            canvas.setMatrix(matrix);

            drawTextToCanvas(canvas, stickerConfig, workerSafeDrawer);
            canvasTexture.unlock();
            realRect.recycle();

            cacheReady = true;
        }

        /**
         * Also runs after a successful render, releasing the load guard that refresh checks.
         */
        void onRenderFailed() {
            cacheLoadPending = false;
            ThreadUtils.postToMainThread(refreshRunnable);
            render();
        }
    }
}
