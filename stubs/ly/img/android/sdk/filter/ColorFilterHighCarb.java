// Stand-in for the photo editor SDK filter ColorFilterHighCarb (id imgly_lut_highcarb; no LUT image here).
package ly.img.android.sdk.filter;

import ly.img.android.sdk.decoder.ImageSource;

public class ColorFilterHighCarb extends LutColorFilter {
    public ColorFilterHighCarb() {
        super("imgly_lut_highcarb", 0, 0, ImageSource.create(0), 8, 8, 512);
    }
}
