// Stand-in for the photo editor SDK filter ColorFilterTwilight (id imgly_lut_twilight; no LUT image here).
package ly.img.android.sdk.filter;

import ly.img.android.sdk.decoder.ImageSource;

public class ColorFilterTwilight extends LutColorFilter {
    public ColorFilterTwilight() {
        super("imgly_lut_twilight", 0, 0, ImageSource.create(0), 8, 8, 512);
    }
}
