// Stand-in for the photo editor SDK enum FrameLayoutMode.
package ly.img.android.sdk.models.frame;

public enum FrameLayoutMode {
    HorizontalInside, VerticalInside
}
