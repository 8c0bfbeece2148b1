// Stand-in for the photo editor SDK class PESDKFileAdjustmentsOperation of the v3 edit JSON ({"type":"adjustments","options":{...}}).
package ly.img.android.serializer._3._0._0;

@PESDKFileBean
public class PESDKFileAdjustmentsOperation {
    private String type = "adjustments";
    private PESDKFileAdjustmentsOptions options;

    public PESDKFileAdjustmentsOptions getOptions() {
        return options;
    }

    public PESDKFileAdjustmentsOperation setOptions(PESDKFileAdjustmentsOptions options) {
        this.options = options;
        return this;
    }

    public PESDKFileOperation createOperation() {
        return new PESDKFileOperation(PESDKFileOperation.OneOf.ADJUSTMENTS, this);
    }
}
