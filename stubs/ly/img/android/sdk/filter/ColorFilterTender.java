// Stand-in for the photo editor SDK filter ColorFilterTender (id imgly_lut_tender; no LUT image here).
package ly.img.android.sdk.filter;

import ly.img.android.sdk.decoder.ImageSource;

public class ColorFilterTender extends LutColorFilter {
    public ColorFilterTender() {
        super("imgly_lut_tender", 0, 0, ImageSource.create(0), 8, 8, 512);
    }
}
