/*
 * Drives a share settings screen for one album through a single reducer. Callers send events to
 * on, which computes the next ViewState from the current one and posts it. Each user action
 * handler returns a state at once and starts an Rx request; the request's outcome comes back
 * through on as a Finished or Failed event. InitialLoad has to come first because it sets albumId
 * and userId, which later handlers read. Every subscription is kept in one CompositeDisposable,
 * which is cleared when the model is cleared.
 */
package com.pelbevia.android.feature.sharesettings

import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.MutableLiveData
import com.pelbevia.android.PelbeviaApplication
import com.pelbevia.android.data.album.AlbumRepository
import com.pelbevia.android.domain.interactor.album.GetAlbumInteractor
import com.pelbevia.android.domain.interactor.album.RemoveCollaboratorInteractor
import com.pelbevia.android.domain.interactor.album.UnshareAlbumInteractor
import com.pelbevia.android.domain.interactor.album.UpdatePublicLinkSettingsInteractor
import com.pelbevia.android.domain.interactor.executeAsCompletable
import com.pelbevia.android.domain.interactor.executeAsSingle
import com.pelbevia.android.feature.sharesettings.common.CollaboratorView
import com.pelbevia.android.manager.interfaces.IUserManager
import com.pelbevia.android.model.AlbumActionPermission
import com.pelbevia.android.model.AlbumItem
import com.pelbevia.android.util.DevLog
import io.reactivex.Maybe
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class ShareSettingsViewModel @Inject constructor(
        application: PelbeviaApplication,
        private val userManager: IUserManager,
        private val albumRepository: AlbumRepository,
        private val getAlbumInteractor: GetAlbumInteractor,
        private val unshareAlbumInteractor: UnshareAlbumInteractor,
        private val updatePublicLinkSettingsInteractor: UpdatePublicLinkSettingsInteractor,
        private val removeCollaboratorInteractor: RemoveCollaboratorInteractor
) : AndroidViewModel(application) {

    /**
     * Holds every request subscription started by the handlers, so that onCleared can dispose of
     * all of them together.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Values are set with postValue, so Rx callbacks on any thread can update it, and observers
     * receive the value later on the main thread.
     */
    val viewState: MutableLiveData<ViewState> = MutableLiveData()

    /**
     * The reducer's own copy of the state, null until the first event. It is read and written only
     * inside the synchronized block in on.
     */
    private var currentState: ViewState? = null

    /**
     * Both of these are assigned in handleInitialLoad; reading either before that runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var userId: String
    private lateinit var albumId: String

    override fun onCleared() {
        super.onCleared()
        // Disposing the subscriptions here stops any pending request callback from calling on
        // after the model is gone.
        disposables.clear()
    }

    /**
     * reduce reads currentState, which is updated at once, so a value posted here but not yet
     * applied is still seen by the next event.
     */
    fun on(event: Event) {
        DevLog.i("on($event)")

        // Rx callbacks can call on from other threads. The lock makes reduce and post one step, so
        // two events never reduce from the same previous state.
        synchronized(this) {
            currentState = reduce(currentState, event)
            viewState.postValue(currentState)
        }
    }

    /**
     * A Loaded state accepts only link, collaborator and download events. Any other state,
     * including null before the first event, accepts only InitialLoad, InitialLoadFinished and
     * InitialLoadFailed.
     * Every other pairing throws.
     */
    private fun reduce(previous: ViewState?, event: Event): ViewState {
        DevLog.i("reduce($previous, $event)")

        return when (previous) {
            is ViewState.Loaded ->
                when (event) {
                    is Event.DeleteAlbumLink -> handleDeleteAlbumLink(previous, event)
                    is Event.DeleteAlbumLinkFinished -> handleDeleteAlbumLinkFinished(previous, event)
                    is Event.DeleteAlbumLinkFailed -> handleDeleteAlbumLinkFailed(previous, event)
                    is Event.RemoveCollaborator -> handleRemoveCollaborator(previous, event)
                    is Event.RemoveCollaboratorFinished -> handleRemoveCollaboratorFinished(previous, event)
                    is Event.RemoveCollaboratorFailed -> handleRemoveCollaboratorFailed(previous, event)
                    is Event.SetDownloadPermission -> handleSetDownloadPermission(previous, event)
                    is Event.SetDownloadPermissionFinished -> handleSetDownloadPermissionFinished(previous, event)
                    is Event.SetDownloadPermissionFailed -> handleSetDownloadPermissionFailed(previous, event)

                    else -> throw RuntimeException("DEV ERROR - Should be taken care of")
                }

            else ->
                when (event) {
                    is Event.InitialLoad -> handleInitialLoad(previous, event)
                    is Event.InitialLoadFinished -> handleInitialLoadFinished(previous, event)
                    is Event.InitialLoadFailed -> previous ?: ViewState.Loading

                    else -> throw RuntimeException("DEV ERROR - Should be taken care of")
                }
        }
    }

    private fun onAlbumLoaded(album: AlbumItem?) {
        // The loaded album must be non-null, or the !! throws inside the success callback.
        on(Event.InitialLoadFinished(album!!))
    }

    private fun onAlbumLoadFailed(t: Throwable) {
        on(Event.InitialLoadFailed(t))
    }

    private fun loadLocalAlbum(): AlbumItem? = albumRepository.getLocalAlbum(albumId)

    /**
     * Returns Loading at once. The fetch result re-enters through onAlbumLoaded or
     * onAlbumLoadFailed as a Finished or Failed event.
     */
    private fun handleInitialLoad(previous: ViewState?, event: Event.InitialLoad): ViewState {
        albumId = event.albumId
        // Requires a stored user; with none, the !! throws while the lock in on is held.
        userId = userManager.storedUser!!.userId

        val disposable = getAlbumInteractor.executeAsSingle(GetAlbumInteractor.Parameters(event.albumId))
                .subscribe(
                        this::onAlbumLoaded,
                        this::onAlbumLoadFailed
                )

        disposables.add(disposable)

        return ViewState.Loading
    }

    private fun handleInitialLoadFinished(previous: ViewState?, event: Event.InitialLoadFinished): ViewState {
        // A null collaborator or invitee list becomes empty. In the merged list, collaborators
        // come before invitees.
        val collaborators = event.album.collaborators?.map { CollaboratorView.createFromCollaborator(it) } ?: emptyList()
        val invitees = event.album.invitees?.map { CollaboratorView.createFromInvitee(it) } ?: emptyList()

        // allowDownload is true only when the album's actions value maps to ALL; for example,
        // METADATA_ONLY gives false.
        return ViewState.Loaded(
                currentUserId = userId,
                albumOwnerId = event.album.ownerId,
                albumLink = event.album.sharedUrl,
                allowDownload = AlbumActionPermission.fromValue(event.album.actions) == AlbumActionPermission.ALL,
                collaborators = collaborators + invitees
        )
    }

    private fun handleDeleteAlbumLink(previous: ViewState.Loaded, event: Event.DeleteAlbumLink): ViewState {
        // The state is unchanged while the request runs; only the Finished event changes it.
        val newState = previous.copy()

        // With RxJava 2, if loadLocalAlbum returns null the Maybe completes empty, so neither
        // callback runs and no DeleteAlbumLinkFinished is sent.
        val disposable = unshareAlbumInteractor.executeAsCompletable(UnshareAlbumInteractor.Parameters(albumId))
                .andThen(Maybe.fromCallable<AlbumItem> { loadLocalAlbum() })
                .subscribe(
                        { on(Event.DeleteAlbumLinkFinished) },
                        { on(Event.DeleteAlbumLinkFailed(it)) }
                )

        disposables.add(disposable)

        return newState
    }

    private fun handleDeleteAlbumLinkFinished(previous: ViewState.Loaded, event: Event.DeleteAlbumLinkFinished): ViewState {
        // Clears the link and the download flag together.
        return previous.copy(
                albumLink = null,
                allowDownload = false
        )
    }

    private fun handleDeleteAlbumLinkFailed(previous: ViewState.Loaded, event: Event.DeleteAlbumLinkFailed): ViewState {
        return previous.copy()
    }

    private fun handleRemoveCollaborator(previous: ViewState.Loaded, event: Event.RemoveCollaborator): ViewState {
        // Mark the matching collaborator as removed while the request runs
        val collaborators = previous.collaborators.asSequence().map { collaborator ->
            if (collaborator.email == event.collaborator.email)
                // Matching is by email, so every entry with that email is marked, including an
                // invitee that shares it.
                collaborator.copy(isRemoved = true)
            else
                collaborator
        }.toList()

        val newState = previous.copy(collaborators = collaborators)

        // The request is keyed by email, and both result events carry the same collaborator object
        // from the triggering event.
        val disposable = removeCollaboratorInteractor.executeAsCompletable(RemoveCollaboratorInteractor.Parameters(
                albumId,
                event.collaborator.email
        )).subscribe(
                { on(Event.RemoveCollaboratorFinished(event.collaborator)) },
                { on(Event.RemoveCollaboratorFailed(event.collaborator, it)) }
        )

        disposables.add(disposable)

        return newState
    }

    private fun handleRemoveCollaboratorFinished(previous: ViewState.Loaded, event: Event.RemoveCollaboratorFinished): ViewState {
        // Entries are dropped by userId, not by the email used to mark them, so an entry whose
        // userId differs from the event's stays in the list.
        val collaborators = previous.collaborators.asSequence().filter { it.userId != event.collaborator.userId }.toList()

        return previous.copy(collaborators = collaborators)
    }

    private fun handleRemoveCollaboratorFailed(previous: ViewState.Loaded, event: Event.RemoveCollaboratorFailed): ViewState {
        // Returns the state unchanged, so the isRemoved flag set when the request began stays
        // true.
        return previous.copy()
    }

    private fun handleSetDownloadPermission(previous: ViewState.Loaded, event: Event.SetDownloadPermission): ViewState {
        val newState = previous.copy(allowDownload = event.allowDownload)
        // Mirrors the check at load time: true maps to ALL, false to METADATA_ONLY.
        val permission = if (event.allowDownload)
            AlbumActionPermission.ALL
        else
            AlbumActionPermission.METADATA_ONLY

        val disposable = updatePublicLinkSettingsInteractor.executeAsSingle(UpdatePublicLinkSettingsInteractor.Parameters(
                albumId,
                permission
        )).subscribe(
                { on(Event.SetDownloadPermissionFinished) },
                { on(Event.SetDownloadPermissionFailed(it)) }
        )

        disposables.add(disposable)

        return newState
    }

    /**
     * Nothing to change, since the requested value was already applied when the request started.
     */
    private fun handleSetDownloadPermissionFinished(previous: ViewState.Loaded, event: Event.SetDownloadPermissionFinished): ViewState {
        return previous.copy()
    }

    /**
     * Flips whatever the flag holds now. For example, if the user turned downloads on, the state
     * is true, and a failure makes it false. This holds only if the flag was not toggled again
     * before the failure arrived.
     */
    private fun handleSetDownloadPermissionFailed(previous: ViewState.Loaded, event: Event.SetDownloadPermissionFailed): ViewState {
        // Revert the download setting that was applied before the request
        return previous.copy(allowDownload = !previous.allowDownload)
    }
}
