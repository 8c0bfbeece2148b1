/*
 * Runs sign-out as one Completable chain: the logout step is subscribed only after the pause step
 * completes, and a pause error skips the logout and goes straight to onError. The subscription is
 * stored so dispose() can cancel whichever step is still running.
 */
package com.pelbevia.android.feature.logout

import com.pelbevia.android.domain.interactor.auth.LogoutInteractor
import com.pelbevia.android.domain.interactor.executeAsCompletable
import com.pelbevia.android.domain.interactor.upload.PauseUploadManagerInteractor
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import javax.inject.Inject

/**
 * Full sign-out: uploads are paused first, then the server session ends and local data is wiped.
 */
class LogoutPresenter @Inject constructor(
    private val pauseUploadManagerInteractor: PauseUploadManagerInteractor,
    private val logoutInteractor: LogoutInteractor
) {

    private var disposable: Disposable? = null

    fun logout(onLoggedOut: Action, onError: Consumer<Throwable>) {
        disposable = pauseUploadManagerInteractor.executeAsCompletable()
            .andThen(logoutInteractor.executeAsCompletable())
            .subscribe(onLoggedOut, onError)
    }

    fun dispose() {
        // Does nothing if logout() was never called.
        disposable?.dispose()
    }
}
