// Stand-in for the photo editor SDK class CameraFacing (renderer/device/UI: no real work).
package ly.img.android.acs.constants;

public enum CameraFacing {
    BACK, FRONT
}
