// Stand-in for the photo editor SDK class PermissionRequest.
package ly.img.android.ui.utilities;

import android.Manifest;

public class PermissionRequest {
    public static final String[] NEEDED_PREVIEW_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
}
