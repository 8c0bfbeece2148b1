package ly.img.android.sdk.operator.preview;

import android.support.annotation.AnyThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import ly.img.android.opengl.canvas.GlObject;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.sdk.models.state.manager.StateHandler;

/**
 * This is a base class for preview image rendering.
 * <p>
 * Every GlOperation will be place in chain from Object chunks to operate on next output textures.
 */
public abstract class GlOperation extends GlObject {
    private Callback callback;
    protected int stageWidth;
    protected int stageHeight;
    /**
     * The dirty will be started to be true always. see {@link GlOperation#GlOperation()}
     */

    private volatile boolean dirty = true;
    /**
     * pendingDirty records a flag that arrived while dirty was already set, so that
     * removeDirtyFlag can re-raise it and no request is lost.
     */
    private volatile boolean pendingDirty = true;
    private volatile boolean sourceDirty = true;
    /**
     * To lazy setup (texture creating and so on) we para the {@link #glSetup} until the first {@link #render(GlTexture)} call
     */
    protected boolean needSetup = true;
    /**
     * Starting at -1 means the first render always counts as a source change, even for a null
     * source, which maps to 0.
     */
    private int lastTextureHandle = -1;
    private long lastChangeCount = -1;

    protected GlOperation() {
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    @WorkerThread
    public void onRelease() {
        callback = null;
        // Set again so that the GL objects are rebuilt on the next render after release.
        needSetup = true;
    }

    protected abstract void glSetup();

    @Nullable
    @WorkerThread  //Uses GlThread
    protected abstract GlTexture doOperation(GlTexture texture);

    /**
     * This will render the Operation.
     * In the first time it will call the {@link #glSetup} function and after that
     * the {@link #doOperation(GlTexture)} will be called on every render.
     * A changed source texture marks the operation as dirty and source dirty.
     *
     * @param sourceTexture the source texture given by other operations or a sample source.
     * @return the result texture
     */
    public GlTexture render(@Nullable GlTexture sourceTexture) {
        if (needSetup) {
            glSetup();
            needSetup = false;
        }
        int textureHandle = sourceTexture == null ? 0 : sourceTexture.getTextureHandle();

        long changeCount = sourceTexture == null ? 0 : sourceTexture.getChangeCount();
        boolean change = lastChangeCount != changeCount || lastTextureHandle != textureHandle;
        if (change) {
            sourceDirty = true;
            dirty = true;
        }
        lastTextureHandle = textureHandle;
        lastChangeCount = changeCount;

        GlTexture glTexture = doOperation(sourceTexture);
        // A result with no transformation inherits the source's transformation, so it travels down
        // the chain.
        if (glTexture != null && sourceTexture != null && glTexture.getTransformation() == null) {
            glTexture.setTransformation(sourceTexture.getTransformation());
        }
        return glTexture;
    }


    /**
     * This will flag the current operation dirty.
     *
     * Call this function from different threads
     * and the operation will process it in the next rendering cycle.
     */
    @AnyThread
    public void flagAsDirty() {
        // If already dirty, the request is remembered as pending.
        pendingDirty |= dirty;
        dirty = true;
        Callback callback = this.callback;
        if (callback != null) {
            callback.onDirtyFlag(this);
        }

    }

    /**
     * If the operation need to render again.
     * When the result was rendered the function {@link #removeDirtyFlag()} should be called.
     *
     * @return true if the operation is dirty
     */
    public boolean isDirty() {
        return dirty;
    }

    public boolean isSourceDirty() {
        return sourceDirty;
    }

    /**
     * Mark that the task has been done.
     */
    public void removeDirtyFlag() {
        dirty = false;
        if (pendingDirty) {
            pendingDirty = false;
            flagAsDirty();
        }
    }

    public void removeSourceDirtyFlag() {
        this.sourceDirty = false;
    }

    @Override
    @NonNull
    public String toString() {
        return "Operation{" +
                "id=" + this.getClass().getName() +
                '}';
    }

    /**
     * To change to the correct stage size
     *
     * @param width  of the stage
     * @param height of the stage
     */
    public void setSize(int width, int height) {
        this.stageWidth = width;
        this.stageHeight = height;
    }

    /**
     * Binds the state handler
     *
     * @param stateHandler to used
     */
    public abstract void bindStateHandler(StateHandler stateHandler);

    /**
     * Callback that is informed when the operation is flagged dirty
     */
    public interface Callback {
        /***
         * Called when some call {@link #flagAsDirty()}
         *
         * @param operation the operation that was flagged dirty
         */
        void onDirtyFlag(GlOperation operation);
    }

}
