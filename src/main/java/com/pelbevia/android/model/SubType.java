/*
 * Content subtype parsed from either a short code ("3", "n") or the lowercase constant name, with
 * UNKNOWN for anything else. JSON output uses the lowercase name. Parcels carry the code, and
 * CREATOR turns it back into a constant through fromValue.
 */
package com.pelbevia.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Locale;

public enum SubType implements Parcelable {
    PHOTO_360("3"), PHOTO_NORMAL("n"), UNKNOWN("unknown");

    private String code;

    SubType(String code) {
        this.code = code;
    }

    @JsonValue
    @Override
    public String toString() {
        // Gives "photo_360" or "photo_normal", which fromValue also accepts, so JSON output parses
        // back to the same constant.
        return this.name().toLowerCase();
    }

    public String getCode() {
        return this.code;
    }

    @JsonCreator
    public static SubType fromValue(final String inputCode) {
        final String lowerCode = inputCode.toLowerCase(Locale.ENGLISH);
        for (SubType subType : SubType.values()) {
            // Example: "3" matches PHOTO_360 by code, and "PHOTO_NORMAL" lowercases to match
            // PHOTO_NORMAL by name; "x" falls through to UNKNOWN.
            if (subType.getCode().equals(lowerCode) || subType.toString().equals(lowerCode)) {
                return subType;
            }
        }
        return UNKNOWN;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the short code rather than the name; createFromParcel reads it back through
        // fromValue, which accepts codes.
        dest.writeString(this.code);
    }

    public static final Creator<SubType> CREATOR = new Creator<SubType>() {
        @Override
        public SubType createFromParcel(Parcel source) {
            return SubType.fromValue(source.readString());
        }

        @Override
        public SubType[] newArray(int size) {
            return new SubType[size];
        }
    };
}
