// Stand-in for the photo editor SDK class PESDKFileMirroredFocus of the v3 edit JSON ({"type":"mirrored","options":{...}}).
package ly.img.android.serializer._3._0._0;

@PESDKFileBean
public class PESDKFileMirroredFocus {
    private String type = "mirrored";
    private PESDKFileMirroredFocusOptions options;

    public PESDKFileMirroredFocusOptions getOptions() {
        return options;
    }

    public PESDKFileMirroredFocus setOptions(PESDKFileMirroredFocusOptions options) {
        this.options = options;
        return this;
    }

    public PESDKFileFocusOptions createFocusOptions() {
        return new PESDKFileFocusOptions(PESDKFileFocusOptions.OneOf.MIRRORED, this);
    }
}
