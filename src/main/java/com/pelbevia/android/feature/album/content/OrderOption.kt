/*
 * Sort choices keyed by rawValue 1 to 5, which the ordering sheet matches to its row positions;
 * from throws NoSuchElementException when no rawValue matches.
 */
package com.pelbevia.android.feature.album.content

enum class OrderOption(val rawValue: Int) {
    NEWEST_FIRST(1),
    OLDEST_FIRST(2),
    ALPHABETICAL_ASCENDING(3),
    ALPHABETICAL_DESCENDING(4),
    CUSTOM(5);

    companion object {
        fun from(findValue: Int): OrderOption = OrderOption.values().first { it.rawValue == findValue }
    }
}
