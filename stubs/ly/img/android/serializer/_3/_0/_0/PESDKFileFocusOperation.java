// Stand-in for the photo editor SDK class PESDKFileFocusOperation of the v3 edit JSON ({"type":"focus","options":{...}}).
package ly.img.android.serializer._3._0._0;

@PESDKFileBean
public class PESDKFileFocusOperation {
    private String type = "focus";
    private PESDKFileFocusOptions options;

    public PESDKFileFocusOptions getOptions() {
        return options;
    }

    public PESDKFileFocusOperation setOptions(PESDKFileFocusOptions options) {
        this.options = options;
        return this;
    }

    public PESDKFileOperation createOperation() {
        return new PESDKFileOperation(PESDKFileOperation.OneOf.FOCUS, this);
    }
}
