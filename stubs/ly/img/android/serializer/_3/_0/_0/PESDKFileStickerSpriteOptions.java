// Stand-in for the photo editor SDK class PESDKFileStickerSpriteOptions of the v3 edit JSON (object).
package ly.img.android.serializer._3._0._0;

@PESDKFileBean
public class PESDKFileStickerSpriteOptions {
    private String identifier;
    private PESDKFileDimensions dimensions;
    private PESDKFileVector position;
    private Double rotation;
    private PESDKFileSuperColor tintColor;
    private Boolean flipHorizontally;
    private Boolean flipVertically;
    private PESDKFileAdjustments adjustments;

    public String getIdentifier() {
        return identifier;
    }

    public PESDKFileStickerSpriteOptions setIdentifier(String identifier) {
        this.identifier = identifier;
        return this;
    }

    public PESDKFileDimensions getDimensions() {
        return dimensions;
    }

    public PESDKFileStickerSpriteOptions setDimensions(PESDKFileDimensions dimensions) {
        this.dimensions = dimensions;
        return this;
    }

    public PESDKFileVector getPosition() {
        return position;
    }

    public PESDKFileStickerSpriteOptions setPosition(PESDKFileVector position) {
        this.position = position;
        return this;
    }

    public Double getRotation() {
        return rotation;
    }

    public PESDKFileStickerSpriteOptions setRotation(double rotation) {
        this.rotation = rotation;
        return this;
    }

    public PESDKFileSuperColor getTintColor() {
        return tintColor;
    }

    public PESDKFileStickerSpriteOptions setTintColor(PESDKFileSuperColor tintColor) {
        this.tintColor = tintColor;
        return this;
    }

    public Boolean getFlipHorizontally() {
        return flipHorizontally;
    }

    public PESDKFileStickerSpriteOptions setFlipHorizontally(boolean flipHorizontally) {
        this.flipHorizontally = flipHorizontally;
        return this;
    }

    public Boolean getFlipVertically() {
        return flipVertically;
    }

    public PESDKFileStickerSpriteOptions setFlipVertically(boolean flipVertically) {
        this.flipVertically = flipVertically;
        return this;
    }

    public PESDKFileAdjustments getAdjustments() {
        return adjustments;
    }

    public PESDKFileStickerSpriteOptions setAdjustments(PESDKFileAdjustments adjustments) {
        this.adjustments = adjustments;
        return this;
    }
}
