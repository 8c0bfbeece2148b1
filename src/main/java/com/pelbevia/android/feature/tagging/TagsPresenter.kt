/*
 * Coordinates tag search and tagging for a view by listening on an Otto bus, filtering the loaded
 * tags off the main thread and pushing the results into two RecyclerView adapters. Tag lists
 * arrive through onTagsRefreshed, and text through onSearchTextChanged. That handler calls
 * filterTags, which runs calculateItems on an io thread, hands the list to the results adapter and
 * then calls updateView to pick which panel the view shows. Configuration decides the match rule,
 * the sort order, which adapter serves as the suggestions panel, and what selecting an item does.
 * setContext must run before a filtered result arrives, because the result handler dereferences
 * the results adapter.
 */
package com.pelbevia.android.feature.tagging

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import com.android.volley.Response
import com.fasterxml.jackson.annotation.JsonCreator
import com.pelbevia.android.PelbeviaApplication
import com.pelbevia.android.eventbus.SearchTextChangedEvent
import com.pelbevia.android.eventbus.TagsRefreshedEvent
import com.pelbevia.android.feature.base.BasePresenter
import com.pelbevia.android.feature.search.SearchHolderView
import com.pelbevia.android.feature.search.adapter.SearchInitialAdapter
import com.pelbevia.android.feature.search.adapter.SearchResultsAdapter
import com.pelbevia.android.feature.search.manager.ISearchManager
import com.pelbevia.android.model.AddTagsResponse
import com.pelbevia.android.model.TagItem
import com.pelbevia.android.model.TimelineItem
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe
import dagger.Lazy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class TagsPresenter : BasePresenter<SearchHolderView> {
    private var view: SearchHolderView? = null
    override fun getView(): SearchHolderView? = view
    override fun setView(view: SearchHolderView?) { this.view = view }

    private var recyclerView: RecyclerView? = null
    private var context: Context? = null

    private var searchInitialAdapter: SearchInitialAdapter? = null
    private var searchResultsAdapter: SearchResultsAdapter? = null

    private var suggestions: MutableList<TagItem>? = null
    private var recents: MutableList<TagItem>? = null
    private var autoCompleteTags: MutableList<TagItem>? = null
    private var results: MutableList<TagItem>? = null
    private var searchText: String? = null
    private var searchDisposable : Disposable? = null
    /**
     * Set by searchItem and never reset here, so once an item is picked, updateView stops changing
     * the view's panel.
     */
    private var itemSelected = false

    @Inject lateinit var tagsManager : ITagsManager
    @Inject lateinit var searchManager : ISearchManager
    @Inject lateinit var bus: Lazy<Bus>

    var configuration : Configuration = Configuration.SEARCH
    var selectedItems: List<TimelineItem>? = null
    private var voiceSearchString : String? = ""

    /**
     * from matches case-insensitively and falls back to SEARCH, so "tagging" gives TAGGING and
     * "foo" gives SEARCH.
     */
    enum class Configuration(private val value: String) {
        SEARCH("SEARCH"),
        TAGGING("TAGGING");

        companion object {
            @JvmStatic
            @JsonCreator
            fun from(value: String) =
                    Configuration.values().firstOrNull { it.value == value.toUpperCase() } ?: SEARCH
        }
    }

    /**
     * Injection must come first because bus is lateinit. Registering here means events are
     * delivered from construction until onDestroy.
     */
    init {
        PelbeviaApplication.appComponent().inject(this)

        bus.get().register(this)
    }

    fun setVoiceSearchString(voiceSearchString: String?) {
        this.voiceSearchString = voiceSearchString
    }

    /**
     * The results adapter is built with the configuration held at the time of this call, so a
     * later change to configuration does not reach it.
     */
    fun setContext(context: Context) {
        this.context = context

        searchInitialAdapter = SearchInitialAdapter(context, null, null, searchSuggestionsListener, searchRecentsListener)
        searchResultsAdapter = SearchResultsAdapter(context, null, configuration, searchResultsListener)
    }

    fun refreshTags() {
        searchManager.refreshTags()
    }

    fun onDestroy() {
        bus.get().unregister(this)
    }

    /**
     * In TAGGING, empty text still filters. Every name starts with "", so all tags are listed. In
     * SEARCH, empty text clears the results instead.
     */
    @Subscribe
    fun onSearchTextChanged(event: SearchTextChangedEvent) {
        searchText = event.text
        if (event.text.isNotEmpty() || configuration == Configuration.TAGGING) {
            filterTags()

            updateView()
        } else {
            results = null

            searchResultsAdapter?.setData(results)
            searchResultsAdapter?.notifyDataSetChanged()

            updateView()
        }
    }

    /**
     * Checks run in this order: null or empty text shows suggestions, an empty result list shows
     * the empty view, and anything else, including null results, shows the results view.
     */
    private fun updateView() {
        if (itemSelected) {
            return
        }

        if (searchText?.isNotEmpty() != true) {
            view?.presentSuggestionView()

            return
        }

        if (results?.isEmpty() == true) {
            view?.presentEmptyView()

            return
        }

        view?.presentResultsView()
    }

    private fun filterTags() {
        // Tags have not been loaded yet; the refresh will trigger a new search
        if (suggestions == null) {
            searchManager.refreshTags()

            return
        }

        // Disposing the previous subscription stops an older, slower query from overwriting the
        // results of a newer one.
        searchDisposable?.dispose()

        searchDisposable = Flowable.fromCallable { calculateItems()}
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    results = it

                    searchResultsAdapter!!.setData(results)
                    searchResultsAdapter!!.notifyDataSetChanged()

                    updateView()
                }
    }

    /**
     * Reads searchText and autoCompleteTags from the io thread. Both must be non-null, which
     * onSearchTextChanged and onTagsRefreshed ensure before filterTags gets this far. Tags with a
     * null name are skipped.
     */
    private fun calculateItems(): ArrayList<TagItem> {
        val results = ArrayList<TagItem>()
        for (item in autoCompleteTags!!) {
            val name = item.name ?: continue

            // In TAGGING, empty-named tags match any text.
            if (configuration == Configuration.TAGGING && name.isEmpty()) {
                results.add(item)

                continue
            }

            // Tagging matches by prefix, search matches anywhere in the name
            if (name.toLowerCase().startsWith(searchText!!.toLowerCase()) && configuration == Configuration.TAGGING) {
                results.add(item)

                continue
            }

            if (name.toLowerCase().contains(searchText!!.toLowerCase()) && configuration == Configuration.SEARCH) {
                results.add(item)

            }
        }

        when (configuration) {
            Configuration.TAGGING -> {
                // This is case-sensitive String ordering, so "Zoo" sorts before "apple".
                results.sortBy { item -> item.name }
            }
            // With counts 5 and 2, the comparator gives 2 - 5 = -3, so the tag with count 5 comes
            // first.
            Configuration.SEARCH -> {
                // Highest count first
                results.sortWith(Comparator { item1, item2 -> item2.count - item1.count })
            }
        }

        return results
    }

    fun setRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    @Subscribe
    fun onTagsRefreshed(event: TagsRefreshedEvent) {
        // Every refresh rebuilds the lists from scratch, with camera tags before category tags. A
        // null list in the event counts as empty.
        suggestions = ArrayList()
        suggestions?.addAll(event.cameraTags ?: ArrayList())
        suggestions?.addAll(event.categoryTags ?: ArrayList())

        recents = ArrayList()
        recents?.addAll(event.recentTags ?: ArrayList())

        autoCompleteTags = ArrayList()
        autoCompleteTags?.addAll(event.autoCompleteTags ?: ArrayList())

        // Copy parent and count from the matching autocomplete tag onto each recent tag
        for (item in autoCompleteTags!!) {
            for (recent in recents!!) {
                if (TextUtils.equals(item.name, recent.name)) {
                    recent.parent = item.parent
                    recent.count = item.count
                }
            }
        }

        searchInitialAdapter?.setSuggestions(suggestions)
        searchInitialAdapter?.setRecents(recents)

        searchInitialAdapter?.notifyDataSetChanged()

        // Re-posting the current text reaches this presenter's own onSearchTextChanged. This
        // reruns the filter that filterTags skipped while tags were still unloaded.
        if (configuration == Configuration.TAGGING) {
            bus.get().post(SearchTextChangedEvent(searchText ?: ""))
        }

        // A pending voice query runs only once tags exist. It is never cleared, so every later
        // refresh posts it again.
        if (voiceSearchString?.isNotEmpty() == true) {
            bus.get().post(SearchTextChangedEvent(voiceSearchString))
        }
    }

    /**
     * TAGGING uses the results adapter here because it lists filtered tags even for empty text.
     * The adapter is swapped only when it differs, but it is notified either way.
     */
    fun setSuggestionsActive() {
        var adapter: RecyclerView.Adapter<*>? = null

        when (configuration){
            Configuration.SEARCH -> if (recyclerView?.adapter != searchInitialAdapter) adapter = searchInitialAdapter
            Configuration.TAGGING -> if (recyclerView?.adapter != searchResultsAdapter) adapter = searchResultsAdapter
        }

        if (adapter != null) recyclerView?.adapter = adapter

        recyclerView?.adapter?.notifyDataSetChanged()
    }

    fun setResultsActive() {
        var adapter: RecyclerView.Adapter<*>? = null

        when (configuration){
            Configuration.SEARCH, Configuration.TAGGING -> if (recyclerView?.adapter != searchResultsAdapter) adapter = searchResultsAdapter
        }

        if (adapter != null) recyclerView?.adapter = adapter

        recyclerView?.adapter?.notifyDataSetChanged()
    }

    private val searchRecentsListener = object : SearchInitialAdapter.SearchRecentsListener {
        override fun onItemSelected(item: TagItem) {
            searchItem(item)
        }

        // Clears the recents list locally and asks the search manager to delete the stored
        // history.
        override fun onClearPressed() {
            recents = ArrayList()
            searchInitialAdapter?.setRecents(recents)
            searchInitialAdapter?.notifyDataSetChanged()

            searchManager.deleteHistory()
        }
    }

    private val searchSuggestionsListener = object : SearchInitialAdapter.SearchSuggestionsListener {
        override fun onItemSelected(item: TagItem) {
            searchItem(item)
        }
    }

    private val searchResultsListener = object : SearchResultsAdapter.SearchResultsListener {
        override fun onItemSelected(item: TagItem) {
            searchItem(item)
        }
    }

    /**
     * A tag with a null name still sets itemSelected, which freezes updateView, but triggers
     * nothing else.
     */
    fun searchItem(item: TagItem) {
        itemSelected = true

        item.name?.let{
            when(configuration) {
                Configuration.SEARCH -> searchManager.retrieveTimelineItems(item)
                Configuration.TAGGING -> addTagToItems(it)
            }
        }
    }

    /**
     * If selectedItems is null, nothing happens and the view stays open. Otherwise the view is
     * dismissed right away without waiting for the response, TagsReloadEvent is posted only on
     * success, and no error listener is given.
     */
    private fun addTagToItems(tag : String) {
        selectedItems?.let {
            tagsManager.addTag(listOf(tag), it, Response.Listener<AddTagsResponse> {
                bus.get().post(TagsReloadEvent())
            }, null)

            view?.dismiss()
            view?.searchViewNeedsToBeCleared()
        }
    }
}
