/*
 * Maps the source names "google" and "flickr" to constants. getName supplies the JSON value, and
 * fromValue parses case-insensitively, falling back to UNKNOWN when nothing matches.
 */
package com.pelbevia.android.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Locale;

@JsonIgnoreProperties(ignoreUnknown = true)
public enum SocialImportSourceName {
    GOOGLE("google"),
    FLICKR("flickr"),
    UNKNOWN("unknown");

    private String name;

    SocialImportSourceName(String sourceName) {
        name = sourceName;
    }

    @Override
    public String toString() {
        return this.name;
    }

    @JsonValue
    public String getName() {
        return name;
    }

    @JsonCreator
    public static SocialImportSourceName fromValue (final String nameString) {
        for (SocialImportSourceName importName : SocialImportSourceName.values()) {
            // All stored names are lowercase, so lowercasing only the input is enough: "Flickr"
            // becomes "flickr" and gives FLICKR, while "dropbox" gives UNKNOWN.
            if (importName.getName().equals(nameString.toLowerCase(Locale.ENGLISH))) {
                return importName;
            }
        }
        return UNKNOWN;
    }
}
