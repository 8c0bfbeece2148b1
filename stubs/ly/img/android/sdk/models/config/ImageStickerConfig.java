// Stand-in for the photo editor SDK class ImageStickerConfig.
package ly.img.android.sdk.models.config;

import android.os.Parcel;

import ly.img.android.sdk.decoder.ImageSource;
import ly.img.android.sdk.models.config.interfaces.StickerConfigInterface;

public class ImageStickerConfig extends AbstractConfig implements StickerConfigInterface {

    public enum OPTION_MODE {
        NON_OPTIONS, INK_STICKER
    }

    private final ImageSource stickerSource;
    private final OPTION_MODE optionMode;

    public ImageStickerConfig(String id, int nameRes, int thumbnailRes, int stickerRes, OPTION_MODE optionMode) {
        super(nameRes, thumbnailRes);
        this.id = id;
        this.stickerSource = ImageSource.create(stickerRes);
        this.optionMode = optionMode;
    }

    protected ImageStickerConfig(Parcel in) {
        super(in);
        stickerSource = in.readParcelable(ImageSource.class.getClassLoader());
        optionMode = OPTION_MODE.values()[in.readInt()];
    }

    @Override
    public ImageSource getStickerSource() {
        return stickerSource;
    }

    public OPTION_MODE getOptionMode() {
        return optionMode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(stickerSource, flags);
        dest.writeInt(optionMode.ordinal());
    }

    public static final Creator<ImageStickerConfig> CREATOR = new Creator<ImageStickerConfig>() {
        public ImageStickerConfig createFromParcel(Parcel in) {
            return new ImageStickerConfig(in);
        }

        public ImageStickerConfig[] newArray(int size) {
            return new ImageStickerConfig[size];
        }
    };
}
