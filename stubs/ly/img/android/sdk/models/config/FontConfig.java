// Stand-in for the photo editor SDK class FontConfig: a font from the app assets.
package ly.img.android.sdk.models.config;

import android.graphics.Typeface;
import android.os.Parcel;

import ly.img.android.sdk.models.config.interfaces.FontConfigInterface;
import ly.img.android.sdk.utils.TypefaceLoader;

public class FontConfig extends AbstractConfig implements FontConfigInterface {
    private final String fontPath;

    public FontConfig(String id, String name, String fontPath) {
        super(name);
        this.id = id;
        this.fontPath = fontPath;
    }

    protected FontConfig(Parcel in) {
        super(in);
        fontPath = in.readString();
    }

    @Override
    public Typeface getTypeface() {
        return TypefaceLoader.getTypeface(fontPath);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(fontPath);
    }

    public static final Creator<FontConfig> CREATOR = new Creator<FontConfig>() {
        public FontConfig createFromParcel(Parcel in) {
            return new FontConfig(in);
        }

        public FontConfig[] newArray(int size) {
            return new FontConfig[size];
        }
    };
}
