/*
 * Contract that AlbumFragmentPresenter implements: loading, detaching, column count, album clicks
 * and whether the timeline has items.
 */
package com.pelbevia.android.feature.album

import com.pelbevia.android.feature.base.BasePresenter

interface IAlbumFragmentPresenter: BasePresenter<IAlbumFragmentView> {
    fun load()
    fun removeView()
    val colCount: Int
    fun albumClicked(albumId: String)
    fun hasTimeLineItems(): Boolean
}
