// Stand-in for the photo editor SDK filter ColorFilterOrchid (id imgly_lut_orchid; no LUT image here).
package ly.img.android.sdk.filter;

import ly.img.android.sdk.decoder.ImageSource;

public class ColorFilterOrchid extends LutColorFilter {
    public ColorFilterOrchid() {
        super("imgly_lut_orchid", 0, 0, ImageSource.create(0), 8, 8, 512);
    }
}
