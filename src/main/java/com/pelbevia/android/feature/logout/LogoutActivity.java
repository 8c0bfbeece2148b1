package com.pelbevia.android.feature.logout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.R;
import com.pelbevia.android.activity.BaseActivity;
import com.pelbevia.android.feature.intro.IntroActivity;
import com.pelbevia.android.util.Toaster;

import javax.inject.Inject;

/**
 * Shows progress while the user is signed out, then opens the intro; on failure the user stays
 * signed in and returns to the previous screen.
 */
public class LogoutActivity extends BaseActivity {

    @Inject
    LogoutPresenter presenter;

    /**
     * Starts without clearing the task, so a failed sign-out can fall back to the screen below.
     */
    public static void navigateToLogout(Activity activity) {
        activity.startActivity(new Intent(activity, LogoutActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PelbeviaApplication.appComponent().inject(this);
        setContentView(R.layout.activity_logout);
        // On failure the user sees a general error, and finishing returns to the previous screen.
        presenter.logout(this::onLoggedOut, error -> {
            Toaster.toast(this, R.string.general_error);
            finish();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes after super.onDestroy, so neither callback runs for a destroyed activity.
        presenter.dispose();
    }

    private void onLoggedOut() {
        // IntroActivity.navigate clears the whole task. finish also ends this activity if it is
        // still running.
        IntroActivity.navigate(this);
        finish();
    }
}
