// Stand-in for the photo editor SDK class PESDKFileRadialFocus of the v3 edit JSON ({"type":"radial","options":{...}}).
package ly.img.android.serializer._3._0._0;

@PESDKFileBean
public class PESDKFileRadialFocus {
    private String type = "radial";
    private PESDKFileRadialFocusOptions options;

    public PESDKFileRadialFocusOptions getOptions() {
        return options;
    }

    public PESDKFileRadialFocus setOptions(PESDKFileRadialFocusOptions options) {
        this.options = options;
        return this;
    }

    public PESDKFileFocusOptions createFocusOptions() {
        return new PESDKFileFocusOptions(PESDKFileFocusOptions.OneOf.RADIAL, this);
    }
}
