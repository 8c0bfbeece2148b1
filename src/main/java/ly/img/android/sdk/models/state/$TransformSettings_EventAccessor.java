/*
 * Keeps a TransformSettings listener in step with the editor's image rectangle. Image-rect changes
 * and EditorShowState reverts both call onImageRectChanged with the current EditorShowState and
 * EditorLoadSettings, and add replays that call through ThreadUtils.runOnMainThread when
 * initStates[1] is already set.
 */
package ly.img.android.sdk.models.state;

import ly.img.android.events.$EventCall_EditorShowState_IMAGE_RECT_MainThread;
import ly.img.android.events.$EventCall_EditorShowState_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventSet;
import ly.img.android.sdk.utils.ThreadUtils;

/**
 * this class is an generated event accessor for {@link TransformSettings}
 */
@Deprecated
public class $TransformSettings_EventAccessor extends $EventSet implements
  $EventCall_EditorShowState_IMAGE_RECT_MainThread<TransformSettings>,
  $EventCall_EditorShowState_STATE_REVERTED_MainThread<TransformSettings> {

  @Override
  public synchronized void add(Object lisener) {
    final TransformSettings transformSettings = (TransformSettings) lisener;
    super.add(transformSettings);
    if (initStates[1]) {
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
          transformSettings
            .onImageRectChanged(getEditorShowState(), getEditorLoadSettings());
        }
      });
    }
  }

  /**
   * A revert is handled exactly like a rect change, so the listener recomputes from the reverted
   * show state and does not keep earlier values.
   */
  @Override
  public void $callEvent_EditorShowState_STATE_REVERTED_MainThread(TransformSettings eventListener) {
    eventListener.onImageRectChanged(getEditorShowState(), getEditorLoadSettings());
  }

  @Override
  public void $callEvent_EditorShowState_IMAGE_RECT_MainThread(TransformSettings eventListener) {
    eventListener.onImageRectChanged(getEditorShowState(), getEditorLoadSettings());
  }
}
