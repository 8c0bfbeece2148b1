// Stand-in for the photo editor SDK class FrameConfig.
package ly.img.android.sdk.models.config;

import android.os.Parcel;

import ly.img.android.sdk.models.config.interfaces.FrameConfigInterface;
import ly.img.android.sdk.models.frame.CustomPatchFrameConfig;

public class FrameConfig extends AbstractConfig implements FrameConfigInterface {
    private final CustomPatchFrameConfig patch;
    private final float scale;

    public FrameConfig(String id, int nameRes, int thumbnailRes, CustomPatchFrameConfig patch, float scale) {
        super(nameRes, thumbnailRes);
        this.id = id;
        this.patch = patch;
        this.scale = scale;
    }

    public static FrameConfig createNonFrameConfig(int nameRes, int iconRes) {
        return new FrameConfig(null, nameRes, iconRes, null, 0f);
    }

    protected FrameConfig(Parcel in) {
        super(in);
        patch = null;
        scale = in.readFloat();
    }

    @Override
    public boolean isNonFrame() {
        return id == null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeFloat(scale);
    }

    public static final Creator<FrameConfig> CREATOR = new Creator<FrameConfig>() {
        public FrameConfig createFromParcel(Parcel in) {
            return new FrameConfig(in);
        }

        public FrameConfig[] newArray(int size) {
            return new FrameConfig[size];
        }
    };
}
