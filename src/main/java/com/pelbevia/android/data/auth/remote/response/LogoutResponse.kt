/*
 * Empty target that Jackson reads a logout reply into.
 */
package com.pelbevia.android.data.auth.remote.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

/**
 * Having no properties plus ignoreUnknown lets Jackson discard every field of the reply body.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
class LogoutResponse
