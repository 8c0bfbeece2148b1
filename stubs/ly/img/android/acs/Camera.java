// Stand-in for the photo editor SDK camera class Camera (device: no camera here).
package ly.img.android.acs;

import java.util.List;

public class Camera {
    private static final Camera INSTANCE = new Camera();

    public interface AutoFocusCallback {
        void onAutoFocus(boolean success, Camera camera);
    }

    public static class Size {
        public int width, height;
    }

    public static Camera getInstance() {
        return INSTANCE;
    }

    public Size getPreviewSize() {
        return null;
    }

    public int getCameraOrientation() {
        return 0;
    }

    public int getCameraAngleCorrection() {
        return 0;
    }

    public boolean isFront() {
        return false;
    }

    public boolean isPreviewFlipped() {
        return false;
    }

    public void setAutoFocusCallback(AutoFocusCallback callback) {
    }

    public void setFocus(List<android.hardware.Camera.Area> areas) {
    }

    public void startPreview() {
    }
}
