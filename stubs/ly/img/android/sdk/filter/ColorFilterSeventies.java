// Stand-in for the photo editor SDK filter ColorFilterSeventies (id imgly_lut_seventies; no LUT image here).
package ly.img.android.sdk.filter;

import ly.img.android.sdk.decoder.ImageSource;

public class ColorFilterSeventies extends LutColorFilter {
    public ColorFilterSeventies() {
        super("imgly_lut_seventies", 0, 0, ImageSource.create(0), 8, 8, 512);
    }
}
