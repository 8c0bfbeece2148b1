// Stand-in for the photo editor SDK filter ColorFilterMellow (id imgly_lut_mellow; no LUT image here).
package ly.img.android.sdk.filter;

import ly.img.android.sdk.decoder.ImageSource;

public class ColorFilterMellow extends LutColorFilter {
    public ColorFilterMellow() {
        super("imgly_lut_mellow", 0, 0, ImageSource.create(0), 8, 8, 512);
    }
}
