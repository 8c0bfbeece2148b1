// Stand-in for the photo editor SDK class PESDKFileTransformOptions of the v3 edit JSON (object).
package ly.img.android.serializer._3._0._0;

@PESDKFileBean
public class PESDKFileTransformOptions {
    private PESDKFileVector start;
    private PESDKFileVector end;
    private Double rotation;

    public PESDKFileVector getStart() {
        return start;
    }

    public PESDKFileTransformOptions setStart(PESDKFileVector start) {
        this.start = start;
        return this;
    }

    public PESDKFileVector getEnd() {
        return end;
    }

    public PESDKFileTransformOptions setEnd(PESDKFileVector end) {
        this.end = end;
        return this;
    }

    public Double getRotation() {
        return rotation;
    }

    public PESDKFileTransformOptions setRotation(double rotation) {
        this.rotation = rotation;
        return this;
    }
}
