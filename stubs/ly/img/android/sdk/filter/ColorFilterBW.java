// Stand-in for the photo editor SDK filter ColorFilterBW (id imgly_lut_bw; no LUT image here).
package ly.img.android.sdk.filter;

import ly.img.android.sdk.decoder.ImageSource;

public class ColorFilterBW extends LutColorFilter {
    public ColorFilterBW() {
        super("imgly_lut_bw", 0, 0, ImageSource.create(0), 8, 8, 512);
    }
}
