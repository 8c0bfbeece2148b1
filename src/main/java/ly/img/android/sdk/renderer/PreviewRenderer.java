/*
 * Renders the camera preview through OpenGL by binding the camera to a texture and passing each
 * new frame through a chain of operations. onStartPreview, run on a worker thread, builds the
 * model matrix from the camera orientation, binds the camera texture with this renderer as its
 * frame listener, and creates the operation chain. onFrameAvailable sets frameAvailable and asks
 * the host for a render. onDrawFrame then latches that frame into the texture and renders it. Both
 * methods are synchronized so that setting and clearing the flag never interleave.
 */
package ly.img.android.sdk.renderer;

import android.opengl.GLES20;
import android.opengl.Matrix;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;

import javax.microedition.khronos.egl.EGLConfig;

import ly.img.android.acs.Camera;
import ly.img.android.opengl.canvas.GlObject;
import ly.img.android.opengl.textures.GlCameraTexture;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.sdk.models.state.CameraSettings;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.operator.preview.GlCameraDrawOperation;
import ly.img.android.sdk.operator.preview.GlCameraInputCorrectionOperation;
import ly.img.android.sdk.operator.preview.GlFilterOperation;
import ly.img.android.sdk.operator.preview.GlOperator;
import ly.img.android.sdk.utils.ThreadUtils;

public final class PreviewRenderer extends GlRenderer implements GlCameraTexture.OnFrameAvailableListener {
    private final RendererCallback rendererCallback;
    private StateHandler stateHandler;
    private final float[] modelMatrix = new float[16];
    private final float[] viewMatrix = new float[16];
    private final float[] textureMatrix = new float[16];
    private final float[] mvpMatrix = new float[16];
    private final float[] projectionMatrix = new float[16];
    private float[] backgroundColor;
    /**
     * Set by onFrameAvailable and cleared by onDrawFrame or onSurfaceCreated, so each signalled
     * frame is latched once.
     */
    private volatile boolean frameAvailable = false;
    private GlTexture texture;
    /**
     * Sentinel meaning no aspect ratio has been taken from a surface yet.
     */
    private float surfaceAspectRatio = Float.MIN_VALUE;
    private float previewAspectRatio = 1.0f;
    private GlOperator operator;

    public PreviewRenderer(RendererCallback rendererCallback, StateHandler StateHandler) {
        this.stateHandler = StateHandler;
        backgroundColor = stateHandler.getStateModel(CameraSettings.class).getBackgroundColor();
        this.rendererCallback = rendererCallback;
    }

    public void release() {
        // Dropping the texture makes the next onStartPreview create a new camera texture instead
        // of reusing this one.
        texture = null;
    }

    @WorkerThread
    public void onStartPreview(@NonNull Camera camera, boolean isRecording, int displayWidth, int displayHeight) {
        int cameraOrientation = camera.getCameraOrientation();
        // Shifts the sensor orientation by 270 degrees, so 90 gives 0, 270 gives 180 and 0 gives
        // 270. The model is then rotated by the negative of that value about the z axis.
        int rotation = (cameraOrientation + 270) % 360;
        initMatrices();
        // The model matrix starts again from identity here, so only the rotation below and the
        // optional mirror make it up.
        Matrix.setIdentityM(modelMatrix, 0);
        Matrix.rotateM(modelMatrix, 0, -rotation, 0f, 0f, 1f);

        // Front camera frames are mirrored vertically for display, but not while recording.
        if (camera.isFront() && !isRecording) {
            Matrix.scaleM(modelMatrix, 0, 1, -1, 1);
        }

        Camera.Size previewSize = camera.getPreviewSize();
        previewAspectRatio = previewSize != null ? (1f * previewSize.width) / previewSize.height : 1f;

        GlCameraTexture cameraTexture = (GlCameraTexture) texture;
        if (cameraTexture == null) {
            cameraTexture = new GlCameraTexture();
        }
        cameraTexture.setBehave(GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE);

        cameraTexture.bindCamera(camera, this);
        texture = cameraTexture;

        // The chain is built only on the first start, with that call's display size; later starts
        // keep the same operator.
        if (operator == null) {
            operator = new GlOperator(stateHandler, displayWidth, displayHeight);
            operator.setGlOperation(
                    GlCameraInputCorrectionOperation.class,
                    GlFilterOperation.class,
                    GlCameraDrawOperation.class
            );
        }
    }

    private void initMatrices() {
        Matrix.setIdentityM(textureMatrix, 0);
        Matrix.setIdentityM(modelMatrix, 0);
        Matrix.rotateM(modelMatrix, 0, 180f, 0f, 0f, 1f);
        Matrix.scaleM(modelMatrix, 0, -1, 1, 1);
        Matrix.setLookAtM(viewMatrix, 0, 0.f, 0.f, 5.f, 0.f, 0.f, 0.f, 0.f, 1.f, 0.f);
    }

    @Override
    public void onSurfaceCreated(EGLConfig config) {
        GLES20.glClearColor(backgroundColor[0], backgroundColor[1], backgroundColor[2], backgroundColor[3]);
        // Clears any frame signal raised before this surface existed, under the same lock that
        // onDrawFrame and onFrameAvailable use.
        synchronized (this) {
            frameAvailable = false;
        }
        ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
            @Override
            public void run() {
                rendererCallback.onRendererInitialized();
            }
        });
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        GlObject.setDisplayViewPort(0, 0, width, height);

        // The ratio is taken only from the first surface size, so 1080 by 1920 gives 0.5625 and
        // stays that value after later size changes.
        surfaceAspectRatio = surfaceAspectRatio == Float.MIN_VALUE ? (1f * width) / height : surfaceAspectRatio;
        // The near and far planes at 5 and 7 enclose the origin that the view matrix, with its eye
        // at z = 5, looks at.
        Matrix.frustumM(projectionMatrix, 0, -surfaceAspectRatio, surfaceAspectRatio, -1, 1, 5.f, 7.0f);

        if (rendererCallback != null) {
            rendererCallback.onSurfaceChanged(width, height);
        }
    }


    @Override
    public synchronized void onDrawFrame() {
        final GlTexture texture = this.texture;

        // Only a newly signalled frame is pulled into the texture; resetting the flag stops the
        // same frame from being latched again.
        if (frameAvailable && texture instanceof GlCameraTexture) {
            GlCameraTexture cameraTexture = (GlCameraTexture) this.texture;
            cameraTexture.updateTexture();
            cameraTexture.getTransformMatrix(textureMatrix);
            frameAvailable = false;
        }

        GLES20.glClearColor(backgroundColor[0], backgroundColor[1], backgroundColor[2], backgroundColor[3]);

        Matrix.multiplyMM(mvpMatrix, 0, viewMatrix, 0, modelMatrix, 0);
        // Results in projection × view × model.
        Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, mvpMatrix, 0);

        if (operator != null && texture != null) {
            operator.render(texture, true);
        }
    }


    @Override
    public synchronized void onFrameAvailable(GlCameraTexture texture) {
        frameAvailable = true;
        rendererCallback.requestRender();
    }


    public interface RendererCallback {
        void onStartPreviewFinished();
        void onRendererInitialized();
        void onSurfaceChanged(int width, int height);
        void requestRender();
    }


}
