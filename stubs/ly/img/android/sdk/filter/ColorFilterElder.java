// Stand-in for the photo editor SDK filter ColorFilterElder (id imgly_lut_elder; no LUT image here).
package ly.img.android.sdk.filter;

import ly.img.android.sdk.decoder.ImageSource;

public class ColorFilterElder extends LutColorFilter {
    public ColorFilterElder() {
        super("imgly_lut_elder", 0, 0, ImageSource.create(0), 8, 8, 512);
    }
}
