/*
 * Contract for the album screen presenter: load albums, detach its view, handle an invite.
 */
package com.pelbevia.android.feature.album

import com.pelbevia.android.feature.base.BasePresenter

interface IAlbumActivityPresenter: BasePresenter<IAlbumActivityView> {
    fun loadAlbums()
    fun removeView()
    fun handleInvite(albumId: String)
}
