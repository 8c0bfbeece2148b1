// Stand-in for the photo editor SDK filter ColorFilterNeat (id imgly_lut_neat; no LUT image here).
package ly.img.android.sdk.filter;

import ly.img.android.sdk.decoder.ImageSource;

public class ColorFilterNeat extends LutColorFilter {
    public ColorFilterNeat() {
        super("imgly_lut_neat", 0, 0, ImageSource.create(0), 8, 8, 512);
    }
}
