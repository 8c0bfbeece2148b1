// Stand-in for the photo editor SDK filter ColorFilterClassic (id imgly_lut_classic; no LUT image here).
package ly.img.android.sdk.filter;

import ly.img.android.sdk.decoder.ImageSource;

public class ColorFilterClassic extends LutColorFilter {
    public ColorFilterClassic() {
        super("imgly_lut_classic", 0, 0, ImageSource.create(0), 8, 8, 512);
    }
}
