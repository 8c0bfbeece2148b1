/*
 * Hosts the choice of upload type shown after a first sign-in. onCreate injects the presenter,
 * registers this activity as its view, and adds SelectUploadTypeFragment only on a first creation.
 * The fragment reports the user's pick through the Contract callbacks. The two upload choices open
 * their own onboarding screens, while skip hands over to the presenter. The presenter answers
 * through the OnboardingActivityView methods, which open the timeline, an album, the viewer, the
 * print shop or an error toast.
 */
package com.pelbevia.android.feature.onboarding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.R;
import com.pelbevia.android.activity.BaseActivity;
import com.pelbevia.android.feature.album.AlbumActivity;
import com.pelbevia.android.feature.album.content.AlbumViewerActivity;
import com.pelbevia.android.feature.onboarding.autoupload.OnboardingAutoUploadActivity;
import com.pelbevia.android.feature.onboarding.manualupload.OnboardingManualUploadActivity;
import com.pelbevia.android.feature.printshop.PrintShopActivity;
import com.pelbevia.android.feature.timeline.TimelineActivity;
import com.pelbevia.android.util.Toaster;

import javax.inject.Inject;

/**
 * First screen after a first sign-in on this device: the user picks automatic upload, a manual
 * upload, or neither for now.
 */
public class OnboardingActivity extends BaseActivity implements SelectUploadTypeFragment.Contract, OnboardingActivityView {

    @Inject
    IOnboardingActivityPresenter presenter;

    public static void navigate(Context context) {
        context.startActivity(new Intent(context, OnboardingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to run before the presenter is touched below; until then the field is
        // null.
        PelbeviaApplication.appComponent().inject(this);
        setContentView(R.layout.a_onboarding);
        presenter.setView(this);
        // On recreation the fragment manager restores the fragment it already holds, so replacing
        // it again would put a second, fresh instance over the restored one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content, SelectUploadTypeFragment.newInstance())
                    .commit();
        }
    }

    @Override
    public void onAutoUploadSelected() {
        OnboardingAutoUploadActivity.navigate(this);
    }

    @Override
    public void onManualUploadSelected() {
        OnboardingManualUploadActivity.navigate(this);
    }

    @Override
    public void onSkipSelected() {
        // Unlike the two upload choices, skipping opens no screen itself; the presenter confirms
        // the settings and decides where the app goes next.
        presenter.confirmSettings();
    }

    @Override
    public void navigateToTimeline() {
        TimelineActivity.navigateWithNewSession(this);
    }

    @Override
    public void navigateToAlbum(String albumId) {
        AlbumActivity.Companion.navigate(this, albumId);
    }

    @Override
    public void navigateToAccessDenied() {
        // The viewer is opened with a null album id rather than any real album.
        AlbumViewerActivity.navigate(this, null);
    }

    @Override
    public void navigateToPrintShop() {
        PrintShopActivity.navigate(this);
    }

    @Override
    public void showError(Throwable error) {
        // The error itself is not inspected: every failure gets the same general message.
        Toaster.toast(getApplicationContext(), R.string.general_error);
    }
}
