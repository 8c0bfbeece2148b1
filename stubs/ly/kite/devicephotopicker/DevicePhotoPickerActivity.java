// Stand-in for ly.kite.devicephotopicker.DevicePhotoPickerActivity of the Kite print SDK (not served
// by any registry; the app does not use it): the device's photos are not listed, so it returns an
// empty choice.
package ly.kite.devicephotopicker;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

import java.util.Collections;

import ly.kite.imagepicker.AImagePickerActivity;

public class DevicePhotoPickerActivity extends AImagePickerActivity {

    private static Intent createIntent(Context context, int maxImageCount) {
        Intent intent = new Intent(context, DevicePhotoPickerActivity.class);
        addExtras(intent, maxImageCount);
        return intent;
    }

    public static void startForResult(Activity activity, int requestCode, int maxImageCount) {
        activity.startActivityForResult(createIntent(activity, maxImageCount), requestCode);
    }

    public static void startForResult(Fragment fragment, int requestCode, int maxImageCount) {
        fragment.startActivityForResult(createIntent(fragment.getActivity(), maxImageCount), requestCode);
    }

    @Override
    public void onSetDepth(int depth, String label) {
        mImagePickerGridView.onFinishedLoading(Collections.emptyList(), false);
    }

    @Override
    public void onLoadMoreItems(int depth, String filter) {
    }
}
