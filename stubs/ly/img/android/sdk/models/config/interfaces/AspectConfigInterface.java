// Stand-in for the photo editor SDK interface AspectConfigInterface.
package ly.img.android.sdk.models.config.interfaces;

import ly.img.android.sdk.models.config.AbstractConfig;

import java.math.BigDecimal;

public interface AspectConfigInterface extends DataSourceInterface<AbstractConfig.BindData> {
    boolean isFreeCrop();

    BigDecimal getAspect();

    boolean hasSpecificSize();

    int getCropWidth();

    int getCropHeight();

    boolean hasEqualAspect(AspectConfigInterface crop);

    boolean hasEqualAspect(double aspect);
}
