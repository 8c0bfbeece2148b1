// Stand-in for the photo editor SDK filter ColorFilterK2 (id imgly_lut_k2; no LUT image here).
package ly.img.android.sdk.filter;

import ly.img.android.sdk.decoder.ImageSource;

public class ColorFilterK2 extends LutColorFilter {
    public ColorFilterK2() {
        super("imgly_lut_k2", 0, 0, ImageSource.create(0), 8, 8, 512);
    }
}
