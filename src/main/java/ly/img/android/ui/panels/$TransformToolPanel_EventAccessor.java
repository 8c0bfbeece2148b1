/*
 * Forwards three transform-settings callbacks to registered TransformToolPanel instances. An
 * aspect change calls onAspectChanged, a horizontal flip calls updateUi, and a settings revert
 * calls both with updateUi first. add registers the panel, then posts updateUi when inherited
 * initStates flag 24 is set and onAspectChanged when flag 19 is set, each through
 * ThreadUtils.runOnMainThread.
 */
package ly.img.android.ui.panels;

import ly.img.android.events.$EventCall_TransformSettings_ASPECT_MainThread;
import ly.img.android.events.$EventCall_TransformSettings_HORIZONTAL_FLIP_MainThread;
import ly.img.android.events.$EventCall_TransformSettings_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventSet;
import ly.img.android.sdk.utils.ThreadUtils;

/**
 * List of all Events witch will be processed:<br>
 * <ul>
 * <li>Override the {@link ly.img.android.events.$EventCall_TransformSettings_ASPECT_MainThread#$callEvent_TransformSettings_ASPECT_MainThread(TransformToolPanel)}</li>
 * </ul>
 * <ul>
 * <li>Override the {@link ly.img.android.events.$EventCall_TransformSettings_HORIZONTAL_FLIP_MainThread#$callEvent_TransformSettings_HORIZONTAL_FLIP_MainThread(TransformToolPanel)}</li>
 * </ul>
 * <ul>
 * <li>Override the {@link ly.img.android.events.$EventCall_TransformSettings_STATE_REVERTED_MainThread#$callEvent_TransformSettings_STATE_REVERTED_MainThread(TransformToolPanel)}</li>
 * </ul>
 */
@Deprecated
public class $TransformToolPanel_EventAccessor extends $EventSet implements
    $EventCall_TransformSettings_ASPECT_MainThread<TransformToolPanel>,
    $EventCall_TransformSettings_HORIZONTAL_FLIP_MainThread<TransformToolPanel>,
    $EventCall_TransformSettings_STATE_REVERTED_MainThread<TransformToolPanel> {

  /**
   * With flags 24 and 19 both set, the two runnables are posted in the order updateUi then
   * onAspectChanged, the same order the revert callback uses; a non-TransformToolPanel argument
   * throws ClassCastException before registration.
   */
  @Override
  public synchronized void add(Object o) {
    final TransformToolPanel panel = (TransformToolPanel) o;
    super.add(panel);

    if (initStates[24]) {
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
          panel.updateUi();
        }
      });
    }

    if (initStates[19]) {
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
          panel.onAspectChanged();
        }
      });
    }
  }

  @Override
  public void $callEvent_TransformSettings_ASPECT_MainThread(TransformToolPanel panel) {
    panel.onAspectChanged();
  }

  @Override
  public void $callEvent_TransformSettings_HORIZONTAL_FLIP_MainThread(TransformToolPanel panel) {
    panel.updateUi();
  }

  /**
   * A change to either refresh method affects this revert path as well as the single-event
   * callback that calls it.
   */
  @Override
  public void $callEvent_TransformSettings_STATE_REVERTED_MainThread(TransformToolPanel panel) {
    panel.updateUi();
    panel.onAspectChanged();
  }
}
