// Stand-in for the photo editor SDK filter ColorFilterPale (id imgly_lut_pale; no LUT image here).
package ly.img.android.sdk.filter;

import ly.img.android.sdk.decoder.ImageSource;

public class ColorFilterPale extends LutColorFilter {
    public ColorFilterPale() {
        super("imgly_lut_pale", 0, 0, ImageSource.create(0), 8, 8, 512);
    }
}
