// Stand-in for the photo editor SDK class PESDKFileFrameSpriteOptions of the v3 edit JSON (object).
package ly.img.android.serializer._3._0._0;

@PESDKFileBean
public class PESDKFileFrameSpriteOptions {
    private String identifier;
    private Double size;

    public String getIdentifier() {
        return identifier;
    }

    public PESDKFileFrameSpriteOptions setIdentifier(String identifier) {
        this.identifier = identifier;
        return this;
    }

    public Double getSize() {
        return size;
    }

    public PESDKFileFrameSpriteOptions setSize(double size) {
        this.size = size;
        return this;
    }
}
