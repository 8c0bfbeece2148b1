/*
 * A fragment that adds tags to a list of timeline items, using a search field in the toolbar. The
 * items arrive through the arguments set in newInstance, and every lifecycle callback is forwarded
 * to the injected presenter. Submitted text, or text containing a comma, is split into tags and
 * passed with the items to the tags manager. On success or on error, the query is cleared and
 * reload and search-text events are posted on the bus. Expanding or collapsing the search, and the
 * field becoming empty or non-empty, are reported to the host through SearchMenuListener.
 */
package com.pelbevia.android.feature.tagging

import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CoordinatorLayout
import android.support.v4.view.ViewCompat
import android.support.v7.widget.SearchView
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout

import com.android.volley.Response
import com.pelbevia.android.PelbeviaApplication
import com.pelbevia.android.R
import com.pelbevia.android.eventbus.SearchTextChangedEvent
import com.pelbevia.android.feature.common.ContentPagerActivity
import com.pelbevia.android.feature.search.manager.ISearchManager
import com.pelbevia.android.fragment.BaseFragment
import com.pelbevia.android.model.AddTagsResponse
import com.pelbevia.android.model.TimelineItem
import com.pelbevia.android.util.Util
import com.pelbevia.android.util.guard

import javax.inject.Inject

class PhotoTagsFragment : BaseFragment() {

    private var coordinatorLayout: CoordinatorLayout? = null
    /**
     * Read from the arguments in onCreate; while it is null, addItems sends nothing.
     */
    private var timelineItems: List<TimelineItem>? = null

    var searchView: SearchView? = null
    var searchMenuItem: MenuItem? = null

    /**
     * Assigned in onAttach only when the host context implements the interface; otherwise it stays
     * null and every notification is skipped.
     */
    var searchMenuListener: SearchMenuListener? = null

    @Inject
    lateinit var presenter: IPhotoTagsPresenter

    @Inject
    lateinit var searchManager: ISearchManager

    @Inject
    lateinit var tagsManager: ITagsManager

    /**
     * Fired both by expand and collapse and by each text change, so onSearchingStart can arrive
     * many times in a row while the user types.
     */
    interface SearchMenuListener {
        fun onSearchingStart()
        fun onSearchingCancelled()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as? SearchMenuListener)?.let {
            searchMenuListener = it
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen before the presenter is used below; touching a lateinit field
        // earlier would throw.
        PelbeviaApplication.appComponent().inject(this)

        // The key must match the one written in newInstance.
        timelineItems = arguments?.getParcelableArrayList("com.pelbevia.android.ARG_TIMELINE_ITEM")
        presenter.onCreate(this, timelineItems,
                (activity as? ContentPagerActivity<*>)?.fragmentInteractionListener)
        // Without this call, onCreateOptionsMenu is never invoked and the search view is never
        // built.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_tag_list, container, false)
        presenter.onCreateView(view)

        coordinatorLayout = view.findViewById(R.id.photo_tag_layout)
        (activity as? MultiTagPickerActivity)?.setSupportActionBar(
                view.findViewById<Toolbar>(R.id.toolbar))

        (view.findViewById<View>(R.id.nestedScrollview))?.let {
            ViewCompat.setNestedScrollingEnabled(it, false)
        }

        (view.findViewById<AppBarLayout>(R.id.appBarLayout)).let { appBarLayout: AppBarLayout? ->
            appBarLayout?.setExpanded(false, false)
        }

        return view
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The menu parameter is ignored; the items are placed on the activity's toolbar instead.
        activity?.findViewById<Toolbar>(R.id.toolbar)?.let { toolbar: Toolbar ->

            toolbar.menu.findItem(R.id.action_search).guard {
                toolbar.inflateMenu(R.menu.tag_toolbar)

                toolbar.menu.findItem(R.id.action_search)?.let {
                    searchMenuItem = it
                    searchMenuItem?.setOnActionExpandListener(menuListener)

                    // This local system SearchManager shadows the injected searchManager field and
                    // is the one whose searchable info is set at the end of this block.
                    val searchManager = activity?.getSystemService(Context.SEARCH_SERVICE) as SearchManager
                    searchView = searchMenuItem?.actionView as SearchView
                    searchView?.setOnQueryTextListener(searchQueryListener)

                    // Removes the width cap so the field can fill the toolbar.
                    searchView?.maxWidth = Integer.MAX_VALUE
                    searchView?.setIconifiedByDefault(false)
                    searchView?.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI

                    Util.setupCursor(searchView?.findViewById<EditText>(R.id.search_src_text))

                    val searchPlate: View? = searchView?.findViewById(R.id.search_plate)
                    val submitArea: View? = searchView?.findViewById(R.id.submit_area)

                    val voiceSearch: ImageView? = searchView?.findViewById(R.id.search_voice_btn)
                    voiceSearch?.setImageResource(R.drawable.ic_mic)

                    val searchIcon: ImageView? = searchView?.findViewById(R.id.search_mag_icon)
                    // A zero-sized layout hides the magnifier icon while keeping it in the view
                    // tree.
                    searchIcon?.layoutParams = LinearLayout.LayoutParams(0, 0)

                    searchPlate?.setBackgroundColor(Color.TRANSPARENT)
                    submitArea?.setBackgroundColor(Color.TRANSPARENT)

                    val intent = activity?.intent
                    // A voice query arrives as an ACTION_SEARCH intent; setting the activity
                    // intent to null makes it apply once, not again when the menu is rebuilt.
                    if (intent != null && intent.action == Intent.ACTION_SEARCH) {
                        val voiceSearch = intent.getStringExtra(SearchManager.QUERY)
                        activity?.intent = null

                        presenter.voiceSearchString = voiceSearch

                        // Expanding fires menuListener, which calls onSearchingStart; setQuery
                        // with submit false triggers onQueryTextChange but not onQueryTextSubmit.
                        searchMenuItem?.expandActionView()
                        searchView?.setQuery(voiceSearch, false)
                    }

                    searchView?.queryHint = resources.getString(R.string.tagging_add_tags)
                    searchView?.setSearchableInfo(searchManager.getSearchableInfo(activity!!.componentName))
                }
            }
        }
    }

