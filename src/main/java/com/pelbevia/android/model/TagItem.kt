/*
 * Holds a tag found by a phrase search. It is read from JSON with unknown fields ignored, passed
 * between Android components as a Parcelable, and maps its category to a search icon.
 */
package com.pelbevia.android.model

import android.os.Parcelable
import android.support.annotation.DrawableRes

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.pelbevia.android.R

import kotlinx.android.parcel.Parcelize

/**
 * Object that encapsulates a tag found by searching by a phrase.
 */
@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
data class TagItem @JsonCreator constructor(@param:JsonProperty("name") var name: String? = null, @param:JsonProperty("count") var count: Int = 0,
                                            @param:JsonProperty("category") var category: String? = null, @param:JsonProperty("parent") var parent: String? = null,
                                            @param:JsonProperty("id") var id: String? = null,
                                            @param:JsonProperty("appliedOnAll") var appliedOnAll: Boolean = true) : Parcelable {

    /**
     * Builds a tag from only a name and an id. The count becomes 0, category and parent become
     * null, and appliedOnAll keeps its default of true.
     */
    constructor(name: String?, id: String?) : this(name, 0, null, null, id)

    /**
     * Getter for the resource Id of the image to display for this TagItem, based on its category
     */
    @DrawableRes
    fun getSearchImageResource(): Int {
        // Categories are matched exactly, so case matters. A null or unrecognised category, such
        // as "Source", falls back to the generic tag icon.
        when (category) {
            "source" -> return R.drawable.ic_search_type_source
            "filetype" -> return R.drawable.ic_search_type_file
            "date" -> return R.drawable.ic_search_type_date
            "lens" -> return R.drawable.ic_search_type_lens
            "model" -> return R.drawable.ic_search_type_camera
            else -> return R.drawable.ic_search_type_tag
        }
    }
}
