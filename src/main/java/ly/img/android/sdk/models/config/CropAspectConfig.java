/*
 * Describes a crop aspect-ratio choice for a list: either the shared free-crop entry with no
 * ratio, or a fixed width-to-height ratio with a label and a flipped flag. The ratio is a
 * BigDecimal computed once in the constructors. Free crop is marked by a null ratio and both sizes
 * being -1, which isFreeCrop, getAspect and hasSpecificSize each read. Instances are immutable and
 * parcelable, writing superclass state before their own fields.
 */
package ly.img.android.sdk.models.config;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.View;

import java.math.BigDecimal;
import java.math.MathContext;

import ly.img.android.PESDK;
import ly.img.android.R;
import ly.img.android.sdk.models.config.interfaces.AspectConfigInterface;
import ly.img.android.sdk.utils.Is;
import ly.img.android.ui.adapter.DataSourceListAdapter;
import ly.img.android.ui.viewholder.CropViewHolder;

public class CropAspectConfig extends AbstractConfig implements AspectConfigInterface {

    /**
     * Single free-crop instance built by the private constructor; a copy restored from a parcel is
     * a separate object, though it keeps the null aspect and -1 sizes.
     */
    public static final CropAspectConfig FREE_CROP = new CropAspectConfig();

    private final BigDecimal aspect;
    private final int cropHeight;
    private final int cropWidth;
    private final boolean flipped;

    /**
     * SaveState variables
     */
    private final int nameRes;

    /**
     * Constructor for free crop aspect ratio
     */
    private CropAspectConfig() {
        super(R.string.imgly_crop_name_custom);
        nameRes = -1;

        // main values
        aspect = null;
        cropWidth = -1;
        cropHeight = -1;
        flipped = false;
    }

    public CropAspectConfig(int cropWidth, int cropHeight) {
        super(buildAspectLabel(cropWidth, cropHeight));
        // The division is rounded to seven significant digits (DECIMAL32), so 16 by 9 becomes
        // 1.777778; a cropHeight of 0 makes BigDecimal.divide throw ArithmeticException.
        aspect = new BigDecimal(cropWidth).divide(new BigDecimal(cropHeight), MathContext.DECIMAL32);
        this.cropWidth = cropWidth;
        this.cropHeight = cropHeight;

        this.flipped = false;
        nameRes = -1;
    }

    public CropAspectConfig(@StringRes int name, int cropWidth, int cropHeight) {
        this(name, cropWidth, cropHeight, false);
    }

    public CropAspectConfig(@StringRes int name, int cropWidth, int cropHeight, boolean flipped) {
        super(name);
        this.aspect = new BigDecimal(cropWidth)
                .divide(new BigDecimal(cropHeight), MathContext.DECIMAL32);
        this.cropWidth = cropWidth;
        this.cropHeight = cropHeight;
        this.flipped = flipped;

        this.nameRes = name;
    }

    /**
     * Formats each side with the ratio-value string resource and joins the two results with " : ".
     */
    private static String buildAspectLabel(int width, int height) {
        return PESDK.getAppResource().getString(R.string.imgly_crop_ratio_value, width)
                + " : "
                + PESDK.getAppResource().getString(R.string.imgly_crop_ratio_value, height);
    }

    @Override
    public boolean isSelectable() {
        return true;
    }


    @Override
    public boolean isFreeCrop() {
        return aspect == null;
    }

    @Override
    public BigDecimal getAspect() {
        return aspect == null ? BigDecimal.ZERO : aspect;
    }

    @Override
    public boolean hasSpecificSize() {
        // A -1 on either side, as in free crop, means no specific size.
        return cropWidth > -1 && cropHeight > -1;
    }

    @Override
    public int getCropWidth() {
        return cropWidth;
    }

    @Override
    public int getCropHeight() {
        return cropHeight;
    }

    @Override
    public int getLayout() {
        return R.layout.imgly_list_item_crop;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        CropAspectConfig that = (CropAspectConfig) obj;

        // The ternary yields true only when the aspect (compared through Is.value), both sizes,
        // the flip flag and nameRes all match; any single difference gives false.
        return !Is.value(that.aspect).equal(aspect) ||
                cropWidth != that.cropWidth ||
                cropHeight != that.cropHeight ||
                flipped != that.flipped ||
                this.nameRes != that.nameRes ? false : true;

    }

    @Override
    public boolean hasEqualAspect(@Nullable AspectConfigInterface crop) {
        // Compares only the ratio through Is.value and ignores sizes, flip and name; the same
        // instance always matches and a null argument never does.
        return this == crop || (crop != null && Is.value(crop.getAspect()).equal(aspect));
    }

    @Override
    public int hashCode() {
        // flipped and nameRes are left out, but configs that are equal still share aspect and both
        // sizes, so equal objects keep equal hashes.
        int result = aspect != null ? aspect.hashCode() : 0;
        result = 31 * result + cropWidth;
        result = 31 * result + cropHeight;
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The null aspect of free crop is written as a serializable null and read back as null, so
        // isFreeCrop stays true after unparceling; this write order must match the parcel
        // constructor.
        dest.writeSerializable(this.aspect);
        dest.writeInt(this.cropWidth);
        dest.writeInt(this.cropHeight);
        dest.writeByte(this.flipped ? (byte) 1 : (byte) 0);
        dest.writeInt(this.nameRes);
    }

    @NonNull
    @Override
    public DataSourceListAdapter.DataSourceViewHolder<BindData> createViewHolder(@NonNull View parent, boolean asListItem) {
        return new CropViewHolder(parent);
    }

    protected CropAspectConfig(Parcel in) {
        super(in);
        this.aspect = (BigDecimal) in.readSerializable();
        this.cropWidth = in.readInt();
        this.cropHeight = in.readInt();
        this.flipped = in.readByte() != 0;

        this.nameRes = in.readInt();
    }

    public static final Parcelable.Creator<CropAspectConfig> CREATOR = new Parcelable.Creator<CropAspectConfig>() {
        @Override
        public CropAspectConfig createFromParcel(Parcel source) {
            return new CropAspectConfig(source);
        }

        @Override
        public CropAspectConfig[] newArray(int size) {
            return new CropAspectConfig[size];
        }
    };

    @Override
    public boolean hasEqualAspect(@Nullable double aspect) {
        return false;
    }
}
