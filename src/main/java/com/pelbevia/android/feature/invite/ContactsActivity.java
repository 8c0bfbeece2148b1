/*
 * Hosts the contact picker for one album. navigate starts this activity for a result, with the
 * album id as an extra. onCreate sets up the toolbar and, on first creation only, places a
 * ContactsListFragment for that id. On an ExitOnLogoutEvent, it closes itself and opens the intro
 * screen when shouldExitOnLogout allows it.
 */
package com.pelbevia.android.feature.invite;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;

import com.pelbevia.android.R;
import com.pelbevia.android.activity.BaseActivity;
import com.pelbevia.android.eventbus.ExitOnLogoutEvent;
import com.pelbevia.android.feature.intro.IntroActivity;
import com.squareup.otto.Subscribe;

/**
 * Activity which displays the list of contacts to share albums with.
 */
public class ContactsActivity extends BaseActivity {

    public static void navigate(BaseActivity activity, String albumId, int requestCode) {
        Intent intent = new Intent(activity, ContactsActivity.class);
        intent.putExtra(EXTRA_ALBUM_ID, albumId);
        activity.startActivityForResult(intent, requestCode);
    }

    private static final String EXTRA_ALBUM_ID = "com.pelbevia.android.feature.invite.EXTRA_ALBUM_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setStatusbarColor(R.color.dark_red);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_white);
        setTitle(R.string.title_activity_contacts);

        String albumId = null;
        Intent intent = getIntent();
        if(intent != null && intent.getExtras() != null) {
            albumId = intent.getStringExtra(EXTRA_ALBUM_ID);
        }
        // Without an album id, the toolbar is shown but no fragment is added, so the screen stays
        // empty.
        if(TextUtils.isEmpty(albumId)) return;

        // After recreation the fragment manager restores the fragment itself, so adding it again
        // here would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, ContactsListFragment.newInstance(albumId))
                    .commit();
        }
    }

    @Subscribe
    public void onEvent(ExitOnLogoutEvent event) {
        if (shouldExitOnLogout()) {
            finish();
            IntroActivity.navigate(this);
        }
    }
}
