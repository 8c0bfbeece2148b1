// Stand-in for the photo editor SDK filter ColorFilterFridge (id imgly_lut_fridge; no LUT image here).
package ly.img.android.sdk.filter;

import ly.img.android.sdk.decoder.ImageSource;

public class ColorFilterFridge extends LutColorFilter {
    public ColorFilterFridge() {
        super("imgly_lut_fridge", 0, 0, ImageSource.create(0), 8, 8, 512);
    }
}
