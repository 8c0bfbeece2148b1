// Stand-in for the photo editor SDK interface StickerListConfigInterface.
package ly.img.android.sdk.models.config.interfaces;

import ly.img.android.sdk.models.config.AbstractConfig;

import java.util.List;

public interface StickerListConfigInterface extends DataSourceInterface<AbstractConfig.BindData> {
    List<StickerConfigInterface> getStickerList();
}
