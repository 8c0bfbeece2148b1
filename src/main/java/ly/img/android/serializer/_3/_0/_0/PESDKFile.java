/*
 * Models the top-level 3.0.0 document as a Jackson-bound bean: a version tag, optional meta, the
 * image and an ordered list of operations, written in the order set by @JsonPropertyOrder. The
 * setters return the same instance, so a document can be built in one chained expression.
 * getOperation scans the list to pull out one typed operation value, and the nested Version enum
 * maps version text to a constant in both directions.
 */
package ly.img.android.serializer._3._0._0;

import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * NON_NULL leaves null properties out of the output, so a document without meta is written with no
 * meta key.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"version", "meta", "image", "operations"})
public class PESDKFile
{

    @JsonProperty(value = "version", required = true)
    private Version version;
    @JsonProperty(value = "meta")
    private PESDKFileMeta meta;
    @JsonProperty(value = "image", required = true)
    private PESDKFileImage image;
    @JsonProperty(value = "operations", required = true)
    private List<PESDKFileOperation> operations = new ArrayList<>();

    @JsonProperty("version")
    public Version getVersion()
    {
        return version;
    }

    @JsonProperty("version")
    public PESDKFile setVersion(Version version)
    {
        this.version = version;
        return this;
    }

    @JsonProperty("meta")
    public PESDKFileMeta getMeta()
    {
        return meta;
    }

    @JsonProperty("meta")
    public PESDKFile setMeta(PESDKFileMeta meta)
    {
        this.meta = meta;
        return this;
    }

    @JsonProperty("image")
    public PESDKFileImage getImage()
    {
        return image;
    }

    @JsonProperty("image")
    public PESDKFile setImage(PESDKFileImage image)
    {
        this.image = image;
        return this;
    }

    @JsonProperty("operations")
    public List<PESDKFileOperation> getOperations()
    {
        return operations;
    }

    @JsonProperty("operations")
    public PESDKFile setOperations(List<PESDKFileOperation> operations)
    {
        this.operations = operations;
        return this;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public <T> T getOperation(Class<T> clazz)
    {
        // Returns the value of the first operation whose oneOf().clazz is the same Class object as
        // clazz, compared with == and not by subtype, or null if none matches; the cast to T is
        // unchecked.
        for(PESDKFileOperation operation : operations)
        {
            if(operation.oneOf().clazz == clazz)
            {
                return (T) operation.getValue();
            }
        }
        return null;
    }

    public enum Version
    {

        _3_0_0("3.0.0");
        private final static Map<String, Version> CONSTANTS = new HashMap<String, Version>();

        static
        {
            for(Version c : values())
            {
                CONSTANTS.put(c.value, c);
            }
        }

        private final String value;

        Version(String value)
        {
            this.value = value;
        }

        /**
         * Jackson writes the constant as its text, so _3_0_0 becomes "3.0.0".
         */
        @JsonValue
        @Override
        public String toString()
        {
            return this.value;
        }

        @JsonCreator
        public static Version fromValue(String value)
        {
            // Any text not in CONSTANTS, such as "3.0.1", throws IllegalArgumentException carrying
            // that text, which fails the read.
            Version constant = CONSTANTS.get(value);
            if(constant == null)
            {
                throw new IllegalArgumentException(value);
            }
            else
            {
                return constant;
            }
        }

    }

}
