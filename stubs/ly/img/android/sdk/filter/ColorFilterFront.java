// Stand-in for the photo editor SDK filter ColorFilterFront (id imgly_lut_front; no LUT image here).
package ly.img.android.sdk.filter;

import ly.img.android.sdk.decoder.ImageSource;

public class ColorFilterFront extends LutColorFilter {
    public ColorFilterFront() {
        super("imgly_lut_front", 0, 0, ImageSource.create(0), 8, 8, 512);
    }
}
