/*
 * Maps album status strings to enum constants, and serialises each constant as its lowercase
 * string through getStatus.
 */
package com.pelbevia.android.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Locale;

public enum AlbumStatus {
    OK("ok"),
    DELETED("deleted"),
    UNKNOWN("unknown");

    @Override
    public String toString() {
        return this.status;
    }

    private String status;

    AlbumStatus(String status) {
        this.status = status;
    }

    @JsonValue
    public String getStatus() {
        return this.status;
    }

    @JsonCreator
    public static AlbumStatus fromValue(String queryValue) {
        // Matches regardless of case by lowercasing the input with the English locale. "DELETED"
        // gives DELETED, and unmatched text such as "archived" gives UNKNOWN.
        for (AlbumStatus status : AlbumStatus.values()) {
            if (status.getStatus().equals(queryValue.toLowerCase(Locale.ENGLISH))) {
                return status;
            }
        }
        return UNKNOWN;
    }
}
