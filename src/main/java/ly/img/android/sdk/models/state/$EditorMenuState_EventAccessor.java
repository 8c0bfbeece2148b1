/*
 * Delivers layer-list selection events to an EditorMenuState. add registers the listener and may
 * replay the current LayerListSettings at once, and the $callEvent method forwards each later
 * event to onLayerListSettingsChanged.
 */
package ly.img.android.sdk.models.state;

import ly.img.android.events.$EventCall_LayerListSettings_SELECTED_LAYER_MainThread;
import ly.img.android.events.$EventSet;
import ly.img.android.sdk.utils.ThreadUtils;

/**
 * this class is an generated event accessor for {@link EditorMenuState}
 */
@Deprecated
public class $EditorMenuState_EventAccessor extends $EventSet implements
  $EventCall_LayerListSettings_SELECTED_LAYER_MainThread<EditorMenuState> {

  @Override
  public synchronized void add(Object lisener) {
    final EditorMenuState editorMenuState = (EditorMenuState) lisener;
    super.add(editorMenuState);
    // When the inherited initStates flag at index 124 is already set, the new listener gets an
    // immediate catch-up call instead of waiting for the next event.
    if (initStates[124]) {
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
          editorMenuState
            .onLayerListSettingsChanged(getLayerListSettings());
        }
      });
    }
  }

  @Override
  public void $callEvent_LayerListSettings_SELECTED_LAYER_MainThread(EditorMenuState eventListener) {
    eventListener.onLayerListSettingsChanged(getLayerListSettings());
  }
}
