// Stand-in for the photo editor SDK class PESDKFileOverlaySprite of the v3 edit JSON ({"type":"overlay","options":{...}}).
package ly.img.android.serializer._3._0._0;

@PESDKFileBean
public class PESDKFileOverlaySprite extends PESDKFileSprite {
    private String type = "overlay";
    private PESDKFileOverlaySpriteOptions options;

    public PESDKFileOverlaySprite() {
        super(OneOf.OVERLAY);
    }

    public PESDKFileOverlaySpriteOptions getOptions() {
        return options;
    }

    public PESDKFileOverlaySprite setOptions(PESDKFileOverlaySpriteOptions options) {
        this.options = options;
        return this;
    }

    public PESDKFileOverlaySprite createSprite() {
        return this;
    }
}
