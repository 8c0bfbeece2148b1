// Stand-in for the photo editor SDK class PESDKFileAdjustments of the v3 edit JSON (object).
package ly.img.android.serializer._3._0._0;

@PESDKFileBean
public class PESDKFileAdjustments {
    private Double brightness;
    private Double saturation;
    private Double contrast;

    public double getBrightness() {
        return brightness == null ? 0 : brightness;
    }

    public PESDKFileAdjustments setBrightness(double brightness) {
        this.brightness = brightness;
        return this;
    }

    public double getSaturation() {
        return saturation == null ? 0 : saturation;
    }

    public PESDKFileAdjustments setSaturation(double saturation) {
        this.saturation = saturation;
        return this;
    }

    public double getContrast() {
        return contrast == null ? 0 : contrast;
    }

    public PESDKFileAdjustments setContrast(double contrast) {
        this.contrast = contrast;
        return this;
    }
}
