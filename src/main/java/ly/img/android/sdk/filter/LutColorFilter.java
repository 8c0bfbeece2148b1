/*
 * Recolours images with a lookup table image run through a RenderScript kernel. The table comes
 * from an ImageSource and turns into an Allocation in getLutCube; preloadLut caches that
 * allocation and unloadLut, also called from finalize, destroys it. Rendering configures one
 * script instance shared by the whole class with the LUT, tile counts, texture size and progress,
 * and the Bitmap path writes the result back into the given bitmap.
 */
package ly.img.android.sdk.filter;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.DrawableRes;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.RenderScript;
import android.util.Log;

import ly.img.android.PESDK;
import ly.img.android.ScriptC_render_3d_lut;
import ly.img.android.sdk.decoder.ImageSource;
import ly.img.android.sdk.utils.UnusedBitmapPool;

/**
 * A color lut filter.
 */
public class LutColorFilter extends ImageFilter implements ImageFilter.FilterConfigIntensity {
  /**
   * One script instance for the whole class, created on first use by prepareScript and
   * reconfigured by whichever filter renders.
   */
  private static ScriptC_render_3d_lut lutScript;
  private final int verticalTileCount;
  private final int horizontalTileCount;
  private final int textureSize;
  private final @NonNull
  ImageSource lutSource;

  /**
   * Cached LUT allocation, set by preloadLut and cleared by unloadLut; while it is null,
   * getLutCube builds a fresh allocation on each call.
   */
  private Allocation lutAllocation;
  private RenderScript renderScript = PESDK.getAppRsContext();

  /**
   * Creates a lut filter from a drawable lut with 8x8 tiles and a texture size of 512.
   */
  @Deprecated
  public LutColorFilter(@Nullable String id, @StringRes int nameId, @DrawableRes int thumbnailId, @DrawableRes int lutResource) {
    // Uses 8 horizontal and 8 vertical tiles with a 512 texture, passed in that order to the main
    // constructor.
    this(id, nameId, thumbnailId, ImageSource.create(lutResource), 8, 8, 512);
  }

  /**
   * Creates a lut filter.
   *
   * @param horizontalTileCount horizontal tile count.
   * @param verticalTileCount vertical tile count
   * @param textureSize size of the lut.
   */
  public LutColorFilter(@Nullable String id, @StringRes int nameId, @DrawableRes int thumbnailId,
                        @NonNull ImageSource lutSource,
                        @IntRange(from = 2, to = 32) int horizontalTileCount,
                        @IntRange(from = 2, to = 32) int verticalTileCount,
                        @IntRange(from = 64, to = 4096) int textureSize) {
    super(id, nameId, thumbnailId);

    this.id = id;
    this.lutSource = lutSource;
    // Each tile count is stored in its matching field. Parceling and the getters use these fields
    // as stored.
    this.verticalTileCount = verticalTileCount;
    this.horizontalTileCount = horizontalTileCount;
    this.textureSize = textureSize;
    // A power of two has a single set bit, so x & (x - 1) is 0: 512 & 511 = 0 passes, while 500 &
    // 499 = 496 throws; 0 also passes this test.
    if ((textureSize & (textureSize - 1)) != 0) {
      throw new RuntimeException("TextureSize must be pow of 2!: 64, 128, 256, 512, 1024, 2048, 4096");
    }
    // Suspicious layouts, more than 256 tiles or a tile count above a quarter of the texture size,
    // are only logged; construction still succeeds.
    if (verticalTileCount * horizontalTileCount > 256
        || verticalTileCount > textureSize / 4
        || horizontalTileCount > textureSize / 4) {
      Log.i("Lut", "Warning: ColorLut configuration seems to be wrong");
    }
  }

  protected LutColorFilter(Parcel in) {
    super(in);
    // Fields are read in the order writeToParcel writes them: vertical tiles, horizontal tiles,
    // texture size, LUT source.
    this.verticalTileCount = in.readInt();
    this.horizontalTileCount = in.readInt();
    this.textureSize = in.readInt();
    this.lutSource = in.readParcelable(ImageSource.class.getClassLoader());
  }

  @NonNull
  private ScriptC_render_3d_lut prepareScript() {
    ScriptC_render_3d_lut s = lutScript;
    if (s == null) {
      s = new ScriptC_render_3d_lut(renderScript);
      lutScript = s;
    }
    // The LUT is set on every call because the static script may last have been configured by
    // another filter.
    s.set_rsAllocationLut(getLutCube(renderScript));
    return s;
  }


  public int getHorizontalTileCount() {
    return horizontalTileCount;
  }

  public int getVerticalTileCount() {
    return verticalTileCount;
  }

  public int getTextureSize() {
    return textureSize;
  }



  @Override
  @Nullable
  public Bitmap getThumbnailBitmap(int iconSize) {
    // A mutable ARGB_8888 copy is rendered into, since rendering writes its result back into the
    // bitmap it is given; the two-argument call goes through ImageFilter with progress 1f and back
    // to the three-argument form here.
    Bitmap previewBitmap = super.getThumbnailBitmap(iconSize).copy(Bitmap.Config.ARGB_8888, true);
    return renderImage(previewBitmap, true);
  }

