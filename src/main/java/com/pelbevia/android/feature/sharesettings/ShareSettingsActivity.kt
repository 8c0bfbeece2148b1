/*
 * Reads the album id from the launch intent and hands it to a newly created ShareSettingsFragment.
 * The activity closes when the up arrow is pressed or when a logout event says it should.
 */
package com.pelbevia.android.feature.sharesettings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import com.pelbevia.android.PelbeviaApplication
import com.pelbevia.android.R
import com.pelbevia.android.activity.BaseActivity
import com.pelbevia.android.eventbus.ExitOnLogoutEvent
import com.pelbevia.android.feature.intro.IntroActivity
import com.pelbevia.android.model.AlbumItem
import com.squareup.otto.Subscribe

/**
 * Hosts ShareSettingsFragment for one album.
 */
class ShareSettingsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PelbeviaApplication.appComponent().inject(this)
        setContentView(R.layout.activity_base_layout)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // On recreation the fragment manager restores the existing fragment.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, ShareSettingsFragment.newInstance(intent.getStringExtra(EXTRA_ALBUM_ID)!!))
                    .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Up simply finishes this activity, which returns to whatever launched it.
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    @Subscribe
    fun onEvent(event: ExitOnLogoutEvent) {
        if (shouldExitOnLogout()) {
            // finish() only schedules the close, so this activity can still start the intro screen
            // right after it.
            finish()
            IntroActivity.navigate(this)
        }
    }

    companion object {
        /**
         * This private key is written only by navigate and read only in onCreate.
         */
        private const val EXTRA_ALBUM_ID = "com.pelbevia.android.ShareSettingsActivity.EXTRA_ALBUM_ID"

        @JvmStatic
        fun navigate(activity: Activity, album: AlbumItem) {
            activity.startActivity(Intent(activity, ShareSettingsActivity::class.java).putExtra(EXTRA_ALBUM_ID, album.id))
        }
    }
}
