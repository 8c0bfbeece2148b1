/*
 * Holds eight optional image-adjustment values, from brightness to gamma, and binds them to JSON
 * with Jackson. Each value sits in a nullable Double field that stays null until a setter runs or
 * the key is read. The getters report null as 0.0, so callers never see null. The setters take a
 * primitive double and return the same instance for chaining.
 */
package ly.img.android.serializer._3._0._0;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyDescription;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * Input may carry keys not listed here; they are skipped instead of failing the read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"brightness", "saturation", "contrast", "exposure", "shadows", "highlights", "clarity", "gamma"})
public class PESDKFileAdjustmentsOptions
{

    // Null here means the key was absent from the input, or the setter was never called.
    @JsonProperty("brightness")
    @JsonPropertyDescription("")
    private Double brightness;
    @JsonProperty("saturation")
    @JsonPropertyDescription("")
    private Double saturation;
    @JsonProperty("contrast")
    @JsonPropertyDescription("")
    private Double contrast;
    @JsonProperty("exposure")
    @JsonPropertyDescription("")
    private Double exposure;
    @JsonProperty("shadows")
    @JsonPropertyDescription("")
    private Double shadows;
    @JsonProperty("highlights")
    @JsonPropertyDescription("")
    private Double highlights;
    @JsonProperty("clarity")
    @JsonPropertyDescription("")
    private Double clarity;
    @JsonProperty("gamma")
    @JsonPropertyDescription("")
    private Double gamma;

    @JsonProperty("brightness")
    public Double getBrightness()
    {
        // The conditional mixes int 0 with Double, so its type is double and the result is boxed
        // again. A fresh object returns 0.0, and after setBrightness(0.25) it returns 0.25. The
        // null test runs before the unboxing, so the unboxing cannot throw.
        return brightness == null ? 0 : brightness;
    }


    @JsonProperty("brightness")
    public PESDKFileAdjustmentsOptions setBrightness(double brightness)
    {
        this.brightness = brightness;
        return this;
    }

    @JsonProperty("saturation")
    public Double getSaturation()
    {
        return saturation == null ? 0 : saturation;
    }

    @JsonProperty("saturation")
    public PESDKFileAdjustmentsOptions setSaturation(double saturation)
    {
        this.saturation = saturation;
        return this;
    }

    @JsonProperty("contrast")
    public Double getContrast()
    {
        return contrast == null ? 0 : contrast;
    }

    @JsonProperty("contrast")
    public PESDKFileAdjustmentsOptions setContrast(double contrast)
    {
        this.contrast = contrast;
        return this;
    }

    @JsonProperty("exposure")
    public Double getExposure()
    {
        return exposure == null ? 0 : exposure;
    }

    @JsonProperty("exposure")
    public PESDKFileAdjustmentsOptions setExposure(double exposure)
    {
        this.exposure = exposure;
        return this;
    }

    @JsonProperty("shadows")
    public Double getShadows()
    {
        return shadows == null ? 0 : shadows;
    }

    @JsonProperty("shadows")
    public PESDKFileAdjustmentsOptions setShadows(double shadows)
    {
        this.shadows = shadows;
        return this;
    }

    @JsonProperty("highlights")
    public Double getHighlights()
    {
        return highlights == null ? 0 : highlights;
    }

    @JsonProperty("highlights")
    public PESDKFileAdjustmentsOptions setHighlights(double highlights)
    {
        this.highlights = highlights;
        return this;
    }

    @JsonProperty("clarity")
    public Double getClarity()
    {
        return clarity == null ? 0 : clarity;
    }

    @JsonProperty("clarity")
    public PESDKFileAdjustmentsOptions setClarity(double clarity)
    {
        this.clarity = clarity;
        return this;
    }

    @JsonProperty("gamma")
    public Double getGamma()
    {
        // Same rule as every getter here: an unset gamma reads as 0.0, not null.
        return gamma == null ? 0 : gamma;
    }

    @JsonProperty("gamma")
    public PESDKFileAdjustmentsOptions setGamma(double gamma)
    {
        this.gamma = gamma;
        return this;
    }

}