  @Override
  public Bitmap renderImage(Bitmap sourceBitmap, boolean checkInterruption) {
    return super.renderImage(sourceBitmap, checkInterruption);
  }

  @Nullable
  @Override
  public Bitmap renderImage(@Nullable Bitmap sourceBitmap, float progress, boolean checkInterruption) {
    if (sourceBitmap == null) { return null; }
    // One allocation is both kernel input and output, so the result replaces the bitmap's pixels
    // and the same bitmap object is returned.
    Allocation toBeChanged = Allocation.createFromBitmap(renderScript, sourceBitmap);
    renderImage(toBeChanged, toBeChanged, progress, checkInterruption);
    toBeChanged.syncAll(Allocation.USAGE_SCRIPT);
    toBeChanged.copyTo(sourceBitmap);
    toBeChanged.destroy();
    return sourceBitmap;
  }

  public void renderImage(Allocation sourceAllocation, Allocation destinationAllocation, float progress, boolean checkInterruption) {
    // Every parameter is set before the kernel runs, since the shared script keeps values from
    // earlier renders; progress becomes the kernel's intensity.
    ScriptC_render_3d_lut scriptLut = prepareScript();
    scriptLut.set_rsAllocationIn(sourceAllocation);
    scriptLut.set_hTiles(horizontalTileCount);
    scriptLut.set_vTiles(verticalTileCount);
    scriptLut.set_texSize(textureSize);
    scriptLut.set_intensity(progress);
    scriptLut.forEach_root(destinationAllocation);
  }

  /**
   * Gets the lut bitmap.
   */
  @Nullable
  public final Bitmap getColorLut() {
    final Bitmap bitmap = getLutBitmap();
    // A LUT whose size differs from textureSize is only logged; the bitmap is still returned.
    if (bitmap != null && (textureSize != bitmap.getWidth() || textureSize != bitmap.getHeight())) {
      Log.e("Lut", "Error: ColorLut bitmap image size do not match \"textureSize\" configuration. The result will be wrong or in bad quality!");
    }
    return bitmap;
  }

  public Bitmap getLutBitmap() {
    return lutSource.getBitmap();
  }


  @Override
  protected void finalize() throws Throwable {
    unloadLut();
    super.finalize();
  }


  @Override
  public void unloadLut() {
    Allocation allocation = lutAllocation;
    if (allocation != null) {
      // Failures while destroying are ignored and the field is cleared in any case, so a later
      // call finds null and does nothing.
      try {
        allocation.destroy();
      } catch (Exception ignored) {
      }
    }
    lutAllocation = null;
  }

  @Override
  public void preloadLut() {
    if (lutAllocation == null) {
      lutAllocation = getLutCube(renderScript);
    }
  }

  @NonNull
  public Allocation getLutCube(@NonNull RenderScript rs) {
    Allocation a = lutAllocation;
    if (a == null) {
      // Without a LUT bitmap, returns a new blank textureSize square allocation that is not
      // cached; a loaded bitmap is copied into a new allocation and then handed to
      // UnusedBitmapPool.
      final Bitmap bmp = getColorLut();
      if (bmp == null) {
        Log.e("LutColorFilter", "Error: ColorLut image is missing or broken, filter create black image!");
        return Allocation.createFromBitmap(rs, Bitmap.createBitmap(textureSize, textureSize, Bitmap.Config.ARGB_8888));
      } else {
        a = Allocation.createFromBitmap(rs, bmp);
        a.copyFrom(bmp);
        UnusedBitmapPool.get().recycle(bmp);
      }
    }
    return a;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) { return true; }
    if (o == null || getClass() != o.getClass()) { return false; }

    LutColorFilter that = (LutColorFilter) o;

    // Equality and hashCode use only the tile counts, texture size and LUT source.
    if (verticalTileCount != that.verticalTileCount) { return false; }
    if (horizontalTileCount != that.horizontalTileCount) { return false; }
    if (textureSize != that.textureSize) { return false; }
    return lutSource.equals(that.lutSource);

  }

  @Override
  public int hashCode() {
    // For 8, 8, 512: 8*31 + 8 = 256, 256*31 + 512 = 8448, then 8448*31 = 261888 plus the source's
    // hash.
    int result = verticalTileCount;
    result = 31 * result + horizontalTileCount;
    result = 31 * result + textureSize;
    result = 31 * result + lutSource.hashCode();
    return result;
  }

  public static final Parcelable.Creator<LutColorFilter> CREATOR = new Parcelable.Creator<LutColorFilter>() {
    @Override
    public LutColorFilter createFromParcel(Parcel source) {
      return new LutColorFilter(source);
    }

    @Override
    public LutColorFilter[] newArray(int size) {
      return new LutColorFilter[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeInt(this.verticalTileCount);
    dest.writeInt(this.horizontalTileCount);
    dest.writeInt(this.textureSize);
    dest.writeParcelable(this.lutSource, flags);
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
