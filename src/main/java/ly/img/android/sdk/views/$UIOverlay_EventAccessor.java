/*
 * Binds UIOverlay instances to editor show state events, each of which only redraws the overlay.
 * add registers the overlay and posts one invalidate to the main thread when its flag in
 * initStates is already set.
 */
package ly.img.android.sdk.views;

@Deprecated
@SuppressWarnings("all")
public class $UIOverlay_EventAccessor extends ly.img.android.events.$EventSet implements 
        ly.img.android.events.$EventCall_EditorShowState_STATE_REVERTED_MainThread<ly.img.android.sdk.views.UIOverlay>,
        ly.img.android.events.$EventCall_EditorShowState_UI_OVERLAY_INVALID_MainThread<ly.img.android.sdk.views.UIOverlay> {
    @Override
    public synchronized void add(Object receiver) {
        final ly.img.android.sdk.views.UIOverlay uIOverlay = (ly.img.android.sdk.views.UIOverlay) receiver;
        super.add(uIOverlay);

        if (initStates[7]) {
        ly.img.android.sdk.utils.ThreadUtils.runOnMainThread(new ly.img.android.sdk.utils.ThreadUtils.MainThreadRunnable() {
           public void run() {uIOverlay.invalidate();}
        });
        }
        
    }

    /**
     * A reverted state gets the same plain redraw as an explicit invalidation.
     */
    public void $callEvent_EditorShowState_STATE_REVERTED_MainThread(ly.img.android.sdk.views.UIOverlay receiver) {
        receiver.invalidate();
    }

    public void $callEvent_EditorShowState_UI_OVERLAY_INVALID_MainThread(ly.img.android.sdk.views.UIOverlay receiver) {
        receiver.invalidate();
    }

}
