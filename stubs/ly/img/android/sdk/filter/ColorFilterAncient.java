// Stand-in for the photo editor SDK filter ColorFilterAncient (id imgly_lut_ancient; no LUT image here).
package ly.img.android.sdk.filter;

import ly.img.android.sdk.decoder.ImageSource;

public class ColorFilterAncient extends LutColorFilter {
    public ColorFilterAncient() {
        super("imgly_lut_ancient", 0, 0, ImageSource.create(0), 8, 8, 512);
    }
}
