// Stand-in for the photo editor SDK filter ColorFilterFixie (id imgly_lut_fixie; no LUT image here).
package ly.img.android.sdk.filter;

import ly.img.android.sdk.decoder.ImageSource;

public class ColorFilterFixie extends LutColorFilter {
    public ColorFilterFixie() {
        super("imgly_lut_fixie", 0, 0, ImageSource.create(0), 8, 8, 512);
    }
}
