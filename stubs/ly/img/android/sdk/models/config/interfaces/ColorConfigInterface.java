// Stand-in for the photo editor SDK interface ColorConfigInterface.
package ly.img.android.sdk.models.config.interfaces;

import ly.img.android.sdk.models.config.AbstractConfig;

public interface ColorConfigInterface extends DataSourceInterface<AbstractConfig.BindData> {
    int getColor();
}
