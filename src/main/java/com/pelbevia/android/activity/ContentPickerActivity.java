package com.pelbevia.android.activity;

import android.content.Intent;
import android.os.Bundle;

import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.R;
import com.pelbevia.android.eventbus.ExitOnLogoutEvent;
import com.pelbevia.android.feature.intro.IntroActivity;
import com.pelbevia.android.fragment.AlbumContentPickerFragment;
import com.squareup.otto.Subscribe;

/**
 * Hosts the content picker: without an album id the picked items make a new album, with one they
 * are added to that album. The screen closes when the picker's action mode ends.
 */
public class ContentPickerActivity extends BaseActivity {

    /**
     * The extra may be absent or null. The picker then makes a new album.
     */
    public static final String EXTRA_ALBUM_ID = "com.pelbevia.android.ContentPickerActivity.EXTRA_ALBUM_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injects again after BaseActivity.onCreate has already done so.
        PelbeviaApplication.appComponent().inject(this);
        setContentView(R.layout.activity_action_mode);

        // On recreation the fragment manager restores the existing fragment.
        if (savedInstanceState == null) {
            // Null when navigate(activity) was used or the extra is missing.
            String albumId = getIntent().getStringExtra(EXTRA_ALBUM_ID);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.action_fragment_container, AlbumContentPickerFragment.newInstance(albumId))
                    .commit();
        }
    }

    public void onActionModeCreated() {
        // Does nothing on versions before Lollipop, as setStatusbarColor checks the version.
        setStatusbarColor(R.color.action_mode_status_bar_background);
    }

    /**
     * The screen exists for the picker alone, so it closes as soon as the action mode ends.
     */
    public void onActionModeDestroyed() {
        finish();
    }

    public static void navigate(BaseActivity activity) {
        navigate(activity, null);
    }

    public static void navigate(BaseActivity activity, String albumId) {
        Intent i = new Intent(activity, ContentPickerActivity.class);
        // A null albumId still adds the key. The reader gets null either way.
        i.putExtra(EXTRA_ALBUM_ID, albumId);
        activity.startActivity(i);
    }

    @Subscribe()
    public void onEvent(ExitOnLogoutEvent event) {
        // Only reached while resumed, since BaseActivity registers on the bus in onResume.
        if (shouldExitOnLogout()) {
            finish();
            IntroActivity.navigate(this);
        }
    }
}
