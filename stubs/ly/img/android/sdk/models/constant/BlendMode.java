// Stand-in for the photo editor SDK enum BlendMode.
package ly.img.android.sdk.models.constant;

public enum BlendMode {
    NORMAL, DARKEN, MULTIPLY, COLOR_BURN, LIGHTEN, SCREEN, OVERLAY, SOFT_LIGHT, HARD_LIGHT
}
