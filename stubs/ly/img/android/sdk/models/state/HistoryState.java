// Stand-in for the photo editor SDK editor state HistoryState (undo/redo of the editor UI; keeps
// no history here).
package ly.img.android.sdk.models.state;

import ly.img.android.sdk.models.state.manager.Settings;

public class HistoryState extends Settings<HistoryState.Event> {

    public enum Event {
        UNDO, REDO, HISTORY_LEVEL_LIST_CREATED, CURRENT_STATE_UPDATED, HISTORY_CREATED, STATE_REVERTED
    }

    public HistoryState() {
        super(Event.class);
    }

    public void removeAll(int level) {
    }

    public void save(int level, Class<? extends Settings>[] settings) {
    }

    public void update(int level, Class<? extends Settings>[] settings) {
    }

    public void updateMissingStates(int level, Class<? extends Settings>[] settings) {
    }

    public void revertToInitial(int level) {
    }

    public void undo(int level) {
    }

    public void redo(int level) {
    }
}
