/*
 * Maps one HLS video encoding from JSON: its dimensions, url, byte size and a streaming-file path.
 * getHlsUrl turns that path into a full address. The Parcelable form carries only url and size.
 */
package com.pelbevia.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class HLSEncoding implements Parcelable {

	@JsonProperty("imageWidth")
	private int imageWidth;
	
	@JsonProperty("imageHeight")
	private int imageHeight;
		
	@JsonProperty("url")
	private String url;

	@JsonProperty("size")
	private long size;

  @JsonProperty("streamingFile") private String streamingFile;

	public HLSEncoding() {
	}

	public int getImageWidth() {
		return imageWidth;
	}

	public void setImageWidth(int imageWidth) {
		this.imageWidth = imageWidth;
	}

	public int getImageHeight() {
		return imageHeight;
	}

	public void setImageHeight(int imageHeight) {
		this.imageHeight = imageHeight;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public long getSize() {
		return size;
	}

  public String getHlsUrl() {
    // Returns null when there is no streaming path; otherwise it puts a fixed base address in
    // front of the path.
    return streamingFile == null ? null : "https://www.photo-cloud.example" + streamingFile;
  }

	/**
	 * Takes an int that is widened into the long field.
	 */
	public void setSize(int size) {
		this.size = size;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Only url and size go into the parcel, so an unparceled copy has zero width and height and a
	 * null streamingFile, and its getHlsUrl returns null.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(this.url);
		dest.writeLong(this.size);
	}

	/**
	 * Reads url and then size, matching the write order.
	 */
	protected HLSEncoding(Parcel in) {

		this.url = in.readString();
		this.size = in.readLong();
	}

	public static final Creator<HLSEncoding> CREATOR = new Creator<HLSEncoding>() {
		@Override
		public HLSEncoding createFromParcel(Parcel source) {
			return new HLSEncoding(source);
		}

		@Override
		public HLSEncoding[] newArray(int size) {
			return new HLSEncoding[size];
		}
	};
}
