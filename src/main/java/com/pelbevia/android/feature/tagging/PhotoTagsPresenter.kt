/*
 * Drives a tagging screen for one or more selected timeline items: it binds views, fetches manual
 * and automatic tags through the tags manager, and shows them as tappable chips in two flow
 * layouts. onCreate stores the activity, fragment, items and listener; onCreateView binds views,
 * registers on the event bus and requests tags; onActivityCreated sets up the toolbar;
 * onDestroyView undoes the registration and binding. Each fetch replaces the shared tags and
 * autoTags lists, then refreshTagViews rebuilds the chips and updateView sets texts and
 * visibility. Chip taps open a TagsActionSheet whose callbacks add or remove tags, and bus events
 * trigger reloads or return a filtered timeline as the activity result.
 */
package com.pelbevia.android.feature.tagging

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.CollapsingToolbarLayout
import android.support.v4.widget.NestedScrollView
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.CardView
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.android.volley.Response
import com.pelbevia.android.PelbeviaApplication
import com.pelbevia.android.R
import com.pelbevia.android.eventbus.AddTagsEvent
import com.pelbevia.android.eventbus.BusProvider
import com.pelbevia.android.eventbus.FilteredTimelineEvent
import com.pelbevia.android.eventbus.TagsRefreshedEvent
import com.pelbevia.android.feature.search.manager.ISearchManager
import com.pelbevia.android.feature.timeline.ContentFragment
import com.pelbevia.android.model.GetTagsResponse
import com.pelbevia.android.model.TagItem
import com.pelbevia.android.model.TimelineItem
import com.pelbevia.android.util.Toaster
import com.pelbevia.android.util.biLet
import com.nex3z.flowlayout.FlowLayout
import com.squareup.otto.Subscribe

import dagger.Lazy

import javax.inject.Inject

import kotlin.math.abs

/**
 * Each action sheet it opens gets this presenter as its tagActionListener, so the sheet's choices
 * come back to the add and remove handlers below.
 */
class PhotoTagsPresenter : IPhotoTagsPresenter, TagsActionSheet.OnTagActionSelectedListener {

    companion object {
        /**
         * Intent extra key under which onFilteredTimelineReady hands the filtered items back to
         * the caller.
         */
        const val FILTERED_EVENT_EXTRA = "com.pelbevia.android.PhotoTagsPresenter.FILTERED_EVENT_EXTRA"
        /**
         * Length in milliseconds of the tag layout fade-in in updateView.
         */
        const val FADEIN_DURATION = 1000L
    }

    private var activity: AppCompatActivity? = null

    /**
     * ButterKnife fills these views in onCreateView; because they are lateinit, reading one before
     * that throws.
     */
    @BindView(R.id.collapse_toolbar)
    lateinit var collapsingToolbarLayout: CollapsingToolbarLayout
    @BindView(R.id.nestedScrollview)
    lateinit var nestedScrollView: NestedScrollView
    @BindView(R.id.tagsList)
    lateinit var tagsList: FlowLayout
    @BindView(R.id.autotagsList)
    lateinit var autotagsList: FlowLayout
    @BindView(R.id.tags_layout)
    lateinit var tagLayout: LinearLayout
    @BindView(R.id.footer_text)
    lateinit var footerText: TextView
    @BindView(R.id.tags_main_text)
    lateinit var tagsMainText: TextView
    @BindView(R.id.tags_detail_text)
    lateinit var tagsDetailText: TextView
    @BindView(R.id.autotags_detail_text)
    lateinit var autotagsDetailText: TextView
    @BindView(R.id.tags_separator)
    lateinit var separator: View

    /**
     * Lazy delays creating each manager until its first get().
     */
    @Inject
    lateinit var tagsManager: Lazy<ITagsManager>
    @Inject
    lateinit var searchManager: Lazy<ISearchManager>

    /**
     * Non-null only between onCreateView and onDestroyView; requestTags checks it to know whether
     * views can be touched.
     */
    private var unbinder: Unbinder? = null
    private var fragment: PhotoTagsFragment? = null
    private var tagsActionSheet: TagsActionSheet? = null
    private var fragmentInteractionListener: ContentFragment.OnFragmentInteractionListener? = null
    /**
     * Null until onCreate supplies items; onPhotoSelected replaces it with one item. A size of
     * exactly one switches chips and footer to single-item mode.
     */
    private var timelineItems: List<TimelineItem>? = null
    /**
     * After each fetch these hold only tags with a name, sorted by name; the chip builders and
     * updateView all read them.
     */
    private var tags: List<TagItem> = mutableListOf()
    private var autoTags: List<TagItem> = mutableListOf()

