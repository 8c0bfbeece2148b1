/*
 * Chooses the label set and visible rows of the ordering sheet; from throws NoSuchElementException
 * for an unknown value.
 */
package com.pelbevia.android.feature.album.content

enum class OrderConfiguration(val rawValue: Int) {
    CONTENT(1),
    ALBUM(2);

    companion object {
        fun from(findValue: Int): OrderConfiguration = OrderConfiguration.values().first { it.rawValue == findValue }
    }
}