    /**
     * Every tag is applied to all timeline items in a single call, and both the success and the
     * error listener reset the search.
     */
    private fun addItems(tags: List<String>) {
        timelineItems?.let { timelineItems ->
            tagsManager.addTag(tags, timelineItems, Response.Listener<AddTagsResponse> { resetSearch() }, Response.ErrorListener {
                resetSearch()
            })
        }
    }

    /**
     * Setting the query to empty re-enters onQueryTextChange with empty text, which reports
     * onSearchingCancelled before the events below are posted.
     */
    private fun resetSearch() {
        searchView?.setQuery("", false)
        mBus.get().post(TagsReloadEvent())
        mBus.get().post(SearchTextChangedEvent(""))
    }

    fun onConfigurationChanged() {
        presenter.onConfigurationChanged()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        presenter.onActivityCreated()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        presenter.onDetach()
    }

    /**
     * Both callbacks return true, so the action view always expands and collapses.
     */
    private var menuListener: MenuItem.OnActionExpandListener = object : MenuItem.OnActionExpandListener {

        override fun onMenuItemActionExpand(item: MenuItem): Boolean {
            searchMenuListener?.onSearchingStart()
            return true
        }

        override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
            searchMenuListener?.onSearchingCancelled()
            return true
        }
    }

    private val searchQueryListener = object : SearchView.OnQueryTextListener {

        // Unlike the typed-comma path, pieces here are neither trimmed nor filtered, so "cat, "
        // gives ["cat", " "].
        override fun onQueryTextSubmit(query: String): Boolean {
            addItems(query.split(","))
            return true
        }

        override fun onQueryTextChange(newText: String): Boolean {
            if (newText.isEmpty()) {
                searchMenuListener?.onSearchingCancelled()
            } else {
                searchMenuListener?.onSearchingStart()
            }

            // A typed comma adds the tags entered so far
            if (newText.contains(",")) {
                // Each comma-separated piece becomes a tag, e.g. "cat,dog" gives ["cat", "dog"];
                // pieces are trimmed and blank ones, such as after the trailing comma in "cat,", are dropped.
                addItems(newText.split(",").map { it.trim() }.filter { it.isNotEmpty() })
            } else {
                // With no comma, the current query is posted so that subscribers can filter on it.
                searchView?.let {
                    mBus.get().post(SearchTextChangedEvent(it.query.toString()))
                }
            }

            return true
        }
    }

    fun onPhotoSelected(timelineItem: TimelineItem) {
        presenter.onPhotoSelected(timelineItem)
    }

    /**
     * Clears focus only when the query field has it; otherwise it does nothing.
     */
    fun clearFocusFromSearchViewIfNeeded() {
        val searchText = searchView?.findViewById<EditText>(R.id.search_src_text)
        if (searchText?.isFocused == true) {
            searchView?.clearFocus()
        }
    }

    /**
     * Always false, so this fragment never reports pending items.
     */
    fun pendingItemsNeedToGetPersisted() = false

    companion object {
        /**
         * Items may be null, in which case the fragment has no timeline items and never adds tags.
         */
        fun newInstance(items: ArrayList<TimelineItem>?) =
                PhotoTagsFragment().apply {
                    arguments = Bundle().apply {
                        putParcelableArrayList("com.pelbevia.android.ARG_TIMELINE_ITEM", items)
                    }
                }
    }
}
