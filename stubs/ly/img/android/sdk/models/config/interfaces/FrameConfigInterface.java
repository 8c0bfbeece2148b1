// Stand-in for the photo editor SDK interface FrameConfigInterface.
package ly.img.android.sdk.models.config.interfaces;

import ly.img.android.sdk.models.config.AbstractConfig;

public interface FrameConfigInterface extends DataSourceInterface<AbstractConfig.BindData> {
    String getId();

    boolean isNonFrame();
}
