/*
 * Application-wide presenter that tracks which BaseActivity is in the foreground and reacts to
 * login and logout. Construction injects dependencies, sets up DevLog and creates an
 * ActivityLifecycleTracker bound to this object. It then registers on the shared bus and pushes
 * the stored user to crash reporting. dispose only unregisters from the bus. A login event or a
 * logout event posts ExitOnLogoutEvent and refreshes the crash-report user.
 */
package com.pelbevia.android.presenters;

import android.content.Context;

import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.activity.BaseActivity;
import com.pelbevia.android.crashreporting.CrashReportManager;
import com.pelbevia.android.eventbus.BusProvider;
import com.pelbevia.android.eventbus.ExitOnLogoutEvent;
import com.pelbevia.android.eventbus.LoginEvent;
import com.pelbevia.android.eventbus.LogoutEvent;
import com.pelbevia.android.manager.interfaces.IUserManager;
import com.pelbevia.android.presenters.interfaces.IAppPresenter;
import com.pelbevia.android.util.ActivityLifecycleTracker;
import com.pelbevia.android.util.DevLog;
import com.squareup.otto.Subscribe;

import dagger.Lazy;

import javax.inject.Inject;

public class AppPresenter implements IAppPresenter, ActivityLifecycleTracker.OnRunningActivityListener {
    public static final String LOG_PROJECT_NAME = "pelbevia";

    @Inject Context context;
    @Inject Lazy<IUserManager> userManager;

    private ActivityLifecycleTracker activityTracker;
    private BaseActivity foregroundActivity;

    public AppPresenter() {
        // Injection must come first because updateCrashReportUser below reads the lazily injected
        // user manager.
        PelbeviaApplication.appComponent().inject(this);
        DevLog.init(LOG_PROJECT_NAME, false);
        // This object is passed as the OnRunningActivityListener, so the tracker's callbacks
        // arrive in onActivityResumed and onActivityPaused.
        activityTracker = new ActivityLifecycleTracker(this);
        BusProvider.getInstance().register(this);
        updateCrashReportUser();
    }

    private void updateCrashReportUser() {
        CrashReportManager.updateUserInformation(userManager.get().getStoredUser());
    }

    @Override
    public void dispose() {
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public ActivityLifecycleTracker getActivityTracker() {
        return activityTracker;
    }

    @Override
    public BaseActivity getForegroundActivity() {
        return foregroundActivity;
    }

    @Override
    public void onActivityResumed(BaseActivity activity) {
        this.foregroundActivity = activity;
    }

    @Override
    public void onActivityPaused(BaseActivity activity) {
        // Any pause clears the foreground activity. Between one activity pausing and the next
        // resuming, getForegroundActivity therefore returns null.
        this.foregroundActivity = null;
    }

    @Subscribe
    public void onLogout(LogoutEvent logoutEvent) {
        BaseActivity activity = foregroundActivity;
        BusProvider.getInstance().post(new ExitOnLogoutEvent());
        updateCrashReportUser();
    }

    @Subscribe
    public void onLogin(LoginEvent loginEvent) {
        BaseActivity activity = foregroundActivity;
        BusProvider.getInstance().post(new ExitOnLogoutEvent());
        updateCrashReportUser();
    }
}
