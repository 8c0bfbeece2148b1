// Stand-in for the photo editor SDK filter ColorFilterK1 (id imgly_lut_k1; no LUT image here).
package ly.img.android.sdk.filter;

import ly.img.android.sdk.decoder.ImageSource;

public class ColorFilterK1 extends LutColorFilter {
    public ColorFilterK1() {
        super("imgly_lut_k1", 0, 0, ImageSource.create(0), 8, 8, 512);
    }
}
