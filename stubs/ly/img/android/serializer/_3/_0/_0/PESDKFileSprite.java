// Stand-in for the photo editor SDK class PESDKFileSprite of the v3 edit JSON: the base of the
// sprite kinds, each written as {"type":..,"options":..}.
package ly.img.android.serializer._3._0._0;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

public abstract class PESDKFileSprite {
    private static final ObjectMapper MAPPER = new ObjectMapper();

    public enum OneOf {
        TEXT("text", PESDKFileTextSprite.class),
        STICKER("sticker", PESDKFileStickerSprite.class),
        FRAME("frame", PESDKFileFrameSprite.class),
        OVERLAY("overlay", PESDKFileOverlaySprite.class),
        BRUSH("brush", PESDKFileBrushSprite.class);

        final String type;
        public final Class<? extends PESDKFileSprite> clazz;

        OneOf(String type, Class<? extends PESDKFileSprite> clazz) {
            this.type = type;
            this.clazz = clazz;
        }
    }

    @JsonIgnore
    private final OneOf oneOf;

    PESDKFileSprite(OneOf oneOf) {
        this.oneOf = oneOf;
    }

    /** Reads the sprite kind named by the "type" key; an unknown type fails the read. */
    @JsonCreator
    static PESDKFileSprite fromJson(JsonNode node) throws JsonProcessingException {
        String type = node.path("type").asText();
        for (OneOf oneOf : OneOf.values()) {
            if (oneOf.type.equals(type)) {
                return MAPPER.treeToValue(node, oneOf.clazz);
            }
        }
        throw new IllegalArgumentException("Unknown type: " + type);
    }

    public OneOf oneOf() {
        return oneOf;
    }

    public Object getValue() {
        return this;
    }
}
