// Stand-in for the photo editor SDK filter ColorFilterPitched (id imgly_lut_pitched; no LUT image here).
package ly.img.android.sdk.filter;

import ly.img.android.sdk.decoder.ImageSource;

public class ColorFilterPitched extends LutColorFilter {
    public ColorFilterPitched() {
        super("imgly_lut_pitched", 0, 0, ImageSource.create(0), 8, 8, 512);
    }
}
