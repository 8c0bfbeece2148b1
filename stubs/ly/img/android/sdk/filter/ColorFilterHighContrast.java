// Stand-in for the photo editor SDK filter ColorFilterHighContrast (id imgly_lut_highcontrast; no LUT image here).
package ly.img.android.sdk.filter;

import ly.img.android.sdk.decoder.ImageSource;

public class ColorFilterHighContrast extends LutColorFilter {
    public ColorFilterHighContrast() {
        super("imgly_lut_highcontrast", 0, 0, ImageSource.create(0), 8, 8, 512);
    }
}
