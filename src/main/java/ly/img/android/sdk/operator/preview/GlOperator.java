package ly.img.android.sdk.operator.preview;

import android.support.annotation.Size;
import android.support.annotation.WorkerThread;

import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.utils.CallSet;

/**
 * Holds the ordered operation chain and forwards each operation's dirty flag to one Callback.
 */
public class GlOperator implements GlOperation.Callback {
    private CallSet<GlOperation> operations = new CallSet<GlOperation>() {
    };
    private StateHandler stateHandler;

    private Callback callback;
    private int stageWidth;
    private int stageHeight;

    /**
     * Creates a new GlOperator
     *
     * @param stateHandler the state handler of the operations
     * @param stageWidth   width of the stage
     * @param stageHeight  height of the stage
     */
    public GlOperator(StateHandler stateHandler, int stageWidth, int stageHeight) {
        this.stateHandler = stateHandler;
        this.stageWidth = stageWidth;
        this.stageHeight = stageHeight;
    }

    /**
     * Sets The callback
     *
     * @param callback your callback
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Frees the Operator.
     * This releases all operations and unregisters them from the state handler.
     */
    public void release() {
        for (GlOperation operation : operations) {
            operation.release();
            stateHandler.unregisterSettingsEventListener(operation);
        }
        operations.clear();
    }

    /**
     * Returns the current stateHandler
     *
     * @return the current stateHandler
     */
    public StateHandler getStateHandler() {
        return stateHandler;
    }

    /**
     * Render the current image through all operations in order.
     *
     * @param texture             the source texture
     * @param processingIsPreview passed to every {@link GlScreenOperation}
     * @return the texture of the last operation
     */
    @WorkerThread
    public GlTexture render(GlTexture texture, final boolean processingIsPreview) {
        // Order matters: each stage's output is the next one's input, and the result may be null.
        for (GlOperation operation : operations) {
            if (operation instanceof GlScreenOperation) {
                texture = ((GlScreenOperation) operation).render(texture, processingIsPreview);
            } else {
                texture = operation.render(texture);
            }
        }
        return texture;
    }



    /**
     * Set the gl operations
     *
     * @param operations the operations you needed
     */
    @SafeVarargs
    public final void setGlOperation(@Size(min = 1) Class<? extends GlOperation>... operations) {
        // Replacing the operations only clears the list; the old operations are not released or
        // unregistered here.
        this.operations.clear();
        for (int i = 0, length = operations.length; i < length; i++) {
            Class<? extends GlOperation> operation = operations[i];
            GlOperation op;
            try {
                // Each class needs an accessible no-argument constructor; a failure becomes a
                // RuntimeException.
                op = operation.newInstance();
            } catch (InstantiationException e) {
                throw new RuntimeException(e);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
            // State is bound before the operation is registered, so listener callbacks find the
            // models set.
            op.bindStateHandler(stateHandler);
            op.setSize(stageWidth, stageHeight);
            op.setCallback(this);
            stateHandler.registerSettingsEventListener(op);
            this.operations.add(op);
        }
    }

    @Override
    public void onDirtyFlag(GlOperation triggerOperation) {
        Callback callback = this.callback;
        if (callback != null) {
            callback.onResultDirty();
        }
    }

    /**
     * This is the Callback interface for object that want to use this to generationResult previews.
     */
    public interface Callback {

        /**
         * Called when the callback should render again
         */
        void onResultDirty();
    }
}
