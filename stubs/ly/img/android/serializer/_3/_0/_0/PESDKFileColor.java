// Stand-in for the photo editor SDK class PESDKFileColor of the v3 edit JSON (a colour).
package ly.img.android.serializer._3._0._0;

import android.graphics.Color;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/** An ARGB colour written as [r, g, b, a] with each part in 0..1. */
public class PESDKFileColor {
    private int color;

    public PESDKFileColor setColor(int color) {
        this.color = color;
        return this;
    }

    public int getValue() {
        return color;
    }

    @JsonValue
    float[] toRgba() {
        return new float[]{Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f, Color.alpha(color) / 255f};
    }

    @JsonCreator
    static PESDKFileColor fromRgba(float[] rgba) {
        return new PESDKFileColor().setColor(Color.argb(part(rgba[3]), part(rgba[0]), part(rgba[1]), part(rgba[2])));
    }

    private static int part(float value) {
        return Math.round(Math.max(0f, Math.min(1f, value)) * 255f);
    }
}
