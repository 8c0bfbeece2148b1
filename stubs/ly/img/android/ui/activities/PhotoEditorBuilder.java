// Stand-in for the photo editor SDK class PhotoEditorBuilder: the launcher of PhotoEditorActivity,
// shaped like its vendored sibling CameraPreviewBuilder (the app starts it from a support fragment).
package ly.img.android.ui.activities;

import android.app.Activity;
import android.support.v4.app.Fragment;

public class PhotoEditorBuilder extends ImgLyIntent {

    public PhotoEditorBuilder(Activity context) {
        super(context, PhotoEditorActivity.class);
    }

    public void startActivityForResult(Fragment fragment, int requestCode) {
        startActivityForResult(new ResultDelegator(fragment), requestCode, new String[0]);
    }
}
