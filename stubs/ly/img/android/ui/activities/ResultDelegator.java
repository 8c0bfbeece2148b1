// Stand-in for the photo editor SDK class ResultDelegator: starts an activity for a result from an
// activity or a fragment.
package ly.img.android.ui.activities;

import android.app.Activity;
import android.content.Intent;

public class ResultDelegator {
    private Activity activity;
    private android.app.Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public ResultDelegator(Activity activity) {
        this.activity = activity;
    }

    public ResultDelegator(android.app.Fragment fragment) {
        this.fragment = fragment;
    }

    public ResultDelegator(android.support.v4.app.Fragment fragment) {
        this.supportFragment = fragment;
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            supportFragment.startActivityForResult(intent, requestCode);
        }
    }
}
