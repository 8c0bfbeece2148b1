package ly.img.android.sdk.layer.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.AnyThread;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;

import ly.img.android.sdk.models.chunk.SourceRequestAnswerI;
import ly.img.android.sdk.models.chunk.Transformation;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.operator.export.Operator;
import ly.img.android.sdk.utils.ThreadUtils;
import ly.img.android.sdk.utils.TransformedMotionEvent;
import ly.img.android.sdk.views.LayerView;
import ly.img.android.sdk.views.abstracts.ImgLyUIView;

/**
 * This is a Base Canvas Layer directly rendered to the current UI.
 * This class extends ImgLyUIView.
 * Use this and override {@link #onDrawLayer(Canvas)} to write your own layer.
 *
 * @see ImgLyUIView
 * @see LayerI
 * @see UILayer a Layer painted INTO a current UI
 * @see OperatorLayer has is internal {@link android.graphics.Bitmap} for a direct paint to the canvas.
 * @see GlGround a Layer which provides a new CTX and paint to the UI via {@link android.opengl.GLSurfaceView}
 */
public abstract class CanvasLayer extends ImgLyUIView implements LayerI {
    /**
     * The current transformation from source Image to the coordinates inside the layer
     */
    protected Transformation transformation = new Transformation();
    /**
     * The bounds of this layer, updated on every size change.
     */
    protected Rect stage = new Rect();
    /**
     * {@code private boolean } see {@link #setWillClearEmptyRegion(boolean)}.
     */
    private boolean willClearEmptyRegion = false;
    /**
     * Will be true if the Layer is allowed to call {@link #render()}.
     */
    private volatile boolean readyToRender = true;
    /**
     * Will ne set to true if a new {@link #render()} call is pending and {@link #readyToRender} equals false
     */
    private volatile boolean renderRequested = false;
    /**
     * {@code private MainThreadRunnable } which invalidates the view on the UI thread
     * and runs a pending {@link #render()} request.
     */
    private final ThreadUtils.MainThreadRunnable renderRunnable = new ThreadUtils.MainThreadRunnable() {
        @Override
        @MainThread
        public void run() {
            // Reopen the gate before invalidating, so that a render() triggered during this run
            // can schedule itself instead of only being marked pending.
            readyToRender = true;
            // Calls the super version directly because this class's invalidate() is final, and a
            // subclass must not hook into the redraw that the throttle itself issues.
            CanvasLayer.super.invalidate();
            // A request that arrived while the gate was closed is replayed once here. Several
            // calls in that window collapse into one render.
            if (renderRequested) {
                renderRequested = false;
                render();
            }
        }
    };
    /**
     * The callback link to its parent view.
     */
    protected LayerView callback;

    /**
     * Create a Layer wich can be panned inside the layer stack
     *
     * @see LayerView
     */
    public CanvasLayer(Context context) {
        super(context);
        // A hardware layer caches this view's drawing, so redraws of sibling layers do not repaint
        // this canvas content.
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Views skip onDraw by default when they draw nothing. Clearing the flag makes onDraw, and
        // so onDrawLayer, run.
        setWillNotDraw(false);
    }

    /**
     * If you paint some thing who needs to be cleared before, please set true.
     * A common usage would be to draw a background color on the {@link android.graphics.Canvas}.
     * The default for {@code willClearEmptyRegion} is {@code false}.
     * {@link #clearEmptyRegion(Canvas)} will be called.
     *
     * @param clearEmptyRegion If the Layer should clear the Region
     * @see #clearEmptyRegion(Canvas)
     */
    public void setWillClearEmptyRegion(boolean clearEmptyRegion) {
        willClearEmptyRegion = clearEmptyRegion;
    }

    @MainThread
    @Override
    public void setTransformation(@NonNull Transformation transformation) {
        // The reference is kept as given, not copied. Changes the caller makes later to the same
        // object are seen by the next draw.
        this.transformation = transformation;
        applyTransformation();
    }

    /**
     * Will be called if set {@link #transformation} changed
     */
    private void applyTransformation() {
        render();
    }

    @AnyThread
    public void render() {
        // Record a pending request when the gate is closed. The |= keeps an earlier pending flag
        // set even if a later call finds the gate open.
        renderRequested |= !readyToRender;
        // At most one render is in flight per main-thread pass. Later calls only set
        // renderRequested until renderRunnable reopens the gate.
        if (readyToRender) {
            readyToRender = false;
            if (willDrawUi) {
                postInvalidateUi();
            }
            // The gate reopens only after the main thread handles this post. Calls from any thread
            // between now and then are coalesced.
            post(renderRunnable);
        }
    }

