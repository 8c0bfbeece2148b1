// Stand-in for the photo editor SDK filter ColorFilterSin (id imgly_lut_sin; no LUT image here).
package ly.img.android.sdk.filter;

import ly.img.android.sdk.decoder.ImageSource;

public class ColorFilterSin extends LutColorFilter {
    public ColorFilterSin() {
        super("imgly_lut_sin", 0, 0, ImageSource.create(0), 8, 8, 512);
    }
}
