// Stand-in for the photo editor SDK filter ColorFilterTexas (id imgly_lut_texas; no LUT image here).
package ly.img.android.sdk.filter;

import ly.img.android.sdk.decoder.ImageSource;

public class ColorFilterTexas extends LutColorFilter {
    public ColorFilterTexas() {
        super("imgly_lut_texas", 0, 0, ImageSource.create(0), 8, 8, 512);
    }
}
