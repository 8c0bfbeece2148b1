// Stand-in for the photo editor SDK interface ImgLyContext.
package ly.img.android.ui.activities;

import ly.img.android.sdk.models.state.PESDKConfig;
import ly.img.android.sdk.models.state.manager.StateHandler;

public interface ImgLyContext {
    ImgLyIntent getImgLyIntent();

    StateHandler getStateHandler();

    PESDKConfig getConfig();
}
