/*
 * Hosts the intro slides with sign-in and register buttons; each click goes to the presenter,
 * which calls back one of the navigate methods. Sign-in and registration open a custom tab on a
 * URL passed through OkHttpClientProvider.redirect. On each resume the presenter may send a
 * signed-in user on to the timeline, which closes this screen. An album id passed in the launch
 * intent is handed to the presenter to be cached.
 */
package com.pelbevia.android.feature.intro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.R;
import com.pelbevia.android.activity.BaseActivity;
import com.pelbevia.android.feature.intro.adapter.IntroSlideAdapter;
import com.pelbevia.android.feature.timeline.TimelineActivity;
import com.pelbevia.android.network.OkHttpClientProvider;
import com.pelbevia.android.util.CustomTabsUtil;

import javax.inject.Inject;

/**
 * The signed-out entry: the intro slides with sign-in and registration.
 */
public class IntroActivity extends BaseActivity implements IntroView {

    /**
     * Key of the optional album extra that onCreate reads.
     */
    private static final String EXTRA_ALBUM_ID = "IntroActivity.EXTRA_ALBUM_ID";

    @Inject
    IIntroPresenter presenter;

    /**
     * Replaces the whole task, so no screen of the signed-out user stays behind it.
     */
    public static void navigate(Context context) {
        context.startActivity(newIntent(context));
    }

    public static void navigateWithAlbum(Activity activity, String albumId) {
        activity.startActivity(newIntent(activity).putExtra(EXTRA_ALBUM_ID, albumId));
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK also allows starting from a non-activity Context, which navigate
     * accepts.
     */
    private static Intent newIntent(Context context) {
        return new Intent(context, IntroActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PelbeviaApplication.appComponent().inject(this);
        setContentView(R.layout.activity_intro);
        presenter.setView(this);
        // With no extra, getStringExtra returns null, and cacheAlbum then stores nothing.
        presenter.cacheAlbum(getIntent().getStringExtra(EXTRA_ALBUM_ID));

        ViewPager pager = (ViewPager) findViewById(R.id.intro_pager);
        pager.setAdapter(new IntroSlideAdapter(getSupportFragmentManager()));
        findViewById(R.id.intro_login_button).setOnClickListener(v -> presenter.onLoginClicked());
        findViewById(R.id.intro_register_button).setOnClickListener(v -> presenter.onRegisterClicked());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume rather than once in onCreate, so a sign-in completed while this
        // screen was in the background is noticed when the user returns.
        presenter.resume();
    }

    @Override
    public void navigateToTimeline() {
        TimelineActivity.navigate(this);
        // finish takes the intro off the stack, so back does not return to it.
        finish();
    }

    @Override
    public void navigateToLogin() {
        navigateToContent(OkHttpClientProvider.redirect(presenter.getLoginUrl()));
    }

    @Override
    public void navigateToRegister() {
        navigateToContent(OkHttpClientProvider.redirect(presenter.getRegisterUrl()));
    }

    @Override
    public void navigateToContent(String curatorUrl) {
        CustomTabsUtil.INSTANCE.navigateCustomTab(this, curatorUrl, CustomTabsUtil.CustomTabStyle.DEFAULT);
    }
}
