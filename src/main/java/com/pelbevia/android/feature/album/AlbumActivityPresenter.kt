/*
 * Presenter for the album list screen that ties the view's lifecycle to Otto bus registration and
 * follows an accepted invite until the album opens or access is denied. setView stores the view,
 * registers on the bus and requests albums; removeView unregisters and clears the view, so the two
 * must alternate. handleInvite only records a tracking event. The bus callbacks react to an
 * InviteAcceptedEvent by requesting album details, and to an AlbumDetailsEvent by checking whether
 * the stored user is a collaborator before looking the album up and navigating to it.
 */
package com.pelbevia.android.feature.album

import com.pelbevia.android.R
import com.pelbevia.android.activity.BaseActivity
import com.pelbevia.android.domain.interactor.BaseCompletableSubscriber
import com.pelbevia.android.domain.interactor.BaseSingleSubscriber
import com.pelbevia.android.domain.interactor.album.FindAlbumInteractor
import com.pelbevia.android.domain.interactor.album.GetAlbumInteractor
import com.pelbevia.android.domain.interactor.album.RequestAlbumsInteractor
import com.pelbevia.android.eventbus.AlbumDetailsEvent
import com.pelbevia.android.eventbus.InviteAcceptedEvent
import com.pelbevia.android.manager.interfaces.IUserManager
import com.pelbevia.android.model.AlbumItem
import com.pelbevia.android.tracking.TrackerManager
import com.pelbevia.android.util.DevLog
import com.pelbevia.android.util.Toaster
import com.pelbevia.android.util.guard
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe

class AlbumActivityPresenter(private val bus: Bus,
                             private val userManager: IUserManager,
                             private val trackerManager: TrackerManager,
                             private val requestAlbumsInteractor: RequestAlbumsInteractor,
                             private val getAlbumInteractor: GetAlbumInteractor,
                             private val findAlbumInteractor: FindAlbumInteractor) : IAlbumActivityPresenter {

    private var _view: IAlbumActivityView? = null

    /**
     * Throws IllegalStateException when no view is attached; the bus callbacks instead use the
     * nullable field and skip the view call.
     */
    override fun getView(): IAlbumActivityView? {
            checkNotNull(_view) { "No view was set" }
            return _view as IAlbumActivityView
        }

    override fun loadAlbums() {
        // The default subscriber is passed, so nothing here reacts to completion or failure.
        requestAlbumsInteractor.execute(BaseCompletableSubscriber())
    }

    override fun handleInvite(albumId: String) {
        trackInviteAccepted(albumId)
    }

    override fun setView(view: IAlbumActivityView?) {
        _view = view
        // Each setView must be followed by removeView before the next one, since they register and
        // unregister this presenter on the bus.
        bus.register(this)
        loadAlbums()
    }

    override fun removeView() {
        bus.unregister(this)
        _view = null
    }

    //region Helper Functions
    private fun trackInviteAccepted(albumId: String) {
        userManager.getStoredUser()?.let {
            trackerManager.trackAlbumInviteAccepted(it.userId, albumId)
        }
    }
    //endregion

    //region Response Callbacks
    @Subscribe
    fun onInviteAcceptedResponse(event: InviteAcceptedEvent) {
        // Three outcomes: a missing album id shows a generic error toast, an error leads to access
        // denied, and otherwise album details are requested for that id.
        if (event.albumId != null) {
            if (event.error != null) {
                _view?.showAccessDenied()
            } else {
                val parameters = GetAlbumInteractor.Parameters(event.albumId!!)
                getAlbumInteractor.execute(BaseSingleSubscriber(), parameters)
            }
        } else {
            // The view is cast to an activity so it can serve as the toast's context.
            Toaster.toast(_view as BaseActivity?, R.string.general_error)
        }
    }

    @Subscribe
    fun onAlbumDetailsResponse(event: AlbumDetailsEvent) {
        // Stays false unless the guard block runs, and false leads to access denied.
        var isCollaborator = false
        event.error.guard {
            val userIds = event.album.collaborators?.map { it.userId }
            // A null collaborator list falls back to an empty set, so the check fails; e.g.
            // collaborators u1 and u2 with stored user u2 gives true.
            isCollaborator = userManager.getStoredUser()?.userId in userIds ?: emptySet()
        }

        if (isCollaborator) {
            // This observer only navigates; a failed lookup is logged and leaves the screen as it
            // is.
            val albumItemObserver = object : BaseSingleSubscriber<AlbumItem>() {
                override fun onSuccess(value: AlbumItem) {
                    if (value != null) {
                        _view?.navigateToAlbum(value)
                    }
                }

                override fun onError(e: Throwable) {
                    DevLog.e("ERROR")
                }
            }
            val id = event.album.id
            findAlbumInteractor.execute(albumItemObserver, id)
        } else {
            _view?.showAccessDenied()
        }
    }
    //endregion
}
