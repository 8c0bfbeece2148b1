/*
 * Maps a JSON encodings object into a parcelable pair of optional MP4 and HLS encodings.
 */
package com.pelbevia.android.data.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.pelbevia.android.model.HLSEncoding
import com.pelbevia.android.model.Mp4Encoding
import kotlinx.android.parcel.Parcelize
import android.os.Parcelable

@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
data class Encodings @JsonCreator constructor(
        @JsonProperty("mp4") val mp4: Mp4Encoding?,
        @JsonProperty("hls-video-low") val hls: HLSEncoding?
) : Parcelable
