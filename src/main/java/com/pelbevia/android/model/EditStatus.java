/*
 * Enum of edit states with one-letter codes. fromValue parses server or parcel strings by code,
 * also maps "ok" to OK, and turns anything else into UNKNOWN. JSON output uses the lowercase name,
 * while parcels carry the code.
 */
package com.pelbevia.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Locale;

public enum EditStatus implements Parcelable {
    OK("o"),
    PENDING("p"),
    FAILED("f"),
    PROCESSING("a"),
    /**
     * This code is uppercase while fromValue compares against lowercased input, so UNKNOWN is
     * reached through the fallback, which also covers it when read back from a parcel.
     */
    UNKNOWN("UNKNOWN");

    private static final String SERVER_SOURCE_STATUS_OK = "ok";

    private String code;

    private EditStatus(final String code) {
        this.code = code;
    }

    @JsonValue
    @Override
    public String toString() {
        return name().toLowerCase(Locale.ENGLISH);
    }

    public String getCode() {
        return code;
    }

    @JsonCreator
    public static EditStatus fromValue(String code) {
        // Matching is case-insensitive on the input, e.g. "F" becomes FAILED; a null code throws
        // NullPointerException here.
        String lowerCode = code.toLowerCase(Locale.ENGLISH);
        for (EditStatus v : EditStatus.values()) {
            if (v.getCode().equals(lowerCode)) {
                return v;
            }
        }
        // "ok" is not any code (OK's code is "o"), so this separate check maps "ok" or "OK" to OK.
        if (SERVER_SOURCE_STATUS_OK.equals(code.toLowerCase(Locale.ENGLISH))) {
            return OK;
        }
        return UNKNOWN;
    }

    public static final Parcelable.Creator<EditStatus> CREATOR = new Creator<EditStatus>() {
        @Override
        public EditStatus createFromParcel(Parcel source) {
            return parseParcel(source);
        }

        @Override
        public EditStatus[] newArray(int size) {
            return allocateArray(size);
        }

        private EditStatus parseParcel(Parcel source) {
            return EditStatus.fromValue(source.readString());
        }

        private EditStatus[] allocateArray(int size) {
            return new EditStatus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // CREATOR reads the code back through fromValue, so each constant round-trips.
        dest.writeString(this.getCode());
    }
}
