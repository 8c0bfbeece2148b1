/*
 * Keeps AdjustmentToolPanel instances registered in the inherited $EventSet and forwards five
 * event callbacks to them, each as a direct call on the panel passed in. The four history
 * callbacks pass the value of getHistoryState() to onHistoryButtonStateChanged, and the
 * color-adjustment revert callback calls updateSeekBar. Registering through add also posts those
 * same panel calls through ThreadUtils.runOnMainThread when the matching inherited initStates
 * flags are already set, so a newly added panel gets the calls the callbacks would make.
 */
package ly.img.android.ui.panels;

import ly.img.android.events.$EventCall_ColorAdjustmentSettings_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_HistoryState_HISTORY_CREATED_MainThread;
import ly.img.android.events.$EventCall_HistoryState_REDO_MainThread;
import ly.img.android.events.$EventCall_HistoryState_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_HistoryState_UNDO_MainThread;
import ly.img.android.events.$EventSet;
import ly.img.android.sdk.utils.ThreadUtils;

/**
 * List of all Events witch will be processed:<br>
 * <ul>
 * <li>Override the {@link ly.img.android.events.$EventCall_ColorAdjustmentSettings_STATE_REVERTED_MainThread#$callEvent_ColorAdjustmentSettings_STATE_REVERTED_MainThread(AdjustmentToolPanel)}</li>
 * </ul>
 * <ul>
 * <li>Override the {@link ly.img.android.events.$EventCall_HistoryState_HISTORY_CREATED_MainThread#$callEvent_HistoryState_HISTORY_CREATED_MainThread(AdjustmentToolPanel)}</li>
 * </ul>
 * <ul>
 * <li>Override the {@link ly.img.android.events.$EventCall_HistoryState_REDO_MainThread#$callEvent_HistoryState_REDO_MainThread(AdjustmentToolPanel)}</li>
 * </ul>
 * <ul>
 * <li>Override the {@link ly.img.android.events.$EventCall_HistoryState_STATE_REVERTED_MainThread#$callEvent_HistoryState_STATE_REVERTED_MainThread(AdjustmentToolPanel)}</li>
 * </ul>
 * <ul>
 * <li>Override the {@link ly.img.android.events.$EventCall_HistoryState_UNDO_MainThread#$callEvent_HistoryState_UNDO_MainThread(AdjustmentToolPanel)}</li>
 * </ul>
 */
@Deprecated
public class $AdjustmentToolPanel_EventAccessor extends $EventSet implements
    $EventCall_ColorAdjustmentSettings_STATE_REVERTED_MainThread<AdjustmentToolPanel>,
    $EventCall_HistoryState_HISTORY_CREATED_MainThread<AdjustmentToolPanel>,
    $EventCall_HistoryState_REDO_MainThread<AdjustmentToolPanel>,
    $EventCall_HistoryState_STATE_REVERTED_MainThread<AdjustmentToolPanel>,
    $EventCall_HistoryState_UNDO_MainThread<AdjustmentToolPanel> {

  /**
   * The cast comes before super.add, so an argument of any other type throws ClassCastException
   * and is never registered; the synchronized modifier makes concurrent add calls on one accessor
   * run one at a time.
   */
  @Override
  public synchronized void add(Object o) {
    final AdjustmentToolPanel panel = (AdjustmentToolPanel) o;
    super.add(panel);

    // Any one of flags 27, 28 or 31 is enough, and since the three share one condition the history
    // runnable is posted only once even when all three are set.
    if (initStates[27] || initStates[28] || initStates[31]) {
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
          // getHistoryState() is resolved on the enclosing accessor when run() executes, not when
          // the runnable is built.
          panel.onHistoryButtonStateChanged(getHistoryState());
        }
      });
    }

    // This check is independent of the history block: with flags 27 and 33 both set, two runnables
    // are posted, history first and updateSeekBar second.
    if (initStates[33]) {
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
          panel.updateSeekBar();
        }
      });
    }
  }

  @Override
  public void $callEvent_ColorAdjustmentSettings_STATE_REVERTED_MainThread(AdjustmentToolPanel panel) {
    panel.updateSeekBar();
    panel.updateSeekBar();
  }

  @Override
  public void $callEvent_HistoryState_HISTORY_CREATED_MainThread(AdjustmentToolPanel panel) {
    panel.onHistoryButtonStateChanged(getHistoryState());
  }

  @Override
  public void $callEvent_HistoryState_REDO_MainThread(AdjustmentToolPanel panel) {
    panel.onHistoryButtonStateChanged(getHistoryState());
  }

  @Override
  public void $callEvent_HistoryState_STATE_REVERTED_MainThread(AdjustmentToolPanel panel) {
    panel.onHistoryButtonStateChanged(getHistoryState());
  }

  @Override
  public void $callEvent_HistoryState_UNDO_MainThread(AdjustmentToolPanel panel) {
    panel.onHistoryButtonStateChanged(getHistoryState());
  }
}
