/*
 * A read-only snapshot of the user's stored content, filled from JSON. It holds image and video
 * counts and byte sizes, display strings, total video duration and counts of items with ok status.
 * There are no setters: Jackson writes the private fields through their @JsonProperty names and
 * ignores unknown properties. getOkStatusContentCount is the only derived value, and toString
 * prints every field for logging.
 */
package com.pelbevia.android.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * NON_NULL only affects the String fields when serializing, because the long fields can never be
 * null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class OwnedStorage {
  /**
   * A numeric property missing from the JSON stays 0, the long default.
   */
  @JsonProperty("imageCount") private long imageCount;
  @JsonProperty("imageSize") private long imageSize;
  /**
   * Display strings are kept as deserialized; nothing here computes them from the numeric fields.
   */
  @JsonProperty("imageCountPretty") private String imageCountPretty;
  @JsonProperty("imageSizePretty") private String imageSizePretty;
  @JsonProperty("videoCountPretty") private String videoCountPretty;
  @JsonProperty("videoSizePretty") private String videoSizePretty;
  @JsonProperty("videoEncodingSizePretty") private String videoEncodingSizePretty;
  @JsonProperty("videoDurationPretty") private String videoDurationPretty;
  @JsonProperty("videoCount") private long videoCount;
  @JsonProperty("videoSize") private long videoSize;
  @JsonProperty("videoEncodingSize") private long videoEncodingSize;
  @JsonProperty("videoDuration") private long videoDuration;
  @JsonProperty("okStatusImageCount") private long okStatusImageCount;
  @JsonProperty("okStatusVideoCount") private long okStatusVideoCount;

  public long getImageCount() {
    return imageCount;
  }

  /**
   * Adds the ok-status image and video counts as longs. Example: 120 images and 8 videos give 128.
   */
  public long getOkStatusContentCount() {
    return okStatusImageCount + okStatusVideoCount;
  }

  public long getOkStatusImageCount() {
    return okStatusImageCount;
  }

  public long getOkStatusVideoCount() {
    return okStatusVideoCount;
  }

  public long getImageSize() {
    return imageSize;
  }

  public String getImageCountPretty() {
    return imageCountPretty;
  }

  public String getImageSizePretty() {
    return imageSizePretty;
  }

  public String getVideoCountPretty() {
    return videoCountPretty;
  }

  public String getVideoSizePretty() {
    return videoSizePretty;
  }

  public String getVideoEncodingSizePretty() {
    return videoEncodingSizePretty;
  }

  public String getVideoDurationPretty() {
    return videoDurationPretty;
  }

  public long getVideoCount() {
    return videoCount;
  }

  public long getVideoSize() {
    return videoSize;
  }

  public long getVideoEncodingSize() {
    return videoEncodingSize;
  }

  public long getVideoDuration() {
    return videoDuration;
  }

  /**
   * Lists the stored fields but not the derived total from getOkStatusContentCount.
   */
  @Override public String toString() {
    return "OwnedStorage{"
        + "imageCount="
        + imageCount
        + ", okStatusImageCount="
        + okStatusImageCount
        + ", okStatusVideoCount="
        + okStatusVideoCount
        + ", imageSize="
        + imageSize
        + ", imageCountPretty='"
        + imageCountPretty
        + '\''
        + ", imageSizePretty='"
        + imageSizePretty
        + '\''
        + ", videoCountPretty='"
        + videoCountPretty
        + '\''
        + ", videoSizePretty='"
        + videoSizePretty
        + '\''
        + ", videoEncodingSizePretty='"
        + videoEncodingSizePretty
        + '\''
        + ", videoDurationPretty='"
        + videoDurationPretty
        + '\''
        + ", videoCount="
        + videoCount
        + ", videoSize="
        + videoSize
        + ", videoEncodingSize="
        + videoEncodingSize
        + ", videoDuration="
        + videoDuration
        + '}';
  }
}
