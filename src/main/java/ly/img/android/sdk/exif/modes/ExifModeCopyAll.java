/*
 * Keeps the EXIF the reader takes from the source image: handleOldExifInfo reads it straight into
 * the Exify that the base class then updates with its stored tag values and writes. No state is
 * added, so the Parcel carries only the base tag map.
 */
package ly.img.android.sdk.exif.modes;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import ly.img.android.sdk.decoder.Decoder;
import ly.img.android.sdk.exif.Exify;

public class ExifModeCopyAll extends ExifMode {
  public ExifModeCopyAll() {
  }

  @Override
  protected void handleOldExifInfo(Exify exify, Uri imageUri) throws IOException {
    exify.readExif(Decoder.getInputStream(imageUri), 63);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
  }

  protected ExifModeCopyAll(Parcel in) {
    super(in);
  }

  public static final Parcelable.Creator<ExifModeCopyAll> CREATOR = new Parcelable.Creator<ExifModeCopyAll>() {
    @Override
    public ExifModeCopyAll createFromParcel(Parcel source) {
      return new ExifModeCopyAll(source);
    }

    @Override
    public ExifModeCopyAll[] newArray(int size) {
      return new ExifModeCopyAll[size];
    }
  };
}
