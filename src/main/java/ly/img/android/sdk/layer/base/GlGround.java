package ly.img.android.sdk.layer.base;

import android.content.Context;
import android.graphics.Rect;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Process;
import android.support.annotation.AnyThread;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;
import android.view.MotionEvent;
import android.view.View;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import ly.img.android.R;
import ly.img.android.opengl.ConfigChooser;
import ly.img.android.opengl.ContextFactory;
import ly.img.android.opengl.GlWorker;
import ly.img.android.opengl.canvas.GlObject;
import ly.img.android.sdk.models.chunk.SourceRequestAnswerI;
import ly.img.android.sdk.models.chunk.Transformation;
import ly.img.android.sdk.models.state.LayerListSettings;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.operator.export.Operator;
import ly.img.android.sdk.utils.ThreadUtils;
import ly.img.android.sdk.utils.TransformedMotionEvent;
import ly.img.android.sdk.views.LayerView;
import ly.img.android.sdk.views.abstracts.ImgLyUISurfaceView;

/**
 * This is a OpenGl Layer. And its base Layer of the hole Layer stack.
 * This class extends {@link ImgLyUISurfaceView}
 *
 * @see LayerI
 */
public abstract class GlGround extends ImgLyUISurfaceView implements GLSurfaceView.Renderer, LayerI {
    /**
     * The current transformation from source Image to the coordinates inside the layer
     */
    protected Transformation transformation = new Transformation();
    /**
     * The bounds of this layer, updated on every size change.
     */
    protected Rect stage = new Rect();

    /**
     * the time of the last HW frame
     */
    private long lastFrameTime;

    /**
     * Will be set to true if {@link #render()} is called while the Layer is not ready to render.
     */
    private volatile boolean renderRequested = false;
    /**
     * Will false if a rendering needs some time or a {@link #render()} requests is called.
     */
    private volatile boolean readyToRender = true;

    /**
     * Marks the Layer as ready to render again and runs a pending {@link #renderRequested} render.
     */
    private Runnable renderRunnable = new Runnable() {
        @Override
        public void run() {
            // Reopens the gate on the main thread after requestRender has been issued. A request
            // made meanwhile is replayed once.
            readyToRender = true;
            if (renderRequested) {
                renderRequested = false;
                render();
            }
        }
    };

    /**
     * The aspect ratio of the surface at its first size change.
     */
    private float initialAspectRatio = Float.MIN_VALUE;

    /**
     * The current clear color as {@code float[4]} array.
     */
    private float[] backgroundColor = {0.0F, 0.0F, 0.0F, 1.0F};

    /**
     * The callback link to its parent view.
     */
    protected LayerView callback;
    /**
     * Context factory with {@code EGL_CONTEXT_CLIENT_VERSION} 2
     */
    private ContextFactory contextFactory = new ContextFactory(2);
    /**
     * This flag gets set to true on {@link #onSurfaceCreated(GL10, EGLConfig)}
     * for an init call. Will set to false after {@link #glSetup()}  is called.
     */
    private boolean glSetupNeeded = true;


