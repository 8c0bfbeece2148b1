/*
 * Enum of content kinds, each with a short code. JSON writes the lowercase name, while a Parcel
 * stores the code. fromValue accepts either form in any case and falls back to UNKNOWN, so both
 * paths read back to the same constant.
 */
package com.pelbevia.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Locale;

public enum ContentType implements Parcelable {
    IMAGE("p"), VIDEO("v"), TEXT("t"), UNKNOWN("unknown");

    private String code;

    private ContentType(String stringContentType) {
        this.code = stringContentType;
    }

    @JsonValue
    @Override
    public String toString() {
        return this.name().toLowerCase(Locale.ENGLISH);
    }

    public String getCode() {
        return code;
    }

    @JsonCreator
    public static ContentType fromValue(String stringContentType) {
        // Lowercasing lets "P" and "IMAGE" both resolve to IMAGE; a null input throws
        // NullPointerException here.
        String type = stringContentType.toLowerCase(Locale.ENGLISH);
        for (ContentType contentType : ContentType.values()) {
            // "v" matches VIDEO by code and "video" by name; for UNKNOWN, name and code are both
            // "unknown".
            if (contentType.toString().equals(type) || contentType.getCode().equals(type)) {
                return contentType;
            }
        }
        return UNKNOWN;
    }

    public static final Parcelable.Creator<ContentType> CREATOR = new Parcelable.Creator<ContentType>() {
        public ContentType createFromParcel(Parcel source) {
            return parseParcel(source);
        }

        public ContentType[] newArray(int size) {
            return allocateArray(size);
        }

        private ContentType parseParcel(Parcel source) {
            return ContentType.fromValue(source.readString());
        }

        private ContentType[] allocateArray(int size) {
            return new ContentType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the code rather than the name; CREATOR reads it back through fromValue, which
        // accepts codes.
        dest.writeString(this.getCode());
    }
}
