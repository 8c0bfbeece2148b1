// Stand-in for the photo editor SDK interface StickerListConfigInterface.
package ly.img.android.sdk.models.config.interfaces;

import java.util.List;

public interface StickerListConfigInterface extends DataSourceInterface {
    List<StickerConfigInterface> getStickerList();
}
