/*
 * Maps one MP4 video encoding from JSON: width, height, url and byte size. It can be passed as a
 * Parcelable, but only url and size are written.
 */
package com.pelbevia.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Mp4Encoding implements Parcelable {

	@JsonProperty("imageWidth")
	private int imageWidth;
	
	@JsonProperty("imageHeight")
	private int imageHeight;
		
	@JsonProperty("url")
	private String url;

	@JsonProperty("size")
	private long size;

	public Mp4Encoding() {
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
	 * Width and height are not parcelled, so they read back as 0 after a round trip.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(this.url);
		dest.writeLong(this.size);
	}

	/**
	 * Reads url and then size, matching the write order.
	 */
	protected Mp4Encoding(Parcel in) {

		this.url = in.readString();
		this.size = in.readLong();
	}

	public static final Creator<Mp4Encoding> CREATOR = new Creator<Mp4Encoding>() {
		@Override
		public Mp4Encoding createFromParcel(Parcel source) {
			return new Mp4Encoding(source);
		}

		@Override
		public Mp4Encoding[] newArray(int size) {
			return new Mp4Encoding[size];
		}
	};
}
