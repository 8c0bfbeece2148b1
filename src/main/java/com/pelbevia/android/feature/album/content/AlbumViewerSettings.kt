/*
 * Fixed values read through the companion for the album viewer's elevation, menu alpha, dragging,
 * editing and text cards. The dp sizes are converted to pixels by Util.convertDpToPixels when the
 * companion is initialized, so they are val rather than const.
 */
package com.pelbevia.android.feature.album.content

import com.pelbevia.android.util.Util

class AlbumViewerSettings {

    companion object {
        const val dragAndDropEnabled = true

        const val elevationNormal = 1F
        const val elevationDrag = 2F
        const val elevationNote = 3F

        const val menuItemEnabledAlpha = 255
        const val menuItemDisabledAlpha = 100

        val editAcceptOverlap = Util.convertDpToPixels(46)  //dp

        val dragCursorWidth = Util.convertDpToPixels(3).toFloat()     //dp
        val dragCursorVerticalPadding = Util.convertDpToPixels(8)     //dp
        val dragElementSpace = Util.convertDpToPixels(32).toFloat()     //dp

        const val dragShiftDuration = 300L

        const val viewHolderWhiteAlpha = 0.5F

        const val dragOptimalScaleRatio = 0.4F
        const val dragMovementThreshold = 0.5F
        const val dragRemovingMoveRatio = 0.3F

        const val dragRotationDegrees = -15F

        const val dragRecalculateThreshold = 900

        const val editingKeyboardDelay = 200L           //delay before showing keyboard for editing
        const val editingScrollDelay = 500L

        const val editingTextCardMaxlines = 5
        const val textCardFontSize = 15
    }


}
