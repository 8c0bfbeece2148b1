// Stand-in for the photo editor SDK class PESDKFileFrameSprite of the v3 edit JSON ({"type":"frame","options":{...}}).
package ly.img.android.serializer._3._0._0;

@PESDKFileBean
public class PESDKFileFrameSprite extends PESDKFileSprite {
    private String type = "frame";
    private PESDKFileFrameSpriteOptions options;

    public PESDKFileFrameSprite() {
        super(OneOf.FRAME);
    }

    public PESDKFileFrameSpriteOptions getOptions() {
        return options;
    }

    public PESDKFileFrameSprite setOptions(PESDKFileFrameSpriteOptions options) {
        this.options = options;
        return this;
    }

    public PESDKFileFrameSprite createSprite() {
        return this;
    }
}
