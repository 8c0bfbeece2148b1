// Stand-in for the photo editor SDK filter ColorFilterBreeze (id imgly_lut_breeze; no LUT image here).
package ly.img.android.sdk.filter;

import ly.img.android.sdk.decoder.ImageSource;

public class ColorFilterBreeze extends LutColorFilter {
    public ColorFilterBreeze() {
        super("imgly_lut_breeze", 0, 0, ImageSource.create(0), 8, 8, 512);
    }
}
