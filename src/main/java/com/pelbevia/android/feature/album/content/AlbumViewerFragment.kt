/*
 * Shows one album's contents in a recycler view and routes album-level actions (delete or leave,
 * rename, cover, share, sort) and item edits (add, remove with undo, text cards) to interactors,
 * activities and inherited handlers. onCreate reads the album from the arguments, starts a
 * background HandlerThread and asks the content manager to fetch the contents. onResume reloads
 * the album and registers timeline and album-load observers, which post back to the main handler
 * to rebuild the adapter; onPause removes them. Fields such as album, albumId, selectedItems and
 * the adapter's lastDeletedContentId are shared between callbacks. Results of album edits arrive
 * as Otto events handled by the @Subscribe methods.
 */
package com.pelbevia.android.feature.album.content

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Process
import android.support.constraint.ConstraintLayout
import android.support.design.widget.AppBarLayout
import android.support.design.widget.BottomSheetDialogFragment
import android.support.design.widget.CoordinatorLayout
import android.support.design.widget.Snackbar
import android.support.v4.content.ContextCompat
import android.support.v4.view.MenuCompat
import android.support.v4.view.ViewCompat
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.pelbevia.android.PelbeviaApplication
import com.pelbevia.android.R
import com.pelbevia.android.activity.BaseActivity
import com.pelbevia.android.activity.ContentPickerActivity
import com.pelbevia.android.data.album.AlbumRepository
import com.pelbevia.android.data.content.ContentRepository
import com.pelbevia.android.domain.interactor.BaseCompletableSubscriber
import com.pelbevia.android.domain.interactor.BaseSingleSubscriber
import com.pelbevia.android.domain.interactor.album.ChangeAlbumSortingInteractor
import com.pelbevia.android.domain.interactor.album.EditAlbumInteractor
import com.pelbevia.android.domain.interactor.album.GetAlbumInteractor
import com.pelbevia.android.eventbus.AlbumDeletionEvent
import com.pelbevia.android.eventbus.AlbumEditEvent
import com.pelbevia.android.eventbus.AlbumShareEvent
import com.pelbevia.android.eventbus.AlbumUnshareEvent
import com.pelbevia.android.feature.album.share.AlbumShareMenuListener
import com.pelbevia.android.feature.album.share.AlbumShareOptionsBottomSheetFragment
import com.pelbevia.android.feature.common.actionmode.ActionModeListener
import com.pelbevia.android.feature.common.actionmode.ActionModeType
import com.pelbevia.android.feature.common.permission.PermissionsChecker
import com.pelbevia.android.feature.invite.ContactsActivity
import com.pelbevia.android.feature.sharesettings.ShareSettingsActivity
import com.pelbevia.android.fragment.AlbumActionsFragment
import com.pelbevia.android.fragment.AlertDialogFragment
import com.pelbevia.android.fragment.BaseDialogFragment
import com.pelbevia.android.listener.CoverPickerListener
import com.pelbevia.android.manager.interfaces.IContentManager
import com.pelbevia.android.manager.interfaces.IUserManager
import com.pelbevia.android.model.AlbumItem
import com.pelbevia.android.model.ContentType
import com.pelbevia.android.model.EditAlbumAction
import com.pelbevia.android.model.SortingDirection
import com.pelbevia.android.model.SortingType
import com.pelbevia.android.model.TimelineItem
import com.pelbevia.android.model.extensions.printableDateRange
import com.pelbevia.android.util.DevLog
import com.pelbevia.android.util.Snacker
import com.pelbevia.android.util.Toaster
import com.pelbevia.android.util.Util
import com.pelbevia.android.util.guard
import com.pelbevia.android.util.notNull
import com.squareup.otto.Subscribe
import dagger.Lazy
import io.reactivex.observers.DisposableCompletableObserver
import java.util.ArrayList
import java.util.Observer
import javax.inject.Inject

/**
 * The fragment implements the adapter, ordering-sheet, dialog and cover-picker listener interfaces
 * so those components call straight back into it, and it forwards action-mode callbacks to the
 * host activity.
 */
