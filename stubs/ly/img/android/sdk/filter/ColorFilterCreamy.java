// Stand-in for the photo editor SDK filter ColorFilterCreamy (id imgly_lut_creamy; no LUT image here).
package ly.img.android.sdk.filter;

import ly.img.android.sdk.decoder.ImageSource;

public class ColorFilterCreamy extends LutColorFilter {
    public ColorFilterCreamy() {
        super("imgly_lut_creamy", 0, 0, ImageSource.create(0), 8, 8, 512);
    }
}
