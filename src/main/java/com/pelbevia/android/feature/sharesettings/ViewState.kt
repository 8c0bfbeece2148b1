/*
 * Models the share-settings screen as loading, loaded or failed. Only Loaded carries data, and its
 * defaults describe an album with no link and no collaborators.
 */
package com.pelbevia.android.feature.sharesettings

import com.pelbevia.android.feature.sharesettings.common.CollaboratorView

sealed class ViewState {
    object Loading : ViewState()
    data class Loaded(
            val currentUserId: String,
            val albumOwnerId: String,
            val albumLink: String? = null,
            val allowDownload: Boolean = false,
            val collaborators: List<CollaboratorView> = emptyList()) : ViewState() {
        /**
         * A link made only of whitespace counts as disabled.
         */
        val publicLinkEnabled: Boolean
            get() = albumLink != null && !albumLink.isBlank()

        // More than one entry in the list
        val collaboratorsPresent: Boolean
            get() = !collaborators.isEmpty() && collaborators.size != 1
    }

    object LoadFailed : ViewState()
}
