/*
 * Album action permission levels, carried in JSON as lowercase strings.
 */
package com.pelbevia.android.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Locale;

public enum AlbumActionPermission {

    ALL("all"),
    METADATA_ONLY("metadata"),
    VIEW_ONLY("view"),
    UNKNOWN("");

    private String type;

    private AlbumActionPermission(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return this.type;
    }

    @JsonValue
    public String getAction() {
        return this.toString();
    }

    /**
     * Matches the value after lowercasing it with the English locale, so "ALL" gives ALL. A null
     * value or an unmatched value gives VIEW_ONLY, and UNKNOWN matches only the empty string.
     */
    @JsonCreator
    public static AlbumActionPermission fromValue(String value) {
        if (value == null)
            return VIEW_ONLY;
        for (AlbumActionPermission type : values()) {
            if (type.getAction().equals(value.toLowerCase(Locale.ENGLISH)))
                return type;
        }
        return VIEW_ONLY;
    }
}
