// Stand-in for the photo editor SDK class PESDKFileOrientationOperation of the v3 edit JSON ({"type":"orientation","options":{...}}).
package ly.img.android.serializer._3._0._0;

@PESDKFileBean
public class PESDKFileOrientationOperation {
    private String type = "orientation";
    private PESDKFileOrientationOptions options;

    public PESDKFileOrientationOptions getOptions() {
        return options;
    }

    public PESDKFileOrientationOperation setOptions(PESDKFileOrientationOptions options) {
        this.options = options;
        return this;
    }

    public PESDKFileOperation createOperation() {
        return new PESDKFileOperation(PESDKFileOperation.OneOf.ORIENTATION, this);
    }
}
