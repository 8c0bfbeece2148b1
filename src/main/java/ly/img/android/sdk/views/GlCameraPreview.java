/*
 * Shows the camera preview on an OpenGL surface that a PreviewRenderer draws on demand. Starting
 * the preview needs both an initialized renderer and a nonzero width from layout, and these may
 * arrive in either order. For that reason, startCameraPreview runs from onRendererInitialized and
 * from resume, and keeps re-posting itself to the UI thread until onSizeChanged has set the size.
 * GL work, such as configuring the renderer, releasing it on pause and setting the viewport, is
 * sent through runWithGlContext.
 */
package ly.img.android.sdk.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import ly.img.android.acs.Camera;
import ly.img.android.acs.CameraView;
import ly.img.android.opengl.ConfigChooser;
import ly.img.android.opengl.ContextFactory;
import ly.img.android.opengl.canvas.GlObject;
import ly.img.android.sdk.models.state.CameraState;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.renderer.PreviewRenderer;
import ly.img.android.sdk.views.abstracts.ImgLyUISurfaceView;

public class GlCameraPreview extends ImgLyUISurfaceView implements CameraView.Preview, PreviewRenderer.RendererCallback {

    @NonNull
    protected final PreviewRenderer cameraRenderer;
    private final Camera camera = Camera.getInstance();
    /**
     * Fixed to true and passed to the renderer on every start.
     */
    final boolean previewEnabled = true;
    /**
     * Zero until the first onSizeChanged; startCameraPreview treats a zero width as not yet laid
     * out.
     */
    private int viewWidth = 0;
    private int viewHeight = 0;

    public GlCameraPreview(@NonNull Context context) {
        this(context, null);
    }

    public GlCameraPreview(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        // The EGL config chooser and context factory are set before setRenderer.
        setEGLConfigChooser(new ConfigChooser(false, 2));
        setEGLContextFactory(new ContextFactory(2));

        // If no StateHandler is found, the stack trace is printed and the renderer is built with
        // null.
        StateHandler stateHandler = null;
        try {
            stateHandler = StateHandler.findInViewContext(getContext());
        } catch (StateHandler.StateHandlerNotFoundException e) {
            e.printStackTrace();
        }

        cameraRenderer = new PreviewRenderer(this, stateHandler);
        setRenderer(cameraRenderer);
        // Frames are drawn only when requestRender is called.
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    @Override
    public void resume() {
        startCameraPreview();
    }

    @Override
    public void pause() {
        // Unlike resume, pause does not touch the camera; it only releases the renderer.
        runWithGlContext(new Runnable() {
            @Override
            public void run() {
                cameraRenderer.release();
            }
        });
    }

    @Override
    public synchronized void onRendererInitialized() {
        startCameraPreview();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        viewWidth = w;
        viewHeight = h;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    private synchronized void startCameraPreview() {
        // Only the width is checked; the height is used as it stands.
        final boolean started = viewWidth != 0;
        if (started) {
            runWithGlContext(new Runnable() {
                @Override
                public void run() {
                    // The renderer gets the size before the camera starts, and CameraState is
                    // notified only after both steps.
                    cameraRenderer.onStartPreview(camera, previewEnabled, viewWidth, viewHeight);
                    camera.startPreview();
                    getStateHandler().getStateModel(CameraState.class).notifyIsReady();
                }
            });
        }
        // Posted whether or not the preview started, so a layout pass is always requested.
        post(new Runnable() {

            @Override
            public void run() {
                requestLayout();

                // Re-checks viewWidth on the UI thread, where onSizeChanged writes it.
                if (!started) {
                    // run until we have values
                    startCameraPreview();
                }
            }
        });
    }

    @Override
    public synchronized void onStartPreviewFinished() {
        // Starts the camera again on the GL context once the renderer reports that its start has
        // finished.
        runWithGlContext(new Runnable() {
            @Override
            public void run() {
                camera.startPreview();
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        super.surfaceCreated(holder);
    }

    @Override
    public void requestRender() {
        super.requestRender();
    }

    @Override
    public void onSurfaceChanged(final int width, final int height) {
        runWithGlContext(new Runnable() {
            @Override
            public void run() {
                // The viewport follows the new surface size, set on the GL context.
                GlObject.setDisplayViewPort(0, 0, width, height);
            }
        });
    }
}