    /**
     * Set once a fetch answers, with success or error; onTagsAvailable ignores refresh events
     * until then.
     */
    var tagsFetched = false
    override var voiceSearchString: String? = null

    init {
        // Injecting in init means the Lazy managers are set before any lifecycle method can use
        // them.
        PelbeviaApplication.appComponent().inject(this)
    }

    override fun onCreate(baseFragment: PhotoTagsFragment,
                          items: List<TimelineItem>?,
                          listener: ContentFragment.OnFragmentInteractionListener?) {
        this.activity = baseFragment.activity as AppCompatActivity?
        this.fragment = baseFragment
        this.timelineItems = items
        this.fragmentInteractionListener = listener
    }

    override fun onCreateView(rootView: View) {
        unbinder = ButterKnife.bind(this, rootView)

        // Paired with the unregister in onDestroyView, so bus events are only received while views
        // are bound.
        BusProvider.getInstance().register(this)
        // With no items yet, fetching waits until onPhotoSelected supplies one.
        if (timelineItems != null) {
            requestTags()
        }
        // The layout starts fully transparent; updateView fades it in once content is known.
        hideTagLayout()
        initScrollListener()
    }

    private fun initScrollListener() {
        nestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            if (abs(scrollY) > 10) {
                fragment?.clearFocusFromSearchViewIfNeeded()
            }
        })
    }

    private fun hideTagLayout() {
        tagLayout.alpha = 0f
    }

    override fun onActivityCreated() {
        setupToolbar()
    }

    override fun onPhotoSelected(timelineItem: TimelineItem) {
        timelineItems = listOf(timelineItem)
        requestTags()
    }

    override fun onConfigurationChanged() {
        updateView()
    }

    override fun onDetach() {

    }

    override fun onDestroyView() {
        BusProvider.getInstance().unregister(this)
        unbinder?.unbind()
        unbinder = null
    }

    private fun setupToolbar() {
        collapsingToolbarLayout.title = activity?.getString(R.string.menu_action_tags)
        activity?.findViewById<Toolbar>(R.id.toolbar)?.let { toolbar ->
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_slate)
            toolbar.setNavigationOnClickListener {
                // Back navigation does nothing while the fragment reports pending items to
                // persist; otherwise it hides the panel through the listener, or finishes the
                // activity when there is no listener.
                if (fragment?.pendingItemsNeedToGetPersisted() != true) {
                    if (fragmentInteractionListener != null) {
                        fragmentInteractionListener?.onHidePhotoTagsPanel()
                    } else {
                        activity?.finish()
                    }
                }
            }
        }
    }

    /** Update the views */
    private fun refreshTagViews() {
        // With one item every manual tag counts as applied; with several, only tags marked
        // appliedOnAll do. Example: two items, tag A applied on all and tag B not, gives tagNames
        // [A], so A's chip is opaque and B's is dimmed.
        val tagNames = if (timelineItems != null && timelineItems!!.size == 1) {
            tags.filter { it.name != null }.map { it.name!! }.toList()
        } else {
            tags.filter { it.appliedOnAll && it.name != null }.map { it.name!! }.toList()
        }
        displayManualTagChips(tagNames)
        displayAutoTagChips()
        updateView()
    }

    /** Show tag actions */
    fun showTagActions(tag: TagItem) {
        // The sheet gets the tag as a parcelable argument and is kept in tagsActionSheet so the
        // callbacks can dismiss it.
        activity?.let {
            tagsActionSheet = TagsActionSheet().apply {
                val arg = Bundle(1).apply {
                    putParcelable("TAG_ARG", tag)
                }
                this.arguments = arg
                this.tagActionListener = this@PhotoTagsPresenter
                this.show(it.supportFragmentManager, this.tag)
            }
        }
    }

    /** Get tags for selected [TimelineItem]s */
    private fun requestTags() {
        // Sends the selected item ids, or null when there are none. A success replaces both lists
        // rather than merging, dropping unnamed tags and sorting by name; views are redrawn only
        // if still bound.
        tagsManager.get().getTags(timelineItems?.map { it.id },
                Response.Listener<GetTagsResponse> {
                    tags = mutableListOf()
                    autoTags = mutableListOf()
                    it.autoTags?.let { autoTags = it.filter { it.name != null }.sortedBy { it.name }.toMutableList() }
                    it.manualTags?.let { tags = it.filter { it.name != null }.sortedBy { it.name }.toMutableList() }
                    if (unbinder != null) {
                        refreshTagViews()
                    }
                    tagsFetched = true
                },
                Response.ErrorListener {
                    tagsFetched = true
                    // On error the existing lists stay as they were and only a toast is shown.
                    Toaster.longToast(activity, R.string.general_error)
                })
    }


    /** Add the tag to all selected [TimelineItem]s */
    override fun onTagItemAddAllClicked(tag: TagItem?) {
        // The sheet is dismissed first. The tag is sent by name with empty listeners, so this call
        // itself redraws nothing; a tag without a name sends no request.
        tagsActionSheet?.dismiss()
        (timelineItems to tag).biLet { ids, tag ->
            tag.name?.let { tagsManager.get().addTag(listOf(it), ids, Response.Listener { }, Response.ErrorListener { }) }
        }
    }

    /** Remove the tag from all selected [TimelineItem]s */
    override fun onTagItemRemoveFromAllClicked(tag: TagItem?) {
        // Once removal succeeds, requestTags fetches the tags again so the chips reflect the
        // change; no error listener is passed.
        tagsActionSheet?.dismiss()
        (timelineItems to tag).biLet { ids, tag ->
            tagsManager.get().removeTags(ids.map { it.id }, tag, Response.Listener { requestTags() }, null)
        }
    }

    @Subscribe
    fun onTagsReload(event: TagsReloadEvent) {
        // Any reload event fetches again for the current items.
        requestTags()
    }

    @Subscribe
    fun onTagsAvailable(event: TagsRefreshedEvent){
        // Redraws from the lists already held without fetching; before the first fetch answers
        // there is nothing to draw.
        if (tagsFetched) {
            refreshTagViews()
        }
    }

    /** When tags are added, refresh tags if the tagged items are among the selected items */
    @Subscribe
    fun onTagsAdded(event: AddTagsEvent) {
        // only trigger a tags refresh if any of the tagged items is part of the current selected items
        event.contentIds?.let { taggedItems ->
            timelineItems?.let { ids ->
                if (ids.map { it.id }.intersect(taggedItems).isNotEmpty()) {
                    // Example: selected ids [1, 2] and tagged ids [2, 5] share 2, so tags are
                    // refreshed; tagged ids [5] alone cause nothing.
                    searchManager.get().refreshTags()
                }
            }
        }
    }

    /** When filtered [TimelineItem]s are ready, return them as the activity result and finish */
    @Subscribe
    fun onFilteredTimelineReady(event: FilteredTimelineEvent) {
        val tagsIntent = Intent()
        // putParcelableArrayListExtra takes an ArrayList, so the filtered items are copied into
        // one before being returned with RESULT_OK.
        val fillteredEvent = ArrayList<TimelineItem>()
        fillteredEvent.addAll(event.filteredTimeline)
        tagsIntent.putParcelableArrayListExtra(FILTERED_EVENT_EXTRA, fillteredEvent)
        activity?.setResult(Activity.RESULT_OK, tagsIntent)
        activity?.finish()
    }

    private fun displayManualTagChips(tagNames: List<String>) {
        // Remove all child views
        tagsList.removeAllViews()
        // Chips are rebuilt from scratch on every refresh. All manual tags are shown; tagNames
        // only decides opacity and tap behaviour, with applied chips opening the action sheet and
        // dimmed ones adding the tag to all selected items.
        for (it in tags) {
            // Inflated without a parent; addView below attaches each chip to the flow layout.
            val viewItem = LayoutInflater.from(fragment?.requireContext()).inflate(R.layout.tag_list_item, null, false)
            val cardView = viewItem.findViewById(R.id.card) as CardView
            val title = viewItem.findViewById(R.id.tag_item_title) as TextView
            title.text = it.name
            title.alpha = if (tagNames.contains(it.name)) 1f else 0.4f
            if (tagNames.contains(it.name)) {
                cardView.setOnClickListener(ManualTagSelectedListener(it, this, tagNames))
            } else {
                cardView.setOnClickListener(ManualTagUnselectedListener(it, this, tagNames))
            }
            tagsList.addView(viewItem)
        }
    }

    private fun displayAutoTagChips() {
        // Remove all child views
        autotagsList.removeAllViews()
        for (it in autoTags) {
            val viewItem = LayoutInflater.from(fragment?.requireContext()).inflate(R.layout.tag_list_item, null, false)
            val cardView = viewItem.findViewById(R.id.card) as CardView
            val title = viewItem.findViewById(R.id.tag_item_title) as TextView
            title.text = it.name
            // Auto tags are always dimmed, and tapping one opens the sheet through
            // onDeleteItemClick.
            title.alpha = 0.4f
            cardView.setOnClickListener(AutoTagClickListener(it, this))
            autotagsList.addView(viewItem)
        }
    }

    private fun updateView() {
        // Fade the tag layout in if it is not fully visible yet
        if ( tagLayout.alpha != 1f) {
            tagLayout.animate()
                    .alpha(1f)
                    .setDuration(FADEIN_DURATION)
                    .start()
        }
        (tags to autoTags).biLet { tagAdapter, autotagAdapter ->
            if (tagAdapter.isEmpty()) {
                tagsMainText.visibility = View.VISIBLE
                tagsDetailText.text = activity?.getString(R.string.tagging_empty_desc)
                if (autotagAdapter.isEmpty()) {
                    tagsMainText.text = activity?.getString(R.string.tagging_empty_title)
                } else {
                    tagsMainText.text = activity?.getString(R.string.tagging_tag_empty_title)
                }
            } else {
                tagsDetailText.text = activity?.getString(R.string.tagging_tag_desc)
                tagsMainText.visibility = View.GONE
            }

            if (!autotagAdapter.isEmpty()) {
                separator.visibility = View.VISIBLE
                autotagsDetailText.visibility = View.VISIBLE
                autotagsDetailText.text = activity?.getString(R.string.tagging_autotag_title_added)
            } else {
                separator.visibility = View.GONE
                autotagsDetailText.visibility = View.GONE
            }

            footerText.text = activity?.getString(R.string.tagging_footer_tap_to_remove)
            // For a single item the footer is hidden only when both lists are empty.
            footerText.visibility = if (tagAdapter.isEmpty() && autotagAdapter.isEmpty()) View.GONE else View.VISIBLE

            // Any other non-null selection, an empty list included, switches to multi-item mode:
            // the footer depends on manual tags alone, reads as tap-to-edit, and the whole
            // auto-tag section is hidden.
            if (timelineItems != null && timelineItems?.size != 1) {

                footerText.visibility = if (tagAdapter.isEmpty()) View.GONE else View.VISIBLE
                footerText.text = activity?.getString(R.string.tagging_footer_tap_to_edit)

                autotagsList.visibility = View.GONE
                autotagsDetailText.visibility = View.GONE
                separator.visibility = View.GONE
            }
        }
    }
    
    inner class AutoTagClickListener(private val item: TagItem, private val presenter: PhotoTagsPresenter): View.OnClickListener {
        override fun onClick(view: View?) {
            // Auto-tag taps open the sheet with the single-name argument.
            presenter.onDeleteItemClick(item)
        }
    }

    class ManualTagSelectedListener(private val item: TagItem, private val presenter: PhotoTagsPresenter,  private val tagNames: List<String>): View.OnClickListener {
        override fun onClick(view: View?) {
            // Chip of a tag already applied: opens the action sheet for it.
            presenter.showTagActions(item)
        }
    }

    class ManualTagUnselectedListener(private val item: TagItem, private val presenter: PhotoTagsPresenter,  private val tagNames: List<String>): View.OnClickListener {
        override fun onClick(view: View?) {
            // Chip of a tag not applied to every item: adds it to all selected items directly.
            presenter.onTagItemAddAllClicked(item)
        }
    }

    private fun onDeleteItemClick(tag: TagItem){

        // Same as showTagActions, except the arguments also carry the tag's name under
        // SINGLE_NAME_ARG.
        activity?.let { it ->
            tagsActionSheet = TagsActionSheet().apply {
                val arg = Bundle(1).apply {
                    putParcelable("TAG_ARG", tag)
                    putString("SINGLE_NAME_ARG", tag.name)
                }
                this.arguments = arg
                this.tagActionListener = this@PhotoTagsPresenter
                this.show(it.supportFragmentManager, this.tag)
            }
        }
    }
}
