/*
 * Jackson model of a social import source, with helpers that map the source to a sort order,
 * drawable and label. Only FLICKR has real values; other or null sources get 100, -1 and null.
 */
package com.pelbevia.android.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.pelbevia.android.R

@JsonIgnoreProperties(ignoreUnknown = true)
class SocialImportSource {

	@JsonProperty("source")
	var source: SocialImportSourceName? = null

	@JsonProperty("display")
	var display: SocialImportDisplay? = null

	@JsonProperty("status")
	var status: SocialImportStatus? = null

	@JsonProperty("expiry")
	var expiryTime: String? = null

	private val sourceFlickr = "Flickr"

	fun getOrder(): Int {
		return when (source) {
			SocialImportSourceName.FLICKR -> 1
			else -> 100
		}
	}

	/**
	 * A null display counts as off.
	 */
	fun isOn(): Boolean {
		return display == SocialImportDisplay.ON
	}

	/**
	 * -1 means the source has no drawable.
	 */
	fun getDrawableResId(): Int {
		return when (source) {
			SocialImportSourceName.FLICKR -> R.drawable.social_flickr
			else -> -1
		}
	}

	fun getDisplayName(): String? {
		return when (source) {
			SocialImportSourceName.FLICKR -> sourceFlickr
			else -> null
		}
	}
}
