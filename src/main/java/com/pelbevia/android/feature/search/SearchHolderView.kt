/*
 * Callbacks that switch a search screen between empty, suggestion and result states.
 */
package com.pelbevia.android.feature.search

import com.pelbevia.android.feature.base.BaseView

interface SearchHolderView : BaseView {

    fun dismiss()
    fun searchViewNeedsToBeCleared()

    fun presentEmptyView()
    fun presentResultsView()
    fun presentSuggestionView()
}
