// Stand-in for the photo editor SDK interface OverlayConfigInterface.
package ly.img.android.sdk.models.config.interfaces;

import ly.img.android.sdk.decoder.ImageSource;

public interface OverlayConfigInterface extends DataSourceInterface {
    String getId();

    ImageSource getOverlaySource();
}
