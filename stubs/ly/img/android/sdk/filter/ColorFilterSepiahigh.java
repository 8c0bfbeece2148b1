// Stand-in for the photo editor SDK filter ColorFilterSepiahigh (id imgly_lut_sepiahigh; no LUT image here).
package ly.img.android.sdk.filter;

import ly.img.android.sdk.decoder.ImageSource;

public class ColorFilterSepiahigh extends LutColorFilter {
    public ColorFilterSepiahigh() {
        super("imgly_lut_sepiahigh", 0, 0, ImageSource.create(0), 8, 8, 512);
    }
}
