/*
 * Pairs a tag name with its id, read by Jackson from the JSON fields name and id, ignoring any
 * others, and Parcelable for Android.
 */
package com.pelbevia.android.data.model

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.android.parcel.Parcelize

@JsonIgnoreProperties(ignoreUnknown = true)
@Parcelize
data class AutoTag
@JsonCreator
constructor(
        @JsonProperty("name") val name: String,
        @JsonProperty("id") val id: String
) : Parcelable
