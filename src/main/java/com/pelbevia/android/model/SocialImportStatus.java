/*
 * Maps lowercase import status strings to constants for JSON. getStatus is the serialized value,
 * and fromValue parses it back case-insensitively. Any string not in the list, such as a new
 * server status, becomes UNKNOWN instead of failing deserialization.
 */
package com.pelbevia.android.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Locale;

public enum SocialImportStatus {
    PENDING("pending"),
    OK("ok"),
    UNINITIALISED("uninitialised"),
    FAILED("failed"),
    THROTTLED("throttled"),
    LOGGEDOUT("loggedout"),
    EXPIRING("expiring"),
    EXPIRED("expired"),
    INSUFFICIENT("insufficient"),
    DISABLED("disabled"),
    UNKNOWN("unknown");

    private String status;

    SocialImportStatus(String statusString) {
        this.status = statusString;
    }

    @Override
    public String toString() {
        return this.status;
    }

    @JsonValue
    public String getStatus() {
        return status;
    }

    @JsonCreator
    public static SocialImportStatus fromValue (final String statusString) {
        for (SocialImportStatus importStatus : SocialImportStatus.values()) {
            // The input is lowercased with the English locale, so "LoggedOut" matches LOGGEDOUT; a
            // null input throws NullPointerException before the loop can finish.
            if (importStatus.getStatus().equals(statusString.toLowerCase(Locale.ENGLISH))) {
                return importStatus;
            }
        }
        return UNKNOWN;
    }
}
