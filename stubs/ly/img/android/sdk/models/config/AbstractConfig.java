// Stand-in for the photo editor SDK base class of config items (tools, filters, aspects, ...).
package ly.img.android.sdk.models.config;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.view.View;

import ly.img.android.PESDK;
import ly.img.android.sdk.models.config.interfaces.DataSourceInterface;
import ly.img.android.ui.adapter.DataSourceListAdapter;

public abstract class AbstractConfig implements DataSourceInterface<AbstractConfig.BindData> {

    /** What a list item view shows for a config item. */
    public static class BindData {
    }

    protected String id;
    private final int nameRes;
    private final int iconRes;
    private final String name;

    public AbstractConfig(int nameRes) {
        this(nameRes, 0);
    }

    public AbstractConfig(int nameRes, int iconRes) {
        this.nameRes = nameRes;
        this.iconRes = iconRes;
        this.name = null;
    }

    public AbstractConfig(String name) {
        this.nameRes = 0;
        this.iconRes = 0;
        this.name = name;
    }

    protected AbstractConfig(Parcel in) {
        id = in.readString();
        nameRes = in.readInt();
        iconRes = in.readInt();
        name = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name != null ? name : nameRes != 0 ? PESDK.getAppResource().getString(nameRes) : null;
    }

    public boolean isClickable() {
        return true;
    }

    public boolean isSelectable() {
        return false;
    }

    public int getLayout() {
        return 0;
    }

    public boolean hasStaticThumbnail() {
        return false;
    }

    public Bitmap getThumbnailBitmap() {
        return null;
    }

    public Bitmap getThumbnailBitmap(int size) {
        return getThumbnailBitmap();
    }

    public DataSourceListAdapter.DataSourceViewHolder<BindData> createViewHolder(View view, boolean asListItem) {
        return null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(nameRes);
        dest.writeInt(iconRes);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
