// Stand-in for the photo editor SDK enum BlendMode.
package ly.img.android.sdk.models.constant;

public enum BlendMode {
    NORMAL("normal"), DARKEN("darken"), MULTIPLY("multiply"), COLOR_BURN("color burn"), LIGHTEN("lighten"),
    SCREEN("screen"), OVERLAY("overlay"), SOFT_LIGHT("soft light"), HARD_LIGHT("hard light");

    private final String id;

    BlendMode(String id) {
        this.id = id;
    }

    /** The id used by the blend mode configs and the edit JSON. */
    public String getId() {
        return id;
    }
}
