// Stand-in for the photo editor SDK class PESDKFileOrientationOptions of the v3 edit JSON (object).
package ly.img.android.serializer._3._0._0;

@PESDKFileBean
public class PESDKFileOrientationOptions {
    private Integer rotation;
    private Boolean flipHorizontally;
    private Boolean flipVertically;

    public int getRotation() {
        return rotation == null ? 0 : rotation;
    }

    public PESDKFileOrientationOptions setRotation(int rotation) {
        this.rotation = rotation;
        return this;
    }

    public boolean getFlipHorizontally() {
        return flipHorizontally != null && flipHorizontally;
    }

    public PESDKFileOrientationOptions setFlipHorizontally(boolean flipHorizontally) {
        this.flipHorizontally = flipHorizontally;
        return this;
    }

    public boolean getFlipVertically() {
        return flipVertically != null && flipVertically;
    }

    public PESDKFileOrientationOptions setFlipVertically(boolean flipVertically) {
        this.flipVertically = flipVertically;
        return this;
    }
}
