package ly.img.android.sdk.layer.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.AnyThread;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;

import ly.img.android.sdk.models.chunk.SourceRequestAnswerI;
import ly.img.android.sdk.models.chunk.Transformation;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.operator.export.Operator;
import ly.img.android.sdk.utils.TransformedMotionEvent;
import ly.img.android.sdk.views.LayerView;
import ly.img.android.sdk.views.abstracts.ImgLyUIFrameContainer;

/**
 * This is a Base Canvas Layer directly rendered to the current UI.
 * This class extend {@link ImgLyUIFrameContainer} to got the ability to add more views into this.
 * Use this and override  {@link #dispatchDrawLayer(Canvas)} to write
 * your own layer.
 *
 * @see LayerI
 * @see UILayer a Layer painted INTO a current UI
 * @see OperatorLayer has is internal {@link android.graphics.Bitmap} for a direct paint to the canvas.
 * @see GlGround a Layer which provides a new CTX and paint to the UI via {@link android.opengl.GLSurfaceView}
 */
public abstract class ContainerLayer extends ImgLyUIFrameContainer implements LayerI {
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
     * The callback link to its parent view.
     */
    private LayerView callback;

    /**
     * Create a Layer wich can be panned inside the layer stack
     *
     * @see LayerView
     */
    public ContainerLayer(Context context) {
        // Unlike CanvasLayer, no hardware layer type is set here. It is only set through
        // setRenderPaint.
        super(context);
    }

    /**
     * If you paint some thing who needs to be cleared before, please set true.
     * A common usage would be to draw a background color on the {@link Canvas}.
     * The default for {@code willClearEmptyRegion} is {@code false}.
     * {@link #clearEmptyRegion(Canvas)} will be called.
     *
     * @param clearEmptyRegion If the Layer should clear the Region
     * @see #clearEmptyRegion(Canvas)
     */
    public void setWillClearEmptyRegion(boolean clearEmptyRegion) {
        willClearEmptyRegion = clearEmptyRegion;
    }

    /**
     * Override myself is forbidden!
     */
    @Override
    @Deprecated
    public final void setLayerPaint(Paint paint) {
        super.setLayerPaint(paint);
    }

    /**
     * Sets a {@link View#LAYER_TYPE_HARDWARE} layer type with the given paint.
     *
     * @param renderPaint Post Render {@link Paint}, may be {@code null}.
     */
    public void setRenderPaint(@Nullable Paint renderPaint) {
        // The paint is applied when the hardware layer is composited. Passing null composites the
        // layer without a custom paint.
        setLayerType(View.LAYER_TYPE_HARDWARE, renderPaint);
    }

    @Override
    public void setTransformation(@NonNull Transformation transformation) {
        // The reference is stored as given, not copied, and a redraw is requested at once, without
        // CanvasLayer's throttling.
        this.transformation = transformation;
        render();
    }


    /**
     * Override myself is forbidden! Use {@link #dispatchDrawLayer(Canvas)} to modify.
     */
    @Override
    @Deprecated
    protected final void dispatchDraw(Canvas canvas) {
        // The clip is set before children are drawn, so child views are limited to the same region
        // as the layer's own drawing.
        RectF limitedRegion = getLimitedRenderRegion();
        if (limitedRegion != null) {
            canvas.clipRect(limitedRegion);
        }
        // Children are drawn through dispatchDrawLayer. Subclasses that override it without
        // calling super get no child drawing.
        dispatchDrawLayer(canvas);

        // clearEmptyRegion runs after the children are drawn and can paint over them within the
        // clip.
        if (willClearEmptyRegion) {
            clearEmptyRegion(canvas);
        }
    }

    /**
     * Override if you want to modify the original {@link #dispatchDraw(Canvas)}
     *
     * @see #dispatchDraw(Canvas)
     */
    protected void dispatchDrawLayer(Canvas canvas) {
        // Calls the framework child dispatch, bypassing the final override above so it does not
        // recurse.
        super.dispatchDraw(canvas);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The stage is always anchored at (0,0) with the current view width and height.
        stage.set(0, 0, w, h);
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

    @AnyThread
    public void render() {
        // Goes straight to the super version, because this class's postInvalidate is final. It is
        // safe to call from any thread because postInvalidate posts to the UI thread.
        super.postInvalidate();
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
     * A motion event will be propagate if {@link #getView(Context)} returns a {@link View}.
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
     * Override this if working with Results.
     *
     * @param source Any Result
     * @see #generateOperator(StateHandler)
     */
    @Override
    public void onOperatorResult(SourceRequestAnswerI source) {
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
     * Get a Reference to myself.
     *
     * @return This this.
     */
    @Override
    @Nullable
    public final View getView(Context context) {
        return this;
    }

    /**
     * Only call me if {@code clearEmptyRegion = true}
     *
     * @param canvas Triggered canvas to paint on
     */
    protected void clearEmptyRegion(Canvas canvas) {

    }
}
