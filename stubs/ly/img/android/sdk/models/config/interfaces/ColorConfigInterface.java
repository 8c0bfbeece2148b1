// Stand-in for the photo editor SDK interface ColorConfigInterface.
package ly.img.android.sdk.models.config.interfaces;

public interface ColorConfigInterface extends DataSourceInterface {
    int getColor();
}
