// Stand-in for the photo editor SDK filter ColorFilterPlate (id imgly_lut_plate; no LUT image here).
package ly.img.android.sdk.filter;

import ly.img.android.sdk.decoder.ImageSource;

public class ColorFilterPlate extends LutColorFilter {
    public ColorFilterPlate() {
        super("imgly_lut_plate", 0, 0, ImageSource.create(0), 8, 8, 512);
    }
}
