// Stand-in for the photo editor SDK filter ColorFilterSoft (id imgly_lut_soft; no LUT image here).
package ly.img.android.sdk.filter;

import ly.img.android.sdk.decoder.ImageSource;

public class ColorFilterSoft extends LutColorFilter {
    public ColorFilterSoft() {
        super("imgly_lut_soft", 0, 0, ImageSource.create(0), 8, 8, 512);
    }
}
