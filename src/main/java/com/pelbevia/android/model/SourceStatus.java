/*
 * Content source status with one-letter codes. fromValue maps codes case-insensitively and also
 * accepts the full word "ok". JSON output is the lowercase constant name, while parcels carry the
 * code and are read back through fromValue.
 */
package com.pelbevia.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Locale;

public enum SourceStatus implements Parcelable {
    OK("o"), UPLOADED("u"), PENDING("p"), FAILED("f"), CANCEL("c"), MOVED("m"), EXPIRED(
            "e"), DELETED("d"), PROCESSING("a"), PURGED("r"), RESTORING("z"), UNKNOWN("UNKNOWN");

    /**
     * Accepted in addition to the one-letter code "o".
     */
    private static final String SERVER_SOURCE_STATUS_OK = "ok";
    private String code;

    SourceStatus(String code) {
        this.code = code;
    }

    @JsonValue
    @Override
    public String toString() {
        // This produces the lowercase constant name, for example "uploaded", not the code "u".
        return this.name().toLowerCase(Locale.ENGLISH);
    }

    public String getCode() {
        return code;
    }

    @JsonCreator
    public static SourceStatus fromValue(final String code) {
        final String lowerCode = code.toLowerCase(Locale.ENGLISH);
        for (SourceStatus status : SourceStatus.values()) {
            // Example: "U" lowercases to "u" and returns UPLOADED, while "OK" becomes "ok",
            // matches no code, and reaches the check below.
            if (status.getCode().equals(lowerCode)) {
                return status;
            }
        }
        // special handling for server data
        if (SERVER_SOURCE_STATUS_OK.equals(code.toLowerCase(Locale.ENGLISH))) {
            return SourceStatus.OK;
        }
        return UNKNOWN;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // UNKNOWN writes "UNKNOWN"; on reading it lowercases to "unknown", matches no code, and
        // still returns UNKNOWN.
        dest.writeString(this.getCode());
    }

    public static final Creator<SourceStatus> CREATOR = new Creator<SourceStatus>() {
        @Override
        public SourceStatus createFromParcel(Parcel source) {
            return SourceStatus.fromValue(source.readString());
        }

        @Override
        public SourceStatus[] newArray(int size) {
            return new SourceStatus[size];
        }
    };
}
