/*
 * Pairs a sorting type with a direction, and since neither has a default, callers must pass both.
 */
package com.pelbevia.android.data.album.remote.request

import com.pelbevia.android.model.SortingDirection
import com.pelbevia.android.model.SortingType

data class ChangeSortingParams(
    val sortingType: SortingType,
    val sortingDirection: SortingDirection
)
