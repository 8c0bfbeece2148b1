/*
 * Carries the replacement note text as its only field.
 */
package com.pelbevia.android.data.album.remote.request

data class ChangeContentTextParams(
    val note: String
)
