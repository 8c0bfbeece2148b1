/*
 * Forwards editor-menu and history callbacks to registered MenuToolPanel instances, with one
 * TimeOutObject shared by every panel of this accessor. A menu revert or a tool-stack change hands
 * the panel to timeOutObject with a value of 30; when that object invokes its callback, the
 * panel's changeQuickOptionVisibility receives the editor menu state read at that moment. History
 * callbacks pass getHistoryState() to onHistoryChanged. add registers a panel and replays both
 * paths through ThreadUtils.runOnMainThread when the matching inherited initStates flags are set.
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
 * <li>Override the {@link ly.img.android.events.$EventCall_EditorMenuState_STATE_REVERTED_MainThread#$callEvent_EditorMenuState_STATE_REVERTED_MainThread(MenuToolPanel)}</li>
 * </ul>
 * <ul>
 * <li>Override the {@link ly.img.android.events.$EventCall_EditorMenuState_TOOL_STACK_CHANGED_MainThread#$callEvent_EditorMenuState_TOOL_STACK_CHANGED_MainThread(MenuToolPanel)}</li>
 * </ul>
 * <ul>
 * <li>Override the {@link ly.img.android.events.$EventCall_HistoryState_HISTORY_CREATED_MainThread#$callEvent_HistoryState_HISTORY_CREATED_MainThread(MenuToolPanel)}</li>
 * </ul>
 * <ul>
 * <li>Override the {@link ly.img.android.events.$EventCall_HistoryState_REDO_MainThread#$callEvent_HistoryState_REDO_MainThread(MenuToolPanel)}</li>
 * </ul>
 * <ul>
 * <li>Override the {@link ly.img.android.events.$EventCall_HistoryState_STATE_REVERTED_MainThread#$callEvent_HistoryState_STATE_REVERTED_MainThread(MenuToolPanel)}</li>
 * </ul>
 * <ul>
 * <li>Override the {@link ly.img.android.events.$EventCall_HistoryState_UNDO_MainThread#$callEvent_HistoryState_UNDO_MainThread(MenuToolPanel)}</li>
 * </ul>
 */
@Deprecated
public class $MenuToolPanel_EventAccessor extends $EventSet implements
    $EventCall_EditorMenuState_STATE_REVERTED_MainThread<MenuToolPanel>,
    $EventCall_EditorMenuState_TOOL_STACK_CHANGED_MainThread<MenuToolPanel>,
    $EventCall_HistoryState_HISTORY_CREATED_MainThread<MenuToolPanel>,
    $EventCall_HistoryState_REDO_MainThread<MenuToolPanel>,
    $EventCall_HistoryState_STATE_REVERTED_MainThread<MenuToolPanel>,
    $EventCall_HistoryState_UNDO_MainThread<MenuToolPanel> {
  /**
   * Created once per accessor, so every panel added here goes through this single instance;
   * onQuickOptionTimeOut exists only inside this anonymous class, is called only from onTimeOut,
   * and cannot be reached through the declared Callback type.
   */
  private TimeOutObject<MenuToolPanel> timeOutObject = new TimeOutObject<MenuToolPanel>().setCallback(new TimeOutObject.Callback<MenuToolPanel>() {
    @Override
    public void onTimeOut(MenuToolPanel object) {
      onQuickOptionTimeOut(object);
    }

    public void onQuickOptionTimeOut(MenuToolPanel panel) {
      // getEditorMenuState() is resolved on the enclosing accessor when the callback runs, so the
      // panel sees the menu state of that moment rather than one captured when the time-out was
      // set.
      panel.changeQuickOptionVisibility(getEditorMenuState());
    }
  });

  @Override
  public synchronized void add(Object o) {
    final MenuToolPanel panel = (MenuToolPanel) o;
    super.add(panel);

    // Here the time-out replay is posted before the history replay: with flags 65 and 27 both set,
    // setTimeOut is posted first and onHistoryChanged second, the reverse of the sticker and text
    // accessors.
    if (initStates[65]) {
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
          timeOutObject.setTimeOut(30, panel);
        }
      });
    }

    if (initStates[27] || initStates[28] || initStates[31]) {
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
          panel.onHistoryChanged(getHistoryState());
        }
      });
    }
  }

  /**
   * Both menu callbacks reach changeQuickOptionVisibility only through timeOutObject's callback,
   * never by a direct call.
   */
  @Override
  public void $callEvent_EditorMenuState_STATE_REVERTED_MainThread(MenuToolPanel panel) {
    timeOutObject.setTimeOut(30, panel);
  }

  @Override
  public void $callEvent_EditorMenuState_TOOL_STACK_CHANGED_MainThread(MenuToolPanel panel) {
    timeOutObject.setTimeOut(30, panel);
  }

  @Override
  public void $callEvent_HistoryState_HISTORY_CREATED_MainThread(MenuToolPanel panel) {
    panel.onHistoryChanged(getHistoryState());
  }

  @Override
  public void $callEvent_HistoryState_REDO_MainThread(MenuToolPanel panel) {
    panel.onHistoryChanged(getHistoryState());
  }

  @Override
  public void $callEvent_HistoryState_STATE_REVERTED_MainThread(MenuToolPanel panel) {
    panel.onHistoryChanged(getHistoryState());
  }

  @Override
  public void $callEvent_HistoryState_UNDO_MainThread(MenuToolPanel panel) {
    panel.onHistoryChanged(getHistoryState());
  }
}
