/*
 * Holds a video's optional MP4 encoding and low-quality HLS encoding, read from the JSON keys
 * "mp4" and "hls-video-low" while ignoring other keys, and carries both across Parcels. Either
 * field is null when its key is absent.
 */
package com.pelbevia.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Encodings implements Parcelable {

    @JsonProperty("mp4")
    private Mp4Encoding mp4;

    @JsonProperty("hls-video-low")
    private HLSEncoding hls;

    public Encodings() {
    }

    public Mp4Encoding getMp4() {
        return mp4;
    }

    public HLSEncoding getHLS(){return hls;}

    @Override
    public String toString() {
        return "Encodings{" +
                "mp4=" + mp4 +
                "hls=" + hls +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type and accepts null; this write order must match
        // the reads in the Parcel constructor.
        dest.writeValue(this.mp4);
        dest.writeValue(this.hls);
    }

    protected Encodings(Parcel in) {
        // Reads in the same order as written; each class loader lets readValue locate the encoding
        // class it rebuilds.
        this.mp4 = (Mp4Encoding) in.readValue(Mp4Encoding.class.getClassLoader());
        this.hls = (HLSEncoding) in.readValue(HLSEncoding.class.getClassLoader());
    }

    public static final Parcelable.Creator<Encodings> CREATOR = new Parcelable.Creator<Encodings>() {
        @Override
        public Encodings createFromParcel(Parcel source) {
            return parseParcel(source);
        }

        @Override
        public Encodings[] newArray(int size) {
            return allocateArray(size);
        }

        private Encodings parseParcel(Parcel source) {
            return new Encodings(source);
        }

        private Encodings[] allocateArray(int size) {
            return new Encodings[size];
        }
    };
}
