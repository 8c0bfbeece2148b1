/*
 * Lets a new user set up automatic upload before entering the app. On a first creation
 * OnboardingUploadSettingsFragment fills the content area. Its mobile-data callback swaps in
 * OnboardingMobileDataUsageFragment on the back stack, so Back or the toolbar's up arrow return to
 * the settings page. The done button reads the activity-scoped OnboardingUploadSettingsViewModel
 * and passes its loaded settings and selected folders to the presenter. The presenter then answers
 * through the same navigation and error methods as the plain onboarding screen.
 */
package com.pelbevia.android.feature.onboarding.autoupload;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.R;
import com.pelbevia.android.activity.BaseActivity;
import com.pelbevia.android.data.upload.UploadRepository;
import com.pelbevia.android.feature.album.AlbumActivity;
import com.pelbevia.android.feature.album.content.AlbumViewerActivity;
import com.pelbevia.android.feature.common.ViewModelFactory;
import com.pelbevia.android.feature.onboarding.IOnboardingActivityPresenter;
import com.pelbevia.android.feature.onboarding.OnboardingActivityView;
import com.pelbevia.android.feature.printshop.PrintShopActivity;
import com.pelbevia.android.feature.timeline.TimelineActivity;
import com.pelbevia.android.util.Toaster;

import dagger.Lazy;

import javax.inject.Inject;

/**
 * Onboarding for automatic upload: the upload settings and folders, with the mobile data choice one
 * level down. Done saves what the shared view model holds.
 */
public class OnboardingAutoUploadActivity extends BaseActivity implements OnboardingUploadSettingsFragment.Contract, OnboardingActivityView {

    /**
     * Dagger's Lazy builds the presenter on the first get(), which onCreate makes right after
     * injection; every later get() on this field returns that same instance.
     */
    @Inject
    Lazy<IOnboardingActivityPresenter> presenter;
    @Inject
    Lazy<UploadRepository> uploadRepository;
    @Inject
    Lazy<ViewModelFactory> viewModelFactory;

    /**
     * Obtained with this activity as owner, so the same instance survives a configuration change
     * and keeps the user's choices across it.
     */
    private OnboardingUploadSettingsViewModel viewModel;

    public static void navigate(Context context) {
        context.startActivity(new Intent(context, OnboardingAutoUploadActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PelbeviaApplication.appComponent().inject(this);
        setContentView(R.layout.a_onboarding_auto_upload);
        presenter.get().setView(this);
        viewModel = ViewModelProviders.of(this, viewModelFactory.get()).get(OnboardingUploadSettingsViewModel.class);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // getSupportActionBar returns a bar only after setSupportActionBar has run, so these calls
        // must stay after it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.auto_upload_settings_title);
        findViewById(R.id.done_button).setOnClickListener(v -> saveSettings());

        // As on the first onboarding screen, a recreated activity keeps the fragment the manager
        // restores, including the mobile data page if it was open.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content, OnboardingUploadSettingsFragment.newInstance())
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up behaves exactly like Back: with the mobile data page on the back stack it returns to
        // the settings, otherwise it leaves this screen.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Nothing is saved while the folders are still loading.
     */
    private void saveSettings() {
        // getValue is null until the LiveData has first been set; null fails the instanceof check
        // like any not-loaded state, so a tap then saves nothing.
        OnboardingUploadSettingsViewModel.ViewState state = viewModel.getViewState().getValue();
        if (state instanceof OnboardingUploadSettingsViewModel.ViewState.Loaded) {
            OnboardingUploadSettingsViewModel.ViewState.Loaded loaded = (OnboardingUploadSettingsViewModel.ViewState.Loaded) state;
            presenter.get().saveAutoUploadSettings(loaded.getUploadSettings(), loaded.getSelectedFolderIds());
        }
    }

    @Override
    public void onMobileDataClicked() {
        // Without addToBackStack the settings page would be replaced for good and Back would leave
        // the activity instead of returning to it.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, OnboardingMobileDataUsageFragment.newInstance())
                .addToBackStack(null)
                .commit();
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
        AlbumViewerActivity.navigate(this, null);
    }

    @Override
    public void navigateToPrintShop() {
        PrintShopActivity.navigate(this);
    }

    @Override
    public void showError(Throwable error) {
        Toaster.toast(getApplicationContext(), R.string.general_error);
    }
}
