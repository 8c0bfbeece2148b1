// Stand-in for the photo editor SDK class PESDKFileOperation of the v3 edit JSON (a {"type":..,"options":..} member, one of several kinds).
package ly.img.android.serializer._3._0._0;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

public class PESDKFileOperation {
    private static final ObjectMapper MAPPER = new ObjectMapper();

    public enum OneOf {
        TRANSFORM("transform", PESDKFileTransformOperation.class),
        ORIENTATION("orientation", PESDKFileOrientationOperation.class),
        FILTER("filter", PESDKFileFilterOperation.class),
        ADJUSTMENTS("adjustments", PESDKFileAdjustmentsOperation.class),
        FOCUS("focus", PESDKFileFocusOperation.class),
        SPRITE("sprite", PESDKFileSpriteOperation.class);

        final String type;
        public final Class<?> clazz;

        OneOf(String type, Class<?> clazz) {
            this.type = type;
            this.clazz = clazz;
        }
    }

    private final OneOf oneOf;
    private final Object value;

    PESDKFileOperation(OneOf oneOf, Object value) {
        this.oneOf = oneOf;
        this.value = value;
    }

    /** Reads the member named by the "type" key; an unknown type fails the read. */
    @JsonCreator
    static PESDKFileOperation fromJson(JsonNode node) throws JsonProcessingException {
        String type = node.path("type").asText();
        for (OneOf oneOf : OneOf.values()) {
            if (oneOf.type.equals(type)) {
                return new PESDKFileOperation(oneOf, MAPPER.treeToValue(node, oneOf.clazz));
            }
        }
        throw new IllegalArgumentException("Unknown type: " + type);
    }

    public OneOf oneOf() {
        return oneOf;
    }

    @JsonValue
    public Object getValue() {
        return value;
    }
}
