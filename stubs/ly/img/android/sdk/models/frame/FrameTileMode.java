// Stand-in for the photo editor SDK enum FrameTileMode.
package ly.img.android.sdk.models.frame;

public enum FrameTileMode {
    Repeat, Stretch
}
