// Stand-in for the photo editor SDK class PESDKFileBrushSprite of the v3 edit JSON ({"type":"brush","options":{...}}).
package ly.img.android.serializer._3._0._0;

@PESDKFileBean
public class PESDKFileBrushSprite {
    private String type = "brush";
    private PESDKFileBrushOptions options;

    public PESDKFileBrushOptions getOptions() {
        return options;
    }

    public PESDKFileBrushSprite setOptions(PESDKFileBrushOptions options) {
        this.options = options;
        return this;
    }

    public PESDKFileSprite createSprite() {
        return new PESDKFileSprite(PESDKFileSprite.OneOf.BRUSH, this);
    }
}
