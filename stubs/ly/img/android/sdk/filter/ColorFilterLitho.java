// Stand-in for the photo editor SDK filter ColorFilterLitho (id imgly_lut_litho; no LUT image here).
package ly.img.android.sdk.filter;

import ly.img.android.sdk.decoder.ImageSource;

public class ColorFilterLitho extends LutColorFilter {
    public ColorFilterLitho() {
        super("imgly_lut_litho", 0, 0, ImageSource.create(0), 8, 8, 512);
    }
}
