/*
 * Describes one selectable blend-mode list entry, pairing an optional id and a label with a
 * BlendMode; the label is a string or a string resource handed to the superclass, and the entry is
 * shown with the blend-mode list-item layout. It is parcelable: the superclass writes its state
 * first, then the blend mode follows as an ordinal, and the parcel constructor reads them back in
 * that same order.
 */
package ly.img.android.sdk.models.config;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import ly.img.android.R;
import ly.img.android.sdk.models.constant.BlendMode;

public class BlendModeConfig extends AbstractConfig {

    private final BlendMode blendMode;

    public BlendModeConfig(@Nullable String id, String s, BlendMode blendMode) {
        super(s);
        this.id = id;
        this.blendMode = blendMode;
    }

    public BlendModeConfig(@Nullable String id, @StringRes int res, BlendMode blendMode) {
        super(res);
        this.id = id;
        this.blendMode = blendMode;
    }

    public BlendMode getBlendMode() {
        return blendMode;
    }

    @Override
    public int getLayout() {
        return R.layout.imgly_list_item_blend_mode;
    }

    @Override
    public boolean isSelectable() {
        return true;
    }

    /**
     * Two entries are equal whenever their blend modes match, even if their ids or labels differ;
     * hashCode uses the same single field, so the two stay consistent.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BlendModeConfig that = (BlendModeConfig) o;

        return blendMode == that.blendMode;

    }

    @Override
    public int hashCode() {
        return blendMode != null ? blendMode.hashCode() : 0;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A null blend mode is written as -1, which the parcel constructor turns back into null;
        // any other value is an index into BlendMode.values(), so the enum order must be the same
        // when writing and reading.
        dest.writeInt(this.blendMode == null ? -1 : this.blendMode.ordinal());
    }


    public static final Parcelable.Creator<BlendModeConfig> CREATOR = new Parcelable.Creator<BlendModeConfig>() {
        @Override
        public BlendModeConfig createFromParcel(Parcel source) {
            return new BlendModeConfig(source);
        }

        @Override
        public BlendModeConfig[] newArray(int size) {
            return new BlendModeConfig[size];
        }
    };

    protected BlendModeConfig(Parcel in) {
        super(in);
        int tmpBlendMod = in.readInt();
        this.blendMode = tmpBlendMod == -1 ? null : BlendMode.values()[tmpBlendMod];
    }
}
