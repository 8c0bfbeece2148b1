// Stand-in for the photo editor SDK class PESDKFileOverlaySpriteOptions of the v3 edit JSON (object).
package ly.img.android.serializer._3._0._0;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

@PESDKFileBean
public class PESDKFileOverlaySpriteOptions {
    private String identifier;
    private BlendMode blendMode;
    private Double intensity;

    public String getIdentifier() {
        return identifier;
    }

    public PESDKFileOverlaySpriteOptions setIdentifier(String identifier) {
        this.identifier = identifier;
        return this;
    }

    public BlendMode getBlendMode() {
        return blendMode;
    }

    public PESDKFileOverlaySpriteOptions setBlendMode(BlendMode blendMode) {
        this.blendMode = blendMode;
        return this;
    }

    public Double getIntensity() {
        return intensity;
    }

    public PESDKFileOverlaySpriteOptions setIntensity(double intensity) {
        this.intensity = intensity;
        return this;
    }

    public enum BlendMode {
        NORMAL("normal"), DARKEN("darken"), MULTIPLY("multiply"), COLOR_BURN("color burn"), LIGHTEN("lighten"),
        SCREEN("screen"), OVERLAY("overlay"), SOFT_LIGHT("soft light"), HARD_LIGHT("hard light");

        private final String value;

        BlendMode(String value) {
            this.value = value;
        }

        @JsonValue
        @Override
        public String toString() {
            return value;
        }

        @JsonCreator
        public static BlendMode fromValue(String value) {
            for (BlendMode mode : values()) {
                if (mode.value.equals(value)) {
                    return mode;
                }
            }
            throw new IllegalArgumentException(value);
        }
    }
}
