/*
 * Screen with a toolbar whose up arrow closes it, hosting ActiveUploadsFragment and sending the
 * user back to the intro screen on logout.
 */
package com.pelbevia.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.pelbevia.android.R;
import com.pelbevia.android.eventbus.ExitOnLogoutEvent;
import com.pelbevia.android.feature.intro.IntroActivity;
import com.pelbevia.android.feature.timeline.activeuploads.ActiveUploadsFragment;
import com.squareup.otto.Subscribe;

/**
 * Shows the uploads in progress; the fragment closes the screen once they are done.
 */
public class ActiveUploadsActivity extends BaseActivity {

    public static void navigate(Activity activity) {
        activity.startActivity(new Intent(activity, ActiveUploadsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_layout);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // This works only because setSupportActionBar ran just above; before that,
        // getSupportActionBar() has no toolbar to return.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getString(R.string.label_uploading));

        // After recreation the fragment manager restores the fragment, so adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, ActiveUploadsFragment.newInstance())
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Subscribe
    public void onEvent(ExitOnLogoutEvent event) {
        // Arrives only while the screen is resumed, since BaseActivity registers on the bus in
        // onResume; finish() keeps this screen from staying beneath the intro screen.
        if (shouldExitOnLogout()) {
            finish();
            IntroActivity.navigate(this);
        }
    }
}
