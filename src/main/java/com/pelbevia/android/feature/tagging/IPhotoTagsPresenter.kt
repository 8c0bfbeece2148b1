/*
 * Declares the calls a presenter for PhotoTagsFragment must handle. onCreate receives the
 * fragment, the optional items and an optional listener, and one method takes a selected photo.
 */
package com.pelbevia.android.feature.tagging

import android.view.View
import com.pelbevia.android.feature.timeline.ContentFragment
import com.pelbevia.android.model.TimelineItem

/**
 * Drives the tag list of one or several photos for PhotoTagsFragment.
 */
interface IPhotoTagsPresenter {
    var voiceSearchString: String?

    fun onCreate(baseFragment: PhotoTagsFragment, items: List<TimelineItem>?, listener: ContentFragment.OnFragmentInteractionListener?)
    fun onCreateView(rootView: View)
    fun onActivityCreated()
    fun onPhotoSelected(timelineItem: TimelineItem)
    fun onConfigurationChanged()
    fun onDetach()
    fun onDestroyView()
}
