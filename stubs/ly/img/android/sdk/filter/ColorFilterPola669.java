// Stand-in for the photo editor SDK filter ColorFilterPola669 (id imgly_lut_pola669; no LUT image here).
package ly.img.android.sdk.filter;

import ly.img.android.sdk.decoder.ImageSource;

public class ColorFilterPola669 extends LutColorFilter {
    public ColorFilterPola669() {
        super("imgly_lut_pola669", 0, 0, ImageSource.create(0), 8, 8, 512);
    }
}
