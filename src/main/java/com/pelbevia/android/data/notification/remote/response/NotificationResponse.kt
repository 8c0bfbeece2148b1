/*
 * Wraps the pending-notification reply: a flag for whether one is present, and its message. Both
 * are nullable, and unknown keys are ignored.
 */
package com.pelbevia.android.data.notification.remote.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
data class NotificationResponse(
    val present: Boolean? = null,
    val message: NotificationMessage? = null
)
