// Stand-in for the photo editor SDK filter ColorFilterWinter (id imgly_lut_winter; no LUT image here).
package ly.img.android.sdk.filter;

import ly.img.android.sdk.decoder.ImageSource;

public class ColorFilterWinter extends LutColorFilter {
    public ColorFilterWinter() {
        super("imgly_lut_winter", 0, 0, ImageSource.create(0), 8, 8, 512);
    }
}
