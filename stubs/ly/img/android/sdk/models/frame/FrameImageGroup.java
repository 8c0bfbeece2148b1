// Stand-in for the photo editor SDK class FrameImageGroup: start, middle and end images of one
// frame side.
package ly.img.android.sdk.models.frame;

import ly.img.android.sdk.decoder.ImageSource;

public class FrameImageGroup {
    private final ImageSource start, mid, end;
    private final FrameTileMode midMode;

    public FrameImageGroup(ImageSource mid, FrameTileMode midMode) {
        this(null, mid, midMode, null);
    }

    public FrameImageGroup(ImageSource start, ImageSource mid, FrameTileMode midMode, ImageSource end) {
        this.start = start;
        this.mid = mid;
        this.midMode = midMode;
        this.end = end;
    }
}
