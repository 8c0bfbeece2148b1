// Stand-in for the photo editor SDK class PESDKFileTextSpriteOptions of the v3 edit JSON (object).
package ly.img.android.serializer._3._0._0;

import android.graphics.Paint;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

@PESDKFileBean
public class PESDKFileTextSpriteOptions {
    private String text;
    private String fontIdentifier;
    private Double fontSize;
    private Double maxWidth;
    private Alignment alignment;
    private PESDKFileSuperColor color;
    private PESDKFileSuperColor backgroundColor;
    private Double rotation;
    private PESDKFileVector position;
    private Boolean flipHorizontally;
    private Boolean flipVertically;

    public String getText() {
        return text;
    }

    public PESDKFileTextSpriteOptions setText(String text) {
        this.text = text;
        return this;
    }

    public String getFontIdentifier() {
        return fontIdentifier;
    }

    public PESDKFileTextSpriteOptions setFontIdentifier(String fontIdentifier) {
        this.fontIdentifier = fontIdentifier;
        return this;
    }

    public Double getFontSize() {
        return fontSize;
    }

    public PESDKFileTextSpriteOptions setFontSize(double fontSize) {
        this.fontSize = fontSize;
        return this;
    }

    public Double getMaxWidth() {
        return maxWidth;
    }

    public PESDKFileTextSpriteOptions setMaxWidth(double maxWidth) {
        this.maxWidth = maxWidth;
        return this;
    }

    public Alignment getAlignment() {
        return alignment;
    }

    public PESDKFileTextSpriteOptions setAlignment(Alignment alignment) {
        this.alignment = alignment;
        return this;
    }

    public PESDKFileSuperColor getColor() {
        return color;
    }

    public PESDKFileTextSpriteOptions setColor(PESDKFileSuperColor color) {
        this.color = color;
        return this;
    }

    public PESDKFileSuperColor getBackgroundColor() {
        return backgroundColor;
    }

    public PESDKFileTextSpriteOptions setBackgroundColor(PESDKFileSuperColor backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public Double getRotation() {
        return rotation;
    }

    public PESDKFileTextSpriteOptions setRotation(double rotation) {
        this.rotation = rotation;
        return this;
    }

    public PESDKFileVector getPosition() {
        return position;
    }

    public PESDKFileTextSpriteOptions setPosition(PESDKFileVector position) {
        this.position = position;
        return this;
    }

    public Boolean getFlipHorizontally() {
        return flipHorizontally;
    }

    public PESDKFileTextSpriteOptions setFlipHorizontally(boolean flipHorizontally) {
        this.flipHorizontally = flipHorizontally;
        return this;
    }

    public Boolean getFlipVertically() {
        return flipVertically;
    }

    public PESDKFileTextSpriteOptions setFlipVertically(boolean flipVertically) {
        this.flipVertically = flipVertically;
        return this;
    }

    public enum Alignment {
        LEFT("left", Paint.Align.LEFT), CENTER("center", Paint.Align.CENTER), RIGHT("right", Paint.Align.RIGHT);

        private final String value;
        private final Paint.Align align;

        Alignment(String value, Paint.Align align) {
            this.value = value;
            this.align = align;
        }

        public Paint.Align getValue() {
            return align;
        }

        public static Alignment fromValue(Paint.Align align) {
            for (Alignment alignment : values()) {
                if (alignment.align == align) {
                    return alignment;
                }
            }
            throw new IllegalArgumentException(String.valueOf(align));
        }

        @JsonValue
        @Override
        public String toString() {
            return value;
        }

        @JsonCreator
        public static Alignment fromString(String value) {
            for (Alignment alignment : values()) {
                if (alignment.value.equals(value)) {
                    return alignment;
                }
            }
            throw new IllegalArgumentException(value);
        }
    }
}
