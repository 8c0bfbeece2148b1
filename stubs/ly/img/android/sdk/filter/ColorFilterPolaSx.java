// Stand-in for the photo editor SDK filter ColorFilterPolaSx (id imgly_lut_polasx; no LUT image here).
package ly.img.android.sdk.filter;

import ly.img.android.sdk.decoder.ImageSource;

public class ColorFilterPolaSx extends LutColorFilter {
    public ColorFilterPolaSx() {
        super("imgly_lut_polasx", 0, 0, ImageSource.create(0), 8, 8, 512);
    }
}
