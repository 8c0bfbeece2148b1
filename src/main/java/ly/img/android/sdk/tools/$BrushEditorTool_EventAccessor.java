/*
 * Turns editor show-state events into a delayed save for BrushEditorTool instances. Adding a tool
 * while initStates[12] is true, a layer touch-end event and a state-revert event each call
 * setTimeOut(30, tool) on one TimeOutObject. When that timeout fires, its callback casts the
 * payload back and calls afterMotionComplete, which saves the brush tool's local history state.
 */
package ly.img.android.sdk.tools;

import ly.img.android.events.$EventCall_EditorShowState_LAYER_TOUCH_END;
import ly.img.android.events.$EventCall_EditorShowState_STATE_REVERTED;
import ly.img.android.events.$EventSet;
import ly.img.android.sdk.utils.TimeOutObject;

@Deprecated
public class $BrushEditorTool_EventAccessor extends $EventSet implements
    $EventCall_EditorShowState_LAYER_TOUCH_END<BrushEditorTool>,
    $EventCall_EditorShowState_STATE_REVERTED<BrushEditorTool> {
    private TimeOutObject<BrushEditorTool> motionTimeOut = new TimeOutObject<BrushEditorTool>()
      .setCallback(new TimeOutObject.Callback() {
        @Override
        public void onTimeOut(Object c__ins__) {
          finishMotion(((BrushEditorTool) c__ins__));
        }
        public void finishMotion(BrushEditorTool c__ins__) {
          c__ins__.afterMotionComplete();
        }
      });

    @Override
    public synchronized void add(Object c__ins__) {
      BrushEditorTool c__obj__ = (BrushEditorTool) c__ins__;
      super.add(c__obj__);
      // Without this flag the timer is first armed only by a touch-end or revert event, not by
      // adding the tool.
      if (initStates[12]) {
        motionTimeOut.setTimeOut(30, c__obj__);
      }
    }

    @Override
    public void $callEvent_EditorShowState_LAYER_TOUCH_END(BrushEditorTool c__obj__) {
      motionTimeOut.setTimeOut(30, c__obj__);
    }

    @Override
    public void $callEvent_EditorShowState_STATE_REVERTED(BrushEditorTool c__obj__) {
      motionTimeOut.setTimeOut(30, c__obj__);
    }
}
