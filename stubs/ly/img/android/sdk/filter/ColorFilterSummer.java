// Stand-in for the photo editor SDK filter ColorFilterSummer (id imgly_lut_summer; no LUT image here).
package ly.img.android.sdk.filter;

import ly.img.android.sdk.decoder.ImageSource;

public class ColorFilterSummer extends LutColorFilter {
    public ColorFilterSummer() {
        super("imgly_lut_summer", 0, 0, ImageSource.create(0), 8, 8, 512);
    }
}
