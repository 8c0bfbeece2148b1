// Stand-in for the photo editor SDK interface OverlayConfigInterface.
package ly.img.android.sdk.models.config.interfaces;

import ly.img.android.sdk.models.config.AbstractConfig;

import ly.img.android.sdk.decoder.ImageSource;

public interface OverlayConfigInterface extends DataSourceInterface<AbstractConfig.BindData> {
    String getId();

    ImageSource getOverlaySource();
}
