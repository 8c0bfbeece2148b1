/*
 * Registered as activity lifecycle callbacks. It sets the application's isForeground flag on each
 * resume and pause, and passes resumed and paused BaseActivity screens on to the listener. The
 * other callbacks do nothing.
 */
package com.pelbevia.android.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.activity.BaseActivity;

/**
 * Keeps the application's foreground flag and reports resumed and paused screens to its listener.
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    public interface OnRunningActivityListener {
        void onActivityResumed(BaseActivity activity);

        void onActivityPaused(BaseActivity activity);
    }

    /**
     * Called without a null check, so a listener must be given.
     */
    private final OnRunningActivityListener listener;

    public ActivityLifecycleTracker(OnRunningActivityListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ((PelbeviaApplication) activity.getApplication()).isForeground = true;
        // Screens that are not BaseActivity still set the flag but never reach the listener.
        if (activity instanceof BaseActivity) {
            listener.onActivityResumed((BaseActivity) activity);
        }
    }

    /**
     * When one screen opens another, the old one pauses before the new one resumes, so the flag is
     * false for that short gap.
     */
    @Override
    public void onActivityPaused(Activity activity) {
        ((PelbeviaApplication) activity.getApplication()).isForeground = false;
        if (activity instanceof BaseActivity) {
            listener.onActivityPaused((BaseActivity) activity);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
