// Stand-in for the photo editor SDK class PESDKFileSpriteOptions of the v3 edit JSON (object).
package ly.img.android.serializer._3._0._0;

import java.util.ArrayList;
import java.util.List;

@PESDKFileBean
public class PESDKFileSpriteOptions {
    private List<PESDKFileSprite> sprites = new ArrayList<>();

    public List<PESDKFileSprite> getSprites() {
        return sprites;
    }

    /** Adds a sprite; a null sprite is left out. */
    public PESDKFileSpriteOptions addSprite(PESDKFileSprite sprite) {
        if (sprite != null) {
            sprites.add(sprite);
        }
        return this;
    }
}
