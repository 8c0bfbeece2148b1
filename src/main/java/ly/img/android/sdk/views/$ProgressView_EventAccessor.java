/*
 * Binds ProgressView instances to export progress events. When a view is added, it replays already
 * flagged state on the main thread, and it routes each later event to the view. Every callback
 * passes the current state from getProgressState rather than data carried by the event.
 */
package ly.img.android.sdk.views;

@Deprecated
@SuppressWarnings("all")
public class $ProgressView_EventAccessor extends ly.img.android.events.$EventSet implements 
        ly.img.android.events.$EventCall_ProgressState_EXPORT_FINISH_MainThread<ly.img.android.sdk.views.ProgressView>,
        ly.img.android.events.$EventCall_ProgressState_EXPORT_PROGRESS_MainThread<ly.img.android.sdk.views.ProgressView>,
        ly.img.android.events.$EventCall_ProgressState_EXPORT_START_MainThread<ly.img.android.sdk.views.ProgressView>,
        ly.img.android.events.$EventCall_ProgressState_STATE_REVERTED_MainThread<ly.img.android.sdk.views.ProgressView> {
    @Override
    public synchronized void add(Object receiver) {
        final ly.img.android.sdk.views.ProgressView progressView = (ly.img.android.sdk.views.ProgressView) receiver;
        super.add(progressView);

        // Either flag triggers a single onExportStateChanged replay, so the view is not told twice
        // when both are set.
        if (initStates[76] || initStates[77]) {
        ly.img.android.sdk.utils.ThreadUtils.runOnMainThread(new ly.img.android.sdk.utils.ThreadUtils.MainThreadRunnable() {
           public void run() {progressView.onExportStateChanged(getProgressState());}
        });
        }

        if (initStates[78]) {
        ly.img.android.sdk.utils.ThreadUtils.runOnMainThread(new ly.img.android.sdk.utils.ThreadUtils.MainThreadRunnable() {
           public void run() {progressView.onExportProgressChanged(getProgressState());}
        });
        }
        
    }

    public void $callEvent_ProgressState_EXPORT_PROGRESS_MainThread(ly.img.android.sdk.views.ProgressView receiver) {
        receiver.onExportProgressChanged(getProgressState());
    }

    /**
     * Start and finish share one callback; the view tells them apart from the state it receives.
     */
    public void $callEvent_ProgressState_EXPORT_START_MainThread(ly.img.android.sdk.views.ProgressView receiver) {
        receiver.onExportStateChanged(getProgressState());
    }

    public void $callEvent_ProgressState_EXPORT_FINISH_MainThread(ly.img.android.sdk.views.ProgressView receiver) {
        receiver.onExportStateChanged(getProgressState());
    }

    /**
     * A revert can change both the export phase and the progress value, so both callbacks run.
     */
    public void $callEvent_ProgressState_STATE_REVERTED_MainThread(ly.img.android.sdk.views.ProgressView receiver) {
        receiver.onExportStateChanged(getProgressState());
        receiver.onExportProgressChanged(getProgressState());
    }

}
