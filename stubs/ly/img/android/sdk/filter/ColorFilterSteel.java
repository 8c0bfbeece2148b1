// Stand-in for the photo editor SDK filter ColorFilterSteel (id imgly_lut_steel; no LUT image here).
package ly.img.android.sdk.filter;

import ly.img.android.sdk.decoder.ImageSource;

public class ColorFilterSteel extends LutColorFilter {
    public ColorFilterSteel() {
        super("imgly_lut_steel", 0, 0, ImageSource.create(0), 8, 8, 512);
    }
}
