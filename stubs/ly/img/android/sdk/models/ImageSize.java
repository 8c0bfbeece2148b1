// Stand-in for the photo editor SDK class ImageSize.
package ly.img.android.sdk.models;

public class ImageSize {
    public static final ImageSize UNDEFINED = new ImageSize(-1, -1);
    public static final ImageSize ZERO = new ImageSize(0, 0);

    public final int width;
    public final int height;

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public boolean isZeroOrUndefined() {
        return width <= 0 || height <= 0;
    }
}
