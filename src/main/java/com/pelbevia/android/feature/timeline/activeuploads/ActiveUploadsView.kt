/*
 * Contract for a screen that draws the combined upload state and a progress fraction.
 */
package com.pelbevia.android.feature.timeline.activeuploads

import com.pelbevia.android.feature.base.BaseView

interface ActiveUploadsView : BaseView {
    fun render(viewState: ActiveUploadsViewState, progress: Double)
}
