/*
 * Holds a notification's displayable content as parsed by Jackson. Every field is optional,
 * unknown JSON keys are ignored, and null fields are left out when it is serialized.
 */
package com.pelbevia.android.data.notification.remote.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
data class NotificationMessage(
    val title: String? = null,
    val text: String? = null,
    val button: String? = null,
    val destination: String? = null,
    val imageUrl: String? = null,
    val type: String? = null
)
