/*
 * Maps the lowercase display strings "on", "off" and "alert" to constants. @JsonValue writes the
 * string, and fromValue reads it back case-insensitively, returning UNKNOWN for anything
 * unmatched.
 */
package com.pelbevia.android.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Locale;

@JsonIgnoreProperties(ignoreUnknown = true)
public enum SocialImportDisplay {
    ON("on"),
    OFF("off"),
    ALERT("alert"),
    UNKNOWN("unknown");

    private String display;

    SocialImportDisplay(String displayName) {
        display = displayName;
    }

    @Override
    public String toString() {
        return this.display;
    }

    @JsonValue
    public String getDisplay() {
        return display;
    }

    @JsonCreator
    public static SocialImportDisplay fromValue (final String displayString) {
        for (SocialImportDisplay importDisplay : SocialImportDisplay.values()) {
            // The input is lowercased with the English locale before comparing, so "ALERT" gives
            // ALERT and "blinking" gives UNKNOWN; a null input throws NullPointerException.
            if (importDisplay.getDisplay().equals(displayString.toLowerCase(Locale.ENGLISH))) {
                return importDisplay;
            }
        }
        return UNKNOWN;
    }
}
