/*
 * Because Event is sealed, a `when` over it can cover every case without an else branch. Each of
 * the four requests pairs with a Finished and a Failed result, and each Failed case carries the
 * error.
 */
package com.pelbevia.android.feature.sharesettings

import com.pelbevia.android.feature.sharesettings.common.CollaboratorView
import com.pelbevia.android.model.AlbumItem

/**
 * What ShareSettingsViewModel reduces: the screen's requests and the results of the calls they
 * start.
 */
sealed class Event {
    data class InitialLoad(val albumId: String) : Event()
    data class InitialLoadFinished(val album: AlbumItem) : Event()
    data class InitialLoadFailed(val error: Throwable) : Event()
    object DeleteAlbumLink : Event()
    object DeleteAlbumLinkFinished : Event()
    data class DeleteAlbumLinkFailed(val error: Throwable) : Event()
    data class RemoveCollaborator(val collaborator: CollaboratorView) : Event()
    data class RemoveCollaboratorFinished(val collaborator: CollaboratorView) : Event()
    /**
     * Also carries the collaborator, so a failure can be matched to the removal it belongs to.
     */
    data class RemoveCollaboratorFailed(val collaborator: CollaboratorView, val error: Throwable) : Event()
    data class SetDownloadPermission(val allowDownload: Boolean) : Event()
    object SetDownloadPermissionFinished : Event()
    data class SetDownloadPermissionFailed(val error: Throwable) : Event()
}
