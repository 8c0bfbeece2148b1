// Stand-in for the photo editor SDK class PESDKFileFilterOptions of the v3 edit JSON (object).
package ly.img.android.serializer._3._0._0;

@PESDKFileBean
public class PESDKFileFilterOptions {
    private String identifier;
    private Double intensity;

    public String getIdentifier() {
        return identifier;
    }

    public PESDKFileFilterOptions setIdentifier(String identifier) {
        this.identifier = identifier;
        return this;
    }

    public Double getIntensity() {
        return intensity;
    }

    public PESDKFileFilterOptions setIntensity(double intensity) {
        this.intensity = intensity;
        return this;
    }
}
