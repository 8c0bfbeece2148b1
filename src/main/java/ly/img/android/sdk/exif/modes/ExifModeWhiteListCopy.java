/*
 * Copies only whitelisted tags from the source image: the source EXIF is read into a separate
 * Exify, and each listed tag is taken from it and set on the Exify that the base class then
 * updates and writes. The whitelist is parceled after the base tag map.
 */
package ly.img.android.sdk.exif.modes;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.util.HashSet;

import ly.img.android.sdk.decoder.Decoder;
import ly.img.android.sdk.exif.Exify;
import ly.img.android.sdk.exif.Exify.TAG;

public class ExifModeWhiteListCopy extends ExifMode {

  private HashSet<TAG> tagWhiteList = new HashSet<TAG>();

  public ExifModeWhiteListCopy(HashSet<TAG> tagWhiteList) {
    this.tagWhiteList = tagWhiteList;
  }


  @Override
  protected void handleOldExifInfo(Exify exify, Uri imageUri) throws IOException {
    // A separate reader keeps the target Exify empty apart from the listed tags; reading straight
    // into it, as the copy-all mode does, would bring in every tag read.
    Exify oldExif = new Exify();
    oldExif.readExif(Decoder.getInputStream(imageUri), 63);
    for (TAG tag : tagWhiteList) {
      exify.setTag(oldExif.getTag(tag));
    }
  }


  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeSerializable(tagWhiteList);
  }

  protected ExifModeWhiteListCopy(Parcel in) {
    super(in);
    this.tagWhiteList = (HashSet<TAG>) in.readSerializable();
  }

  public static final Parcelable.Creator<ExifModeWhiteListCopy> CREATOR = new Parcelable.Creator<ExifModeWhiteListCopy>() {
    @Override
    public ExifModeWhiteListCopy createFromParcel(Parcel source) {
      return new ExifModeWhiteListCopy(source);
    }

    @Override
    public ExifModeWhiteListCopy[] newArray(int size) {
      return new ExifModeWhiteListCopy[size];
    }
  };
}
