/*
 * Shows the user's albums in a swipe-to-refresh grid and acts as the view for an injected
 * presenter. onResume attaches the fragment with setView and asks the presenter to load, onPause
 * detaches it, and in between the presenter drives showAlbums, showNoAlbums, showProgress and the
 * navigation callbacks. If the hosting context implements Contract, it receives album selections,
 * refresh requests, FAB visibility changes and a signal when the entrance animation ends. The grid
 * stays invisible until the first result arrives. Shortly after that, the visible cells slide,
 * scale and fade in, and only then is scrolling enabled and the FAB shown.
 */
package com.pelbevia.android.feature.album

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.ProgressBar
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.pelbevia.android.PelbeviaApplication
import com.pelbevia.android.R
import com.pelbevia.android.activity.BaseActivity
import com.pelbevia.android.activity.ContentPickerActivity
import com.pelbevia.android.data.content.ContentRepository
import com.pelbevia.android.feature.album.content.AlbumViewerOrderingSheet
import com.pelbevia.android.feature.album.content.OnOrderingSelectedListener
import com.pelbevia.android.feature.album.content.OrderConfiguration
import com.pelbevia.android.feature.album.content.OrderOption
import com.pelbevia.android.feature.timeline.TimelineActivity
import com.pelbevia.android.fragment.AlertDialogFragment
import com.pelbevia.android.fragment.BaseDialogFragment
import com.pelbevia.android.fragment.BaseFragment
import com.pelbevia.android.manager.interfaces.IUserManager
import com.pelbevia.android.manager.interfaces.IUserPreferencesManager
import com.pelbevia.android.model.AlbumItem
import com.pelbevia.android.ui.adapter.AlbumsAdapter
import com.pelbevia.android.ui.helper.EmptyTimelineHelper
import com.pelbevia.android.util.DevLog
import com.pelbevia.android.util.VersionUtils

import dagger.Lazy

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

/**
 * Injected fields are usable only after onCreate. Fields bound by ButterKnife are valid between
 * onCreateView and onDestroyView.
 */
class AlbumFragment() : BaseFragment(), IAlbumFragmentView, OnOrderingSelectedListener, AlbumsAdapter.AlbumClickListener {

    @Inject
    lateinit var userPreferencesManager: IUserPreferencesManager

    /**
     * Host callbacks. Every call site except showFab uses a safe call, so a host that does not
     * implement this interface is ignored rather than failing.
     */
    interface Contract {
        fun onAlbumSelected(album: AlbumItem)
        fun onSwipeToRefresh()
        fun onShowFab(show: Boolean)
        fun onFragmentStartAnimationFinished()
    }

    @Inject
    lateinit var emptyTimelineHelper: EmptyTimelineHelper

    @Inject
    lateinit var presenter: IAlbumFragmentPresenter

    /**
     * Stays null when the attached context does not implement Contract.
     */
    private var contract: Contract? = null

    /**
     * Set when the reveal is posted. It is cleared in onDestroyView so that a recreated view,
     * which starts invisible, gets its own reveal.
     */
    private var animationScheduled: Boolean = false
    /**
     * Set by showNoAlbums, or by showAlbums after the timeline check succeeds. revealAlbums does
     * nothing until this is true.
     */
    private var albumsFetched: Boolean = false

    private var layoutManager: AlbumGridLayoutManager? = null

    @BindView(R.id.main_progress)
    lateinit var mainProgress: ProgressBar

    @BindView(R.id.empty_albums_list)
    lateinit var noAlbumsView: View

    @BindView(R.id.swipe_refresh_layout)
    lateinit var swipeRefreshLayout: SwipeRefreshLayout

    @BindView(R.id.albums_list)
    lateinit var albumsList: RecyclerView

    @BindView(R.id.no_content_view)
    lateinit var noContentView: TextView

    private var albumsAdapter: AlbumsAdapter? = null
    private var unbinder: Unbinder? = null

    /**
     * Adapter range for the entrance animation, filled by saveVisiblePositions just before the
     * animation runs.
     */
    private var firstVisiblePosition: Int = 0
    private var lastVisiblePosition: Int = 0

    @Inject
    lateinit var contentRepository: Lazy<ContentRepository>
    @Inject
    lateinit var mUserManager: Lazy<IUserManager>
    @Inject
    lateinit var mUserPreferencesManager: Lazy<IUserPreferencesManager>

