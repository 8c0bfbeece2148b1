// Stand-in for the photo editor SDK class PESDKFileVector of the v3 edit JSON (object).
package ly.img.android.serializer._3._0._0;

@PESDKFileBean
public class PESDKFileVector {
    private Double x;
    private Double y;

    public Double getX() {
        return x;
    }

    public PESDKFileVector setX(double x) {
        this.x = x;
        return this;
    }

    public Double getY() {
        return y;
    }

    public PESDKFileVector setY(double y) {
        this.y = y;
        return this;
    }

    /** The point as {x, y}. */
    public float[] getValue() {
        return new float[]{x.floatValue(), y.floatValue()};
    }
}
