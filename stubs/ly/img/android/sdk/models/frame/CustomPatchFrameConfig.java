// Stand-in for the photo editor SDK class CustomPatchFrameConfig: a frame built of four sides.
package ly.img.android.sdk.models.frame;

public class CustomPatchFrameConfig {
    private final FrameLayoutMode layoutMode;
    private final FrameImageGroup top, left, right, bottom;

    public CustomPatchFrameConfig(FrameLayoutMode layoutMode, FrameImageGroup top, FrameImageGroup left,
                                  FrameImageGroup right, FrameImageGroup bottom) {
        this.layoutMode = layoutMode;
        this.top = top;
        this.left = left;
        this.right = right;
        this.bottom = bottom;
    }
}
