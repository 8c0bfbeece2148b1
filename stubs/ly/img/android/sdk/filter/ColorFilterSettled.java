// Stand-in for the photo editor SDK filter ColorFilterSettled (id imgly_lut_settled; no LUT image here).
package ly.img.android.sdk.filter;

import ly.img.android.sdk.decoder.ImageSource;

public class ColorFilterSettled extends LutColorFilter {
    public ColorFilterSettled() {
        super("imgly_lut_settled", 0, 0, ImageSource.create(0), 8, 8, 512);
    }
}
