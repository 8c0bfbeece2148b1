// Stand-in for the photo editor SDK filter ColorFilterKeen (id imgly_lut_keen; no LUT image here).
package ly.img.android.sdk.filter;

import ly.img.android.sdk.decoder.ImageSource;

public class ColorFilterKeen extends LutColorFilter {
    public ColorFilterKeen() {
        super("imgly_lut_keen", 0, 0, ImageSource.create(0), 8, 8, 512);
    }
}
