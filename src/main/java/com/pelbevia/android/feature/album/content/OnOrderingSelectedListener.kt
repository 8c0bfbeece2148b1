/*
 * A callback the ordering sheet invokes with the tapped option and with the sheet itself.
 */
package com.pelbevia.android.feature.album.content

interface OnOrderingSelectedListener {
    fun onOrderingSelected(orderOption: OrderOption, sheet: AlbumViewerOrderingSheet)
}
