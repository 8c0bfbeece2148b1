package ly.img.android.sdk.layer.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.annotation.AnyThread;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;

import ly.img.android.sdk.models.chunk.SourceRequestAnswerI;
import ly.img.android.sdk.models.chunk.Transformation;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.operator.export.Operator;
import ly.img.android.sdk.utils.TransformedMotionEvent;
import ly.img.android.sdk.views.LayerView;
import ly.img.android.sdk.views.abstracts.ImgLyUIView;

/**
 * This is a Base Canvas Layer directly rendered to the current UI.
 * This class extends ImgLyUIView.
 * Use this and override {@link #onDrawUI(Canvas)} to write your own layer.
 *
 * @see LayerI
 * @see CanvasLayer a Layer with its own canvas painting
 * @see OperatorLayer has is internal {@link android.graphics.Bitmap} for a direct paint to the canvas.
 * @see GlGround a Layer which provides a new CTX and paint to the UI via {@link android.opengl.GLSurfaceView}
 */
public abstract class UILayer extends ImgLyUIView implements LayerI {
    /**
     * The current transformation from source Image to the coordinates inside the layer
     */
    protected Transformation transformation = new Transformation();
    /**
     * The bounds of this layer, updated on every size change.
     */
    protected Rect stage = new Rect();


    /**
     * Create a UILayer wich can be panned inside the layer stack.
     *
     * @param context Context Instance
     * @see LayerI
     * @see LayerView
     */
    public UILayer(Context context) {
        super(context);
        // No layer type and will-not-draw are set: this layer paints only through onDrawUI, not
        // its own onDraw.
        setLayerType(View.LAYER_TYPE_NONE, null);
        setWillNotDraw(true);
        // Routes drawing into the shared UI pass, so onDrawUI is called.
        setWillDrawUi(true);
    }

    @Override
    public void setTransformation(@NonNull Transformation transformation) {
        this.transformation = transformation;
        // A transformation change only redraws the UI part. There is no GL or canvas render path
        // here.
        postInvalidateUi();
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The stage is always anchored at (0,0) and matches the current view size.
        stage.set(0, 0, w, h);
    }

    /**
     * We can override this. {@link View#postInvalidate()} is free of use.
     */
    @Override
    @Deprecated
    public void postInvalidate() {
        super.postInvalidate();
    }

    /**
     * We can override this. {@link View#invalidate()} is free of use.
     */
    @Override
    @Deprecated
    public void invalidate() {
        super.invalidate();
    }

    /**
     * We can override this. This will trigger just the {@link #onDrawUI(Canvas)} render workflow.
     * This method could be called from any thread.
     */
    @AnyThread
    public void renderUi() {
        postInvalidateUi();
    }

    /**
     * Does nothing.
     */
    @Override
    @Deprecated
    public final void onOperatorResult(SourceRequestAnswerI source) {
    }

    /**
     * We always return {@code false}.
     */
    @Override
    @Deprecated
    public final boolean releaseOperatorDirtyFlag() {
        return false;
    }

    /**
     * We always return {@code null}.
     */
    @Override
    @Deprecated
    public final Operator generateOperator(@NonNull StateHandler stateHandler) {
        return null;
    }

    /**
     * Override myself is forbidden!
     *
     * @param callback Set by the parent View.
     */
    @Override
    @Deprecated
    public void setLayerContainerCallback(LayerView callback) {
    }

    /**
     * We can override this. Receives the touch events of this layer.
     */
    @MainThread
    @Override
    public void onMotionEvent(@NonNull TransformedMotionEvent motionEvent) {
    }

    /**
     * Override myself is forbidden!
     */
    @Override
    @Deprecated
    public final boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Get a Reference to myself.
     */
    @NonNull
    @Override
    public final View getView(Context context) {
        return this;
    }


    /**
     * Draw the UI of this layer.
     */
    @Override
    public abstract void onDrawUI(Canvas canvas);
}
