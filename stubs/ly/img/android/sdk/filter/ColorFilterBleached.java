// Stand-in for the photo editor SDK filter ColorFilterBleached (id imgly_lut_bleached; no LUT image here).
package ly.img.android.sdk.filter;

import ly.img.android.sdk.decoder.ImageSource;

public class ColorFilterBleached extends LutColorFilter {
    public ColorFilterBleached() {
        super("imgly_lut_bleached", 0, 0, ImageSource.create(0), 8, 8, 512);
    }
}
