// Stand-in for the photo editor SDK filter ColorFilterAD1920 (id imgly_lut_ad1920; no LUT image here).
package ly.img.android.sdk.filter;

import ly.img.android.sdk.decoder.ImageSource;

public class ColorFilterAD1920 extends LutColorFilter {
    public ColorFilterAD1920() {
        super("imgly_lut_ad1920", 0, 0, ImageSource.create(0), 8, 8, 512);
    }
}
