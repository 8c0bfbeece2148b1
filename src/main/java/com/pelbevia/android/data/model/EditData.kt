/*
 * Holds the saved edit state of an item, parsed from JSON by Jackson and Parcelable for Android.
 * Status strings are matched case-insensitively through the Status.from creator, and any that
 * match no entry become UNKNOWN.
 */
package com.pelbevia.android.data.model

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonRawValue
import com.fasterxml.jackson.annotation.JsonValue
import kotlinx.android.parcel.Parcelize
import org.joda.time.DateTime

@JsonIgnoreProperties(ignoreUnknown = true)
@Parcelize
data class EditData
@JsonCreator
constructor(
        @JsonProperty("thumbnailPrefix") val thumbnailPrefix: String,
        @JsonProperty("aspect") val aspect: String,
        @JsonProperty("preRenderPreviewAvailable") val preRenderPreviewAvailable: Boolean,
        @JsonRawValue @JsonProperty("lastSavedEditOperations") val lastSavedEditOperations: String,
        @JsonProperty("lastEditTime") val lastEditTime: DateTime,
        @JsonProperty("status") val status: Status,
        @JsonProperty("editedMetadata") val editedMetadata: Metadata? = null
) : Parcelable {

    @Suppress("EnumEntryName")
    enum class Status(@get:JsonValue val abbrev: String) {
        PENDING("PENDING"),
        PROCESSING("PROCESSING"),
        OK("OK"),
        FAIL("FAIL"),
        UNKNOWN("UNKNOWN");

        companion object {
            @JvmStatic
            @JsonCreator
            fun from(abbrev: String): Status {
                // Upper-cases the input before comparing, so "ok" gives OK, while an unmatched
                // value such as "done" gives UNKNOWN instead of an error.
                return Status.values().firstOrNull { it.abbrev == abbrev.toUpperCase() } ?: UNKNOWN
            }
        }
    }
}
