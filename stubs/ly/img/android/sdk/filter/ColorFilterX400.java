// Stand-in for the photo editor SDK filter ColorFilterX400 (id imgly_lut_x400; no LUT image here).
package ly.img.android.sdk.filter;

import ly.img.android.sdk.decoder.ImageSource;

public class ColorFilterX400 extends LutColorFilter {
    public ColorFilterX400() {
        super("imgly_lut_x400", 0, 0, ImageSource.create(0), 8, 8, 512);
    }
}
