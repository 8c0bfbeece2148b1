// Stand-in for the photo editor SDK interface FontConfigInterface.
package ly.img.android.sdk.models.config.interfaces;

import ly.img.android.sdk.models.config.AbstractConfig;

import android.graphics.Typeface;

public interface FontConfigInterface extends DataSourceInterface<AbstractConfig.BindData> {
    String getId();

    Typeface getTypeface();
}
