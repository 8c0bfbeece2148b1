// Stand-in for the photo editor SDK camera view CameraView (device: no camera here).
package ly.img.android.acs;

public class CameraView {
    public interface Preview {
        void resume();

        void pause();
    }
}
