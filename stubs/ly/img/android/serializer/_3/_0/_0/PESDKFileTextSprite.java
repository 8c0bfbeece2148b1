// Stand-in for the photo editor SDK class PESDKFileTextSprite of the v3 edit JSON ({"type":"text","options":{...}}).
package ly.img.android.serializer._3._0._0;

@PESDKFileBean
public class PESDKFileTextSprite extends PESDKFileSprite {
    private String type = "text";
    private PESDKFileTextSpriteOptions options;

    public PESDKFileTextSprite() {
        super(OneOf.TEXT);
    }

    public PESDKFileTextSpriteOptions getOptions() {
        return options;
    }

    public PESDKFileTextSprite setOptions(PESDKFileTextSpriteOptions options) {
        this.options = options;
        return this;
    }

    public PESDKFileTextSprite createSprite() {
        return this;
    }
}
