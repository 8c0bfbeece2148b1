// Stand-in for the photo editor SDK filter ColorFilterEighties (id imgly_lut_eighties; no LUT image here).
package ly.img.android.sdk.filter;

import ly.img.android.sdk.decoder.ImageSource;

public class ColorFilterEighties extends LutColorFilter {
    public ColorFilterEighties() {
        super("imgly_lut_eighties", 0, 0, ImageSource.create(0), 8, 8, 512);
    }
}