    /**
     * Override me if needed.
     * Return {@code false} if you do not want a respond on touch.
     *
     * @param motionEvent A Motion event which lies inside the {@link #stage} {@link Rect}
     */
    @Override
    public boolean doRespondOnClick(@NonNull TransformedMotionEvent motionEvent) {
        return false;
    }

    /**
     * Override me if needed.
     * A motion event will be propagate if {@link #doRespondOnClick(TransformedMotionEvent)} returns {@code true}.
     */
    @MainThread
    @Override
    public void onMotionEvent(@NonNull TransformedMotionEvent motionEvent) {

    }

    /**
     * By default null is returned.
     * Override me if needed.
     *
     * @see #onOperatorResult(SourceRequestAnswerI)
     */
    @Override
    public Operator generateOperator(@NonNull StateHandler stateHandler) {
        return null;
    }

    /**
     * By default false is returned.
     * Override me if needed.
     *
     * @see #onOperatorResult(SourceRequestAnswerI)
     */
    @Override
    public boolean releaseOperatorDirtyFlag() {
        return false;
    }

    /**
     * Override this callback if you have a working request area.
     * By default no size is returned.
     *
     * @return {@link RectF} if you want to limit the the painted region.
     * {@code null} stands for no limit
     */
    public RectF getLimitedRenderRegion() {
        return null;
    }

    /**
     * Override this if working with Results.
     *
     * @param source Any Result
     * @see #generateOperator(StateHandler)
     */
    @Override
    public void onOperatorResult(SourceRequestAnswerI source) {
    }

    /**
     * Get a Reference to myself.
     *
     * @return This this.
     */
    @Override
    @NonNull
    public final View getView(Context context) {
        return this;
    }

    /**
     * Same as on {@link #getLimitedRenderRegion()} is called a clip is painted.
     * Then this is called, then clearEmptyRegion (if needed) and then any foreground painting.
     *
     * @param canvas The canvas to paint on. Ensure to check the valid region.
     * @see #getLimitedRenderRegion()
     * @see #setWillClearEmptyRegion(boolean)
     */
    public abstract void onDrawLayer(Canvas canvas);

    /**
     * Only call me if {@code clearEmptyRegion = true}
     *
     * @param canvas Triggered canvas to paint on
     */
    protected void clearEmptyRegion(Canvas canvas) {
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The stage always starts at the origin and matches the view size. A 1080x720 view gives a
        // Rect from (0,0) to (1080,720).
        stage.set(0, 0, w, h);
    }

    /**
     * Override myself is  forbidden!
     */
    @Override
    @Deprecated
    public final void setLayerPaint(Paint paint) {
        super.setLayerPaint(paint);
    }

    /**
     * Override myself is forbidden!
     */
    @Override
    @Deprecated
    public final void invalidate() {
        super.invalidate();
    }

    /**
     * Override myself is forbidden!
     */
    @Override
    @Deprecated
    public final void postInvalidate() {
        super.postInvalidate();
    }

    /**
     * Override myself is forbidden!
     */
    @Override
    protected final void onDraw(Canvas canvas) {
        // Fetched on every draw so that subclasses can return a region that changes over time.
        // Null means the whole view is drawn.
        RectF limitedRegion = getLimitedRenderRegion();

        if (limitedRegion != null) {
            // The clip applies to everything drawn afterwards in this pass: the super draw,
            // onDrawLayer and clearEmptyRegion.
            canvas.clipRect(limitedRegion);
        }

        super.onDraw(canvas);
        onDrawLayer(canvas);
        // clearEmptyRegion runs after onDrawLayer, so it paints over the layer's own output inside
        // the same clip.
        if (willClearEmptyRegion) {
            clearEmptyRegion(canvas);
        }
        // Reports each finished canvas draw to showState.
        showState.glPreviewRendered();
    }

    /**
     * Override myself is forbidden!
     *
     * @param callback Set by the parent View.
     */
    @Override
    @Deprecated
    public void setLayerContainerCallback(LayerView callback) {
        this.callback = callback;
    }

    /**
     * Override myself is forbidden!
     *
     * @param event touch event
     * @return true if the event should consume
     */
    @Override
    @Deprecated
    public final boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
}
