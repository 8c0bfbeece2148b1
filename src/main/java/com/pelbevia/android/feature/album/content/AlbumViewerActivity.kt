/*
 * Hosts one album. onCreate reads the AlbumItem extra, fills the header through setupToolbar, and
 * adds either AlbumViewerFragment or, when there is no album, AlbumAccessDeniedFragment under one
 * tag. A title edited in the header is validated and then passed to that fragment as a rename
 * request. The album field is shared state: setupToolbar replaces it, while the rename, refresh
 * and add-photos paths read it. While an action mode is open, the add-photos button is hidden.
 */
package com.pelbevia.android.feature.album.content

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CoordinatorLayout
import android.support.design.widget.FloatingActionButton
import android.support.v7.widget.Toolbar
import android.view.ActionMode
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.ButterKnife
import com.pelbevia.android.PelbeviaApplication
import com.pelbevia.android.R
import com.pelbevia.android.activity.BaseActivity
import com.pelbevia.android.activity.ContentPickerActivity
import com.pelbevia.android.eventbus.ExitOnLogoutEvent
import com.pelbevia.android.feature.album.AlbumAccessDeniedFragment
import com.pelbevia.android.feature.album.monogram.ScrollableMonogramHolderView
import com.pelbevia.android.feature.common.actionmode.ActionModeListener
import com.pelbevia.android.feature.common.actionmode.ActionModeType
import com.pelbevia.android.feature.intro.IntroActivity
import com.pelbevia.android.feature.search.manager.ISearchManager
import com.pelbevia.android.feature.timeline.FilteredTimelineFragment
import com.pelbevia.android.manager.interfaces.IUserManager
import com.pelbevia.android.manager.interfaces.IUserPreferencesManager
import com.pelbevia.android.model.AlbumItem
import com.pelbevia.android.ui.TutorialBanner
import com.pelbevia.android.util.AlbumTitleValidator
import com.pelbevia.android.util.Toaster
import com.pelbevia.android.util.Util
import com.squareup.otto.Subscribe
import dagger.Lazy
import javax.inject.Inject

/**
 * Shows one album: its title (editable in place), date range and collaborators in a collapsing
 * header, and its contents in AlbumViewerFragment. The fragment reports action modes here.
 */
class AlbumViewerActivity : BaseActivity(), ActionModeListener<Any>, FilteredTimelineFragment.FilterTitleListener {

    /**
     * lateinit views: reading any of them before it is assigned throws
     * UninitializedPropertyAccessException, so they must be set before onCreate uses toolbar and
     * the title field.
     */
    lateinit var coordinatorLayout: CoordinatorLayout
    lateinit var appBarLayout: AppBarLayout
    lateinit var toolbar: Toolbar
    lateinit var expandedTitleContainer: LinearLayout
    lateinit var collapseHolder: LinearLayout
    lateinit var expandedToolbarTitleTextView: EditText
    lateinit var expandedToolbarDateTextView: TextView
    lateinit var scrollableMonogramHolder: ScrollableMonogramHolderView
    lateinit var shareTutorialBanner: TutorialBanner
    lateinit var addPhotosFab: FloatingActionButton

    /**
     * Filled by appComponent().inject in onCreate; Lazy defers building each manager until its
     * get().
     */
    @Inject lateinit var userManager: Lazy<IUserManager>
    @Inject lateinit var userPreferencesManager: Lazy<IUserPreferencesManager>
    @Inject lateinit var searchManager: Lazy<ISearchManager>

    /**
     * Null when the extra is missing. Then rename and refresh do nothing, and the add-photos
     * button passes a null id.
     */
    private var album: AlbumItem? = null

