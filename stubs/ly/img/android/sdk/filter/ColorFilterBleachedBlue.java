// Stand-in for the photo editor SDK filter ColorFilterBleachedBlue (id imgly_lut_bleachedblue; no LUT image here).
package ly.img.android.sdk.filter;

import ly.img.android.sdk.decoder.ImageSource;

public class ColorFilterBleachedBlue extends LutColorFilter {
    public ColorFilterBleachedBlue() {
        super("imgly_lut_bleachedblue", 0, 0, ImageSource.create(0), 8, 8, 512);
    }
}
