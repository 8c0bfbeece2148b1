// Stand-in for the photo editor SDK interface FrameConfigInterface.
package ly.img.android.sdk.models.config.interfaces;

public interface FrameConfigInterface extends DataSourceInterface {
    String getId();

    boolean isNonFrame();
}
