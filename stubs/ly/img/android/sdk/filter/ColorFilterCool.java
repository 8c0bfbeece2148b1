// Stand-in for the photo editor SDK filter ColorFilterCool (id imgly_lut_cool; no LUT image here).
package ly.img.android.sdk.filter;

import ly.img.android.sdk.decoder.ImageSource;

public class ColorFilterCool extends LutColorFilter {
    public ColorFilterCool() {
        super("imgly_lut_cool", 0, 0, ImageSource.create(0), 8, 8, 512);
    }
}
