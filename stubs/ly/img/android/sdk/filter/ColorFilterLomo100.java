// Stand-in for the photo editor SDK filter ColorFilterLomo100 (id imgly_lut_lomo100; no LUT image here).
package ly.img.android.sdk.filter;

import ly.img.android.sdk.decoder.ImageSource;

public class ColorFilterLomo100 extends LutColorFilter {
    public ColorFilterLomo100() {
        super("imgly_lut_lomo100", 0, 0, ImageSource.create(0), 8, 8, 512);
    }
}
