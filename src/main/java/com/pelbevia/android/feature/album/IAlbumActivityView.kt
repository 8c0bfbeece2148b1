/*
 * Callbacks for the album screen: open a possibly null album or report denied access.
 */
package com.pelbevia.android.feature.album

import com.pelbevia.android.feature.base.BaseView
import com.pelbevia.android.model.AlbumItem

interface IAlbumActivityView: BaseView {
    fun navigateToAlbum(album: AlbumItem?)
    fun showAccessDenied()
}
