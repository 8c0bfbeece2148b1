/*
 * Forwards editor state events to a registered GlLayerOperation. Most handlers only mark the
 * operation dirty, so its next draw renders again. The edit-mode handler and the editor
 * state-revert handler instead turn cropping on at once and arm cropTimeOut, whose callback later
 * calls disableCropDelayed on the same operation. add applies these same reactions at registration
 * when the matching initStates flags of the base event set are set. One cropTimeOut instance
 * serves all targets of this set, and each setTimeOut call passes the operation that the callback
 * receives.
 */
package ly.img.android.sdk.operator.preview;

import ly.img.android.events.$EventCall_EditorShowState_EDIT_MODE;
import ly.img.android.events.$EventCall_EditorShowState_PREVIEW_DIRTY;
import ly.img.android.events.$EventCall_EditorShowState_STATE_REVERTED;
import ly.img.android.events.$EventCall_HistoryState_HISTORY_CREATED;
import ly.img.android.events.$EventCall_HistoryState_STATE_REVERTED;
import ly.img.android.events.$EventCall_LayerListSettings_LAYER_LIST;
import ly.img.android.events.$EventCall_LayerListSettings_STATE_REVERTED;
import ly.img.android.events.$EventCall_OverlaySettings_BACKDROP;
import ly.img.android.events.$EventCall_OverlaySettings_BLEND_MODE;
import ly.img.android.events.$EventCall_OverlaySettings_INTENSITY;
import ly.img.android.events.$EventCall_OverlaySettings_STATE_REVERTED;
import ly.img.android.events.$EventCall_TransformSettings_PREVIEW_DIRTY;
import ly.img.android.events.$EventCall_TransformSettings_STATE_REVERTED;
import ly.img.android.events.$EventSet;
import ly.img.android.sdk.utils.TimeOutObject;

@SuppressWarnings("WeakerAccess")
@Deprecated
public class $GlLayerOperation_EventAccessor
        extends $EventSet
        implements
        $EventCall_EditorShowState_EDIT_MODE<GlLayerOperation>,
        $EventCall_EditorShowState_PREVIEW_DIRTY<GlLayerOperation>,
        $EventCall_EditorShowState_STATE_REVERTED<GlLayerOperation>,
        $EventCall_HistoryState_HISTORY_CREATED<GlLayerOperation>,
        $EventCall_HistoryState_STATE_REVERTED<GlLayerOperation>,
        $EventCall_LayerListSettings_LAYER_LIST<GlLayerOperation>,
        $EventCall_LayerListSettings_STATE_REVERTED<GlLayerOperation>,
        $EventCall_OverlaySettings_BACKDROP<GlLayerOperation>,
        $EventCall_OverlaySettings_BLEND_MODE<GlLayerOperation>,
        $EventCall_OverlaySettings_INTENSITY<GlLayerOperation>,
        $EventCall_OverlaySettings_STATE_REVERTED<GlLayerOperation>,
        $EventCall_TransformSettings_PREVIEW_DIRTY<GlLayerOperation>,
        $EventCall_TransformSettings_STATE_REVERTED<GlLayerOperation> {

    /**
     * Timer whose callback receives the object passed to setTimeOut and casts it back to
     * GlLayerOperation, so only GlLayerOperation instances may be passed to it.
     */
    private TimeOutObject<GlLayerOperation> cropTimeOut =
            new TimeOutObject<GlLayerOperation>().setCallback(new TimeOutObject.Callback() {
                @Override
                public void onTimeOut(Object rawObject) {
                    disableCrop((GlLayerOperation) rawObject);
                }

                public void disableCrop(GlLayerOperation glLayerOperation) {
                    glLayerOperation.disableCropDelayed();
                }
            });


    /**
     * Check some states on initialize
     */
    @Override
    public synchronized void add(Object target) {

        // The cast throws ClassCastException for any other target before super.add runs, so
        // nothing is registered in that case.
        GlLayerOperation layerOperation = (GlLayerOperation) target;

        super.add(layerOperation);

        // If any of these seven initial flags is set, the new operation is marked dirty at once
        // instead of waiting for the next matching event.
        if (initStates[26] || initStates[114] || initStates[116] ||
                initStates[115] || initStates[9] || initStates[31] ||
                initStates[122]) {
            layerOperation.flagAsDirty();
        }

        // Same crop sequence as the edit-mode handler: the timeout is armed with 100 and cropping
        // is enabled instantly, and the callback later calls disableCropDelayed.
        if (initStates[2]) {
            cropTimeOut.setTimeOut(100, layerOperation);
        }
        if (initStates[2]) {
            layerOperation.enableCropInstant();
        }
    }

    @Override
    public void $callEvent_OverlaySettings_STATE_REVERTED(GlLayerOperation rawObject) {
        rawObject.flagAsDirty();
    }

    @Override
    public void $callEvent_EditorShowState_PREVIEW_DIRTY(GlLayerOperation rawObject) {
        rawObject.flagAsDirty();
    }

    @Override
    public void $callEvent_HistoryState_STATE_REVERTED(GlLayerOperation rawObject) {
        rawObject.flagAsDirty();
    }

    @Override
    public void $callEvent_OverlaySettings_INTENSITY(GlLayerOperation rawObject) {
        rawObject.flagAsDirty();
    }

    @Override
    public void $callEvent_OverlaySettings_BLEND_MODE(GlLayerOperation rawObject) {
        rawObject.flagAsDirty();
    }

    @Override
    public void $callEvent_EditorShowState_EDIT_MODE(GlLayerOperation rawObject) {
        // Arms the timer and then enables cropping at once; when the timer fires,
        // disableCropDelayed is called on this same operation.
        cropTimeOut.setTimeOut(100, rawObject);
        rawObject.enableCropInstant();
    }

    @Override
    public void $callEvent_LayerListSettings_LAYER_LIST(GlLayerOperation rawObject) {
        rawObject.flagAsDirty();
    }

    @Override
    public void $callEvent_LayerListSettings_STATE_REVERTED(GlLayerOperation rawObject) {
        rawObject.flagAsDirty();
    }

    @Override
    public void $callEvent_TransformSettings_STATE_REVERTED(GlLayerOperation rawObject) {
        rawObject.flagAsDirty();
    }

    @Override
    public void $callEvent_HistoryState_HISTORY_CREATED(GlLayerOperation rawObject) {
        rawObject.flagAsDirty();
    }

    @Override
    public void $callEvent_TransformSettings_PREVIEW_DIRTY(GlLayerOperation rawObject) {
        rawObject.flagAsDirty();
    }

    @Override
    public void $callEvent_OverlaySettings_BACKDROP(GlLayerOperation rawObject) {
        rawObject.flagAsDirty();
    }

    @Override
    public void $callEvent_EditorShowState_STATE_REVERTED(GlLayerOperation rawObject) {
        // Unlike the other revert handlers, this one also restarts the crop sequence after marking
        // the operation dirty.
        rawObject.flagAsDirty();
        cropTimeOut.setTimeOut(100, rawObject);
        rawObject.enableCropInstant();
    }
}
