/*
 * Loads the user's normal albums and shows them as a grid. Loading runs on the io scheduler: each
 * album becomes a grid item whose cover URI is sized to one column, and the result goes to the
 * attached view on the main thread. setView must come first: it creates the container that holds
 * subscriptions and registers for bus events. Album fetch, creation and deletion events then
 * trigger a reload, or an error if they failed. removeView disposes pending work and unregisters.
 * A clicked album is looked up and opened in its details screen.
 */
package com.pelbevia.android.feature.album

import android.content.Context
import android.content.res.Configuration

import com.pelbevia.android.R
import com.pelbevia.android.data.album.AlbumRepository
import com.pelbevia.android.data.content.ContentRepository
import com.pelbevia.android.eventbus.AlbumCreationEvent
import com.pelbevia.android.eventbus.AlbumDeletionEvent
import com.pelbevia.android.eventbus.AlbumsFetchedEvent
import com.pelbevia.android.eventbus.BusProvider
import com.pelbevia.android.manager.interfaces.IContentManager
import com.pelbevia.android.model.AlbumItem
import com.pelbevia.android.util.Toaster
import com.pelbevia.android.util.Util
import com.pelbevia.android.util.media.MediaUtils
import com.squareup.otto.Subscribe

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class AlbumFragmentPresenter(private val context: Context,
                             private val contentRepository: ContentRepository,
                             private val albumRepository: AlbumRepository,
                             private val contentManager: IContentManager?) : IAlbumFragmentPresenter {
    private var attachedView: IAlbumFragmentView? = null
    private var disposables: CompositeDisposable? =  null

    /**
     * False when no content manager was supplied; otherwise true only if its timeline count is
     * positive.
     */
    override fun hasTimeLineItems(): Boolean {
        return contentManager != null && contentManager.timelineCount > 0
    }

    /**
     * Read again on every access, so it follows the current orientation: tablets get 5 columns in
     * landscape and 4 in portrait, and phones always get 2.
     */
    override val colCount:Int
        get() {
            val isTablet = context.resources.getBoolean(R.bool.is_tablet)
            val orientation = context.resources.configuration.orientation
            return if(isTablet) {
                if(orientation == Configuration.ORIENTATION_LANDSCAPE) 5 else 4
            } else {
                2
            }
        }

    /**
     * Throws IllegalStateException when no view is attached, for example after removeView.
     */
    override fun getView(): IAlbumFragmentView? =
        attachedView ?: throw IllegalStateException("No view was set")

    /**
     * A failed event shows an error with an empty message; a successful one reloads the whole
     * album list.
     */
    private fun handleResult(isFailed: Boolean)  = if (isFailed) {
        view?.showError("")
    } else {
        load()
    }

    /**
     * A fresh CompositeDisposable is made on each attach; until then disposables is null and
     * subscriptions from load or albumClicked are not kept.
     */
    override fun setView(view: IAlbumFragmentView?) {
        this.attachedView = view
        disposables = CompositeDisposable()
        BusProvider.getInstance().register(this)
    }

    /**
     * clear disposes pending loads and lookups but leaves the container usable; unregistering
     * stops bus events from calling load.
     */
    override fun removeView() {
        disposables?.clear()
        attachedView = null
        BusProvider.getInstance().unregister(this)
    }

    /**
     * Fetch and creation events count as failed when they carry an error; deletion events use
     * isFailed.
     */
    @Subscribe fun onAlbumsFetched(event: AlbumsFetchedEvent) =
            handleResult(event.error != null)

    @Subscribe fun onAlbumCreated(event: AlbumCreationEvent) =
            handleResult(event.error != null)

    @Subscribe fun onAlbumDeleted(event: AlbumDeletionEvent) =
            handleResult(event.isFailed)

    /**
     * A null album is ignored, and any lookup error shows a general toast instead of navigating.
     */
    override fun albumClicked(albumId: String) {
        disposables?.add(albumRepository.getAlbum(albumId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( { album ->
                    album?.let { view?.navigateToAlbumDetails(it) }
                }, {
                    Toaster.toast(context, R.string.general_error)
                }))
    }

    /**
     * Both the repository call and the mapping to grid items run on the io scheduler, including
     * the blocking cover lookups in toGridItem.
     */
    override fun load() {
        val disposable = Flowable.fromCallable { albumRepository.getNormalAlbums() }
                .map(this::toGridItems)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ items ->
                    view?.hideSwipeToRefreshLoading()
                    view?.showProgress(false)
                    // An empty result shows the empty state rather than an empty grid.
                    if (items.isEmpty()) {
                        view?.showNoAlbums()
                    } else {
                        view?.showAlbums(items)
                    }
                }, {
                    view?.hideSwipeToRefreshLoading()
                    view?.showProgress(false)
                    view?.showError("")
                })
        disposables?.add(disposable)
    }

    /**
     * Keeps album order; the capacity of 10 only presizes the list.
     */
    private fun toGridItems(albums: List<AlbumItem>): List<AlbumGridItem> {
        val gridItems = ArrayList<AlbumGridItem>(10)

        for (album in albums) {
            gridItems.add(album.toGridItem())
        }

        return gridItems
    }

    /**
     * Thumbnail size is screen width divided by column count: a 1080 px phone with 2 columns gives
     * 540. blockingGet means this must run off the main thread. Albums without a coverId get a
     * null coverUri.
     */
    private fun AlbumItem.toGridItem(): AlbumGridItem {
        val colCount = colCount
        val thumbSize = Util.getScreenWidth(context) / colCount
        val cover = coverId?.let {
            contentRepository.getContentById(it).blockingGet()
        }
        val coverUri = cover?.let {
            MediaUtils.getFinalImageUri(context, it, thumbSize)
        }
        return AlbumGridItem.create(id, title, coverUri)
    }
}
