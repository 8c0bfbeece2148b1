/*
 * Represents a selectable color entry in a list, holding one packed int color and building its row
 * through a ColorViewHolder with the color list-item layout. Its thumbnail is generated from the
 * color on each request rather than loaded, which hasStaticThumbnail signals by returning false.
 * Parceling writes the superclass state and then the color, and the parcel constructor reads them
 * back in that order, so the two must change together.
 */
package ly.img.android.sdk.models.config;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.View;

import ly.img.android.R;
import ly.img.android.sdk.models.config.interfaces.ColorConfigInterface;
import ly.img.android.ui.adapter.DataSourceListAdapter;
import ly.img.android.ui.viewholder.ColorViewHolder;

public class ColorConfig extends AbstractConfig implements ColorConfigInterface {

    private final int color;

    public ColorConfig(@StringRes int res, int color) {
        super(res);
        this.color = color;
    }

    @Override
    public boolean isSelectable() {
        return true;
    }

    @Override
    public int getLayout() {
        return R.layout.imgly_list_item_color;
    }

    @Override
    public boolean hasStaticThumbnail() {
        return false;
    }

    @Override
    public int getColor() {
        return color;
    }

    @Override
    public Bitmap getThumbnailBitmap() {
        return getThumbnailBitmap(1);
    }

    /**
     * Builds a new 1 by 1 ARGB_8888 bitmap from the first array entry, so imageSize has no effect
     * on the result and every call allocates a fresh bitmap.
     */
    @Override
    public Bitmap getThumbnailBitmap(int imageSize) {
        return Bitmap.createBitmap(new int[]{this.color, this.color}, 1, 1, Bitmap.Config.ARGB_8888);
    }

    @NonNull
    @Override
    public DataSourceListAdapter.DataSourceViewHolder<BindData> createViewHolder(@NonNull View view, boolean asListItem) {
        return new ColorViewHolder(view);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.color);
    }

    protected ColorConfig(Parcel in) {
        super(in);
        this.color = in.readInt();
    }

    public static final Parcelable.Creator<ColorConfig> CREATOR
            = new Parcelable.Creator<ColorConfig>() {
        @Override
        public ColorConfig createFromParcel(Parcel source) {
            return new ColorConfig(source);
        }

        @Override
        public ColorConfig[] newArray(int size) {
            return new ColorConfig[size];
        }
    };
}
