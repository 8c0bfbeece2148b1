// Stand-in for the photo editor SDK enum ly.img.android.Feature.
package ly.img.android;

import java.util.Locale;

public enum Feature {
    TRANSFORM, FILTER, ADJUSTMENTS, STICKER, TEXT, OVERLAY, FRAME, BRUSH, FOCUS, CAMERA;

    /** Returns the shared constant named by a licence entry (case ignored), or null if unknown. */
    public static Feature parse(String name) {
        for (Feature feature : values()) {
            if (feature.name().equals(name.toUpperCase(Locale.ROOT))) {
                return feature;
            }
        }
        return null;
    }
}
