// Stand-in for the photo editor SDK filter ColorFilterGlam (id imgly_lut_clam; no LUT image here).
package ly.img.android.sdk.filter;

import ly.img.android.sdk.decoder.ImageSource;

public class ColorFilterGlam extends LutColorFilter {
    public ColorFilterGlam() {
        super("imgly_lut_clam", 0, 0, ImageSource.create(0), 8, 8, 512);
    }
}
