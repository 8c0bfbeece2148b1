/*
 * Finishes onboarding: each of the three public entry points writes upload settings through
 * UploadRepository as a sequential chain of Completables, then marks onboarding as done for the
 * stored user and opens one destination. The destination is chosen in a fixed order: a pending
 * invite code first, then a cached album id, then a cached print-shop flag, and the timeline
 * otherwise. An invite is accepted over the network on the io scheduler, and its result is handled
 * on the main thread. Every subscription is added to one CompositeDisposable, and navigation goes
 * through getView(), so a view must be set first.
 */
package com.pelbevia.android.feature.onboarding

import android.support.annotation.CallSuper
import com.pelbevia.android.PelbeviaApplication
import com.pelbevia.android.data.upload.UploadMetaDataSource.AutoUpload
import com.pelbevia.android.data.upload.UploadMetaDataSource.MobileDataUsage
import com.pelbevia.android.data.upload.UploadMetaDataSource.UploadSettings
import com.pelbevia.android.data.upload.UploadRepository
import com.pelbevia.android.domain.interactor.executeAsCompletable
import com.pelbevia.android.domain.interactor.upload.CreateUploadInteractor
import com.pelbevia.android.manager.BooleanCache
import com.pelbevia.android.manager.StringCache
import com.pelbevia.android.manager.interfaces.IUserManager
import com.pelbevia.android.manager.interfaces.IUserPreferencesManager
import com.pelbevia.android.network.UserApi
import com.pelbevia.android.network.interfaces.IUserApi
import com.pelbevia.android.util.DevLog
import com.pelbevia.android.util.interfaces.IAuthUtil
import com.pelbevia.android.util.media.MediaFile
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class OnboardingActivityPresenter : IOnboardingActivityPresenter {

    @Inject
    lateinit var userApi: IUserApi

    @Inject
    lateinit var userManager: IUserManager

    @Inject
    lateinit var userPreferencesManager: IUserPreferencesManager

    @Inject
    lateinit var authUtil: IAuthUtil

    @Inject
    lateinit var uploadRepository: UploadRepository

    @Inject
    lateinit var createUploadInteractor: CreateUploadInteractor

    @Inject
    lateinit var stringCache: StringCache

    @Inject
    lateinit var booleanCache: BooleanCache

    init {
        PelbeviaApplication.appComponent().inject(this)
    }
    private var view: OnboardingActivityView? = null

    private val disposables = CompositeDisposable()

    override fun setView(view: OnboardingActivityView?) {
        this.view = view
    }

    /**
     * Throws instead of returning null, so the getView()?. calls below never skip quietly. If
     * setView(null) was called, a navigation attempt inside a fromAction step raises this
     * exception, and the chain's error callback only logs it.
     */
    override fun getView(): OnboardingActivityView? = view ?: throw IllegalStateException("No view was set")

    /**
     * The checks below use get rather than pop, so a cached value stays in place until the chosen
     * navigate method consumes it.
     */
    private fun hasInviteCode() = authUtil.inviteCode != null

    private fun hasCachedAlbum() = stringCache.get("com.pelbevia.android.CACHE_ALBUM_ID") != null

    private fun hasCachedPrintShop() = booleanCache.get("com.pelbevia.android.CACHE_OPEN_PRINTSHOP") != null

    /**
     * Each boolean maps to ON or OFF. andThen starts a step only after the previous one completes,
     * so if any write fails, the rest are skipped, including the onboarding flag and navigation;
     * the failure is only logged. No scheduler is set here, so the chain subscribes on the calling
     * thread.
     */
    override fun saveAutoUploadSettings(uploadSettings: UploadSettings, selectedFolderIds: Set<String>) {
        DevLog.i("saveAutoUploadSettings($uploadSettings, $selectedFolderIds)")

        val disposable = uploadRepository.addSyncedFolders(selectedFolderIds)
            .andThen(uploadRepository.setImageAutoUploadSetting(if(uploadSettings.imageAutoUpload) AutoUpload.ON else AutoUpload.OFF))
            .andThen(uploadRepository.setImageMobileDataUsage(if(uploadSettings.imageMobileDataUsage) MobileDataUsage.ON else MobileDataUsage.OFF))
            .andThen(uploadRepository.setVideoAutoUploadSetting(if(uploadSettings.videoAutoUpload) AutoUpload.ON else AutoUpload.OFF))
            .andThen(uploadRepository.setVideoMobileDataUsage(if(uploadSettings.videoMobileDataUsage) MobileDataUsage.ON else MobileDataUsage.OFF))
            .andThen(
                Completable.fromAction {
                    // When there is no stored user or userId, the flag write is skipped, but
                    // navigation still runs.
                    userManager.storedUser?.userId?.let { userId ->
                        userPreferencesManager.setCanShowOnboarding(userId, false, true)
                    }

                    // Check if we should accept the invite first
                    if (hasInviteCode()) {
                        // When an invite code is present, the cached album and print-shop values
                        // are not read or cleared in this branch.
                        acceptInviteAndNavigate()
                    }
                    else if (hasCachedAlbum()) {
                        navigateToCachedAlbum()
                    }
                    else if (hasCachedPrintShop()) {
                        navigateFromCachedPrintShop()
                    }
                    else {
                        getView()?.navigateToTimeline()
                    }

                })
            .subscribe({
                    DevLog.i("saveAutoUploadSettings() completed")
            }, {
                DevLog.e("saveAutoUploadSettings() failed with error $it")
            })
        disposables.add(disposable)

    }

    /**
     * Unlike the other entry points, this one creates an upload for the chosen items first,
     * passing true as given, then forces all four settings OFF; synced folders are not changed.
     * Its log messages reuse the confirmSettings label.
     */
    override fun startManualUpload(selectedItems: List<MediaFile>) {
        DevLog.i("confirmSettings()")

        val disposable = createUploadInteractor.executeAsCompletable(CreateUploadInteractor.Parameters(selectedItems, true))
            .andThen(uploadRepository.setImageAutoUploadSetting(AutoUpload.OFF))
            .andThen(uploadRepository.setImageMobileDataUsage(MobileDataUsage.OFF))
            .andThen(uploadRepository.setVideoAutoUploadSetting(AutoUpload.OFF))
            .andThen(uploadRepository.setVideoMobileDataUsage(MobileDataUsage.OFF))
            .andThen(
                Completable.fromAction {
                    userManager.storedUser?.userId?.let { userId ->
                        userPreferencesManager.setCanShowOnboarding(userId, false, true)
                    }

                    // Check if we should accept the invite first
                    if (hasInviteCode()) {
                        acceptInviteAndNavigate()
                    }
                    else if (hasCachedAlbum()) {
                        navigateToCachedAlbum()
                    }
                    else if (hasCachedPrintShop()) {
                        navigateFromCachedPrintShop()
                    }
                    else {
                        getView()?.navigateToTimeline()
                    }

                })
            .subscribe({
                DevLog.i("confirmSettings() completed")
            }, {
                DevLog.e("confirmSettings() failed with error $it")
            })

        disposables.add(disposable)
    }

    @CallSuper
    override fun confirmSettings() {
        DevLog.i("confirmSettings()")

        // This path keeps auto upload off. It passes an empty set of folder ids and turns every
        // setting OFF before the same navigation step.
        val disposable = uploadRepository.addSyncedFolders(emptySet())
            .andThen(uploadRepository.setImageAutoUploadSetting(AutoUpload.OFF))
            .andThen(uploadRepository.setImageMobileDataUsage(MobileDataUsage.OFF))
            .andThen(uploadRepository.setVideoAutoUploadSetting(AutoUpload.OFF))
            .andThen(uploadRepository.setVideoMobileDataUsage(MobileDataUsage.OFF))
            .andThen(
                Completable.fromAction {
                    userManager.storedUser?.userId?.let { userId ->
                        userPreferencesManager.setCanShowOnboarding(userId, false, true)
                    }

                    // Check if we should accept the invite first
                    if (hasInviteCode()) {
                        acceptInviteAndNavigate()
                    }
                    else if (hasCachedAlbum()) {
                        navigateToCachedAlbum()
                    }
                    else if (hasCachedPrintShop()) {
                        navigateFromCachedPrintShop()
                    }
                    else {
                        getView()?.navigateToTimeline()
                    }

                })
            .subscribe({
                    DevLog.i("confirmSettings() completed")
            }, {
                DevLog.e("confirmSettings() failed with error $it")
            })

        disposables.add(disposable)
    }

    /**
     * Only reached from the navigation step when authUtil.inviteCode is non-null; the call runs on
     * the io scheduler, and the callbacks run on the main thread.
     */
    private fun acceptInviteAndNavigate() {
        val disposable = userApi.acceptInvite(authUtil.inviteCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe( { acceptInviteResponse ->
                authUtil.clearInviteCode()
                // The code is cleared only after a successful response, so a retry can still find
                // it if this step fails.
                getView()?.navigateToAlbum(acceptInviteResponse.albumId)
            },
            {
                // Access denied clears the code, so a later onboarding finish won't try the same
                // invite again. Any other error keeps the code, and hasInviteCode() stays true for
                // the next attempt.
                if (it is UserApi.AlbumAccessDenied) {
                    authUtil.clearInviteCode()
                    getView()?.navigateToAccessDenied()
                } else {
                    getView()?.showError(it)
                }
            })

        disposables.add(disposable)
    }

    private fun navigateToCachedAlbum() {
        // pop reads and removes the id, so each cached album leads to at most one navigation.
        val albumId = stringCache.pop("com.pelbevia.android.CACHE_ALBUM_ID")
        getView()?.navigateToAlbum(albumId)
    }
    private fun navigateFromCachedPrintShop() {
       // hasCachedPrintShop() only checks that a value exists, so a stored false also reaches this
       // method; it clears the flag and falls back to the timeline.
       val openPrintShop: Boolean = booleanCache.pop("com.pelbevia.android.CACHE_OPEN_PRINTSHOP")
        if (openPrintShop) {
            getView()?.navigateToPrintShop()
        }
        else {
            getView()?.navigateToTimeline()
        }
    }

}
