/*
 * Runs the album list screen: it hosts an AlbumFragment under a collapsing toolbar, passes the
 * fragment's callbacks to a presenter, and turns launch extras into invite handling. The presenter
 * is attached in onResume and detached in onPause, so presenter callbacks reach this activity only
 * while it is in the foreground. On creation, an album id passed through navigate goes straight to
 * the presenter. An "albumId" extra from a deep link goes through handleDeepLink, which sends
 * logged-out users to the intro screen with that album id instead. The floating action button is
 * handed to the fragment.
 */
package com.pelbevia.android.feature.album

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.CollapsingToolbarLayout
import android.support.design.widget.FloatingActionButton
import android.support.v7.widget.Toolbar
import butterknife.BindView
import butterknife.ButterKnife
import com.pelbevia.android.PelbeviaApplication
import com.pelbevia.android.R
import com.pelbevia.android.data.auth.AuthRepository
import com.pelbevia.android.feature.album.content.AlbumViewerActivity
import com.pelbevia.android.feature.common.NavigationActivity
import com.pelbevia.android.feature.intro.IntroActivity
import com.pelbevia.android.model.AlbumItem
import dagger.Lazy
import javax.inject.Inject

class AlbumActivity : NavigationActivity(), AlbumFragment.Contract, IAlbumActivityView {

    companion object {

        /**
         * Starts the screen with no album id; FLAG_ACTIVITY_NEW_TASK lets callers pass a context
         * that is not an activity.
         */
        fun navigate(context: Context) {
            val intent = Intent(context, AlbumActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            launch(context, intent)
        }

        /**
         * Stores the album id under the key that onCreate treats as an invite to handle at once; a
         * null id is stored but then ignored there.
         */
        fun navigate(context: Context, albumId: String?) {
            val intent = Intent(context, AlbumActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra("AlbumActivity.EXTRA_ALBUM_ID", albumId)
            }
            launch(context, intent)
        }
    }

    //region Fields
    @Inject
    lateinit var presenter: IAlbumActivityPresenter

    /**
     * Wrapped in Lazy so the auth repository is only obtained when a deep link needs the login
     * check.
     */
    @Inject
    lateinit var authRepository: Lazy<AuthRepository>

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.collapse_toolbar)
    lateinit var collapsingToolbarLayout: CollapsingToolbarLayout

    @BindView(R.id.albums_fab)
    lateinit var fab: FloatingActionButton

    /**
     * Set once the fragment reports that its entry animation finished, and never reset within this
     * class.
     */
    private var fragmentStarted = false
    //endregion

    //region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen before any injected field is used, including the presenter calls
        // later in this method.
        PelbeviaApplication.appComponent().inject(this)
        setContentView(R.layout.activity_albums)
        // Binding must follow setContentView because the bound views are looked up in the inflated
        // layout, and setupToolbar relies on them.
        ButterKnife.bind(this)
        setupToolbar()

        // A new fragment is created and swapped in under the same tag on every onCreate, including
        // after recreation.
        val fragment = AlbumFragment.newInstance()
        supportFragmentManager.beginTransaction()
                .replace(R.id.album_fragment_container, fragment, "AlbumsActivity.ALBUM_FRAGMENT_TAG")
                .commit()

        val launchIntent = intent
        // Either key starts the checks below; if both are present, handleInvite can run once for
        // the direct id and again through the deep link path.
        if (launchIntent != null && launchIntent.extras != null) {
            if (launchIntent.extras!!.containsKey("AlbumActivity.EXTRA_ALBUM_ID") || launchIntent.extras!!.containsKey("albumId")) {

                val accessDeniedId = launchIntent.extras!!.getString("AlbumActivity.EXTRA_ALBUM_ID")
                if (accessDeniedId != null) {
                    presenter.handleInvite(accessDeniedId)
                }

                // Deep link...
                val invitedToAlbumId = launchIntent.extras!!.getString("albumId")
                if (invitedToAlbumId != null) {
                    // A missing URI falls back to a default that does not contain acceptAlbum, so
                    // only URIs mentioning acceptAlbum count as invite deep links.
                    val deepLinkUri = launchIntent.extras!!.getString("deep_link_uri", "")
                    if (deepLinkUri.contains("acceptAlbum")) {
                        handleDeepLink(launchIntent)
                    }
                }
            }
        } else {
            // With no extras, the intent goes through the same deep link check used for intents
            // delivered to an existing instance.
            onNewIntent(intent)
        }

        // The listener captures the fragment instance created in this onCreate call.
        fab.setOnClickListener { fragment.onFabClicked() }
    }

    override fun onNewIntent(intent: Intent?) {
        if (isDeepLink(intent)) {
            handleDeepLink(intent)
        }
    }

    /**
     * Acts only when is_deep_link_flag is true and an albumId extra exists; e.g. with albumId
     * "a1", a logged-in user gets handleInvite("a1"), otherwise IntroActivity receives "a1".
     */
    private fun handleDeepLink(intent: Intent?) {
        if (intent?.extras?.getBoolean("is_deep_link_flag", false) == true) {
            intent.extras?.getString("albumId")?.let {
                when (authRepository.get().isLoggedIn) {
                    true -> presenter.handleInvite(it)
                    else -> IntroActivity.navigateWithAlbum(this, it)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Attaching also makes the presenter reload albums, so every resume refreshes the list.
        presenter.setView(this)
    }

    override fun onPause() {
        super.onPause()
        // Detaching on pause keeps presenter responses from reaching a view that is in the
        // background.
        presenter.removeView()
    }

    //endregion

    //region UI Initialization
    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        collapsingToolbarLayout.title = getString(R.string.nav_creations)
    }
    //endregion

    //region AlbumFragment.Contract
    override fun onAlbumSelected(album: AlbumItem) {
        navigateToAlbum(album)
    }

    override fun onSwipeToRefresh() {
        presenter.loadAlbums()
    }

    override fun onFragmentStartAnimationFinished() {
        fragmentStarted = true
        checkFragmentStarted()
    }

    private fun checkFragmentStarted() {
        if (!fragmentStarted) {
            return
        }
    }
    //endregion

    //region IAlbumActivityView
    override fun navigateToAlbum(album: AlbumItem?) {
        AlbumViewerActivity.navigate(this, album)
    }

    /**
     * Access denial opens the album viewer with a null album.
     */
    override fun showAccessDenied() {
        navigateToAlbum(null)
    }
    //endregion

    override fun onShowFab(show: Boolean) {
        if (show) {
            fab.show()
        } else {
            fab.hide()
        }
    }

    //region NavigationActivity
    override fun getNavigationItemId(): Int = R.id.bottom_nav_albums
    //endregion
}
