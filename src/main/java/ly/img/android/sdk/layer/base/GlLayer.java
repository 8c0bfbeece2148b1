package ly.img.android.sdk.layer.base;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.AnyThread;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;
import android.view.MotionEvent;
import android.view.View;

import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.sdk.models.chunk.SourceRequestAnswerI;
import ly.img.android.sdk.models.chunk.Transformation;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.operator.export.Operator;
import ly.img.android.sdk.utils.TransformedMotionEvent;
import ly.img.android.sdk.views.LayerView;
import ly.img.android.sdk.views.abstracts.ImgLyUIView;

/**
 * This is a OpenGl Layer. But its an Layer on the top of a {@link GlGround}.
 * This layer share its GL Context with its parent {@link GlGround}.
 * This class extend {@link ImgLyUIView}, its UI drawing is free of use.
 *
 * @see LayerI
 * @see GlGround
 * @see ly.img.android.sdk.views.abstracts.ImgLyUIView
 */
public abstract class GlLayer extends ImgLyUIView implements LayerI {
    /**
     * True if its the first call of {@link #onDrawLayer(GlTexture)}.
     * All variable generation needs to be done in {@link #glSetup()}.
     * {@code glSetup()} will be called once, BEFORE {@code onDrawLayer()} is called.
     */
    private boolean glSetupNeeded = true;

    /**
     * The current transformation from source Image to the coordinates inside the layer
     */
    protected Transformation transformationGlSafe = new Transformation();
    /**
     * The current transformation from source Image to the coordinates inside the layer
     */
    protected Transformation transformationUiSafe = new Transformation();
    /**
     * The latest transformation handed over to the GL side, guarded by its own lock.
     */
    private final Transformation transformationPending = new Transformation();
    /**
     * The stage size, set on each {@link #glDrawLayer(GlTexture, int, int)} call.
     */
    protected Rect stage = new Rect();
    /**
     * Render cast if render is allowed.
     */
    private volatile boolean renderAllowed = true;
    /**
     * Set when render() is called while rendering is not allowed. renderRunnable replays it once.
     */
    private volatile boolean renderPending = false;

    /**
     * The callback link to its parent view.
     */
    protected LayerView callback;
    /**
     * Allows rendering again and runs a pending {@link #render()} request.
     */
    private Runnable renderRunnable = new Runnable() {
        @Override
        public void run() {
            // Reopens the gate on the main thread. Requests made while it was closed collapse into
            // a single render.
            renderAllowed = true;
            if (renderPending) {
                renderPending = false;
                render();
            }
        }
    };


    /**
     * Create a GL Layer wich can be panned inside the layer stack
     *
     * @see LayerView
     */
    public GlLayer(Context context) {
        super(context);
    }

    /**
     * This method will be only called from the {@link GlGround} thread.
     * Sets the stage size, calls {@link #glSetup()} one time before the first
     * {@link #onDrawLayer(GlTexture)} and then draws the layer.
     *
     * @param texture Triggered texture initiator
     * @param width  Of view stage
     * @param height Of view stage
     * @see #glSetup()
     */
    @WorkerThread
    public void glDrawLayer(GlTexture texture, int width, int height) {
        // The stage comes from the GlGround surface size on each draw, not from this view's own
        // size changes.
        stage.set(0, 0, width, height);
        synchronized (transformationPending) {
            transformationGlSafe.set(transformationPending);
        }

        if (glSetupNeeded) {
            // Runs lazily on the first draw, so GL ids are created on the GL thread that owns the
            // shared context.
            glSetup();
            glSetupNeeded = false;
        }
        onDrawLayer(texture);
    }

    /**
     * This must be implemented. This will be executed form the
     * {@link GlGround} thread.
     *
     * @param requestSource {@link GlTexture} source texture
     */
    @WorkerThread
    protected abstract void onDrawLayer(GlTexture requestSource);

    /**
     * This is the place where you could generate all gl ids is needed.
     *
     * @see GlLayer#render()
     * @see #onDrawLayer(GlTexture)
     */
    @WorkerThread
    public abstract void glSetup();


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
     * Override me if needed.
     * A motion event will be propagate if {@link #stage} {@link Rect} gets {@link Rect#contains(int, int)}.
     */
    @MainThread
    @Override
    public void onMotionEvent(@NonNull TransformedMotionEvent motionEvent) {
    }

    /**
     * Override me if needed.
     * Return {@code true} if you do in some way respond on touch.
     *
     * @param motionEvent A Motion event which lies inside the {@link #stage} {@link Rect}
     */
    @Override
    public boolean doRespondOnClick(@NonNull TransformedMotionEvent motionEvent) {
        return false;
    }

    /**
     * By default null is returned.
     * Override me if needed.
     */
    @Override
    public Operator generateOperator(@NonNull StateHandler stateHandler) {
        return null;
    }

    /**
     * By default {@code false} is returned.
     */
    @Override
    public boolean releaseOperatorDirtyFlag() {
        return false;
    }

    /**
     * We saves the new Transformation for the UI and the GL side.
     */
    @MainThread
    @Override
    public void setTransformation(@NonNull Transformation transformation) {
        // The UI copy is filled here; the GL copy is taken from the locked pending copy at the
        // start of each draw, so the UI thread and the GL thread each read their own instance.
        transformationUiSafe.set(transformation);
        synchronized (transformationPending) {
            transformationPending.set(transformation);
        }
        updateTransformation();
    }

    /**
     * Called after the transformation was updated, does nothing.
     */
    private void updateTransformation() {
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
     */
    @Override
    @Deprecated
    public final void postInvalidate() {
        super.postInvalidate();
        // A normal invalidation also schedules a GL preview redraw through render().
        render();
    }

    /**
     * Override myself is forbidden!
     */
    @Override
    @Deprecated
    public final void invalidate() {
        super.invalidate();
        render();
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


    @AnyThread
    public void render() {
        // Only one render is in flight at a time. Later calls set renderPending until the posted
        // runnable reopens the gate.
        if (renderAllowed) {
            renderAllowed = false;
            if (willDrawUi)
                postInvalidateUi();
            // Marks the preview dirty so that the GL ground redraws and calls glDrawLayer for this
            // layer.
            showState.callPreviewDirty();
            post(renderRunnable);
        } else {
            renderPending = true;
        }
    }
}
