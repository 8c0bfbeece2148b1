// Stand-in for the photo editor SDK class PESDKFileStickerSprite of the v3 edit JSON ({"type":"sticker","options":{...}}).
package ly.img.android.serializer._3._0._0;

@PESDKFileBean
public class PESDKFileStickerSprite {
    private String type = "sticker";
    private PESDKFileStickerSpriteOptions options;

    public PESDKFileStickerSpriteOptions getOptions() {
        return options;
    }

    public PESDKFileStickerSprite setOptions(PESDKFileStickerSpriteOptions options) {
        this.options = options;
        return this;
    }

    public PESDKFileSprite createSprite() {
        return new PESDKFileSprite(PESDKFileSprite.OneOf.STICKER, this);
    }
}
