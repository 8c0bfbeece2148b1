// Stand-in for the photo editor SDK filter ColorFilterBlues (id imgly_lut_blues; no LUT image here).
package ly.img.android.sdk.filter;

import ly.img.android.sdk.decoder.ImageSource;

public class ColorFilterBlues extends LutColorFilter {
    public ColorFilterBlues() {
        super("imgly_lut_blues", 0, 0, ImageSource.create(0), 8, 8, 512);
    }
}
