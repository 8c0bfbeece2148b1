/*
 * Hosts a search screen whose list, empty state and suggestion or result mode are driven by an
 * injected TagsPresenter. onCreate injects the presenter and reads the voice search string from
 * the arguments. onCreateView then binds views, sets up the list and hands the presenter its view,
 * context, list and string before activating suggestions. onStart refreshes tags, and
 * onDestroyView unbinds views before notifying the presenter.
 */
package com.pelbevia.android.feature.search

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
import com.pelbevia.android.feature.tagging.TagsPresenter
import com.pelbevia.android.fragment.BaseFragment
import javax.inject.Inject

class SearchHolderFragment : BaseFragment(), SearchHolderView {

    @Inject
    lateinit var mPresenter: TagsPresenter

    @BindView(R.id.searchRecyclerView)
    @JvmField
    var recyclerView: RecyclerView? = null
    @BindView(R.id.searchEmptyView)
    @JvmField
    var searchEmptyView: View? = null
    private var unbinder: Unbinder? = null
    private var voiceSearchString: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must precede onCreateView, which reads the lateinit presenter.
        PelbeviaApplication.appComponent().inject(this)
        voiceSearchString = arguments?.getString(ARG_VOICE_SEARCH_STRING)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_searchholder, container, false)
        unbinder = ButterKnife.bind(this, view)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.setHasFixedSize(true)
        recyclerView?.isNestedScrollingEnabled = false
        // Any scroll state change, including drag start and settling, removes focus from the
        // toolbar search view.
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                this@SearchHolderFragment.searchViewFocusNeedsToBeRemoved()
            }
        })
        val emptyTitle = searchEmptyView?.findViewById<TextView>(R.id.empty_view_title)
        val emptyBody = searchEmptyView?.findViewById<TextView>(R.id.empty_view_message)
        // context!! throws if the fragment is detached; onCreateView runs while it is attached.
        emptyTitle?.text = context!!.getString(R.string.type_to_search_nothing_to_show)
        emptyBody?.text = context!!.getString(R.string.type_to_search_empty_detail)
        // Only the title and message of the empty layout are used here; its button is hidden.
        searchEmptyView?.findViewById<View>(R.id.empty_view_button)?.visibility = View.GONE
        // The presenter gets its view, context, list and voice string before setSuggestionsActive
        // is called.
        mPresenter.view = this
        mPresenter.setContext(context!!)
        // Throws if the inflated layout has no searchRecyclerView.
        mPresenter.setRecyclerView(recyclerView!!)
        mPresenter.setVoiceSearchString(voiceSearchString)
        mPresenter.setSuggestionsActive()
        return view
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so tags reload when the screen returns to the foreground.
        mPresenter.refreshTags()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unbinder?.unbind()
        // Called on each view teardown; the next onCreateView registers the fragment with the
        // presenter again.
        mPresenter.onDestroy()
    }

    override fun presentEmptyView() {
        searchEmptyView?.visibility = View.VISIBLE
    }

    override fun presentSuggestionView() {
        // INVISIBLE hides the empty view but keeps its layout space, unlike GONE.
        searchEmptyView?.visibility = View.INVISIBLE
        mPresenter.setSuggestionsActive()
    }

    override fun presentResultsView() {
        searchEmptyView?.visibility = View.INVISIBLE
        mPresenter.setResultsActive()
    }

    override fun dismiss() {
        // No-op
    }

    override fun searchViewNeedsToBeCleared() {
        // No-op
    }

    /**
     * Any missing toolbar, menu item or action view ends the chain with null, and a non-SearchView
     * action view is skipped by as?.
     */
    fun searchViewFocusNeedsToBeRemoved() {
        val toolbar = activity?.findViewById<Toolbar>(R.id.toolbar)
        val menuActionSearchItem = toolbar?.menu?.findItem(R.id.action_search)
        val menuActionSearchActionView = menuActionSearchItem?.actionView
        (menuActionSearchActionView as? SearchView)?.clearFocus()
    }

    companion object {

        private const val ARG_VOICE_SEARCH_STRING = "voice_search_string"

        @JvmStatic
        fun newInstance(voiceSearchString: String?): SearchHolderFragment {
            val fragment = SearchHolderFragment()
            // The string is kept in the arguments, read in onCreate, and handed to the presenter each
            // time the view is created in onCreateView.
            val args = Bundle()
            args.putString(ARG_VOICE_SEARCH_STRING, voiceSearchString)
            fragment.arguments = args
            // onCreate reads the value back from the arguments, which survive fragment recreation.
            fragment.voiceSearchString = voiceSearchString
            return fragment
        }
    }

}
