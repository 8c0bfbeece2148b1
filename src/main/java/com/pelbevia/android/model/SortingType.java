/*
 * Sort criterion that is written to JSON and to Android parcels as its upper-case code. Parcelling
 * writes getCode(), and CREATOR resolves it back through fromValue. Unrecognised text maps to
 * UNKNOWN.
 */
package com.pelbevia.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public enum SortingType implements Parcelable {
    CUSTOM("CUSTOM"), CAPTURE_DATE("CAPTURE_DATE"), FILENAME("FILENAME"), UNKNOWN("UNKNOWN");

    private String code;

    SortingType(String code) {
        this.code = code;
    }

    @JsonValue
    @Override
    public String toString() {
        // Every constant's name equals its code, so the JSON value is the same text that fromValue
        // and the parcel use.
        return this.name().toUpperCase();
    }

    public String getCode() {
        return code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.getCode());
    }

    @JsonCreator
    public static SortingType fromValue(final String code) {
        for (SortingType sortingType : values()) {
            // The comparison ignores case on both sides, so "capture_date" gives CAPTURE_DATE and
            // "size" gives UNKNOWN.
            if (sortingType.getCode().toLowerCase().equals(code.toLowerCase())) {
                return sortingType;
            }
        }
        return UNKNOWN;
    }

    public static final Creator<SortingType> CREATOR = new Creator<SortingType>() {
        @Override
        public SortingType createFromParcel(Parcel source) {
            // Mirrors writeToParcel: the one string read here is the code written there.
            return SortingType.fromValue(source.readString());
        }

        @Override
        public SortingType[] newArray(int size) {
            return new SortingType[size];
        }
    };
}
