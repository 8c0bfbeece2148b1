// Stand-in for the photo editor SDK filter ColorFilterColorful (id imgly_lut_colorful; no LUT image here).
package ly.img.android.sdk.filter;

import ly.img.android.sdk.decoder.ImageSource;

public class ColorFilterColorful extends LutColorFilter {
    public ColorFilterColorful() {
        super("imgly_lut_colorful", 0, 0, ImageSource.create(0), 8, 8, 512);
    }
}