    /**
     * Resetting animationScheduled matters because onCreateView hides the new list and only
     * revealAlbums makes it visible again; without the reset a recreated list would stay
     * invisible.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        unbinder?.unbind()
        animationScheduled = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first, because presenter and helpers are read from onViewCreated
        // onwards. setHasOptionsMenu is needed for onCreateOptionsMenu to be called.
        PelbeviaApplication.appComponent().inject(this)
        setHasOptionsMenu(true)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Contract) {
            contract = context
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.album_list_toolbar, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_albums_list, container, false)
        unbinder = ButterKnife.bind(this, view)
        // Hidden until revealAlbums' delayed task runs, so items never flash before their entrance
        // animation.
        albumsList.visibility = View.INVISIBLE
        return view
    }

    /**
     * The setup steps need both the bound views and the injected presenter, which is why they run
     * here and not in onCreate.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSwipeRefresh()
        setupRecyclerView()
        setupEmptyView()
        updateFabVisibility(true)

    }

    private fun setupSwipeRefresh() {
        // Refreshing is delegated to the host. The spinner is turned off later through
        // hideSwipeToRefreshLoading.
        swipeRefreshLayout.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener { contract?.onSwipeToRefresh() })
        swipeRefreshLayout.setColorSchemeResources(R.color.red)
    }

    /**
     * When there is no activity, nothing is built and albumsAdapter stays null; the later adapter
     * calls use safe calls for that case.
     */
    private fun setupRecyclerView() {
        activity?.let {
            layoutManager = AlbumGridLayoutManager(it, presenter.colCount)
            albumsAdapter = AlbumsAdapter(this).apply {
                // Stable ids let the RecyclerView keep item views matched across setItems and
                // notifyDataSetChanged.
                setHasStableIds(true)
            }
            albumsList.layoutManager = layoutManager
            albumsList.adapter = albumsAdapter
            albumsList.setHasFixedSize(true)
            setupRecyclerViewDecoration()
        }
    }

    private fun setupEmptyView() {
        emptyTimelineHelper.init(activity as BaseActivity?, null, noAlbumsView)
        emptyTimelineHelper.hideEmptyView()
    }

    override fun onResume() {
        super.onResume()
        // The view is attached before load so the presenter has a target for its results. Without
        // storage permission no load happens; the permission empty state shows and the FAB is
        // hidden.
        presenter.setView(this)
        if (mHasStoragePermission) {
            presenter.load()
        } else {
            showPermissionsMissing()
            showFab(false)
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with setView in onResume.
        presenter.removeView()
    }

    /**
     * Every existing decoration is removed first so repeated calls, as on configuration change, do
     * not stack spacing. The decoration uses presenter.colCount so its spacing matches the span
     * count, and it is added only when hasLollipop is true.
     */
    fun setupRecyclerViewDecoration() {
        while (albumsList.itemDecorationCount > 0) {
            albumsList.removeItemDecorationAt(0)
        }
        if (VersionUtils.hasLollipop()) {
            albumsList.addItemDecoration(AlbumGridDecoration(presenter.colCount, 16, 8, true))
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only tablets re-span. The adapter check confirms setupRecyclerView ran. Reassigning the
        // layout manager and notifying the adapter force a layout with the new column count.
        if (albumsAdapter != null && isTablet()) {
            layoutManager?.spanCount = presenter.colCount
            albumsList.layoutManager = layoutManager
            setupRecyclerViewDecoration()
            albumsAdapter?.notifyDataSetChanged()
        }
    }

    override fun albumClicked(albumId: String) {
        // Clicks are dropped when there is no host, because the presenter's navigation ends in
        // contract.onAlbumSelected.
        contract?.let {
            presenter.albumClicked(albumId)
        }
    }

    override fun showNoAlbums() {
        emptyTimelineHelper.showNoAlbumsLayout()
        noContentView.visibility = View.GONE
        // Setting albumsFetched lets the reveal run even for an empty result. Clearing the adapter
        // removes items from an earlier load.
        albumsFetched = true
        albumsAdapter?.clear()
        revealAlbums()
    }

    private fun revealAlbums() {

        // The reveal runs at most once per fragment view. animationScheduled stays true, so
        // later loads such as swipe-to-refresh or reordering do not replay the entrance.
        if (!animationScheduled && albumsFetched) {
            animationScheduled = true
            // The Handler is created on the calling (main) thread. After the 300 ms delay the task
            // skips its work if the albums list isn't initialized.
            Handler().postDelayed({
                if (this::albumsList.isInitialized) {
                    animateVisibleItems()
                    albumsList.visibility = View.VISIBLE
                }
            }, 300)
        }
    }

    private fun showEmptyTimelineDialog() {
        // The positive button opens the timeline and finishes the host activity; any other button
        // only dismisses the dialog.
        val dialog = AlertDialogFragment.newTwoButtonInstance(getString(R.string.dialog_title_create_album_empty_timeline), getString(R.string.dialog_message_create_album_empty_timeline), getString(R.string.dialog_label_upload), getString(R.string.dialog_cancel_label))
        dialog.isCancelable = true
        dialog.setAlertDialogClickListener(object : BaseDialogFragment.OnAlertDialogClickListener {
            override fun onDialogButtonClick(requestCode: Int, which: Int, value: String) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    TimelineActivity.navigate(context)
                    activity?.finish()
                } else {
                    dialog.dismiss()
                }
            }
        })
        dialog.show(requireFragmentManager(), null)
    }

