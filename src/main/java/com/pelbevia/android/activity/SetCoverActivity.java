/*
 * Shows one album in an AlbumViewerFragment inside an action-mode layout, and closes as soon as
 * that action mode ends. navigate puts the AlbumItem into the intent, onCreate reads it back and
 * adds the fragment, and the ActionModeListener callbacks set the status bar colour when the mode
 * starts and finish the activity when it is destroyed. A logout event also closes it and opens the
 * intro screen.
 */
package com.pelbevia.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.pelbevia.android.R;
import com.pelbevia.android.eventbus.ExitOnLogoutEvent;
import com.pelbevia.android.feature.album.content.AlbumViewerFragment;
import com.pelbevia.android.feature.common.actionmode.ActionModeListener;
import com.pelbevia.android.feature.common.actionmode.ActionModeType;
import com.pelbevia.android.feature.intro.IntroActivity;
import com.pelbevia.android.model.AlbumItem;
import com.squareup.otto.Subscribe;

import java.util.List;

public class SetCoverActivity extends BaseActivity implements ActionModeListener {

    public static final String EXTRA_ALBUM = "com.pelbevia.android.SetCoverActivity.EXTRA_ALBUM";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action_mode);
        ButterKnife.bind(this);

        // Only on first creation: after a recreation the fragment manager restores the existing
        // fragment, and replacing it would throw away that fragment's state.
        if (savedInstanceState == null) {

            // The album travels as a Parcelable under EXTRA_ALBUM, written by navigate.
            final AlbumItem albumItem = getIntent().getParcelableExtra(EXTRA_ALBUM);

            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.action_fragment_container, AlbumViewerFragment.newInstance(albumItem, true))
                    .commit();
        }

    }

    @Override
    public void onActionModeCreated(ActionMode actionMode, ActionModeType type) {
        setStatusbarColor(R.color.action_mode_status_bar_background);
    }

    @Override
    public void onActionModeDestroyed() {
        finish();
    }

    public static void navigate(Context context,
                                AlbumItem albumItem) {

        Intent i = new Intent(context, SetCoverActivity.class);
        i.putExtra(EXTRA_ALBUM, albumItem);
        context.startActivity(i);
    }

    @Override
    public void onActionItemClicked(ActionMode mode, MenuItem item, List items) {
    }

    @Subscribe()
    public void onEvent(ExitOnLogoutEvent event) {
        if (shouldExitOnLogout()) {
            finish();
            IntroActivity.navigate(this);
        }
    }

}
