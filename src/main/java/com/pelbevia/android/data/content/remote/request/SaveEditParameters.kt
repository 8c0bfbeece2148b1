/*
 * Parameters for saving an image edit: the operations as a JSON string plus the edited image,
 * written out by SaveEditParamertersSerializer.
 */
package com.pelbevia.android.data.content.remote.request

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonRawValue
import com.fasterxml.jackson.annotation.JsonUnwrapped
import com.fasterxml.jackson.databind.annotation.JsonSerialize
import com.pelbevia.android.data.model.EditedImage

@JsonSerialize(using = SaveEditParamertersSerializer::class)
data class SaveEditParameters (
    @JsonProperty(value = "operations")
    @JsonRawValue
    val operations: String,
    @JsonUnwrapped
    val editedImage: EditedImage
)
