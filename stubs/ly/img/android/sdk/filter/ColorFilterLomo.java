// Stand-in for the photo editor SDK filter ColorFilterLomo (id imgly_lut_lomo; no LUT image here).
package ly.img.android.sdk.filter;

import ly.img.android.sdk.decoder.ImageSource;

public class ColorFilterLomo extends LutColorFilter {
    public ColorFilterLomo() {
        super("imgly_lut_lomo", 0, 0, ImageSource.create(0), 8, 8, 512);
    }
}
