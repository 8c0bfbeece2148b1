/*
 * Connects editor menu events to a PhotoEditorActivity subscriber. Each invoker calls the matching
 * activity handler, and the revert invoker calls all four click handlers. When a subscriber is
 * added, it is registered with the inherited event set. Then, for each of four inherited
 * initStates flags that is already true, the matching handler is queued on the main thread.
 */
package ly.img.android.ui.activities;

import ly.img.android.events.$EventCall_EditorMenuState_ACCEPT_CLICKED_MainThread;
import ly.img.android.events.$EventCall_EditorMenuState_CANCEL_CLICKED_MainThread;
import ly.img.android.events.$EventCall_EditorMenuState_CLOSE_CLICKED_MainThread;
import ly.img.android.events.$EventCall_EditorMenuState_SAVE_CLICKED_MainThread;
import ly.img.android.events.$EventCall_EditorMenuState_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventSet;
import ly.img.android.sdk.utils.ThreadUtils;

@Deprecated
public class $PhotoEditorActivity_EventAccessor extends $EventSet implements $EventCall_EditorMenuState_ACCEPT_CLICKED_MainThread<PhotoEditorActivity>, $EventCall_EditorMenuState_CANCEL_CLICKED_MainThread<PhotoEditorActivity>, $EventCall_EditorMenuState_CLOSE_CLICKED_MainThread<PhotoEditorActivity>, $EventCall_EditorMenuState_SAVE_CLICKED_MainThread<PhotoEditorActivity>, $EventCall_EditorMenuState_STATE_REVERTED_MainThread<PhotoEditorActivity> {

    @Override
    public synchronized void add(Object subscriber) {
        // The cast runs before super.add, so a subscriber that is not a PhotoEditorActivity throws
        // ClassCastException and is never registered. The final local also lets the anonymous
        // runnables below reach the subscriber.
        final PhotoEditorActivity activity = (PhotoEditorActivity) subscriber;
        super.add(subscriber);
        // Flags 69, 70, 71 and 72 correspond in order to accept, cancel, close and save. Each true
        // flag posts its own runnable through ThreadUtils. For example, if only 70 and 72 are set,
        // onCancelClicked and onSaveClicked are queued in that order.
        if (initStates[69]) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    activity.onAcceptClicked();
                }
            });
        }
        if (initStates[70]) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    activity.onCancelClicked();
                }
            });
        }
        if (initStates[71]) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    activity.onCloseClicked();
                }
            });
        }
        if (initStates[72]) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    activity.onSaveClicked();
                }
            });
        }
    }

    /**
     * Event invoker.
     */
    @Override
    public void $callEvent_EditorMenuState_STATE_REVERTED_MainThread(PhotoEditorActivity subscriber) {
        // The revert invoker calls the four handlers directly on the caller's thread, in the fixed
        // order accept, cancel, close, save.
        subscriber.onAcceptClicked();
        subscriber.onCancelClicked();
        subscriber.onCloseClicked();
        subscriber.onSaveClicked();
    }

    /**
     * Event invoker.
     */
    @Override
    public void $callEvent_EditorMenuState_ACCEPT_CLICKED_MainThread(PhotoEditorActivity subscriber) {
        subscriber.onAcceptClicked();
    }

    /**
     * Event invoker.
     */
    @Override
    public void $callEvent_EditorMenuState_SAVE_CLICKED_MainThread(PhotoEditorActivity subscriber) {
        subscriber.onSaveClicked();
    }

    /**
     * Event invoker.
     */
    @Override
    public void $callEvent_EditorMenuState_CANCEL_CLICKED_MainThread(PhotoEditorActivity subscriber) {
        subscriber.onCancelClicked();
    }

    /**
     * Event invoker.
     */
    @Override
    public void $callEvent_EditorMenuState_CLOSE_CLICKED_MainThread(PhotoEditorActivity subscriber) {
        subscriber.onCloseClicked();
    }

}
