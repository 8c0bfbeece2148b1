// Stand-in for the photo editor SDK class PESDKFileDimensions of the v3 edit JSON (object).
package ly.img.android.serializer._3._0._0;

@PESDKFileBean
public class PESDKFileDimensions {
    private Double width;
    private Double height;

    public Double getWidth() {
        return width;
    }

    public PESDKFileDimensions setWidth(double width) {
        this.width = width;
        return this;
    }

    public Double getHeight() {
        return height;
    }

    public PESDKFileDimensions setHeight(double height) {
        this.height = height;
        return this;
    }

    public double getMax() {
        return Math.max(width, height);
    }
}
