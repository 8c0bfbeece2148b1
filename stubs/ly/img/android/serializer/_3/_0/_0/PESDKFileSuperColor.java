// Stand-in for the photo editor SDK class PESDKFileSuperColor of the v3 edit JSON (object).
package ly.img.android.serializer._3._0._0;

@PESDKFileBean
public class PESDKFileSuperColor {
    private PESDKFileColor rgba;

    public PESDKFileColor getRgba() {
        return rgba;
    }

    public PESDKFileSuperColor setRgba(PESDKFileColor rgba) {
        this.rgba = rgba;
        return this;
    }
}
