/*
 * Jackson-mapped response with no fields; any JSON body maps to it because unknown properties are
 * ignored.
 */
package com.pelbevia.android.data.album.remote.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
class ManageRelationshipsResponse {
    /**
     * Returns fixed text, since the class holds no state.
     */
    override fun toString(): String {
        return """ManageRelationshipsResponse{}"""
    }
}
