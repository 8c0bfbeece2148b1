/*
 * Base for response types; tag is left out of JSON mapping by @JsonIgnore.
 */
package com.pelbevia.android.data.common

import com.fasterxml.jackson.annotation.JsonIgnore

abstract class PelbeviaBaseResponse {

    @JsonIgnore
    var tag: String? = null
}
