// Stand-in for the photo editor SDK enum RevertStrategy.
package ly.img.android.sdk.models.constant;

public enum RevertStrategy {
    PRIMITIVE, CLONE_REVERT, REVERTIBLE_INTERFACE
}
