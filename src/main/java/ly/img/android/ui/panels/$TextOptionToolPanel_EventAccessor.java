/*
 * Forwards eight callbacks to registered TextOptionToolPanel instances along three paths. A menu
 * revert or a tool-stack change hands the panel, with a value of 30, to a TimeOutObject shared by
 * this accessor, and its callback calls changeQuickOptionVisibility with the editor menu state
 * read when it fires. A layer double-tap and a show-state revert both call onDoubleTapped. The
 * four history callbacks pass getHistoryState() to onHistoryChanged. add registers the panel and
 * replays the history and time-out paths through ThreadUtils.runOnMainThread when their inherited
 * initStates flags are set, but has no replay for onDoubleTapped.
 */
package ly.img.android.ui.panels;

import ly.img.android.events.$EventCall_EditorMenuState_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_EditorMenuState_TOOL_STACK_CHANGED_MainThread;
import ly.img.android.events.$EventCall_EditorShowState_LAYER_DOUBLE_TAPPED_MainThread;
import ly.img.android.events.$EventCall_EditorShowState_STATE_REVERTED_MainThread;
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
 * <li>Override the {@link ly.img.android.events.$EventCall_EditorMenuState_STATE_REVERTED_MainThread#$callEvent_EditorMenuState_STATE_REVERTED_MainThread(TextOptionToolPanel)}</li>
 * </ul>
 * <ul>
 * <li>Override the {@link ly.img.android.events.$EventCall_EditorMenuState_TOOL_STACK_CHANGED_MainThread#$callEvent_EditorMenuState_TOOL_STACK_CHANGED_MainThread(TextOptionToolPanel)}</li>
 * </ul>
 * <ul>
 * <li>Override the {@link ly.img.android.events.$EventCall_EditorShowState_LAYER_DOUBLE_TAPPED_MainThread#$callEvent_EditorShowState_LAYER_DOUBLE_TAPPED_MainThread(TextOptionToolPanel)}</li>
 * </ul>
 * <ul>
 * <li>Override the {@link ly.img.android.events.$EventCall_EditorShowState_STATE_REVERTED_MainThread#$callEvent_EditorShowState_STATE_REVERTED_MainThread(TextOptionToolPanel)}</li>
 * </ul>
 * <ul>
 * <li>Override the {@link ly.img.android.events.$EventCall_HistoryState_HISTORY_CREATED_MainThread#$callEvent_HistoryState_HISTORY_CREATED_MainThread(TextOptionToolPanel)}</li>
 * </ul>
 * <ul>
 * <li>Override the {@link ly.img.android.events.$EventCall_HistoryState_REDO_MainThread#$callEvent_HistoryState_REDO_MainThread(TextOptionToolPanel)}</li>
 * </ul>
 * <ul>
 * <li>Override the {@link ly.img.android.events.$EventCall_HistoryState_STATE_REVERTED_MainThread#$callEvent_HistoryState_STATE_REVERTED_MainThread(TextOptionToolPanel)}</li>
 * </ul>
 * <ul>
 * <li>Override the {@link ly.img.android.events.$EventCall_HistoryState_UNDO_MainThread#$callEvent_HistoryState_UNDO_MainThread(TextOptionToolPanel)}</li>
 * </ul>
 */
@Deprecated
public class $TextOptionToolPanel_EventAccessor extends $EventSet implements
    $EventCall_EditorMenuState_STATE_REVERTED_MainThread<TextOptionToolPanel>,
    $EventCall_EditorMenuState_TOOL_STACK_CHANGED_MainThread<TextOptionToolPanel>,
    $EventCall_EditorShowState_LAYER_DOUBLE_TAPPED_MainThread<TextOptionToolPanel>,
    $EventCall_EditorShowState_STATE_REVERTED_MainThread<TextOptionToolPanel>,
    $EventCall_HistoryState_HISTORY_CREATED_MainThread<TextOptionToolPanel>,
    $EventCall_HistoryState_REDO_MainThread<TextOptionToolPanel>,
    $EventCall_HistoryState_STATE_REVERTED_MainThread<TextOptionToolPanel>,
    $EventCall_HistoryState_UNDO_MainThread<TextOptionToolPanel> {
  /**
   * Built once with the accessor, so every panel registered here passes through the same instance
   * and callback; onQuickOptionTimeOut is reachable only from onTimeOut inside this anonymous
   * class.
   */
  private TimeOutObject<TextOptionToolPanel> timeOutObject = new TimeOutObject<TextOptionToolPanel>().setCallback(new TimeOutObject.Callback<TextOptionToolPanel>() {
    @Override
    public void onTimeOut(TextOptionToolPanel object) {
      onQuickOptionTimeOut(object);
    }

    public void onQuickOptionTimeOut(TextOptionToolPanel panel) {
      // getEditorMenuState() is called on the enclosing accessor when the callback runs, so the
      // visibility change uses the menu state of that moment.
      panel.changeQuickOptionVisibility(getEditorMenuState());
    }
  });

  /**
   * The cast precedes super.add, so a non-TextOptionToolPanel argument throws ClassCastException
   * and is not registered; synchronized makes concurrent add calls on this accessor run one at a
   * time.
   */
  @Override
  public synchronized void add(Object o) {
    final TextOptionToolPanel panel = (TextOptionToolPanel) o;
    super.add(panel);

    // The history replay is posted first: with flags 31 and 65 both set, onHistoryChanged is
    // posted before setTimeOut.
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
  }

  /**
   * Both menu callbacks reach changeQuickOptionVisibility only by way of timeOutObject's callback,
   * never by a direct call.
   */
  @Override
  public void $callEvent_EditorMenuState_STATE_REVERTED_MainThread(TextOptionToolPanel panel) {
    timeOutObject.setTimeOut(30, panel);
  }

  @Override
  public void $callEvent_EditorMenuState_TOOL_STACK_CHANGED_MainThread(TextOptionToolPanel panel) {
    timeOutObject.setTimeOut(30, panel);
  }

  /**
   * A double tap and a show-state revert run the same onDoubleTapped call, so any change to that
   * method affects both events.
   */
  @Override
  public void $callEvent_EditorShowState_LAYER_DOUBLE_TAPPED_MainThread(TextOptionToolPanel panel) {
    panel.onDoubleTapped();
  }

  @Override
  public void $callEvent_EditorShowState_STATE_REVERTED_MainThread(TextOptionToolPanel panel) {
    panel.onDoubleTapped();
  }

  /**
   * The four history callbacks share one body, and each reads getHistoryState() at the moment it
   * is called.
   */
  @Override
  public void $callEvent_HistoryState_HISTORY_CREATED_MainThread(TextOptionToolPanel panel) {
    panel.onHistoryChanged(getHistoryState());
  }

  @Override
  public void $callEvent_HistoryState_REDO_MainThread(TextOptionToolPanel panel) {
    panel.onHistoryChanged(getHistoryState());
  }

  @Override
  public void $callEvent_HistoryState_STATE_REVERTED_MainThread(TextOptionToolPanel panel) {
    panel.onHistoryChanged(getHistoryState());
  }

  @Override
  public void $callEvent_HistoryState_UNDO_MainThread(TextOptionToolPanel panel) {
    panel.onHistoryChanged(getHistoryState());
  }
}
