// Stand-in for the photo editor SDK class Brush: stroke radius and hardness (relative to the
// image) and colour.
package ly.img.android.sdk.brush.models;

public class Brush {
    public final double radius;
    public final double hardness;
    public final int color;

    public Brush(double radius, double hardness, int color) {
        this.radius = radius;
        this.hardness = hardness;
        this.color = color;
    }
}