    /**
     * This will create the new GL surface view and set this as its renderer.
     */
    public GlGround(Context context) {
        super(context);
        // A fixed id lets the view hierarchy find and restore this surface by id.
        setId(R.id.glGroundView);

        // The EGL config and the context factory must be set before setRenderer. GLSurfaceView
        // rejects them afterwards.
        setEGLConfigChooser(new ConfigChooser(false, 2));
        // The factory keeps the last created context, which onDrawFrame uses to start the shared
        // GL worker.
        setEGLContextFactory(contextFactory);
        setRenderer(this);
        // Frames are drawn only when requestRender is called, so render() is the only trigger for
        // a new frame.
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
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
     * A motion event will be propagate if {@link #getView(Context)} returns a {@link View}
     */
    @MainThread
    @Override
    public void onMotionEvent(@NonNull TransformedMotionEvent motionEvent) {

    }

    /**
     * By default {@code null} is returned.
     * Override me if needed.
     *
     * @see #onOperatorResult(SourceRequestAnswerI)
     */
    @Override
    public Operator generateOperator(@NonNull StateHandler stateHandler) {
        return null;
    }

    /**
     * By default {@code false} is returned.
     * Override me if needed.
     *
     * @see #onOperatorResult(SourceRequestAnswerI)
     */
    @Override
    public boolean releaseOperatorDirtyFlag() {
        return false;
    }

    /**
     * Does nothing by default.
     *
     * @param source Any Result
     */
    @Override
    public void onOperatorResult(SourceRequestAnswerI source) {
    }

    @Override
    @NonNull
    public final View getView(Context context) {
        return this;
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        stage.set(0, 0, w, h);
    }

    /**
     * Override myself is forbidden!
     */
    @Override
    @Deprecated
    public final void invalidate() {
        super.invalidate();
        // Plain view invalidation does not redraw a GL surface, so a GL frame is requested as
        // well.
        render();
    }

    /**
     * Override myself is forbidden!
     */
    @Override
    @Deprecated
    public final void postInvalidate() {
        super.postInvalidate();
        render();
    }

    @Override
    protected void onAttachedToUI(@NonNull StateHandler state) {
        super.onAttachedToUI(state);

        // Reads the clear color once on attach. Later changes to the settings are not picked up
        // until setBackgroundColor is called again.
        LayerListSettings layerSettings = getStateHandler().getSettingsModel(LayerListSettings.class);
        setBackgroundColor(layerSettings);
    }

    /**
     * Stores a new Gl Clear color fetched form the {@link LayerListSettings}
     *
     * @param layerSettings new Clear color container
     */
    void setBackgroundColor(@NonNull LayerListSettings layerSettings) {
        // Expected to be a float[4] of RGBA. onDrawFrame indexes 0 to 3 without checking the
        // length.
        backgroundColor = layerSettings.getBackgroundColor();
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

    @MainThread
    @Override
    public void setTransformation(@NonNull Transformation transformation) {
        this.transformation = transformation;
        applyTransformation();
    }

    /**
     * Will be called if set {@link #transformation} changed
     */
    private void applyTransformation() {
        render();
    }


    /**
     * Will start the rendering of the Layer and any attached children of the ui thread.
     */
    @AnyThread
    public void render() {
        // Same coalescing gate as CanvasLayer. Calls made while a render is in flight set
        // renderRequested and are replayed once.
        renderRequested |= !readyToRender;
        if (readyToRender) {
            readyToRender = false;
            // Queues one GL frame on the render thread. renderRunnable then reopens the gate from
            // the UI thread.
            requestRender();
            if (willDrawUi)
                postInvalidateUi();
            post(renderRunnable);
        }
    }

    /**
     * Override myself is forbidden!
     */
    @WorkerThread
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig eglConfig) {
        // A new surface means a new GL context, so GL objects created in glSetup must be built
        // again before the next draw.
        glSetupNeeded = true;
    }

    /**
     * Will set the {@link GlObject#setDisplayViewPort(int, int, int, int)} and
     * thread priority, to maximise performance
     *
     * @param gl      instance
     * @param width   of the opengl Surface "View"
     * @param height  of the opengl Surface "View"
     */
    @WorkerThread
    @Override
    public void onSurfaceChanged(GL10 gl, final int width, final int height) {
        // The viewport and GL state are set inside the GL context. The thread priority set here
        // affects the thread that runs this runnable.
        runWithGlContext(new Runnable() {
            @Override
            public void run() {
                GlObject.setDisplayViewPort(0, 0, width, height);

                GLES20.glDisable(GLES20.GL_DITHER);
                // Urgent display priority for the render thread
                Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_DISPLAY);
            }
        });
        // Only the first size change is recorded. For example, 1080x1920 gives 0.5625. Later sizes
        // leave the value as it is. Float.MIN_VALUE marks the value as not set yet.
        initialAspectRatio = initialAspectRatio == Float.MIN_VALUE ? (float) width / height : initialAspectRatio;
    }

    @WorkerThread
    @Override
    public void onDrawFrame(GL10 gl) {
        // The shared GL worker can start only after a context exists. If none has been recorded
        // yet, the flag stays set and the check repeats next frame.
        if (GlWorker.needGlWorkerInit) {
            ContextFactory.GlContext lastContext = contextFactory.getLastContext();
            if (lastContext != null) {
                GlWorker.needGlWorkerInit = false;
                ThreadUtils.getWorker().initGlWorker(lastContext.egl, lastContext.textureContext, lastContext.display, lastContext.eglConfig, lastContext.eglVersion);
            }
        }

        // Blending, culling and depth testing are turned off each frame, so state left by earlier
        // drawing does not carry over.
        GLES20.glDisable(GLES20.GL_BLEND);
        GLES20.glDisable(GLES20.GL_CULL_FACE);
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        GLES20.glClearColor(backgroundColor[0], backgroundColor[1], backgroundColor[2], backgroundColor[3]);
        // The depth buffer is cleared even though depth testing is off. The clear uses the stored
        // background color.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        long oldFt = lastFrameTime;
        lastFrameTime = System.nanoTime() / 1000000;
        // The frame gap is at least 1 ms to avoid division by zero. Whole-millisecond division
        // gives, for example, 1000 / 16 = 62.
        float fps = 1000 / Math.max(lastFrameTime - oldFt, 1);

        showState.setFps(fps);

        // Drawing is skipped until the view is attached, has a non-empty stage and has an image
        // rect. Only the cleared background is shown until then.
        if (isAttached &&
                stage.width() > 0 &&
                stage.height() > 0 &&
                showState.getImageRect() != null) {

            // glSetup runs only once all draw conditions hold, so it always runs on the GL thread
            // with a valid stage.
            if (glSetupNeeded) {
                glSetup();
                glSetupNeeded = false;
            }


            onDrawLayer();
        }
        // Blocks until all GL commands finish, so the frame is complete before it is swapped.
        GLES20.glFinish();
    }

    /**
     * This will be called one time after surface creation in a GL CTX.
     *
     * @see #render()
     * @see #onDrawLayer()
     */
    @WorkerThread
    public abstract void glSetup();

    /**
     * This will be called on every drawn frame in a GL CTX.
     *
     * @see #render()
     * @see #glSetup()
     */
    @WorkerThread
    public abstract void onDrawLayer();


}
