// Stand-in for the photo editor SDK class PESDKFileSpriteOperation of the v3 edit JSON ({"type":"sprite","options":{...}}).
package ly.img.android.serializer._3._0._0;

@PESDKFileBean
public class PESDKFileSpriteOperation {
    private String type = "sprite";
    private PESDKFileSpriteOptions options;

    public PESDKFileSpriteOptions getOptions() {
        return options;
    }

    public PESDKFileSpriteOperation setOptions(PESDKFileSpriteOptions options) {
        this.options = options;
        return this;
    }

    public PESDKFileOperation createOperation() {
        return new PESDKFileOperation(PESDKFileOperation.OneOf.SPRITE, this);
    }
}
