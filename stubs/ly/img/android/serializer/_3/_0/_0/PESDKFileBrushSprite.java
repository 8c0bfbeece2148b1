// Stand-in for the photo editor SDK class PESDKFileBrushSprite of the v3 edit JSON ({"type":"brush","options":{...}}).
package ly.img.android.serializer._3._0._0;

@PESDKFileBean
public class PESDKFileBrushSprite extends PESDKFileSprite {
    private String type = "brush";
    private PESDKFileBrushOptions options;

    public PESDKFileBrushSprite() {
        super(OneOf.BRUSH);
    }

    public PESDKFileBrushOptions getOptions() {
        return options;
    }

    public PESDKFileBrushSprite setOptions(PESDKFileBrushOptions options) {
        this.options = options;
        return this;
    }

    public PESDKFileBrushSprite createSprite() {
        return this;
    }
}
