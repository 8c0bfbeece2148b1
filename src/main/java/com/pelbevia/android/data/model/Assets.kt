/*
 * Holds seven image URLs for one item, built by Jackson from JSON fields prefixed url_ and
 * Parcelable so it can pass between Android components; each URL is a non-null String.
 */
package com.pelbevia.android.data.model

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.android.parcel.Parcelize

/**
 * Extra JSON fields are skipped instead of failing the parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Parcelize
data class Assets
@JsonCreator
constructor(
        @JsonProperty("url_350") val url350: String,
        @JsonProperty("url_detail") val urlDetail: String,
        @JsonProperty("url_org") val urlOrg: String,
        @JsonProperty("url_content") val urlContent: String,
        @JsonProperty("url_full") val urlFull: String,
        @JsonProperty("url_thumb") val urlThumb: String,
        @JsonProperty("url_mini") val urlMini: String
) : Parcelable
