// Stand-in for the photo editor SDK filter ColorFilterK6 (id imgly_lut_k6; no LUT image here).
package ly.img.android.sdk.filter;

import ly.img.android.sdk.decoder.ImageSource;

public class ColorFilterK6 extends LutColorFilter {
    public ColorFilterK6() {
        super("imgly_lut_k6", 0, 0, ImageSource.create(0), 8, 8, 512);
    }
}
