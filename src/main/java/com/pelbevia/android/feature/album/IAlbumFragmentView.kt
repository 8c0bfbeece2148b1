/*
 * Callbacks the album grid presenter drives. AlbumFragmentPresenter uses the progress, refresh,
 * error, empty-state, album list and navigation calls; it never calls showFab or
 * showPermissionsMissing.
 */
package com.pelbevia.android.feature.album

import com.pelbevia.android.feature.base.BaseView
import com.pelbevia.android.model.AlbumItem

interface IAlbumFragmentView : BaseView {
    fun showFab(show: Boolean)
    fun showError(error: String)
    fun showNoAlbums()
    fun navigateToAlbumDetails(album: AlbumItem)
    fun hideSwipeToRefreshLoading()
    fun showAlbums(albums: List<AlbumGridItem>)
    fun showPermissionsMissing()
    fun showProgress(showProgress: Boolean)
}
