// Stand-in for the photo editor SDK class PESDKFileMirroredFocusOptions of the v3 edit JSON (object).
package ly.img.android.serializer._3._0._0;

@PESDKFileBean
public class PESDKFileMirroredFocusOptions {
    private PESDKFileVector start;
    private PESDKFileVector end;
    private Double blurRadius;
    private Double size;
    private Double gradientSize;

    public PESDKFileVector getStart() {
        return start;
    }

    public PESDKFileMirroredFocusOptions setStart(PESDKFileVector start) {
        this.start = start;
        return this;
    }

    public PESDKFileVector getEnd() {
        return end;
    }

    public PESDKFileMirroredFocusOptions setEnd(PESDKFileVector end) {
        this.end = end;
        return this;
    }

    public Double getBlurRadius() {
        return blurRadius;
    }

    public PESDKFileMirroredFocusOptions setBlurRadius(double blurRadius) {
        this.blurRadius = blurRadius;
        return this;
    }

    public Double getSize() {
        return size;
    }

    public PESDKFileMirroredFocusOptions setSize(double size) {
        this.size = size;
        return this;
    }

    public Double getGradientSize() {
        return gradientSize;
    }

    public PESDKFileMirroredFocusOptions setGradientSize(double gradientSize) {
        this.gradientSize = gradientSize;
        return this;
    }
}
