// Stand-in for the photo editor SDK class PESDKFileTransformOperation of the v3 edit JSON ({"type":"transform","options":{...}}).
package ly.img.android.serializer._3._0._0;

@PESDKFileBean
public class PESDKFileTransformOperation {
    private String type = "transform";
    private PESDKFileTransformOptions options;

    public PESDKFileTransformOptions getOptions() {
        return options;
    }

    public PESDKFileTransformOperation setOptions(PESDKFileTransformOptions options) {
        this.options = options;
        return this;
    }

    public PESDKFileOperation createOperation() {
        return new PESDKFileOperation(PESDKFileOperation.OneOf.TRANSFORM, this);
    }
}
