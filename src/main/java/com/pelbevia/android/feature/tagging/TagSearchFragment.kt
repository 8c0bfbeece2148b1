/*
 * Shows tag search inside the toolbar's search flow and hands tag listing to an injected
 * TagsPresenter. The factory stores the timeline items in a field. onCreateView binds the views
 * and gives the presenter its mode, context, this fragment, those items and the list. The
 * presenter then calls back through the SearchHolderView methods to switch between suggestions and
 * results, or to clear, collapse or unfocus the toolbar's search view.
 */
package com.pelbevia.android.feature.tagging

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SearchView
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.pelbevia.android.PelbeviaApplication
import com.pelbevia.android.R
import com.pelbevia.android.feature.search.SearchHolderView
import com.pelbevia.android.fragment.BaseFragment
import com.pelbevia.android.model.TimelineItem

import javax.inject.Inject

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

@SuppressLint("ValidFragment")
class TagSearchFragment : BaseFragment(), SearchHolderView {

    private var voiceSearchString: String? = null
    /**
     * Items passed to the presenter as its selected items; may be null, and only newInstance sets
     * it, not fragment arguments.
     */
    private var itemsToSearchFor: List<TimelineItem>? = null

    /**
     * Kept from ButterKnife.bind so onDestroyView can release the bound views.
     */
    private var unbinder: Unbinder? = null

    /**
     * Filled by the injection in init, so it is ready before onCreateView uses it.
     */
    @Inject lateinit var presenter: TagsPresenter

    @JvmField @BindView(R.id.searchRecyclerView) var recyclerView: RecyclerView? = null
    @JvmField @BindView(R.id.searchEmptyView) var searchEmptyView: View? = null

    companion object {
        @JvmStatic
        fun newInstance(voiceSearchString: String?, timelineItems: List<TimelineItem>?): TagSearchFragment {
            val tagSearchFragment = TagSearchFragment()
            tagSearchFragment.voiceSearchString = voiceSearchString
            tagSearchFragment.itemsToSearchFor = timelineItems
            return  tagSearchFragment
        }
    }

    /**
     * Runs at construction, so every instance gets its presenter injected, including one made
     * without newInstance.
     */
    init {
        PelbeviaApplication.appComponent().inject(this)
    }

    override fun presentEmptyView() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_tagsearchholder, container, false)
        unbinder = ButterKnife.bind(this, v)

        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.setHasFixedSize(true)
        recyclerView?.isNestedScrollingEnabled = false
        // Any scroll state change, even the start of a drag, takes focus away from the toolbar
        // search view.
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                searchViewFocusNeedsToBeRemoved()
            }
        })

        val title = searchEmptyView?.findViewById<TextView>(R.id.empty_view_title)
        val message = searchEmptyView?.findViewById<TextView>(R.id.empty_view_message)

        title?.text = context!!.getString(R.string.type_to_search_nothing_to_show)
        message?.text = context!!.getString(R.string.type_to_search_empty_detail)

        // The empty view's action button is hidden; this screen shows only the prompt text.
        searchEmptyView?.findViewById<View>(R.id.empty_view_button)?.visibility = View.GONE

        // The presenter is given its mode, context, view callback, selected items and list before
        // setSuggestionsActive, so the first state it shows is the suggestions list.
        presenter.configuration = TagsPresenter.Configuration.TAGGING
        presenter.setContext(activity!!)
        presenter.view = this
        presenter.selectedItems = itemsToSearchFor
        presenter.setRecyclerView(recyclerView!!)
        presenter.setSuggestionsActive()

        return v
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, so tags reload whenever the fragment comes back into view, not only
        // on first creation.
        presenter.refreshTags()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Bound views are released and the presenter is told to finish, undoing the set-up done in
        // onCreateView.
        unbinder?.unbind()
        presenter.onDestroy()
    }

    override fun dismiss() {
        // Dismissing collapses the toolbar's search action view; if the activity, toolbar or menu
        // item is absent, nothing happens.
        val toolbar = activity?.findViewById<Toolbar>(R.id.toolbar)
        toolbar?.menu?.findItem(R.id.action_search)?.collapseActionView()
    }

    override fun searchViewNeedsToBeCleared() {
        val toolbar = activity?.findViewById<Toolbar>(R.id.toolbar)
        val searchView = toolbar?.menu?.findItem(R.id.action_search)?.actionView as? SearchView
        // The query is reset only when it holds text, and submit is false so clearing does not
        // trigger a query submission.
        if (searchView != null && searchView.query != "") {
            searchView.setQuery("", false)
        }
    }

    fun searchViewFocusNeedsToBeRemoved() {
        val toolbar = activity?.findViewById<Toolbar>(R.id.toolbar)
        val searchView = toolbar?.menu?.findItem(R.id.action_search)?.actionView as? SearchView
        searchView?.clearFocus()
    }

    override fun presentSuggestionView() {
        // INVISIBLE rather than GONE keeps the empty view's space in the layout while the
        // presenter switches to suggestions.
        searchEmptyView?.visibility = View.INVISIBLE
        presenter.setSuggestionsActive()
    }

    override fun presentResultsView() {
        searchEmptyView?.visibility = View.INVISIBLE
        presenter.setResultsActive()
    }
}
