// Stand-in for the photo editor SDK filter ColorFilterChest (id imgly_lut_chest; no LUT image here).
package ly.img.android.sdk.filter;

import ly.img.android.sdk.decoder.ImageSource;

public class ColorFilterChest extends LutColorFilter {
    public ColorFilterChest() {
        super("imgly_lut_chest", 0, 0, ImageSource.create(0), 8, 8, 512);
    }
}
