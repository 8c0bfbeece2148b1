// Stand-in for the photo editor SDK class PESDKFileTextSprite of the v3 edit JSON ({"type":"text","options":{...}}).
package ly.img.android.serializer._3._0._0;

@PESDKFileBean
public class PESDKFileTextSprite {
    private String type = "text";
    private PESDKFileTextSpriteOptions options;

    public PESDKFileTextSpriteOptions getOptions() {
        return options;
    }

    public PESDKFileTextSprite setOptions(PESDKFileTextSpriteOptions options) {
        this.options = options;
        return this;
    }

    public PESDKFileSprite createSprite() {
        return new PESDKFileSprite(PESDKFileSprite.OneOf.TEXT, this);
    }
}
