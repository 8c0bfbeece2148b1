// Stand-in for the photo editor SDK class OrientationSensor (renderer/device/UI: no real work).
package ly.img.android.ui.utilities;

public class OrientationSensor {
    public enum SCREEN_ROTATION_MODE {
        SENSOR_ALWAYS, FIXED_ORIENTATION
    }
}
