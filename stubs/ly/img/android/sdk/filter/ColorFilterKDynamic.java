// Stand-in for the photo editor SDK filter ColorFilterKDynamic (id imgly_lut_kdynamic; no LUT image here).
package ly.img.android.sdk.filter;

import ly.img.android.sdk.decoder.ImageSource;

public class ColorFilterKDynamic extends LutColorFilter {
    public ColorFilterKDynamic() {
        super("imgly_lut_kdynamic", 0, 0, ImageSource.create(0), 8, 8, 512);
    }
}
