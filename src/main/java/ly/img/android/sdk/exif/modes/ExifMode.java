/*
 * Writes EXIF metadata to an output path: writeExif lets the subclass fill a fresh Exify from the
 * source image, applies each value given to setExifTagValue, then writes. The tag map is the only
 * state and travels through a Parcel as one serializable object.
 */
package ly.img.android.sdk.exif.modes;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import ly.img.android.sdk.exif.Exify;
import ly.img.android.sdk.exif.Exify.TAG;

public abstract class ExifMode implements Parcelable {
  private HashMap<TAG, Object> tagValues = new HashMap<TAG, Object>();

  public ExifMode() {
  }


  public void setExifTagValue(TAG tag, Object value) {
    tagValues.put(tag, value);
  }

  protected abstract void handleOldExifInfo(Exify exify, Uri imageUri) throws IOException;


  public void writeExif(Uri imageUri, String exifOutPath) {
    Exify exify = new Exify();
    try {
      // Copied tags go in first, so values from setExifTagValue for the same tag are applied after
      // them.
      handleOldExifInfo(exify, imageUri);
      for (Map.Entry<TAG, Object> entry : tagValues.entrySet()) {
        exify.setTagValue(entry.getKey(), entry.getValue());
      }
      exify.writeExif(exifOutPath);
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeSerializable(tagValues);
  }

  protected ExifMode(Parcel in) {
    this.tagValues = (HashMap<TAG, Object>) in.readSerializable();
  }
}
