/*
 * Maps a JSON tag to a parcelable name and id, where name must not be null and id may be absent.
 */
package com.pelbevia.android.data.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.android.parcel.Parcelize
import android.os.Parcelable

@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
data class Tag
@JsonCreator constructor
        (@JsonProperty("name") val name: String,
         @JsonProperty("id") val id: String?
        ) : Parcelable
