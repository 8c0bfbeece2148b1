// Stand-in for the photo editor SDK class PESDKFileFilterOperation of the v3 edit JSON ({"type":"filter","options":{...}}).
package ly.img.android.serializer._3._0._0;

@PESDKFileBean
public class PESDKFileFilterOperation {
    private String type = "filter";
    private PESDKFileFilterOptions options;

    public PESDKFileFilterOptions getOptions() {
        return options;
    }

    public PESDKFileFilterOperation setOptions(PESDKFileFilterOptions options) {
        this.options = options;
        return this;
    }

    public PESDKFileOperation createOperation() {
        return new PESDKFileOperation(PESDKFileOperation.OneOf.FILTER, this);
    }
}
