/*
 * Filter with no rendering of its own: it passes id, name and thumbnail to ImageFilter and
 * inherits its rendering, which returns the input unchanged. Parceling adds no fields beyond the
 * base class, and CREATOR rebuilds instances through the Parcel constructor.
 */
package ly.img.android.sdk.filter;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import ly.img.android.sdk.models.config.interfaces.ImageFilterInterface;

public class GlFilterHatch extends ImageFilter implements ImageFilterInterface
{
  /**
   * Used to instantiate this filter over a custom implementation.
   */
  public GlFilterHatch(@Nullable String id, @StringRes final int nameId, @DrawableRes final int thumbnailId)
  {
    super(id, nameId, thumbnailId);
  }


  public static final Parcelable.Creator<GlFilterHatch> CREATOR = new Parcelable.Creator<GlFilterHatch>()
  {
    @Override
    public GlFilterHatch createFromParcel(Parcel source)
    {
      return new GlFilterHatch(source);
    }

    @Override
    public GlFilterHatch[] newArray(int size)
    {
      return new GlFilterHatch[size];
    }
  };

  protected GlFilterHatch(Parcel in)
  {
    super(in);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    super.writeToParcel(dest, flags);
  }


  @Override
  public int describeContents()
  {
    return 0;
  }
}
