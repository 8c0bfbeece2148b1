/*
 * Feeds the active uploads screen by merging three streams (upload status events, the media
 * hashing flag and the stored upload list) into one view state. The list stream queries the
 * repository again each time it signals a change. onResume subscribes and onPause clears, so the
 * two bracket each visible period; results are rendered on the main thread, and only while a view
 * is set.
 */
package com.pelbevia.android.feature.timeline.activeuploads

import com.pelbevia.android.PelbeviaApplication
import com.pelbevia.android.data.upload.UploadRepository
import com.pelbevia.android.domain.interactor.BaseCompletableSubscriber
import com.pelbevia.android.domain.interactor.upload.RetryUploadInteractor
import com.pelbevia.android.listener.RetryUploadListener
import com.pelbevia.android.model.UploadItem
import com.pelbevia.android.service.upload.UploadManager
import com.pelbevia.android.service.upload.UploadSettingsWatcher

import dagger.Lazy

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function3

import javax.inject.Inject

class ActiveUploadsPresenter : IActiveUploadsPresenter, RetryUploadListener {

    private var view: ActiveUploadsView? = null

    init {
        // Fields are filled during construction, so the Lazy holders are ready before any
        // lifecycle call.
        PelbeviaApplication.appComponent().inject(this)
    }

    /**
     * Each Lazy defers creating its dependency until the first get() call.
     */
    @Inject lateinit var uploadRepository: Lazy<UploadRepository>
    @Inject lateinit var uploadManager: Lazy<UploadManager>
    @Inject lateinit var uploadSettingsWatcher: Lazy<UploadSettingsWatcher>
    @Inject lateinit var retryUploadInteractor: Lazy<RetryUploadInteractor>

    private val disposables = CompositeDisposable()

    /**
     * Reading the view when none is set throws, whereas the subscriber below reads the nullable
     * field directly.
     */
    override fun getView(): ActiveUploadsView = view ?: throw IllegalStateException("No view was set")
    override fun setView(view: ActiveUploadsView?) {
        this.view = view
    }

    override fun onResume() {

        val uploadStateEvent = uploadManager.get()
                .uploadStatusWatcher
        val hashingEvent = uploadSettingsWatcher.get()
                .mediaHasherStateWatcher()


        val activeUploadState = uploadRepository.get()
                .uploadsChanged
                .flatMapSingle { uploadRepository.get().uploads }

        // combineLatest emits only after all three sources have emitted once, then again whenever
        // any of them emits, pairing that value with the others' latest ones.
        disposables.add(
                Flowable.combineLatest(
                        uploadStateEvent,
                        hashingEvent,
                        activeUploadState,
                        Function3<UploadManager.UploadStateEvent, Boolean, List<UploadItem>, ActiveUploadsViewState>{ state,
                                                                                                                     hashing,
                                                                                                                     activeUploads ->
                            return@Function3 ActiveUploadsViewState(
                                    state,
                                    hashing,
                                    activeUploads
                        ) })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { viewState ->
                            view?.also {
                                // Progress is fetched synchronously for each emission instead of
                                // being part of the combined stream.
                                val uploadProgress =
                                        uploadRepository.get()
                                                .uploadProgress
                                                .blockingGet()
                                it.render(viewState, uploadProgress.toDouble())
                            }
                        })
    }

    override fun onPause() {
        // clear, unlike dispose, leaves the container usable for the next onResume.
        disposables.clear()
    }

    override fun retryUpload(upload: UploadItem) {
        // The retry result goes to a plain subscriber; nothing here waits on it or refreshes the
        // view.
        retryUploadInteractor.get().execute(BaseCompletableSubscriber(), RetryUploadInteractor.Parameters(upload))
    }
}
