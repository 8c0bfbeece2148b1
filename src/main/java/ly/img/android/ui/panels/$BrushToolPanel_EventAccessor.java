/*
 * Holds BrushToolPanel instances in the inherited $EventSet and routes six callbacks to them. The
 * four history callbacks pass getHistoryState() to onHistoryButtonStateChanged, while the brush
 * color and brush-settings revert callbacks both call updateColorItem. add registers the panel and
 * then, for each group whose inherited initStates flags are set, posts the same call the callbacks
 * would make through ThreadUtils.runOnMainThread.
 */
package ly.img.android.ui.panels;

import ly.img.android.events.$EventCall_BrushLayerSettings_COLOR_MainThread;
import ly.img.android.events.$EventCall_BrushLayerSettings_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_HistoryState_HISTORY_CREATED_MainThread;
import ly.img.android.events.$EventCall_HistoryState_REDO_MainThread;
import ly.img.android.events.$EventCall_HistoryState_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_HistoryState_UNDO_MainThread;
import ly.img.android.events.$EventSet;
import ly.img.android.sdk.utils.ThreadUtils;

/**
 * List of all Events witch will be processed:<br>
 * <ul>
 * <li>Override the {@link ly.img.android.events.$EventCall_BrushLayerSettings_COLOR_MainThread#$callEvent_BrushLayerSettings_COLOR_MainThread(BrushToolPanel)}</li>
 * </ul>
 * <ul>
 * <li>Override the {@link ly.img.android.events.$EventCall_BrushLayerSettings_STATE_REVERTED_MainThread#$callEvent_BrushLayerSettings_STATE_REVERTED_MainThread(BrushToolPanel)}</li>
 * </ul>
 * <ul>
 * <li>Override the {@link ly.img.android.events.$EventCall_HistoryState_HISTORY_CREATED_MainThread#$callEvent_HistoryState_HISTORY_CREATED_MainThread(BrushToolPanel)}</li>
 * </ul>
 * <ul>
 * <li>Override the {@link ly.img.android.events.$EventCall_HistoryState_REDO_MainThread#$callEvent_HistoryState_REDO_MainThread(BrushToolPanel)}</li>
 * </ul>
 * <ul>
 * <li>Override the {@link ly.img.android.events.$EventCall_HistoryState_STATE_REVERTED_MainThread#$callEvent_HistoryState_STATE_REVERTED_MainThread(BrushToolPanel)}</li>
 * </ul>
 * <ul>
 * <li>Override the {@link ly.img.android.events.$EventCall_HistoryState_UNDO_MainThread#$callEvent_HistoryState_UNDO_MainThread(BrushToolPanel)}</li>
 * </ul>
 */
@Deprecated
public class $BrushToolPanel_EventAccessor extends $EventSet implements
    $EventCall_BrushLayerSettings_COLOR_MainThread<BrushToolPanel>,
    $EventCall_BrushLayerSettings_STATE_REVERTED_MainThread<BrushToolPanel>,
    $EventCall_HistoryState_HISTORY_CREATED_MainThread<BrushToolPanel>,
    $EventCall_HistoryState_REDO_MainThread<BrushToolPanel>,
    $EventCall_HistoryState_STATE_REVERTED_MainThread<BrushToolPanel>,
    $EventCall_HistoryState_UNDO_MainThread<BrushToolPanel> {

  /**
   * The cast runs before super.add, so a non-BrushToolPanel argument throws ClassCastException
   * without being registered; the final local is what lets the anonymous runnables below capture
   * the panel.
   */
  @Override
  public synchronized void add(Object o) {
    final BrushToolPanel panel = (BrushToolPanel) o;
    super.add(panel);

    // One history runnable is posted if any of flags 27, 28 or 31 is set, and it reads
    // getHistoryState() only when it runs.
    if (initStates[27] || initStates[28] || initStates[31]) {
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
          panel.onHistoryButtonStateChanged(getHistoryState());
        }
      });
    }

    // Flag 100 alone decides the color replay; with flags 28 and 100 both set, two runnables are
    // posted in order, history first and updateColorItem second.
    if (initStates[100]) {
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
          panel.updateColorItem();
        }
      });
    }
  }

  @Override
  public void $callEvent_BrushLayerSettings_COLOR_MainThread(BrushToolPanel panel) {
    panel.updateColorItem();
  }

  /**
   * Shares its body with the color callback, so a brush-settings revert and a color change take
   * the same refresh path on the panel.
   */
  @Override
  public void $callEvent_BrushLayerSettings_STATE_REVERTED_MainThread(BrushToolPanel panel) {
    panel.updateColorItem();
  }

  @Override
  public void $callEvent_HistoryState_HISTORY_CREATED_MainThread(BrushToolPanel panel) {
    panel.onHistoryButtonStateChanged(getHistoryState());
  }

  @Override
  public void $callEvent_HistoryState_REDO_MainThread(BrushToolPanel panel) {
    panel.onHistoryButtonStateChanged(getHistoryState());
  }

  @Override
  public void $callEvent_HistoryState_STATE_REVERTED_MainThread(BrushToolPanel panel) {
    panel.onHistoryButtonStateChanged(getHistoryState());
  }

  @Override
  public void $callEvent_HistoryState_UNDO_MainThread(BrushToolPanel panel) {
    panel.onHistoryButtonStateChanged(getHistoryState());
  }
}