    /**
     * Looked up by tag each time rather than stored, so it follows the fragment the manager holds
     * after recreation. It is null when AlbumAccessDeniedFragment holds the tag, because the safe
     * cast fails.
     */
    private val viewerFragment: AlbumViewerFragment?
        get() = supportFragmentManager.findFragmentByTag(TAG_FRAGMENT_ALBUM_VIEWER) as? AlbumViewerFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PelbeviaApplication.appComponent().inject(this)
        setContentView(R.layout.activity_album_viewer)
        ButterKnife.bind(this)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        album = intent.getParcelableExtra(EXTRA_ALBUM)
        setupToolbar(album)
        // Done clears focus, which triggers the focus listener's rename; returning false keeps the
        // editor's default handling.
        expandedToolbarTitleTextView.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) expandedToolbarTitleTextView.clearFocus()
            false
        }
        // Leaving the title field is what submits a changed title.
        expandedToolbarTitleTextView.setOnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                Util.hideKeyboard(this, view)
                renameFromTitleField()
            }
        }
        addPhotosFab.setOnClickListener { ContentPickerActivity.navigate(this, album?.id) }

        // Only on first creation: after recreation the manager restores the fragment itself, and
        // replacing it would reset it.
        if (savedInstanceState == null) {
            // Without an album (the album screen's showAccessDenied) the viewer says access is denied.
            val album = album
            // The refresh flag defaults to true when the extra is missing; the tag is the one
            // viewerFragment looks up.
            supportFragmentManager.beginTransaction()
                    .replace(R.id.gallery_fragment_container,
                            if (album == null) AlbumAccessDeniedFragment.newInstance()
                            else AlbumViewerFragment.newInstance(album, intent.getBooleanExtra(EXTRA_REFRESH, true)),
                            TAG_FRAGMENT_ALBUM_VIEWER)
                    .commit()
        }
    }

    /**
     * Trims the field and stops when there is no album or the text equals the current title, so
     * leaving the field without an edit sends nothing. For example, "Trip " against the title
     * "Trip" trims to "Trip" and returns early.
     */
    private fun renameFromTitleField() {
        val current = album ?: return
        val title = expandedToolbarTitleTextView.text.toString().trim()
        if (title == current.title) return
        val result = AlbumTitleValidator().validate(title)
        if (result.isValid) {
            // This does not change album, so later comparisons use the old title until
            // setupToolbar is given a replacement.
            viewerFragment?.requestAlbumRename(current.id, title)
        } else {
            // An invalid title is refused with its reason and the field shows the album's title again.
            Toaster.longToast(this, result.getReason(this))
            expandedToolbarTitleTextView.setText(current.title)
        }
    }

    /**
     * A null album is ignored, so the previous album and header stay. Missing collaborators give
     * no monograms, and a missing initials value gives an empty string.
     */
    fun setupToolbar(album: AlbumItem?) {
        if (album == null) return
        this.album = album
        supportActionBar?.title = album.title
        expandedToolbarTitleTextView.setText(album.title)
        scrollableMonogramHolder.setMonograms(album.collaborators?.map { it.initials.orEmpty() } ?: emptyList())
    }

    fun refreshDateRange(dateRange: String?) {
        expandedToolbarDateTextView.text = dateRange
    }

    /**
     * Does nothing without an album or while no viewer fragment holds the tag.
     */
    fun refreshAlbum(shouldRefresh: Boolean) {
        album?.let { viewerFragment?.refreshAlbum(it.id, shouldRefresh) }
    }

    /**
     * A touch outside the title field ends its editing; the touch itself is not consumed.
     */
    fun onTouch(view: View, event: MotionEvent): Boolean {
        if (expandedToolbarTitleTextView.hasFocus()) expandedToolbarTitleTextView.clearFocus()
        return false
    }

    /**
     * The add-photos button stays hidden from here until onActionModeDestroyed shows it again.
     */
    override fun onActionModeCreated(mode: ActionMode, type: ActionModeType?) {
        addPhotosFab.hide()
    }

    override fun onActionModeDestroyed() {
        addPhotosFab.show()
    }

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem, selectedItems: List<Any>) {
    }

    /**
     * An empty filter title falls back to the album's title; with no album, the bar title becomes
     * null.
     */
    override fun onFilterTitleChanged(newTitle: String) {
        supportActionBar?.title = if (newTitle.isEmpty()) album?.title else newTitle
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Invitations sent from the contacts screen change the album's members on the server.
        if (requestCode == REQUEST_INVITE && resultCode == RESULT_INVITED) refreshAlbum(true)
    }

    @Subscribe
    fun onEvent(event: ExitOnLogoutEvent) {
        // When shouldExitOnLogout allows it, this screen finishes and the intro screen is started.
        if (shouldExitOnLogout()) {
            finish()
            IntroActivity.navigate(this)
        }
    }

    companion object {
        const val TAG_FRAGMENT_ALBUM_VIEWER = "AlbumViewerActivity.TAG_FRAGMENT_ALBUM_VIEWER"
        private const val EXTRA_ALBUM = "com.pelbevia.android.AlbumViewerActivity.EXTRA_ALBUM"
        private const val EXTRA_REFRESH = "com.pelbevia.android.AlbumViewerActivity.EXTRA_REFRESH"
        /**
         * Request and result codes for the invite flow; only this pair makes onActivityResult
         * reload the album.
         */
        private const val REQUEST_INVITE = 3
        private const val RESULT_INVITED = 4

        @JvmStatic
        @JvmOverloads
        fun navigate(activity: Activity, album: AlbumItem?, refresh: Boolean = true) {
            activity.startActivity(Intent(activity, AlbumViewerActivity::class.java)
                    .putExtra(EXTRA_ALBUM, album)
                    .putExtra(EXTRA_REFRESH, refresh))
        }
    }
}
