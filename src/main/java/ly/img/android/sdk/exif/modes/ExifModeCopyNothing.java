/*
 * Copies no EXIF from the source image: handleOldExifInfo leaves the fresh Exify empty, so the
 * output holds only the tags given to setExifTagValue. No state is added, so the Parcel carries
 * only the base tag map.
 */
package ly.img.android.sdk.exif.modes;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import ly.img.android.sdk.exif.Exify;

public class ExifModeCopyNothing extends ExifMode {

  public ExifModeCopyNothing() {
  }

  @Override
  protected void handleOldExifInfo(Exify exify, Uri imageUri) throws IOException {

  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
  }

  protected ExifModeCopyNothing(Parcel in) {
    super(in);
  }

  public static final Parcelable.Creator<ExifModeCopyNothing> CREATOR = new Parcelable.Creator<ExifModeCopyNothing>() {
    @Override
    public ExifModeCopyNothing createFromParcel(Parcel source) {
      return new ExifModeCopyNothing(source);
    }

    @Override
    public ExifModeCopyNothing[] newArray(int size) {
      return new ExifModeCopyNothing[size];
    }
  };
}
