/*
 * Schedules a deferred afterMotionComplete call for StickerEditorTool instances. Adding a tool
 * while initStates[12] is true, a layer touch-end event and a state-revert event each pass the
 * tool to setTimeOut(30, tool) on one shared TimeOutObject. When it fires, the callback casts the
 * stored object back to StickerEditorTool.
 */
package ly.img.android.sdk.tools;

import ly.img.android.events.$EventCall_EditorShowState_LAYER_TOUCH_END;
import ly.img.android.events.$EventCall_EditorShowState_STATE_REVERTED;
import ly.img.android.events.$EventSet;
import ly.img.android.sdk.utils.TimeOutObject;

@Deprecated
public class $StickerEditorTool_EventAccessor extends $EventSet implements
    $EventCall_EditorShowState_LAYER_TOUCH_END<StickerEditorTool>,
    $EventCall_EditorShowState_STATE_REVERTED<StickerEditorTool> {
    /**
     * The callback receives the object handed to setTimeOut, and every call in this class passes a
     * StickerEditorTool, which keeps the cast valid.
     */
    private TimeOutObject<StickerEditorTool> motionTimeOut = new TimeOutObject<StickerEditorTool>()
      .setCallback(new TimeOutObject.Callback() {
        @Override
        public void onTimeOut(Object c__ins__) {
          finishMotion(((StickerEditorTool) c__ins__));
        }
        public void finishMotion(StickerEditorTool c__ins__) {
          c__ins__.afterMotionComplete();
        }
      });

    @Override
    public synchronized void add(Object c__ins__) {
      StickerEditorTool c__obj__ = (StickerEditorTool) c__ins__;
      super.add(c__obj__);
      if (initStates[12]) {
        motionTimeOut.setTimeOut(30, c__obj__);
      }
    }

    @Override
    public void $callEvent_EditorShowState_LAYER_TOUCH_END(StickerEditorTool c__obj__) {
      motionTimeOut.setTimeOut(30, c__obj__);
    }

    @Override
    public void $callEvent_EditorShowState_STATE_REVERTED(StickerEditorTool c__obj__) {
      motionTimeOut.setTimeOut(30, c__obj__);
    }
}
