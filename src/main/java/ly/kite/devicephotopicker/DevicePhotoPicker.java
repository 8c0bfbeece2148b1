package ly.kite.devicephotopicker;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;

import java.util.List;

/**
 * Static entry point to the device photo picker; starting it and reading its result both go
 * through DevicePhotoPickerActivity.
 */
public class DevicePhotoPicker
  {
  /**
   * Intent extra key holding the picked photos; namespaced by package to avoid clashing with other
   * extras.
   */
  static public final  String  EXTRA_SELECTED_PHOTOS  = "ly.kite.devicephotopicker.EXTRA_SELECTED_PHOTOS";



  static public void startPhotoPickerForResult( Activity activity, int requestCode, int photosRequiredCount )
    {
    DevicePhotoPickerActivity.startForResult( activity, requestCode, photosRequiredCount );
    }


  /**
   * Fragment variant, so the result is delivered to the fragment's onActivityResult rather than
   * the activity's.
   */
  static public void startPhotoPickerForResult( Fragment fragment, int requestCode, int photosRequiredCount )
    {
    DevicePhotoPickerActivity.startForResult( fragment, requestCode, photosRequiredCount );
    }


  /**
   * Extracts and returns a list of URLs from the result of the photo
   * picker activity as a convenience method.
   */
  static public List<String> getResultPhotos( Intent data )
    {
    return ( DevicePhotoPickerActivity.getImageURLListFromResult( data ) );
    }
  }
