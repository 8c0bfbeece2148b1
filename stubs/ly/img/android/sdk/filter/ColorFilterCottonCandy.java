// Stand-in for the photo editor SDK filter ColorFilterCottonCandy (id imgly_lut_cottoncandy; no LUT image here).
package ly.img.android.sdk.filter;

import ly.img.android.sdk.decoder.ImageSource;

public class ColorFilterCottonCandy extends LutColorFilter {
    public ColorFilterCottonCandy() {
        super("imgly_lut_cottoncandy", 0, 0, ImageSource.create(0), 8, 8, 512);
    }
}
