// Stand-in for the photo editor SDK filter ColorFilterBlueShadows (id imgly_lut_blueshadows; no LUT image here).
package ly.img.android.sdk.filter;

import ly.img.android.sdk.decoder.ImageSource;

public class ColorFilterBlueShadows extends LutColorFilter {
    public ColorFilterBlueShadows() {
        super("imgly_lut_blueshadows", 0, 0, ImageSource.create(0), 8, 8, 512);
    }
}
