/*
 * Forwards editor-menu and history callbacks to registered StickerOptionToolPanel instances and
 * keeps one TimeOutObject shared across them. A menu revert or a tool-stack change hands the panel
 * to that object with a value of 30, and its callback calls changeQuickOptionVisibility with the
 * editor menu state read when it fires. History callbacks pass getHistoryState() to
 * onHistoryChanged; undo, redo and history revert then also call updateSeekBarView, while history
 * creation does not. add registers the panel and posts these calls through
 * ThreadUtils.runOnMainThread for each group whose inherited initStates flags are set.
 */
package ly.img.android.ui.panels;

import ly.img.android.events.$EventCall_EditorMenuState_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_EditorMenuState_TOOL_STACK_CHANGED_MainThread;
import ly.img.android.events.$EventCall_HistoryState_HISTORY_CREATED_MainThread;
import ly.img.android.events.$EventCall_HistoryState_REDO_MainThread;
import ly.img.android.events.$EventCall_HistoryState_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_HistoryState_UNDO_MainThread;
import ly.img.android.events.$EventSet;
import ly.img.android.sdk.utils.ThreadUtils;
import ly.img.android.sdk.utils.TimeOutObject;

/**
 * List of all Events witch will be processed:<br>
 * <ul>
 * <li>Override the {@link ly.img.android.events.$EventCall_EditorMenuState_STATE_REVERTED_MainThread#$callEvent_EditorMenuState_STATE_REVERTED_MainThread(StickerOptionToolPanel)}</li>
 * </ul>
 * <ul>
 * <li>Override the {@link ly.img.android.events.$EventCall_EditorMenuState_TOOL_STACK_CHANGED_MainThread#$callEvent_EditorMenuState_TOOL_STACK_CHANGED_MainThread(StickerOptionToolPanel)}</li>
 * </ul>
 * <ul>
 * <li>Override the {@link ly.img.android.events.$EventCall_HistoryState_HISTORY_CREATED_MainThread#$callEvent_HistoryState_HISTORY_CREATED_MainThread(StickerOptionToolPanel)}</li>
 * </ul>
 * <ul>
 * <li>Override the {@link ly.img.android.events.$EventCall_HistoryState_REDO_MainThread#$callEvent_HistoryState_REDO_MainThread(StickerOptionToolPanel)}</li>
 * </ul>
 * <ul>
 * <li>Override the {@link ly.img.android.events.$EventCall_HistoryState_STATE_REVERTED_MainThread#$callEvent_HistoryState_STATE_REVERTED_MainThread(StickerOptionToolPanel)}</li>
 * </ul>
 * <ul>
 * <li>Override the {@link ly.img.android.events.$EventCall_HistoryState_UNDO_MainThread#$callEvent_HistoryState_UNDO_MainThread(StickerOptionToolPanel)}</li>
 * </ul>
 */
@Deprecated
public class $StickerOptionToolPanel_EventAccessor extends $EventSet implements
    $EventCall_EditorMenuState_STATE_REVERTED_MainThread<StickerOptionToolPanel>,
    $EventCall_EditorMenuState_TOOL_STACK_CHANGED_MainThread<StickerOptionToolPanel>,
    $EventCall_HistoryState_HISTORY_CREATED_MainThread<StickerOptionToolPanel>,
    $EventCall_HistoryState_REDO_MainThread<StickerOptionToolPanel>,
    $EventCall_HistoryState_STATE_REVERTED_MainThread<StickerOptionToolPanel>,
    $EventCall_HistoryState_UNDO_MainThread<StickerOptionToolPanel> {
  /**
   * One instance per accessor, so every panel added here shares its callback; onQuickOptionTimeOut
   * is visible only inside this anonymous Callback.
   */
  private TimeOutObject<StickerOptionToolPanel> timeOutObject = new TimeOutObject<StickerOptionToolPanel>().setCallback(new TimeOutObject.Callback<StickerOptionToolPanel>() {
    @Override
    public void onTimeOut(StickerOptionToolPanel object) {
      onQuickOptionTimeOut(object);
    }

    public void onQuickOptionTimeOut(StickerOptionToolPanel panel) {
      panel.changeQuickOptionVisibility(getEditorMenuState());
    }
  });

  /**
   * Up to three runnables are posted, in the order history, time-out, seek bar; the cast comes
   * first, so an argument of another type throws ClassCastException before anything is registered.
   */
  @Override
  public synchronized void add(Object o) {
    final StickerOptionToolPanel panel = (StickerOptionToolPanel) o;
    super.add(panel);

    if (initStates[27] || initStates[28] || initStates[31]) {
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
          panel.onHistoryChanged(getHistoryState());
        }
      });
    }

    if (initStates[65]) {
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
          timeOutObject.setTimeOut(30, panel);
        }
      });
    }

    // Flags 27 and 28 are a subset of the history condition above, so this block never posts
    // unless the history block did too; with only flag 31 set, onHistoryChanged is posted but
    // updateSeekBarView is not.
    if (initStates[28] || initStates[27]) {
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
          panel.updateSeekBarView();
        }
      });
    }
  }

  @Override
  public void $callEvent_EditorMenuState_STATE_REVERTED_MainThread(StickerOptionToolPanel panel) {
    timeOutObject.setTimeOut(30, panel);
  }

  @Override
  public void $callEvent_EditorMenuState_TOOL_STACK_CHANGED_MainThread(
      StickerOptionToolPanel panel) {
    timeOutObject.setTimeOut(30, panel);
  }

  /**
   * History creation refreshes only the history view and leaves the seek bar view untouched.
   */
  @Override
  public void $callEvent_HistoryState_HISTORY_CREATED_MainThread(StickerOptionToolPanel panel) {
    panel.onHistoryChanged(getHistoryState());
  }

  /**
   * Calls onHistoryChanged before updateSeekBarView, the same order add posts them in when flag 27
   * or 28 is set.
   */
  @Override
  public void $callEvent_HistoryState_REDO_MainThread(StickerOptionToolPanel panel) {
    panel.onHistoryChanged(getHistoryState());
    panel.updateSeekBarView();
  }

  @Override
  public void $callEvent_HistoryState_STATE_REVERTED_MainThread(StickerOptionToolPanel panel) {
    panel.onHistoryChanged(getHistoryState());
    panel.updateSeekBarView();
  }

  @Override
  public void $callEvent_HistoryState_UNDO_MainThread(StickerOptionToolPanel panel) {
    panel.onHistoryChanged(getHistoryState());
    panel.updateSeekBarView();
  }
}
