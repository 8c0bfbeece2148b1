// Stand-in for the photo editor SDK activity PhotoEditorActivity (editor UI: no editor screen;
// it answers the menu clicks by returning to the caller).
package ly.img.android.ui.activities;

import android.app.Activity;

public class PhotoEditorActivity extends ImgLyActivity {
    /**
     * Empty here, so the activity stays open; the SDK saves the image.
     */
    public void onAcceptClicked() {
    }

    public void onCancelClicked() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    public void onCloseClicked() {
        onCancelClicked();
    }

    public void onSaveClicked() {
        setResult(Activity.RESULT_OK, getIntent());
        finish();
    }
}
