/*
 * Sort direction that is written to JSON and to Android parcels as its code text. Parcelling
 * writes getCode(), and CREATOR restores the constant through fromValue. Any unmatched text
 * becomes UNKNOWN.
 */
package com.pelbevia.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public enum SortingDirection implements Parcelable {
    ASC("ASC"), DESC("DESC"), UNKNOWN("UNKNOWN");

    private String code;

    SortingDirection(String code) {
        this.code = code;
    }

    @JsonValue
    @Override
    public String toString() {
        // name() is already upper case for every constant and equals its code, so JSON output
        // matches what fromValue accepts.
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
    public static SortingDirection fromValue(final String code) {
        for (SortingDirection direction : values()) {
            // Both sides are lowercased, so "desc" gives DESC and "up" gives UNKNOWN.
            if (direction.getCode().toLowerCase().equals(code.toLowerCase())) {
                return direction;
            }
        }
        return UNKNOWN;
    }

    public static final Creator<SortingDirection> CREATOR = new Creator<SortingDirection>() {
        @Override
        public SortingDirection createFromParcel(Parcel source) {
            // Reads the code written by writeToParcel and resolves it through fromValue, so the
            // read must match that single writeString.
            return SortingDirection.fromValue(source.readString());
        }

        @Override
        public SortingDirection[] newArray(int size) {
            return new SortingDirection[size];
        }
    };
}
