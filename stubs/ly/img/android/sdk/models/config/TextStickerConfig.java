// Stand-in for the photo editor SDK class TextStickerConfig: the text, font and colours of a text
// layer.
package ly.img.android.sdk.models.config;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Parcel;

import ly.img.android.sdk.decoder.ImageSource;
import ly.img.android.sdk.models.config.interfaces.FontConfigInterface;
import ly.img.android.sdk.models.config.interfaces.StickerConfigInterface;

public class TextStickerConfig extends AbstractConfig implements StickerConfigInterface {
    private final String text;
    private final Paint.Align align;
    private final FontConfigInterface font;
    private final int color;
    private final int backgroundColor;

    public TextStickerConfig(String text, Paint.Align align, FontConfigInterface font, int color, int backgroundColor) {
        super(text);
        this.text = text;
        this.align = align;
        this.font = font;
        this.color = color;
        this.backgroundColor = backgroundColor;
    }

    protected TextStickerConfig(Parcel in) {
        super(in);
        text = in.readString();
        align = Paint.Align.values()[in.readInt()];
        font = in.readParcelable(FontConfigInterface.class.getClassLoader());
        color = in.readInt();
        backgroundColor = in.readInt();
    }

    public String getText() {
        return text;
    }

    public Paint.Align getAlign() {
        return align;
    }

    public FontConfigInterface getFont() {
        return font;
    }

    public Typeface getTypeface() {
        return font.getTypeface();
    }

    public int getColor() {
        return color;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    @Override
    public ImageSource getStickerSource() {
        return null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(text);
        dest.writeInt(align.ordinal());
        dest.writeParcelable(font, flags);
        dest.writeInt(color);
        dest.writeInt(backgroundColor);
    }

    public static final Creator<TextStickerConfig> CREATOR = new Creator<TextStickerConfig>() {
        public TextStickerConfig createFromParcel(Parcel in) {
            return new TextStickerConfig(in);
        }

        public TextStickerConfig[] newArray(int size) {
            return new TextStickerConfig[size];
        }
    };
}
