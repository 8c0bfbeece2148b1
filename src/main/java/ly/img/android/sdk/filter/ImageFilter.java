/*
 * Base for filters shown in the editor's filter list: both renderImage overloads that take a
 * progress return their input unchanged, and the LUT, release and onDraw hooks do nothing, so
 * subclasses override only what they need. It also supplies the list item layout, the view holder
 * and a thumbnail built from the editor preview image.
 */
package ly.img.android.sdk.filter;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.support.annotation.AnyThread;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v8.renderscript.Allocation;
import android.view.View;

import ly.img.android.PESDK;
import ly.img.android.R;
import ly.img.android.opengl.canvas.GlProgram;
import ly.img.android.sdk.models.config.AbstractConfig;
import ly.img.android.sdk.models.config.interfaces.ImageFilterInterface;
import ly.img.android.sdk.models.state.EditorLoadSettings;
import ly.img.android.sdk.utils.BitmapFactoryUtils;
import ly.img.android.ui.adapter.DataSourceListAdapter;
import ly.img.android.ui.viewholder.ImageFilterViewHolder;

/**
 * The base class for all(CPU, GPU or LUT) image filters
 */
public abstract class ImageFilter extends AbstractConfig implements ImageFilterInterface
{

  /**
   * Used to instantiate this filter over a custom implementation.
   */
  @AnyThread
  public ImageFilter(@Nullable String id, @StringRes final int nameId, @DrawableRes final int thumbnailId)
  {
    super(nameId, thumbnailId);
    // id is assigned after the base constructor, which receives only the name and thumbnail
    // resources.
    this.id = id;
  }


  public Bitmap renderImage(Bitmap sourceBitmap, boolean checkInterruption)
  {
    // Forwards with progress 1f; a subclass overriding the three-argument form is reached through
    // this call too.
    return renderImage(sourceBitmap, 1f, checkInterruption);
  }

  @Override
  @Nullable
  public Bitmap renderImage(Bitmap sourceBitmap, float progress, boolean checkInterruption)
  {
    return sourceBitmap;
  }

  @Override
  @Nullable
  public Allocation renderImage(Allocation sourceBitmap, float progress, boolean checkInterruption)
  {
    return sourceBitmap;
  }

  protected void onDraw(GlProgram program, float progress)
  {

  }

  @Override
  public void preloadLut()
  {

  }

  @Override
  public void unloadLut()
  {

  }

  @Override
  public void release()
  {

  }


  @Override
  public boolean hasIntensityConfig()
  {
    // True exactly when the runtime class implements FilterConfigIntensity, as LutColorFilter
    // does.
    return this instanceof FilterConfigIntensity;
  }

  @Override
  public boolean hasStaticThumbnail()
  {
    return false;
  }

  @Override
  public int getLayout()
  {
    return R.layout.imgly_list_item_filter;
  }

  @Override
  public boolean isSelectable()
  {
    return true;
  }

  @NonNull
  @Override
  public DataSourceListAdapter.DataSourceViewHolder<AbstractConfig.BindData> createViewHolder(@NonNull View itemView, boolean isLightTheme)
  {
    return (DataSourceListAdapter.DataSourceViewHolder) new ImageFilterViewHolder(itemView);
  }

  @NonNull
  @Override
  public Bitmap getThumbnailBitmap(int iconSize)
  {
    Resources resources = PESDK.getAppResource();
    Bitmap bitmap = EditorLoadSettings.getPreviewImage();
    // Falls back from the editor's preview image to the bundled preview drawable and throws if
    // both are null, so callers never get null; the bitmap is returned without copying, so callers
    // that draw on it copy first, as LutColorFilter does.
    if (bitmap == null) {
      bitmap = BitmapFactoryUtils.decodeResource(resources, R.drawable.imgly_filter_preview_photo);
    }
    if (bitmap == null) {
      throw new RuntimeException("Cant load preview image and can't load image preview fallback");
    }
    return bitmap;
  }



  protected ImageFilter(Parcel in)
  {
    super(in);
  }

  /**
   * Implemented by filters whose output varies with progress; hasIntensityConfig checks for it.
   */
  public interface FilterConfigIntensity
  {
    Bitmap renderImage(Bitmap sourceBitmap, float progress, boolean checkInterruption);
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    super.writeToParcel(dest, flags);
  }


}
