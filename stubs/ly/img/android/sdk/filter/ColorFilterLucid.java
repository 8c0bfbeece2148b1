// Stand-in for the photo editor SDK filter ColorFilterLucid (id imgly_lut_lucid; no LUT image here).
package ly.img.android.sdk.filter;

import ly.img.android.sdk.decoder.ImageSource;

public class ColorFilterLucid extends LutColorFilter {
    public ColorFilterLucid() {
        super("imgly_lut_lucid", 0, 0, ImageSource.create(0), 8, 8, 512);
    }
}
