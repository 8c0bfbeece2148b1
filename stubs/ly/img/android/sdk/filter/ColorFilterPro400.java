// Stand-in for the photo editor SDK filter ColorFilterPro400 (id imgly_lut_pro400; no LUT image here).
package ly.img.android.sdk.filter;

import ly.img.android.sdk.decoder.ImageSource;

public class ColorFilterPro400 extends LutColorFilter {
    public ColorFilterPro400() {
        super("imgly_lut_pro400", 0, 0, ImageSource.create(0), 8, 8, 512);
    }
}
