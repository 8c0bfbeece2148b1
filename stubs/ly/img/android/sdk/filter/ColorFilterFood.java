// Stand-in for the photo editor SDK filter ColorFilterFood (id imgly_lut_food; no LUT image here).
package ly.img.android.sdk.filter;

import ly.img.android.sdk.decoder.ImageSource;

public class ColorFilterFood extends LutColorFilter {
    public ColorFilterFood() {
        super("imgly_lut_food", 0, 0, ImageSource.create(0), 8, 8, 512);
    }
}
