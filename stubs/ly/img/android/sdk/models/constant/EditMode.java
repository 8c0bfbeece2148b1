// Stand-in for the photo editor SDK enum EditMode.
package ly.img.android.sdk.models.constant;

public enum EditMode {
    NORMAL, TRANSFORM, BRUSH, FOCUS, FRAME
}
