// Stand-in for the photo editor SDK interface ImageFilterInterface.
package ly.img.android.sdk.models.config.interfaces;

import ly.img.android.sdk.models.config.AbstractConfig;

import android.graphics.Bitmap;
import android.support.v8.renderscript.Allocation;

public interface ImageFilterInterface extends DataSourceInterface<AbstractConfig.BindData> {
    String getId();

    Bitmap renderImage(Bitmap sourceBitmap, float progress, boolean checkInterruption);

    Allocation renderImage(Allocation sourceBitmap, float progress, boolean checkInterruption);

    void preloadLut();

    void unloadLut();

    void release();

    boolean hasIntensityConfig();
}
