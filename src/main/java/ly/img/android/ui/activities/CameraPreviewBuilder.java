package ly.img.android.ui.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;

import ly.img.android.Feature;
import ly.img.android.sdk.models.constant.ERROR;
import ly.img.android.ui.utilities.PermissionRequest;

/**
 * Builder for the photo camera class.
 *
 * {@link CameraPreviewActivity}
 */
public class CameraPreviewBuilder extends ImgLyIntent {

    /**
     * Every constructor passes this class, so any builder made here always targets
     * CameraPreviewActivity.
     */
    private static final Class activityClass = CameraPreviewActivity.class;

    /**
     * Initialize the builder with an {@link Intent} and sets the Class of its activity.
     *
     * @param intent  An {@link Intent} to use it as the default {@link Intent}
     */
    public CameraPreviewBuilder(Intent intent) {
        super(intent, activityClass);
    }
    /**
     * Initialize the builder with an {@link Activity} and sets the Class of its activity.
     *
     * @param context the android {@link Activity}
     */
    public CameraPreviewBuilder(Activity context) {
        super(context, activityClass);
    }

    /**
     * Start the activity with a custom request-code.
     *
     * @param context     The with this ImgLyIntent created activity.
     * @param requestCode Input the unique request code. Much you use for result delegation.
     */
    @Override
    public void startActivityForResult(Activity context, int requestCode) {
        // The feature check runs before the delegator is built or any permission is requested, so
        // an unavailable camera throws before anything starts.
        ERROR.throwIfFeatureNotAvailable(Feature.CAMERA);
        // Wrapping the caller in a ResultDelegator lets the Activity, platform Fragment and
        // support Fragment overloads share one start path with the same preview permissions.
        startActivityForResult(
                new ResultDelegator(context),
                requestCode,
                PermissionRequest.NEEDED_PREVIEW_PERMISSIONS);
    }

    /**
     * Start the activity with a custom request-code.
     *
     * @param fragment    The with this ImgLyIntent created activity.
     * @param requestCode Input the unique request code. Much you use for result delegation.
     */
    @Override
    public void startActivityForResult(Fragment fragment, int requestCode) {
        ERROR.throwIfFeatureNotAvailable(Feature.CAMERA);
        this.startActivityForResult(
                new ResultDelegator(fragment),
                requestCode,
                PermissionRequest.NEEDED_PREVIEW_PERMISSIONS);
    }

    /**
     * Start the activity with a custom request-code.
     *
     * @param fragment    The fragments container for starting the intent.
     * @param requestCode Input the unique request code. Much you use for result delegation.
     */
    public void startActivityForResult(android.support.v4.app.Fragment fragment, int requestCode) {
        // The support Fragment overload is not an override, so it repeats the same camera check
        // explicitly.
        ERROR.throwIfFeatureNotAvailable(Feature.CAMERA);
        this.startActivityForResult(
                new ResultDelegator(fragment),
                requestCode,
                PermissionRequest.NEEDED_PREVIEW_PERMISSIONS);
    }
}
