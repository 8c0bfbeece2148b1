// Stand-in for the photo editor SDK interface StickerConfigInterface.
package ly.img.android.sdk.models.config.interfaces;

import ly.img.android.sdk.models.config.AbstractConfig;

import ly.img.android.sdk.decoder.ImageSource;

public interface StickerConfigInterface extends DataSourceInterface<AbstractConfig.BindData> {
    String getId();

    ImageSource getStickerSource();
}
