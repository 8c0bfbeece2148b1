// Stand-in for the photo editor SDK camera activity CameraPreviewActivity (device: no camera).
package ly.img.android.ui.activities;

public class CameraPreviewActivity extends ImgLyActivity {
}
