// Stand-in for the photo editor SDK class FlashMode (renderer/device/UI: no real work).
package ly.img.android.acs.constants;

public enum FlashMode {
    AUTO, ON, OFF
}
