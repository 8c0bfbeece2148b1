/*
 * Holds an edited image's preview data and aspect as parcelable data read from JSON. Each field
 * defaults to null when its key is absent, and unknown keys are ignored.
 */
package com.pelbevia.android.data.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.android.parcel.Parcelize
import android.os.Parcelable

@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
data class EditedImage @JsonCreator constructor(
        @JsonProperty("previewImageData") val previewImageData: String? = null,
        @JsonProperty("previewImageMediaType") val previewImageMediaType: String? = null,
        @JsonProperty("aspect") val aspect: String? = null
) : Parcelable
