// Stand-in for the photo editor SDK filter ColorFilterSunset (id imgly_lut_sunset; no LUT image here).
package ly.img.android.sdk.filter;

import ly.img.android.sdk.decoder.ImageSource;

public class ColorFilterSunset extends LutColorFilter {
    public ColorFilterSunset() {
        super("imgly_lut_sunset", 0, 0, ImageSource.create(0), 8, 8, 512);
    }
}
