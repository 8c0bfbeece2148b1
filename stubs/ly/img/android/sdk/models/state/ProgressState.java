// Stand-in for the photo editor SDK editor state ProgressState (editor UI state; minimal).
package ly.img.android.sdk.models.state;

import ly.img.android.sdk.models.state.manager.Settings;

public class ProgressState extends Settings<ProgressState.Event> {

    public enum Event {
        PREVIEW_BUSY, PREVIEW_IDLE, EXPORT_START, EXPORT_FINISH, EXPORT_PROGRESS, STATE_REVERTED
    }

    private boolean exportRunning;

    public ProgressState() {
        super(Event.class);
    }

    public boolean isExportRunning() {
        return exportRunning;
    }
}
