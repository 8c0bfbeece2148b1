/*
 * Routes nine event kinds to an EditorShowState listener through three handlers:
 * invalidateImageRect for load-setting, size and show-state changes, onToolChange for tool-stack
 * changes and menu reverts, and onImageRotationChanged for transform flips, rotations and reverts.
 * add registers the listener and replays each handler whose initStates flags are already set, so a
 * listener added late starts from the current state. Each handler reads its input from the
 * matching getter inherited from $EventSet, not from the event itself.
 */
package ly.img.android.sdk.models.state;

import ly.img.android.events.$EventCall_EditorLoadSettings_SOURCE_IMAGE_INFO;
import ly.img.android.events.$EventCall_EditorLoadSettings_STATE_REVERTED;
import ly.img.android.events.$EventCall_EditorMenuState_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_EditorMenuState_TOOL_STACK_CHANGED_MainThread;
import ly.img.android.events.$EventCall_EditorShowState_CHANGE_SIZE;
import ly.img.android.events.$EventCall_EditorShowState_STATE_REVERTED;
import ly.img.android.events.$EventCall_TransformSettings_HORIZONTAL_FLIP_MainThread;
import ly.img.android.events.$EventCall_TransformSettings_ROTATION_MainThread;
import ly.img.android.events.$EventCall_TransformSettings_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventSet;
import ly.img.android.sdk.utils.ThreadUtils;

/**
 * this class is an generated event accessor for {@link EditorShowState}
 */
@Deprecated
public class $EditorShowState_EventAccessor extends $EventSet implements
  $EventCall_EditorLoadSettings_SOURCE_IMAGE_INFO<EditorShowState>,
  $EventCall_EditorLoadSettings_STATE_REVERTED<EditorShowState>,
  $EventCall_EditorMenuState_STATE_REVERTED_MainThread<EditorShowState>,
  $EventCall_EditorMenuState_TOOL_STACK_CHANGED_MainThread<EditorShowState>,
  $EventCall_EditorShowState_CHANGE_SIZE<EditorShowState>,
  $EventCall_EditorShowState_STATE_REVERTED<EditorShowState>,
  $EventCall_TransformSettings_HORIZONTAL_FLIP_MainThread<EditorShowState>,
  $EventCall_TransformSettings_ROTATION_MainThread<EditorShowState>,
  $EventCall_TransformSettings_STATE_REVERTED_MainThread<EditorShowState> {

  @Override
  public synchronized void add(Object lisener) {
    // The cast fails with ClassCastException for any other listener type, and the local is final
    // so the anonymous runnables below can capture it.
    final EditorShowState editorShowState = (EditorShowState) lisener;
    super.add(editorShowState);
    // Either flag 21 or flag 24 triggers one rotation replay, so at most one
    // onImageRotationChanged call is queued here.
    if (initStates[21] || initStates[24]) {
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
          editorShowState
            .onImageRotationChanged(getTransformSettings());
        }
      });
    }

    if (initStates[65]) {
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
          editorShowState
            .onToolChange(getEditorMenuState());
        }
      });
    }
    // Unlike the two replays above, this one runs inline on the calling thread while the
    // synchronized lock is held, so it completes before add returns.
    if (initStates[0] ||
      initStates[60]) {
      editorShowState.invalidateImageRect(getEditorLoadSettings());
    }
  }

  /**
   * A tool-stack change and a menu revert are handled the same way, by re-reading the whole
   * EditorMenuState.
   */
  @Override
  public void $callEvent_EditorMenuState_TOOL_STACK_CHANGED_MainThread(EditorShowState eventListener) {
    eventListener.onToolChange(getEditorMenuState());
  }

  @Override
  public void $callEvent_EditorShowState_CHANGE_SIZE(EditorShowState eventListener) {
    eventListener.invalidateImageRect(getEditorLoadSettings());
  }

  @Override
  public void $callEvent_EditorMenuState_STATE_REVERTED_MainThread(EditorShowState eventListener) {
    eventListener.onToolChange(getEditorMenuState());
  }

  @Override
  public void $callEvent_EditorLoadSettings_STATE_REVERTED(EditorShowState eventListener) {
    eventListener.invalidateImageRect(getEditorLoadSettings());
  }

  @Override
  public void $callEvent_EditorLoadSettings_SOURCE_IMAGE_INFO(EditorShowState eventListener) {
    eventListener.invalidateImageRect(getEditorLoadSettings());
  }

  @Override
  public void $callEvent_EditorShowState_STATE_REVERTED(EditorShowState eventListener) {
    eventListener.invalidateImageRect(getEditorLoadSettings());
  }

  /**
   * Flip, rotation and transform revert all go to the same handler, which re-reads the whole
   * TransformSettings.
   */
  @Override
  public void $callEvent_TransformSettings_HORIZONTAL_FLIP_MainThread(EditorShowState eventListener) {
    eventListener.onImageRotationChanged(getTransformSettings());
  }

  @Override
  public void $callEvent_TransformSettings_ROTATION_MainThread(EditorShowState eventListener) {
    eventListener.onImageRotationChanged(getTransformSettings());
  }

  @Override
  public void $callEvent_TransformSettings_STATE_REVERTED_MainThread(EditorShowState eventListener) {
    eventListener.onImageRotationChanged(getTransformSettings());
  }
}
