// Stand-in for the photo editor SDK filter ColorFilterFall (id imgly_lut_fall; no LUT image here).
package ly.img.android.sdk.filter;

import ly.img.android.sdk.decoder.ImageSource;

public class ColorFilterFall extends LutColorFilter {
    public ColorFilterFall() {
        super("imgly_lut_fall", 0, 0, ImageSource.create(0), 8, 8, 512);
    }
}
