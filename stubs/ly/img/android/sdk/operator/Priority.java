// Stand-in for the photo editor SDK class Priority (renderer/device/UI: no real work).
package ly.img.android.sdk.operator;

public enum Priority {
    LAYER, SHOW
}
