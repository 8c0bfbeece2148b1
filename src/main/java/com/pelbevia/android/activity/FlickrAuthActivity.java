/*
 * Starts the authorisation page with startActivityForResult on the calling fragment, so the result
 * returns to that fragment's onActivityResult under
 * FlickrImportAuthHelper.REQUEST_CODE_FLICKR_USER_AUTHORIZATION. The request token and secret
 * travel as intent extras into FlickrAuthFragment. That fragment is created once per activity
 * instance and is restored by the fragment manager after recreation.
 */
package com.pelbevia.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.R;
import com.pelbevia.android.fragment.BaseFragment;
import com.pelbevia.android.fragment.FlickrAuthFragment;
import com.pelbevia.android.social_import.FlickrImportAuthHelper;

/**
 * Hosts the Flickr authorisation page. The fragment sets RESULT_OK when the user has approved;
 * leaving any other way reports RESULT_CANCELED to the fragment that started it.
 */
public class FlickrAuthActivity extends BaseActivity {

    /**
     * Extra keys that carry the token pair from navigate to onCreate; a missing extra reaches the
     * fragment as null.
     */
    private static final String EXTRA_REQUEST_TOKEN = "com.pelbevia.android.FlickrAuthActivity.EXTRA_REQUEST_TOKEN";
    private static final String EXTRA_REQUEST_TOKEN_SECRET = "com.pelbevia.android.FlickrAuthActivity.EXTRA_REQUEST_TOKEN_SECRET";

    public static void navigate(BaseFragment fragment, String requestToken, String requestTokenSecret) {
        // The Intent is built from the fragment's context, so this must be called while the
        // fragment is attached.
        Intent intent = new Intent(fragment.getContext(), FlickrAuthActivity.class);
        intent.putExtra(EXTRA_REQUEST_TOKEN, requestToken);
        intent.putExtra(EXTRA_REQUEST_TOKEN_SECRET, requestTokenSecret);
        fragment.startActivityForResult(intent, FlickrImportAuthHelper.REQUEST_CODE_FLICKR_USER_AUTHORIZATION);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PelbeviaApplication.appComponent().inject(this);
        setContentView(R.layout.activity_base_layout);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The close icon replaces the back arrow; tapping it still arrives as android.R.id.home in
        // onOptionsItemSelected below.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_slate);

        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, FlickrAuthFragment.newInstance(
                            getIntent().getStringExtra(EXTRA_REQUEST_TOKEN),
                            getIntent().getStringExtra(EXTRA_REQUEST_TOKEN_SECRET)))
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Returning true stops the home tap from being handled again by the base class.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
