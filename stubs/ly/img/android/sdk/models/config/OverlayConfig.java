// Stand-in for the photo editor SDK class OverlayConfig.
package ly.img.android.sdk.models.config;

import android.os.Parcel;

import ly.img.android.sdk.decoder.ImageSource;
import ly.img.android.sdk.models.config.interfaces.OverlayConfigInterface;
import ly.img.android.sdk.models.constant.BlendMode;

public class OverlayConfig extends AbstractConfig implements OverlayConfigInterface {
    /** The "no overlay" entry. */
    public static final OverlayConfig NON_BACKDROP = new OverlayConfig("imgly_overlay_none", 0, 0, 0, BlendMode.NORMAL, 1f);

    private final ImageSource overlaySource;
    private final BlendMode blendMode;
    private final float intensity;

    public OverlayConfig(String id, int nameRes, int thumbnailRes, int overlayRes, BlendMode blendMode, float intensity) {
        super(nameRes, thumbnailRes);
        this.id = id;
        this.overlaySource = overlayRes != 0 ? ImageSource.create(overlayRes) : null;
        this.blendMode = blendMode;
        this.intensity = intensity;
    }

    protected OverlayConfig(Parcel in) {
        super(in);
        overlaySource = in.readParcelable(ImageSource.class.getClassLoader());
        blendMode = BlendMode.values()[in.readInt()];
        intensity = in.readFloat();
    }

    @Override
    public ImageSource getOverlaySource() {
        return overlaySource;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof OverlayConfig && (id == null ? ((OverlayConfig) o).id == null : id.equals(((OverlayConfig) o).id));
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(overlaySource, flags);
        dest.writeInt(blendMode.ordinal());
        dest.writeFloat(intensity);
    }

    public static final Creator<OverlayConfig> CREATOR = new Creator<OverlayConfig>() {
        public OverlayConfig createFromParcel(Parcel in) {
            return new OverlayConfig(in);
        }

        public OverlayConfig[] newArray(int size) {
            return new OverlayConfig[size];
        }
    };
}
