// Stand-in for the photo editor SDK class PESDKFileStickerSprite of the v3 edit JSON ({"type":"sticker","options":{...}}).
package ly.img.android.serializer._3._0._0;

@PESDKFileBean
public class PESDKFileStickerSprite extends PESDKFileSprite {
    private String type = "sticker";
    private PESDKFileStickerSpriteOptions options;

    public PESDKFileStickerSprite() {
        super(OneOf.STICKER);
    }

    public PESDKFileStickerSpriteOptions getOptions() {
        return options;
    }

    public PESDKFileStickerSprite setOptions(PESDKFileStickerSpriteOptions options) {
        this.options = options;
        return this;
    }

    public PESDKFileStickerSprite createSprite() {
        return this;
    }
}
