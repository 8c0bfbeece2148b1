// Stand-in for the photo editor SDK filter ColorFilterQuozi (id imgly_lut_quozi; no LUT image here).
package ly.img.android.sdk.filter;

import ly.img.android.sdk.decoder.ImageSource;

public class ColorFilterQuozi extends LutColorFilter {
    public ColorFilterQuozi() {
        super("imgly_lut_quozi", 0, 0, ImageSource.create(0), 8, 8, 512);
    }
}
