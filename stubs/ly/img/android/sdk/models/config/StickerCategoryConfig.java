// Stand-in for the photo editor SDK class StickerCategoryConfig.
package ly.img.android.sdk.models.config;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import ly.img.android.sdk.models.config.interfaces.StickerConfigInterface;
import ly.img.android.sdk.models.config.interfaces.StickerListConfigInterface;

public class StickerCategoryConfig extends AbstractConfig implements StickerListConfigInterface {
    private final List<StickerConfigInterface> stickers;

    public StickerCategoryConfig(int nameRes, int iconRes, List<StickerConfigInterface> stickers) {
        super(nameRes, iconRes);
        this.stickers = stickers;
    }

    protected StickerCategoryConfig(Parcel in) {
        super(in);
        stickers = new ArrayList<>();
        in.readList(stickers, StickerConfigInterface.class.getClassLoader());
    }

    @Override
    public List<StickerConfigInterface> getStickerList() {
        return stickers;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(stickers);
    }

    public static final Creator<StickerCategoryConfig> CREATOR = new Creator<StickerCategoryConfig>() {
        public StickerCategoryConfig createFromParcel(Parcel in) {
            return new StickerCategoryConfig(in);
        }

        public StickerCategoryConfig[] newArray(int size) {
            return new StickerCategoryConfig[size];
        }
    };
}
