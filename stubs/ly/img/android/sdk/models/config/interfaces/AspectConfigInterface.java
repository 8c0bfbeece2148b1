// Stand-in for the photo editor SDK interface AspectConfigInterface.
package ly.img.android.sdk.models.config.interfaces;

import java.math.BigDecimal;

public interface AspectConfigInterface extends DataSourceInterface {
    boolean isFreeCrop();

    BigDecimal getAspect();

    boolean hasSpecificSize();

    int getCropWidth();

    int getCropHeight();

    boolean hasEqualAspect(AspectConfigInterface crop);
}
