// Stand-in for the photo editor SDK filter ColorFilterLenin (id imgly_lut_lenin; no LUT image here).
package ly.img.android.sdk.filter;

import ly.img.android.sdk.decoder.ImageSource;

public class ColorFilterLenin extends LutColorFilter {
    public ColorFilterLenin() {
        super("imgly_lut_lenin", 0, 0, ImageSource.create(0), 8, 8, 512);
    }
}