@Suppress("MagicNumber", "ComplexInterface")
class AlbumViewerFragment : AlbumActionsFragment(), AlbumViewerAdapter.DragAndDropListener, AlbumViewerAdapter.ItemRemoveListener,
        OnOrderingSelectedListener, ActionModeListener<AlbumViewerAdapter>, BaseDialogFragment.OnAlertDialogClickListener, CoverPickerListener {

    /**
     * Bound by ButterKnife in onCreateView, so it is null before that and after unbind has cleared
     * the binding.
     */
    @JvmField
    @BindView(R.id.album_listview)
    var mAlbumViewerRecyclerView: AlbumViewerRecyclerView? = null

    @JvmField
    @BindView(R.id.album_viewer_coordinator)
    var mCoordinatorLayout: CoordinatorLayout? = null

    /**
     * A new observer is built on each registerObservers call and nulled by unregisterObservers.
     */
    private var timelineObserver: Observer? = null

    private var emptyLayout: View? = null
    private var unbinder: Unbinder? = null
    /**
     * Starts from the ARG_REFRESH argument; when false the first onResume skips updateView and
     * sets it to true, so only later resumes refresh.
     */
    private var refreshOnResume = false
    /**
     * Created and started in onCreate; its looper backs backgroundHandler until onDestroy quits
     * it.
     */
    private var backgroundThread: HandlerThread? = null

    @Inject
    lateinit var albumRepository: Lazy<AlbumRepository>
    @Inject
    lateinit var userManager: Lazy<IUserManager>

    private var backgroundHandler: Handler? = null
    private var shareOptionsSheet: AlbumShareOptionsBottomSheetFragment? = null
    /**
     * One-shot flag so the empty-album app bar adjustment in updateView runs at most once per
     * fragment instance.
     */
    private var appbarOffsetPending = true
    private var albumLoadObserver: Observer? = null
    private var albumAdapter: AlbumViewerAdapter? = null
    private var rootView: View? = null
    @Inject
    lateinit var contentManager: Lazy<IContentManager>

    @Inject
    lateinit var contentRepository: Lazy<ContentRepository>
    /**
     * Bound to the main looper so observer callbacks can hand UI work back to the UI thread.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Replaced on every resume and by several callbacks; many methods dereference it with !!, so
     * it must be set before they run.
     */
    private var album: AlbumItem? = null
    private var albumId: String? = null
    private var coverId: String? = null

    /**
     * Set from the host activity in onAttach and used to forward action-mode creation and
     * destruction.
     */
    private var actionModeListener: ActionModeListener<*>? = null
    /**
     * Filled by onActionItemClicked and read later by confirmDeleteContent and
     * onDialogButtonClick, so it holds the selection from the most recent action click.
     */
    private var selectedItems: MutableList<String>? = null
    private var actionMode: ActionMode? = null

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        albumAdapter?.onConfigurationChanged()
    }

    /**
     * The host activity must implement ActionModeListener; otherwise the cast fails and is
     * rethrown with a message naming the activity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            actionModeListener = activity as ActionModeListener<*>?
        } catch (e: ClassCastException) {
            throw ClassCastException(activity!!.toString() + " must implement ActionModeListener")
        }
    }

    /**
     * Returns false when no user is stored; otherwise compares the album's ownerId with the stored
     * user's id, so album must be non-null.
     */
    private fun isCurrentUserAlbumOwner(): Boolean {
        val storedUser = userManager.get().storedUser ?: return false
        val userId = storedUser.getUserId()
        return (album!!.ownerId == userId)
    }



    /**
     * True only when the collaborator list exists and has at least one entry.
     */
    private val hasCollaborators: Boolean
        get() = album!!.collaborators != null && album!!.collaborators.size != 0


    /**
     * Injection comes first because every Lazy field used below is filled by it. When arguments
     * exist they must hold an album, since its id and cover id are read with !!, and the album's
     * contents are requested right away. The else branch hands the null arguments to guard with a
     * block that finishes the host activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PelbeviaApplication.appComponent().inject(this)
        setHasOptionsMenu(true)
        backgroundThread = HandlerThread("BKG", Process.THREAD_PRIORITY_BACKGROUND)
        backgroundThread!!.start()
        backgroundHandler = Handler(backgroundThread!!.looper)

        val args = arguments
        if (args != null) {
            album = args.getParcelable("com.pelbevia.android.ARG_ALBUM")
            albumId = album!!.id
            coverId = album!!.coverId
            refreshOnResume = args.getBoolean("com.pelbevia.android.ARG_REFRESH")
            fetchAlbumContents(listOf(album!!))
        } else {
            arguments.guard {
                activity?.finish()
            }
        }
    }

    /**
     * The binding must happen before setupRecyclerView, which reads the bound recycler view. The
     * empty layout starts invisible until updateView or an observer decides from the content
     * count.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_album_viewer, null)
        unbinder = ButterKnife.bind(this, rootView!!)

        emptyLayout = rootView!!.findViewById<View>(R.id.bubbles_view_layout)
        emptyLayout!!.visibility = View.INVISIBLE
        setupRecyclerView()
        return rootView
    }

    /**
     * Replaces album with the repository's local copy for albumId on each resume.
     */
    override fun onResume() {
        super.onResume()
        albumId.notNull { albumId ->
            album = albumRepository.get().getLocalAlbum(albumId)
        }
        contentManager.get().refreshTimeline()
        if (refreshOnResume) {
            updateView()
        } else {
            refreshOnResume = true
        }
        // This registers the timeline and album-load observers; onPause removes them through
        // unregisterObservers, so observers are live only while the fragment is resumed.
        registerObservers()
    }

    /**
     * Reads the album's contents by blocking on the repository Single on the calling thread,
     * treating a null result as an empty list. It then resets the adapter and shows the empty
     * layout only when there are no contents.
     */
    private fun updateView() {
        album.notNull { refreshDateRange(it.printableDateRange) }

        val contents = ArrayList<TimelineItem>()
        val set = contentRepository.get().getContentsByAlbum(album!!).blockingGet()
        if (set!= null)
            contents.addAll(set)
        albumAdapter!!.setAlbum(contents, albumId!!)
        albumAdapter!!.notifyDataSetChanged()
        emptyLayout!!.visibility = if (contents.size == 0) View.VISIBLE else View.INVISIBLE

        // For an empty album on the first pass, the empty-view button is repositioned as if the
        // app bar were offset by -1 against its full scroll range.
        if (contents.size == 0 && appbarOffsetPending) {
            appbarOffsetPending = false
            val appBarLayout = activity?.findViewById<AppBarLayout>(R.id.appbar)
            appBarLayout?.let { appbar ->
                val offest = -1
                appbarOffsetChanged(offest, appbar.totalScrollRange)
            }
        }
    }

    /**
     * Any text card being added is cancelled before the observers are removed. unregisterObservers
     * dereferences both observers with !!, so it depends on registerObservers having run in the
     * matching onResume.
     */
    override fun onPause() {
        super.onPause()
        albumAdapter?.cancelTextCardAdd()
        unregisterObservers()
    }

    /**
     * The timeline observer reads the contents on whatever thread notifies it and posts only the
     * adapter, date range and empty-view updates to the main handler.
     */
    private fun registerObservers() {
        timelineObserver = Observer { _, _ ->
            val set = ArrayList<TimelineItem>()
            val list = contentRepository.get().getContentsByAlbum(album!!).blockingGet()
            if(list!=null)
            set.addAll(list)
            // This function is called outside of the main thread, so if you want to refresh the UI make sure you're posting on the
            // main handler
            mainHandler.post {
                albumAdapter!!.setAlbum(set, albumId!!)
                refreshDateRange(album!!.printableDateRange)
                emptyLayout!!.visibility = if (set.size == 0) View.VISIBLE else View.INVISIBLE
            }
        }

        contentManager.get().addTimelineObserver(timelineObserver!!)
        if (albumLoadObserver == null) {
            // The album-load observer first queues on the background thread and then hops to the
            // main handler, so updateView, with its blocking read, runs on the UI thread after any
            // work already queued in the background.
            albumLoadObserver = Observer { _, _ -> backgroundHandler!!.post { mainHandler.post { updateView() } } }
        }
        contentManager.get().addAlbumLoadObserver(albumLoadObserver!!)
    }

    /**
     * Clearing both fields means the next registerObservers builds fresh observer instances.
     */
    private fun unregisterObservers() {
        contentManager.get().deleteTimelineObserver(timelineObserver!!)
        timelineObserver = null
        contentManager.get().deleteAlbumLoadObserver(albumLoadObserver!!)
        albumLoadObserver = null
    }

    /**
     * When hosted by AlbumViewerActivity the adapter gets no cover id. Under any other
     * BaseActivity it receives the current coverId and this fragment as CoverPickerListener, so
     * choices come back through onCoverPicked. The host must be a BaseActivity or the cast throws.
     */
    private fun setupRecyclerView() {
        val layoutManager = AlbumViewerLayoutManager(context!!)
        val baseActivity = activity as BaseActivity
        if (baseActivity is AlbumViewerActivity) {
            albumAdapter = AlbumViewerAdapter(baseActivity, this as ActionModeListener<Any>, layoutManager, mAlbumViewerRecyclerView!!)
        } else {
            albumAdapter = AlbumViewerAdapter(baseActivity, this as ActionModeListener<Any>,
                    coverId, this as CoverPickerListener, layoutManager, mAlbumViewerRecyclerView!!)
        }
        enableNestedScrolling(true)
        albumAdapter!!.dragAndDropListener = this
        albumAdapter!!.removeListener = this
        layoutManager.setAdapter(albumAdapter!!)
        mAlbumViewerRecyclerView!!.adapter = albumAdapter
        mAlbumViewerRecyclerView!!.setEmptyView(rootView!!.findViewById(R.id.empty_album))
        mAlbumViewerRecyclerView!!.layoutManager = layoutManager
        mAlbumViewerRecyclerView!!.addItemDecoration(AlbumViewerItemDecoration(context!!))
        setupEmptyView()
    }

    fun enableNestedScrolling(enable: Boolean) {
        ViewCompat.setNestedScrollingEnabled(mAlbumViewerRecyclerView!!, enable)
    }

    /**
     * The button opens the content picker and is shown only when the content manager reports
     * timeline items; otherwise it is GONE.
     */
    private fun setupEmptyView() {
        val title = emptyLayout!!.findViewById<TextView>(R.id.empty_view_title)
        title.text = getString(R.string.album_empty_title)
        val messageView: TextView = emptyLayout!!.findViewById(R.id.empty_view_message)
        messageView.text = getString(R.string.album_empty_message)
        val button = emptyLayout!!.findViewById<Button>(R.id.empty_view_button)
        button.text = getString(R.string.album_empty_button_label)
        button.setOnClickListener { openContentPicker() }
        button.visibility = if (contentManager.get().hasTimeLineItems()) View.VISIBLE else View.GONE
    }

    /**
     * Adjustments run only when the album and its owner id are known. Delete is relabelled as
     * leave for a collaborator who is not the owner, and share is visible to the owner or when the
     * album is already shared.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.album_viewer, menu)
        super.onCreateOptionsMenu(menu, inflater)

        MenuCompat.setGroupDividerEnabled(menu, true)

        if (album != null && album!!.ownerId != null) {
            // If we are leaving a shared album show leave menu item in place of delete item
            if (hasCollaborators && !isCurrentUserAlbumOwner()) {
                menu.findItem(R.id.action_delete).setTitle(R.string.album_leave)
            }
            val shareAlbumItem = menu.findItem(R.id.action_share_album)
            shareAlbumItem.isVisible = isCurrentUserAlbumOwner() || album!!.isShared
        }
    }

    /**
     * For share, the owner gets the options sheet. Anyone else triggers a fresh album fetch and
     * gets the share chooser only if the fetched album is shared, although the chooser is passed
     * the fragment's album field.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_delete -> {
                confirmDeleteOrLeaveAlbum(album!!)
                return true
            }
            R.id.action_edit_album -> {
                startEditMode()
                return true
            }

            R.id.action_rename -> {
                onRenameAlbum(album)
                return true
            }

            R.id.action_set_cover -> {
                onSetCoverPhoto(activity, album)
                return true
            }

            R.id.action_share_album -> {
                if (isCurrentUserAlbumOwner()) {
                    showShareOptions(mCoordinatorLayout!!)
                } else {
                    val params = GetAlbumInteractor.Parameters(albumId!!)
                    getAlbumInteractor.execute(object : BaseSingleSubscriber<AlbumItem>() {
                        override fun onSuccess(album: AlbumItem) {
                            if (album != null && album.isShared) {
                                openShareChooserSheet(this@AlbumViewerFragment.album, mCoordinatorLayout!!)
                            } else {
                                DevLog.i("Cannot share because it is not a shared album")
                            }
                        }
                    }, params)
                }
                return true
            }

            else -> return false
        }
    }

    private fun startEditMode() {
        if (albumAdapter != null) albumAdapter!!.startEditAlbumActionMode()
    }

    /**
     * With collaborators, the first collaborator's userId is compared with the stored user's id: a
     * match deletes the shared album and anything else leaves it. Without collaborators the album
     * is deleted outright. The handlers receive the fragment's album field, and a stored user must
     * exist when collaborators are present.
     */
    private fun confirmDeleteOrLeaveAlbum(albumItem: AlbumItem) {
        if (albumItem.collaborators != null && !albumItem.collaborators.isEmpty()) {
            val user = userManager.get().storedUser!!
            val userId = user.getUserId()
            // If we have collaborators, check if we are the owner of the album
            if (userId == albumItem.collaborators[0].userId) {
                onDeleteSharedAlbum(album)
            } else {
                onLeaveAlbum(album)
            }
        } else {
            onDeleteAlbum(album)
        }
    }

    /**
     * The sheet is built with the owner flag. Invite closes the sheet and goes through the
     * contacts permission. Share link closes it and uses the locally stored album. Share settings
     * first fetches the album, stores it in the field, and opens settings only if it is shared or
     * has collaborators; otherwise a one-button dialog appears over the still-open sheet.
     */
    private fun showShareOptions(coordinatorLayout: CoordinatorLayout) {
        shareOptionsSheet = AlbumShareOptionsBottomSheetFragment.newInstance(isCurrentUserAlbumOwner())
        shareOptionsSheet!!.setShareOptionsSelectedListener(object : AlbumShareMenuListener {
            override fun onInviteClicked() {
                shareOptionsSheet!!.dismissAllowingStateLoss()
                requestContactsPermission()
            }

            override fun onShareLinkClicked() {
                shareOptionsSheet!!.dismissAllowingStateLoss()
                openShareChooserSheet(albumRepository.get().getLocalAlbum(albumId!!), coordinatorLayout)
            }

            override fun onShareSettingsClicked() {
                val params = GetAlbumInteractor.Parameters(albumId!!)
                getAlbumInteractor.execute(object : BaseSingleSubscriber<AlbumItem>() {
                    override fun onSuccess(album: AlbumItem) {
                        if (album == null) return
                        val me = this@AlbumViewerFragment
                        me.album = album
                        val isShared = me.album!!.isShared
                        val sharedOrCollaborative = isShared || (me.album!!.collaborators != null && !me.album!!.collaborators.isEmpty())
                        if (sharedOrCollaborative) {
                            me.openShareSettings(me.album)
                            shareOptionsSheet!!.dismissAllowingStateLoss()
                        } else if (!sharedOrCollaborative) {
                            AlertDialogFragment.newOneButtonInstance(getString(R.string.share_settings_title),
                                    getString(R.string.share_settings_dialog_not_shared),
                                    getString(R.string.dialog_button_got_it)).show(requireFragmentManager(), "TAG_DIALOG_DELETE_LINK")
                        }
                    }
                }, params)
            }
        })
        shareOptionsSheet!!.show(requireFragmentManager(), "com.pelbevia.android.TAG_FRAGMENT_SHARE_OPTIONS_SHEET")
    }

    /**
     * Assumes showShareOptions has already created the sheet.
     */
    fun dismissPicker() {
        shareOptionsSheet!!.dismissAllowingStateLoss()
    }

    /**
     * Looks the sheet up by the tag used in showShareOptions and dismisses it only when it is
     * visible; dismissAllowingStateLoss avoids a failure if state has already been saved.
     */
    private fun dismissShareSheet() {
        // Dismiss share bottom sheet if shown
        val f = activity?.supportFragmentManager?.findFragmentByTag("com.pelbevia.android.TAG_FRAGMENT_SHARE_OPTIONS_SHEET")
        if (f != null && f.isVisible) {
            (f as BottomSheetDialogFragment).dismissAllowingStateLoss()
        }
    }

    /**
     * The request code 0 used here is the one onRequestPermissionsResult checks.
     */
    private fun requestContactsPermission() {
        if (PermissionsChecker.hasPermission(context, Manifest.permission.READ_CONTACTS)) {
            openContacts()
        } else {
            requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS), 0)
        }
    }

    /**
     * Contacts open when the permission was granted, and also when the system says no rationale
     * should be shown. For example, a denial for which a rationale should still be shown does
     * nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 0) {
            val show = shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)
            if (PermissionsChecker.verifyPermissions(grantResults) || !show) {
                openContacts()
            }
        }
    }

    /**
     * The share sheet is closed after navigation so it is not left open when the user comes back.
     */
    private fun openContacts() {
        ContactsActivity.navigate(activity as BaseActivity, albumId, 3)
        // Dismiss share bottom sheet if shown
        dismissShareSheet()
    }

    /**
     * Dismisses the inherited genPublicUrlSnackbar, if it exists and is showing, once the share
     * result arrives.
     */
    @Subscribe
    fun onShareAlbumResult(event: AlbumShareEvent) {
        if(genPublicUrlSnackbar!=null && genPublicUrlSnackbar.isShown)
            genPublicUrlSnackbar.dismiss()

    }

    @Subscribe
    fun onUnShareAlbumResult(event: AlbumUnshareEvent) {
        super.onUnshareAlbumResult(event)
    }

    @Subscribe
    override fun onDeleteAlbumResult(event: AlbumDeletionEvent) {
        super.onDeleteAlbumResult(event)
    }

    /**
     * Only item removal is handled locally; cover and rename results go to the superclass, and
     * other actions are ignored.
     */
    @Subscribe
    fun onEditAlbumResult(event: AlbumEditEvent) {
        when (event.action) {
            EditAlbumAction.REMOVE_ITEMS -> handleRemoveResult(event)
            EditAlbumAction.SET_COVER -> super.onSetCoverResult(event)
            EditAlbumAction.RENAME -> super.onRenameAlbumResult(event)
            else -> {
            }
        }
    }

    /**
     * A no-op unless the host is AlbumViewerActivity, but a host that is not a BaseActivity makes
     * the first cast throw.
     */
    private fun refreshDateRange(dateRange: String?) {
        val baseActivity = activity as BaseActivity
        if (baseActivity is AlbumViewerActivity) {
            val albumViewerActivity: AlbumViewerActivity = activity as AlbumViewerActivity
            albumViewerActivity.refreshDateRange(dateRange)
        }
    }


    /**
     * The result (code 2, with the deleted album as extra) and finish run 1000 ms later on
     * mainHandler. If the fragment is destroyed first, onDestroy removes the pending callback and
     * neither step runs.
     */
    override fun onPostDelete(albumItem: AlbumItem?) {
        mainHandler.postDelayed({
            val intent = Intent()
            intent.putExtra("com.pelbevia.android.EXTRA_ALBUM", albumItem)
            activity?.setResult(2, intent)
            activity?.finish()
        }, 1000L)
    }

    override fun onPostShare(album: AlbumItem) {
        this.album = album
    }

    /**
     * Stores the unshared album and shows a long snackbar whose message is formatted with the
     * album title.
     */
    override fun onPostUnshare(album: AlbumItem) {
        this.album = album

        val unshareText = getString(R.string.album_unshared_message)
        val chooserMessage = String.format(unshareText,album.title)
        val snackbar = Snackbar.make(mCoordinatorLayout!!,  chooserMessage, Snackbar.LENGTH_LONG)
        snackbar.show()
    }

    /**
     * The local title changes only when the renamed album has the same id as the shown one, but
     * the toolbar is refreshed with the renamed album either way. The host must be
     * AlbumViewerActivity.
     */
    override fun onPostRename(album: AlbumItem)
    {
        if (this.album!!.id == album.id) {
            this.album!!.title = album.title
        }

        // When rename is done, refresh toolbar with the new name
        val viewerActivity = activity as AlbumViewerActivity
        viewerActivity.setupToolbar(album)
    }

    /**
     * Nested scrolling stays on only for the album-edit action mode and is turned back on when any
     * mode ends.
     */
    override fun onActionModeCreated(mode: ActionMode, type: ActionModeType) {
        enableNestedScrolling(type == ActionModeType.ALBUM_EDIT)
        actionModeListener!!.onActionModeCreated(mode, type)
    }

    override fun onActionModeDestroyed() {
        enableNestedScrolling(true)
        actionModeListener!!.onActionModeDestroyed()
    }

    /**
     * Clicks are ignored while a temporary text card is in progress. The selection is stored as
     * content ids and the mode is kept for the delete flow.
     */
    override fun onActionItemClicked(mode: ActionMode, menuItem: MenuItem, selectedItems: MutableList<AlbumViewerAdapter>) {
        if(albumAdapter!!.tempTextCardInProgress)
            return
        this.selectedItems = selectedItems as MutableList<String>
        actionMode = mode

        when (menuItem.itemId) {
            R.id.action_edit_add_photos -> openContentPicker()
            R.id.action_delete -> confirmDeleteContent()
            R.id.action_edit_add_text -> albumAdapter?.addTextCard()
            R.id.action_edit_sort -> showOrderingSheet()
        }
    }

    /**
     * Opens a sheet with options for sorting the contents of the album
     */
    private fun showOrderingSheet() {
        val orderingSheet = AlbumViewerOrderingSheet()
        val args = Bundle(2)

        album.notNull {
            // The stored sorting maps to the sheet's preselected option; for example CAPTURE_DATE
            // with DESC gives NEWEST_FIRST, FILENAME with ASC gives ALPHABETICAL_ASCENDING, and no
            // sorting type gives OLDEST_FIRST. The sheet is shown only when album is non-null.
            val orderOption =
                    when (it.sortingType) {
                        // Return oldest first by default if no sorting type is applied
                        null -> OrderOption.OLDEST_FIRST
                        SortingType.CAPTURE_DATE -> when (it.sortingDirection) {
                            SortingDirection.ASC -> OrderOption.OLDEST_FIRST
                            else -> OrderOption.NEWEST_FIRST
                        }
                        SortingType.FILENAME -> when (it.sortingDirection) {
                            SortingDirection.ASC -> OrderOption.ALPHABETICAL_ASCENDING
                            else -> OrderOption.ALPHABETICAL_DESCENDING
                        }
                        SortingType.CUSTOM -> OrderOption.CUSTOM
                        // Return oldest first by default for any other cases
                        else -> OrderOption.OLDEST_FIRST

                    }
            args.putInt("ORDER_ARG", orderOption.rawValue)
            args.putInt("ORDER_CONFIGURATION", OrderConfiguration.CONTENT.rawValue)
            orderingSheet.arguments = args
            orderingSheet.orderOptionListener = this
            orderingSheet.show(requireFragmentManager(), orderingSheet.tag)
        }
    }

    /**
     * Callback from the ordering sheet
     */
    override fun onOrderingSelected(orderOption: OrderOption, sheet: AlbumViewerOrderingSheet) {
        sheet.dismiss()
        // Do nothing if it's custom yet
        if (orderOption == OrderOption.CUSTOM) return

        DevLog.d("${javaClass.simpleName} onOrderingSelected with option: ${orderOption.rawValue}")
        // Update model with correct sorting parameters
        val type = when (orderOption) {
            OrderOption.OLDEST_FIRST, OrderOption.NEWEST_FIRST -> SortingType.CAPTURE_DATE
            OrderOption.ALPHABETICAL_ASCENDING, OrderOption.ALPHABETICAL_DESCENDING -> SortingType.FILENAME
            OrderOption.CUSTOM -> SortingType.CUSTOM
        }
        val direction = when (orderOption) {
            OrderOption.OLDEST_FIRST, OrderOption.ALPHABETICAL_ASCENDING -> SortingDirection.ASC
            OrderOption.NEWEST_FIRST, OrderOption.ALPHABETICAL_DESCENDING, OrderOption.CUSTOM -> SortingDirection.DESC
        }

        album.notNull {
            val params: ChangeAlbumSortingInteractor.Parameters = ChangeAlbumSortingInteractor.Parameters(it, type, direction)
            // Success and failure both refresh the album, so the view reflects whatever sorting
            // the store holds afterwards.
            changeAlbumSortingInteractor.execute(object : DisposableCompletableObserver() {
                override fun onComplete() {
                    refreshAlbum(it.id, true)
                }

                override fun onError(e: Throwable) {
                    refreshAlbum(it.id, true)
                }
            }, params)
        }
    }

    /**
     * Handles the album refresh after applying new sorting parameters
     */
    fun refreshAlbum(albumId: String, shouldRefresh: Boolean) {
        val params = GetAlbumInteractor.Parameters(albumId)
        getAlbumInteractor.execute(object : BaseSingleSubscriber<AlbumItem>() {
            override fun onSuccess(updatedAlbum: AlbumItem) {

                if(!shouldRefresh)
                    return

                album = updatedAlbum
                fetchAlbumContents(listOf(album!!))
            }
        }, params)
    }

    /**
     * A null id is ignored. Picking the current cover finishes the activity without an edit; a
     * different id shows a non-cancelable progress dialog and sends SetCover for albumId. The
     * coverId field is not updated here.
     */
    override fun onCoverPicked(coverId: String?) {
        coverId.notNull {
            if (it != this.coverId) {
                showProgressDialog("com.pelbevia.android.tag.DIALOG_PROGRESS_COVER", null, getString(R.string.changing_cover_txt), false)
                val observer = BaseCompletableSubscriber()
                editAlbumInteractor.execute(observer, EditAlbumInteractor.Action.SetCover(albumId!!, it))
            } else {
                activity?.finish()
            }
        }
    }

    /**
     * Title and primary button follow the type of the first selected item, while the message
     * checks the count first. For example, three items whose first is TEXT give the text-delete
     * title, the multiple-items message and the delete label. The first item is read with a
     * blocking repository call and must exist. Target request code 7 routes the answer to
     * onDialogButtonClick.
     */
    private fun confirmDeleteContent() {
        val singleItem = contentRepository.get().getContentById(selectedItems!![0]).blockingGet()!!
        val title: String = if (singleItem.type == ContentType.TEXT) {
            getString(R.string.storytelling_text_delete_title)
        } else {
            getString(R.string.dialog_delete_content_album_title)
        }
        val message: String = if(selectedItems!!.size > 1) {
            getString(R.string.dialog_delete_mult_content_album_message)
        } else if (singleItem.type == ContentType.IMAGE) {
            getString(R.string.dialog_delete_single_content_album_message)
        } else if (singleItem.type == ContentType.TEXT) {
            getString(R.string.storytelling_text_delete_desc)
        } else {
            getString(R.string.dialog_delete_single_video_album_message)
        }
        val primaryText: String = if(singleItem.type == ContentType.TEXT) getString(R.string.menu_action_delete) else getString(R.string.dialog_remove_label)
        val secondaryText: String = getString(R.string.dialog_cancel_label)
        val dialog: AlertDialogFragment = AlertDialogFragment.newInstance(title, message, primaryText, secondaryText)
        dialog.setTargetFragment(this, 7)
        dialog.show(requireFragmentManager(), "com.pelbevia.android.tag.DIALOG_DELETE_CONTENT")
    }

    private fun openContentPicker() {
        ContentPickerActivity.navigate(activity as BaseActivity, albumId)
    }

    private fun openShareSettings(albumItem: AlbumItem?) {
        ShareSettingsActivity.navigate(activity!!, albumItem!!)
    }

    /**
     * A positive answer to request 7 removes the selection stored by onActionItemClicked; a
     * negative one only logs.
     */
    override fun onDialogButtonClick(requestCode: Int, which: Int, tag: String?) {
        super.onDialogButtonClick(requestCode, which, tag)

        when (requestCode) {
            7 -> when (which) {
                DialogInterface.BUTTON_POSITIVE -> removeItems(selectedItems!!)
                DialogInterface.BUTTON_NEGATIVE -> DevLog.i("Deletion canceled")
            }
        }
    }

    /**
     * Success and error are handled the same way. If an undo-snackbar removal is still pending for
     * an id not in this batch, the reload is skipped, because rebuilding from the repository would
     * show that item again before its own removal has been requested. Otherwise the pending id is
     * cleared and the contents are reloaded.
     */
    private fun removeItems(selectedItems: MutableList<String>) {
        val observer: BaseCompletableSubscriber = object : BaseCompletableSubscriber() {
            override fun onComplete() {
                if (!selectedItems.contains(albumAdapter!!.lastDeletedContentId.orEmpty()) && albumAdapter!!.lastDeletedContentId != null)
                    return
                albumAdapter!!.lastDeletedContentId = null
                reloadContents()
            }

            override fun onError(e: Throwable) {
                if (!selectedItems.contains(albumAdapter!!.lastDeletedContentId.orEmpty()) && albumAdapter!!.lastDeletedContentId != null)
                    return
                albumAdapter!!.lastDeletedContentId = null
                reloadContents()
            }
        }
        editAlbumInteractor.execute(observer, EditAlbumInteractor.Action.RemoveItems(albumId!!, selectedItems))

    }

    /**
     * Like updateView, but without the date range or app bar adjustment, and it tolerates a
     * missing adapter.
     */
    private fun reloadContents() {
        val contents = ArrayList<TimelineItem>()
        val set = contentRepository.get().getContentsByAlbum(album!!).blockingGet()
        if(set != null)
            contents.addAll(set)
        if (albumAdapter != null) albumAdapter!!.setAlbum(contents, albumId!!)
        if (albumAdapter != null) albumAdapter!!.notifyDataSetChanged()
        emptyLayout!!.visibility = if (contents.size == 0) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Handles the result of removing items from the album
     */
    private fun handleRemoveResult(event: AlbumEditEvent?) {
        dismissDialog("com.pelbevia.android.tag.DIALOG_DELETING")
        if (event!!.error == null) {
            updateView()
        } else {
            Toaster.longToast(activity, getString(R.string.remove_from_album_failed_message))
        }
    }

    /**
     * Only when the empty layout is visible, the empty-view button's bottom margin becomes the
     * 32dp margin in pixels plus half of maxOffset + newOffset.
     */
    fun appbarOffsetChanged(newOffset: Int, maxOffset: Int) {
        emptyLayout.notNull { emptyViewLayout ->
            if (emptyViewLayout.visibility == View.VISIBLE) {
                val empty_view_button = emptyViewLayout.findViewById<Button>(R.id.empty_view_button)
                val buttonParams = (empty_view_button.layoutParams as ConstraintLayout.LayoutParams)
                val bmargin = Util.convertDpToPixels(resources.getDimension(R.dimen.dp32).toInt())
                // For example, with a 84 px base, maxOffset 200 and newOffset -1, the margin is 84
                // + 199 / 2.0 = 183.5, truncated to 183.
                buttonParams.bottomMargin = (bmargin.toDouble() + (maxOffset + newOffset).toDouble() / 2.0).toInt()
                empty_view_button.layoutParams = buttonParams
            }
        }
    }

    /**
     * Unbinding here matches the ButterKnife bind in onCreateView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        unbinder!!.unbind()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Quitting stops the background looper, so work queued through backgroundHandler after
        // this point is not run.
        backgroundThread?.quit()
        backgroundThread = null
        // Updates still posted for this fragment are dropped with it.
        mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Contents are requested only when a stored user exists.
     */
    private fun fetchAlbumContents(list: List<AlbumItem>) {
        userManager.get().storedUser.notNull {
            contentManager.get().fetchAlbumContents(list,"")
        }
    }

    /**
     * The item disappears from the adapter at once, and its id is recorded so removeItems can tell
     * a pending undoable removal apart from other completions.
     */
    override fun onRemoveClicked(item: TimelineItem) {
        albumAdapter!!.removeFromAlbum(item)
        albumAdapter!!.lastDeletedContentId = item.id
        showRemovedSnackbar(item)
    }

    /**
     * Any dismissal other than through undo commits the removal, using the item saved in the
     * snackbar view's tag. The undo click sets isUndo before the snackbar dismisses itself for the
     * action, which is why onDismissed checks it. The host must be AlbumViewerActivity.
     */
    @SuppressLint("Range")
    private fun showRemovedSnackbar(item: TimelineItem) {
        var isUndo = false
        val coordinatorLayout = (activity as AlbumViewerActivity).coordinatorLayout
        var text: String?
        text = when(item.type) {
            ContentType.TEXT -> getString(R.string.storytelling_text_deleted)
            ContentType.VIDEO -> getString(R.string.storytelling_video_deleted)
            else -> getString(R.string.storytelling_photo_removed_snackbar)
        }

        val snackbar: Snackbar = Snacker.makeBar(coordinatorLayout, text, getString(R.string.storytelling_action_undo), View.OnClickListener {
            isUndo = true
            undoRemove(item)
        }, Snackbar.LENGTH_LONG, R.color.snackbar_background)
        snackbar.setActionTextColor(ContextCompat.getColor(activity!!, R.color.red))

        val view: View = snackbar.view
        view.tag = item
        snackbar.addCallback(object : Snackbar.Callback() {
            override fun onDismissed(snackbar: Snackbar?, event: Int) {
                if (isUndo)
                    return

                permanentlyRemove(snackbar!!.view.tag as TimelineItem)
            }

            override fun onShown(snackbar: Snackbar?) {

            }
        })
        snackbar.show()
    }

    /**
     * The pending id is cleared only if it still belongs to this item, so a later removal's id is
     * kept before the item is put back in the adapter.
     */
    private fun undoRemove(item: TimelineItem) {
        if (albumAdapter!!.lastDeletedContentId == item.id) {
            albumAdapter!!.lastDeletedContentId = null
        }
        albumAdapter!!.undoRemoveFromAlbum(item)
    }

    /**
     * Wraps the single id in a list so it goes through the same removeItems path as a
     * dialog-confirmed deletion.
     */
    fun permanentlyRemove(item: TimelineItem) {
        val temp: MutableList<String> = ArrayList<String>()
        temp.add(item.id)
        removeItems(temp)
    }

    /**
     * Required by DragAndDropListener; the fragment does nothing when a drag starts or ends.
     */
    override fun onDrag(viewHolder: AlbumViewerAdapter.ViewHolder) {

    }

    override fun onDrop(viewHolder: AlbumViewerAdapter.ViewHolder) {

    }

    companion object {

        /**
         * The keys match those read in onCreate; refreshImmediately true makes the first onResume
         * call updateView.
         */
        @JvmStatic
        fun newInstance(album: AlbumItem, refreshImmediately: Boolean): AlbumViewerFragment {
            val fragment = AlbumViewerFragment()
            val args = Bundle()
            args.putParcelable("com.pelbevia.android.ARG_ALBUM", album)
            args.putBoolean("com.pelbevia.android.ARG_REFRESH", refreshImmediately)
            fragment.arguments = args
            return fragment
        }
    }
}
