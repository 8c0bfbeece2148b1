/*
 * Declares app-level access to the foreground activity and to the activity lifecycle tracker, with
 * dispose for teardown.
 */
package com.pelbevia.android.presenters.interfaces;

import com.pelbevia.android.activity.BaseActivity;
import com.pelbevia.android.util.ActivityLifecycleTracker;

public interface IAppPresenter {

    BaseActivity getForegroundActivity();

    ActivityLifecycleTracker getActivityTracker();

    void dispose();
}