    private fun navigateToContentPicker() {
        ContentPickerActivity.navigate(activity as BaseActivity?)
    }

    override fun showFab(show: Boolean) {
        // Unlike updateFabVisibility, this requires the host to implement Contract because of the
        // !!.
        contract!!.onShowFab(show)
    }

    override fun showError(error: String) {

    }

    override fun showPermissionsMissing() {
        emptyTimelineHelper.showPermissionsMissing()
    }

    override fun showProgress(showProgress: Boolean) {
        mainProgress.visibility = if (showProgress) View.VISIBLE else View.GONE
    }

    @SuppressLint("CheckResult")
    override fun showAlbums(albums: List<AlbumGridItem>) {
        emptyTimelineHelper.hideEmptyView()
        albumsAdapter?.setItems(albums)
        emptyTimelineHelper.hideEmptyView()
        contentRepository.get().hasTimelineItems()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    updateFabVisibility(mHasStoragePermission)
                    albumsFetched = true
                    revealAlbums()
                }, { e -> DevLog.e("ERROR " + e.message) })
    }

    /**
     * The presenter's hasTimeLineItems decides the path: with timeline items it opens the content
     * picker, otherwise it offers the upload dialog.
     */
    fun onFabClicked() {
        if (presenter.hasTimeLineItems()) {
            navigateToContentPicker()
        } else {
            showEmptyTimelineDialog()
        }
    }

    @SuppressLint("RestrictedApi")
    private fun updateFabVisibility(visible: Boolean) {
        contract?.let {
            it.onShowFab(visible)
        }
    }

    override fun hideSwipeToRefreshLoading() {
        swipeRefreshLayout.isRefreshing = false
    }

    override fun navigateToAlbumDetails(album: AlbumItem) {
        contract?.onAlbumSelected(album)
    }

    /**
     * The last position is padded by two so partly laid-out rows are included. For example, first
     * 0 and last 5 give the range 0..7. With an empty list the finder returns -1, giving 1, and
     * the loop simply finds no holders.
     */
    private fun saveVisiblePositions() {

        firstVisiblePosition = layoutManager!!.findFirstVisibleItemPosition()
        lastVisiblePosition = layoutManager!!.findLastVisibleItemPosition() + 2
    }

    /**
     * With pressIn true each axis grows from 0.9 to 1 around the view's centre; with false it
     * shrinks the other way. fillAfter keeps the final frame.
     */
    private fun createScaleAnimation(pressIn: Boolean): ScaleAnimation {

        val animation = ScaleAnimation(if (pressIn) 0.9f else 1f, if (pressIn) 1f else 0.9f, if (pressIn) 0.9f else 1f, if (pressIn) 1f else 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        animation.fillAfter = true
        animation.duration = 200.toLong()
        animation.interpolator = AccelerateDecelerateInterpolator()
        return animation
    }

    private fun createAlphaAnimation(pressIn: Boolean): AlphaAnimation {

        // Fades from fully transparent to opaque when pressIn is true, and the reverse otherwise,
        // over 200 ms.
        val animation = AlphaAnimation(if (pressIn) 0f else 1f, if (pressIn) 1f else 0f)
        animation.fillAfter = true
        animation.duration = 200.toLong()
        animation.interpolator = AccelerateDecelerateInterpolator()
        return animation
    }

    private fun createTranslateAnimation(pressIn: Boolean): TranslateAnimation {

        // With pressIn true the view starts 20% of its own height lower and slides up to its
        // resting place. X does not move.
        val animation = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, if (pressIn) 0.2f else 0f, Animation.RELATIVE_TO_SELF, if (pressIn) 0f else 0.2f)
        animation.duration = 200.toLong()
        animation.fillAfter = true
        animation.interpolator = AccelerateDecelerateInterpolator()
        return animation
    }

    /**
     * Runs 100 ms after the entrance ends. It turns scrolling on, notifies the host, then shows
     * the FAB only when storage permission is held.
     */
    private fun onAnimationsFinished() {
        Handler().postDelayed({
            layoutManager?.scrollEnabled = true
            contract?.let {
                it.onFragmentStartAnimationFinished()
            }
            showFab(mHasStoragePermission)
        }, 100)
    }

    /**
     * Every item gets the same 200 ms set. Only the first started set carries the listener, so
     * onAnimationsFinished fires once, when that set ends.
     */
    private fun animateVisibleItems() {

        saveVisiblePositions()
        if (lastVisiblePosition == -1) {
            onAnimationsFinished()
            return
        }

        var listenerSet = false

        for (i in firstVisiblePosition .. lastVisiblePosition) {

            // Positions without a bound holder return null and are skipped, so the padded range is
            // harmless.
            val holder = albumsList.findViewHolderForAdapterPosition(i) as AlbumsAdapter.ViewHolder?
            if (holder != null) {
                // With shareInterpolator true, the children use the set's interpolator instead of
                // their own.
                val set = AnimationSet(true)
                set.addAnimation(createTranslateAnimation(true))
                set.addAnimation(createScaleAnimation(true))
                set.addAnimation(createAlphaAnimation(true))
                set.fillAfter = true
                holder.itemView.startAnimation(set)
                if (!listenerSet) {
                    set.setAnimationListener(animateInListener)
                    listenerSet = true
                }
            }
        }
        // When no holder was animated, completion is signalled directly so scrolling, the FAB and
        // the host callback still happen.
        if (!listenerSet) {
            onAnimationsFinished()
        }
    }

    /**
     * Only the end event is used; it completes the entrance sequence.
     */
    private val animateInListener = object : Animation.AnimationListener {

        override fun onAnimationStart(animation: Animation) {

        }

        override fun onAnimationEnd(animation: Animation) {
            onAnimationsFinished()
        }

        override fun onAnimationRepeat(animation: Animation) {

        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_edit_sort) {
           showOrderingSheet()
        }
        // The superclass result is returned even when the sort item was handled here.
        return super.onOptionsItemSelected(item)
    }

    private fun showOrderingSheet() {
        val orderingSheet = AlbumViewerOrderingSheet()
        val arguments = Bundle(2)
        // The sheet receives the stored order as an OrderOption raw value and the ALBUM
        // configuration, and reports the choice back through onOrderingSelected.
        arguments.putInt("ORDER_ARG", OrderOption.from(userPreferencesManager.preferredAlbumsOrder).rawValue)
        arguments.putInt("ORDER_CONFIGURATION", OrderConfiguration.ALBUM.rawValue)
        orderingSheet.arguments = arguments
        orderingSheet.orderOptionListener = this
        orderingSheet.show(requireFragmentManager(), orderingSheet.tag)
    }

    override fun onOrderingSelected(orderOption: OrderOption, sheet: AlbumViewerOrderingSheet) {
        // The choice is saved before presenter.load runs again, so the reload sees the new
        // preference.
        userPreferencesManager.setPreferredAlbumsOrder(orderOption.rawValue, true)
        sheet.dismiss()
        presenter.load()
    }


    companion object {
        /**
         * The fragment takes no arguments; all of its state comes from injection and the host.
         */
        fun newInstance(): AlbumFragment {
            val fragment = AlbumFragment()
            return fragment
        }
    }
}
