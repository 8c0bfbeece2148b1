// Stand-in for the photo editor SDK filter ColorFilterEvening (id imgly_lut_evening; no LUT image here).
package ly.img.android.sdk.filter;

import ly.img.android.sdk.decoder.ImageSource;

public class ColorFilterEvening extends LutColorFilter {
    public ColorFilterEvening() {
        super("imgly_lut_evening", 0, 0, ImageSource.create(0), 8, 8, 512);
    }
}
