/*
 * Copies the source image's EXIF except for blacklisted tags: it reads the source into the Exify
 * the base class passes in and deletes each listed tag, after which the base class applies its
 * stored values and writes. The blacklist is parceled after the base tag map.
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

public class ExifModeBlackListCopy extends ExifMode {

  private HashSet<TAG> tagBlackList = new HashSet<TAG>();

  public ExifModeBlackListCopy(HashSet<TAG> tagBlackList) {
    this.tagBlackList = tagBlackList;
  }

  @Override
  protected void handleOldExifInfo(Exify exify, Uri imageUri) throws IOException {
    exify.readExif(Decoder.getInputStream(imageUri), 63);
    for (TAG tag : tagBlackList) {
      // A tag deleted here is still written if it was also given to setExifTagValue, since the
      // base class sets those values after this method returns.
      exify.deleteTag(tag);
    }
  }


  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeSerializable(tagBlackList);
  }

  protected ExifModeBlackListCopy(Parcel in) {
    super(in);
    this.tagBlackList = (HashSet<TAG>) in.readSerializable();
  }

  public static final Parcelable.Creator<ExifModeBlackListCopy> CREATOR = new Parcelable.Creator<ExifModeBlackListCopy>() {
    @Override
    public ExifModeBlackListCopy createFromParcel(Parcel source) {
      return new ExifModeBlackListCopy(source);
    }

    @Override
    public ExifModeBlackListCopy[] newArray(int size) {
      return new ExifModeBlackListCopy[size];
    }
  };
}
