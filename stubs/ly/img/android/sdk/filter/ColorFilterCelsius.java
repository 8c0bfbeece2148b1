// Stand-in for the photo editor SDK filter ColorFilterCelsius (id imgly_lut_celsius; no LUT image here).
package ly.img.android.sdk.filter;

import ly.img.android.sdk.decoder.ImageSource;

public class ColorFilterCelsius extends LutColorFilter {
    public ColorFilterCelsius() {
        super("imgly_lut_celsius", 0, 0, ImageSource.create(0), 8, 8, 512);
    }
}
