// Stand-in for the photo editor SDK filter ColorFilterNoGreen (id imgly_lut_nogreen; no LUT image here).
package ly.img.android.sdk.filter;

import ly.img.android.sdk.decoder.ImageSource;

public class ColorFilterNoGreen extends LutColorFilter {
    public ColorFilterNoGreen() {
        super("imgly_lut_nogreen", 0, 0, ImageSource.create(0), 8, 8, 512);
    }
}
