/*
 * Binds LayerView instances to editor event calls. add registers the view through the superclass
 * and posts the matching view update to the main thread for each flag already set in initStates,
 * so a view added late catches up. The $callEvent methods dispatch each later event, calling the
 * same view methods that add replays.
 */
package ly.img.android.sdk.views;

@Deprecated
@SuppressWarnings("all")
public class $LayerView_EventAccessor extends ly.img.android.events.$EventSet implements 
        ly.img.android.events.$EventCall_EditorShowState_IMAGE_RECT_MainThread<ly.img.android.sdk.views.LayerView>,
        ly.img.android.events.$EventCall_EditorShowState_STATE_REVERTED_MainThread<ly.img.android.sdk.views.LayerView>,
        ly.img.android.events.$EventCall_EditorShowState_TRANSFORMATION_MainThread<ly.img.android.sdk.views.LayerView>,
        ly.img.android.events.$EventCall_EditorShowState_UI_OVERLAY_INVALID_MainThread<ly.img.android.sdk.views.LayerView>,
        ly.img.android.events.$EventCall_LayerListSettings_LAYER_LIST_MainThread<ly.img.android.sdk.views.LayerView>,
        ly.img.android.events.$EventCall_LayerListSettings_STATE_REVERTED_MainThread<ly.img.android.sdk.views.LayerView> {
    @Override
    public synchronized void add(Object receiver) {
        // A receiver that is not a LayerView fails here with ClassCastException before anything is
        // registered.
        final ly.img.android.sdk.views.LayerView layerView = (ly.img.android.sdk.views.LayerView) receiver;
        super.add(layerView);

        // Each replay is posted separately through runOnMainThread, in the order written here.
        if (initStates[6]) {
        ly.img.android.sdk.utils.ThreadUtils.runOnMainThread(new ly.img.android.sdk.utils.ThreadUtils.MainThreadRunnable() {
           public void run() {layerView.onTransformationChanged();}
        });
        }

        if (initStates[1]) {
        ly.img.android.sdk.utils.ThreadUtils.runOnMainThread(new ly.img.android.sdk.utils.ThreadUtils.MainThreadRunnable() {
           public void run() {layerView.setImageRect(getEditorShowState());}
        });
        }

        if (initStates[122]) {
        ly.img.android.sdk.utils.ThreadUtils.runOnMainThread(new ly.img.android.sdk.utils.ThreadUtils.MainThreadRunnable() {
           public void run() {layerView.refreshList();}
        });
        }
        
        if (initStates[7]) {
        ly.img.android.sdk.utils.ThreadUtils.runOnMainThread(new ly.img.android.sdk.utils.ThreadUtils.MainThreadRunnable() {
           public void run() {layerView.invalidate();}
        });
        }
        
    }

    /**
     * A revert of the editor show state replays the transformation, the image rectangle and a
     * redraw, in that order; the layer list is refreshed only by the LayerListSettings events.
     */
    public void $callEvent_EditorShowState_STATE_REVERTED_MainThread(ly.img.android.sdk.views.LayerView receiver) {
        receiver.onTransformationChanged();
        receiver.setImageRect(getEditorShowState());
        receiver.invalidate();
    }

    public void $callEvent_EditorShowState_IMAGE_RECT_MainThread(ly.img.android.sdk.views.LayerView receiver) {
        receiver.setImageRect(getEditorShowState());
    }

    public void $callEvent_LayerListSettings_LAYER_LIST_MainThread(ly.img.android.sdk.views.LayerView receiver) {
        receiver.refreshList();
    }

    /**
     * Reverting the layer list settings needs the same refresh as a list change.
     */
    public void $callEvent_LayerListSettings_STATE_REVERTED_MainThread(ly.img.android.sdk.views.LayerView receiver) {
        receiver.refreshList();
    }

    public void $callEvent_EditorShowState_UI_OVERLAY_INVALID_MainThread(ly.img.android.sdk.views.LayerView receiver) {
        receiver.invalidate();
    }

    public void $callEvent_EditorShowState_TRANSFORMATION_MainThread(ly.img.android.sdk.views.LayerView receiver) {
        receiver.onTransformationChanged();
    }

}
