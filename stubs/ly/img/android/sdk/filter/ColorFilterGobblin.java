// Stand-in for the photo editor SDK filter ColorFilterGobblin (id imgly_lut_gobblin; no LUT image here).
package ly.img.android.sdk.filter;

import ly.img.android.sdk.decoder.ImageSource;

public class ColorFilterGobblin extends LutColorFilter {
    public ColorFilterGobblin() {
        super("imgly_lut_gobblin", 0, 0, ImageSource.create(0), 8, 8, 512);
    }
}
