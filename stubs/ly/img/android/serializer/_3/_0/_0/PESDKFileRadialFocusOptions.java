// Stand-in for the photo editor SDK class PESDKFileRadialFocusOptions of the v3 edit JSON (object).
package ly.img.android.serializer._3._0._0;

@PESDKFileBean
public class PESDKFileRadialFocusOptions {
    private PESDKFileVector start;
    private PESDKFileVector end;
    private Double blurRadius;
    private Double gradientRadius;

    public PESDKFileVector getStart() {
        return start;
    }

    public PESDKFileRadialFocusOptions setStart(PESDKFileVector start) {
        this.start = start;
        return this;
    }

    public PESDKFileVector getEnd() {
        return end;
    }

    public PESDKFileRadialFocusOptions setEnd(PESDKFileVector end) {
        this.end = end;
        return this;
    }

    public Double getBlurRadius() {
        return blurRadius;
    }

    public PESDKFileRadialFocusOptions setBlurRadius(double blurRadius) {
        this.blurRadius = blurRadius;
        return this;
    }

    public Double getGradientRadius() {
        return gradientRadius;
    }

    public PESDKFileRadialFocusOptions setGradientRadius(double gradientRadius) {
        this.gradientRadius = gradientRadius;
        return this;
    }
}
