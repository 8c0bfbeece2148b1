package com.pelbevia.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.data.auth.AuthRepository;
import com.pelbevia.android.eventbus.BusProvider;
import com.pelbevia.android.manager.interfaces.IUserManager;
import com.pelbevia.android.manager.interfaces.IUserPreferencesManager;
import com.pelbevia.android.tracking.TrackerManager;
import com.pelbevia.android.util.PremiumNotificationHelper;
import com.pelbevia.android.util.VersionUtils;

import dagger.Lazy;

import javax.inject.Inject;

/**
 * Base of every screen. It is on the event bus while resumed, so subclasses receive events such as
 * ExitOnLogoutEvent, and it reports resume and pause to the trackers.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * None of these is built at injection. Each is created on its first get() and kept after that.
     */
    @Inject
    Lazy<TrackerManager> trackerManager;
    @Inject
    Lazy<IUserPreferencesManager> userPreferencesManager;
    @Inject
    Lazy<IUserManager> userManager;
    @Inject
    Lazy<PremiumNotificationHelper> premiumNotificationHelper;
    @Inject
    Lazy<AuthRepository> authRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After super.onCreate returns, subclasses may call get() on any of these fields.
        PelbeviaApplication.appComponent().inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered only between onResume and onPause, so a paused screen's @Subscribe methods
        // receive no events. This register and the unregister in onPause must stay paired.
        BusProvider.getInstance().register(this);
        trackerManager.get().trackApplicationResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BusProvider.getInstance().unregister(this);
        trackerManager.get().trackApplicationPause(this);
    }

    /**
     * The up button of a screen that neither handles it nor has a parent declared closes the screen.
     */
    @Override
    public boolean onSupportNavigateUp() {
        if (!super.onSupportNavigateUp()) {
            finish();
        }
        return true;
    }

    /**
     * The logout event is also posted on login; only a screen whose user is gone leaves.
     */
    public boolean shouldExitOnLogout() {
        return !authRepository.get().isLoggedIn();
    }

    public boolean isDeepLink(Intent intent) {
        // A null intent, or one without the extra, counts as not a deep link.
        return intent != null && intent.getBooleanExtra("is_deep_link_flag", false);
    }

    public void setStatusbarColor(@ColorRes int colorRes) {
        // Window.setStatusBarColor exists from Lollipop on. Older versions keep their status bar
        // colour unchanged.
        if (VersionUtils.hasLollipop()) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, colorRes));
        }
    }
}
