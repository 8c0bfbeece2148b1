/*
 * Classifies an upload as manual, automatic or unknown, using lower-case strings for its JSON
 * value, toString and Parcel encoding. Unlike UploadStatus, text that is not recognised maps to
 * UNKNOWN rather than null, so decoding always yields a constant.
 */
package com.pelbevia.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Locale;

public enum UploadType implements Parcelable {
    MANUAL("manual"),
    AUTO("auto"),
    UNKNOWN("unknown");

    private String type;

    UploadType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return type;
    }

    @JsonValue
    public String getType() {
        return type;
    }

    @JsonCreator
    public static UploadType fromValue(String text) {
        for (UploadType uploadType : UploadType.values()) {
            if (String.valueOf(uploadType.getType()).equals(text.toLowerCase(Locale.ENGLISH))) {
                return uploadType;
            }
        }

        return UNKNOWN;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flag) {
        // Writes only the type string, which createFromParcel decodes through fromValue; UNKNOWN
        // writes "unknown" and reads back as UNKNOWN.
        dest.writeString(getType());
    }

    public static final Creator<UploadType> CREATOR = new Creator<UploadType>() {
        @Override
        public UploadType createFromParcel(Parcel in) {
            return readType(in);
        }

        @Override
        public UploadType[] newArray(int size) {
            return newTypeArray(size);
        }

        public UploadType readType(Parcel in) {
            return UploadType.fromValue(in.readString());
        }

        public UploadType[] newTypeArray(int size) {
            return new UploadType[size];
        }
    };
}
