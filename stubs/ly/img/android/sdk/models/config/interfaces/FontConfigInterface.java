// Stand-in for the photo editor SDK interface FontConfigInterface.
package ly.img.android.sdk.models.config.interfaces;

import android.graphics.Typeface;

public interface FontConfigInterface extends DataSourceInterface {
    String getId();

    Typeface getTypeface();
}
