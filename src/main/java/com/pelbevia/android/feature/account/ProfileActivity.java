/*
 * Shows the profile and its settings screens as fragments swapped inside scrolling containers,
 * under a collapsing toolbar. onCreate injects dependencies, binds views, keeps a string copy of
 * the stored user prefs and requests fresh ones. It then either jumps straight to upload settings
 * when launched with request code 1, or lays out the account and manage-settings fragments and
 * handles a deep link. Each sub-screen replaces container one, detaches the footer and manage
 * fragments, and pushes a back-stack entry; onBackStackChanged restores the title and navigation
 * once the stack is empty. Settings toggles go to the injected presenter, and storedUserPrefs is
 * refreshed on resume and on each successful UserPrefsEvent.
 */
package com.pelbevia.android.feature.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.R;
import com.pelbevia.android.activity.RedeemVoucherActivity;
import com.pelbevia.android.data.ObjectMapperProvider;
import com.pelbevia.android.data.auth.AuthRepository;
import com.pelbevia.android.eventbus.ExitOnLogoutEvent;
import com.pelbevia.android.eventbus.UserPrefsEvent;
import com.pelbevia.android.feature.common.NavigationActivity;
import com.pelbevia.android.feature.common.foldersync.FolderSyncFragment;
import com.pelbevia.android.feature.common.uploadsettings.UploadSettingsFragment;
import com.pelbevia.android.feature.intro.IntroActivity;
import com.pelbevia.android.feature.logout.LogoutActivity;
import com.pelbevia.android.feature.timeline.TimelineActivity;
import com.pelbevia.android.fragment.BaseFragment;
import com.pelbevia.android.manager.interfaces.ISocialImportManager;
import com.pelbevia.android.manager.interfaces.IUserManager;
import com.pelbevia.android.manager.interfaces.IUserPreferencesManager;
import com.pelbevia.android.util.Util;
import com.pelbevia.android.util.media.MediaFolder;
import com.squareup.otto.Subscribe;

import dagger.Lazy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class ProfileActivity extends NavigationActivity implements
        FragmentManager.OnBackStackChangedListener, ManageSettingsFragment.Contract, SettingsView,
        FolderSyncFragment.Contract, UploadSettingsFragment.Contract, BaseFragment.ActivityTitleListener {

    /**
     * Request code that makes onCreate open upload settings directly instead of the account
     * layout. Because fragmentRequestCode is then above zero, back finishes the activity.
     */
    public static final int REQUEST_AUTO_UPLOAD_FRAGMENT = 1;

    /**
     * Starts this activity with the request code stored under the extra key that onCreate reads.
     * Pass REQUEST_AUTO_UPLOAD_FRAGMENT to land on upload settings, or 0 for the default layout.
     */
    public static void navigate(Activity activity, int fragmentRequestCode) {
        Intent intent = new Intent(activity, ProfileActivity.class);
        intent.putExtra("SettingsActivity.EXTRA_FRAGMENT_REQUEST_CODE", fragmentRequestCode);
        launch(activity, intent);
    }

    @BindView(R.id.toolbar)                 Toolbar mToolbar;
    @BindView(R.id.collapse_toolbar)        CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.settings_scrollview)     NestedScrollView mScrollView;

    @Inject
    ISettingsPresenter presenter;

    @Inject
    Lazy<IUserManager> userManager;

    @Inject
    Lazy<ISocialImportManager> socialImportManager;

    @Inject Lazy<AuthRepository> authRepository;
    @Inject Lazy<IUserPreferencesManager> userPreferencesManager;

    /**
     * Read from the launch extras in onCreate and stays 0 when there are none. Any positive value
     * makes back finish the activity and sets the auto upload title.
     */
    private int fragmentRequestCode;
    /**
     * User prefs as a string, handed to NotificationSettingsFragment. Read from the user manager
     * in onCreate and onResume, and overwritten by each successful UserPrefsEvent payload.
     */
    private String storedUserPrefs;
    /**
     * Holds the social status subscription so onDestroy can dispose it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before the userManager calls below, which read the injected Lazy fields.
        PelbeviaApplication.appComponent().inject(this);
        setContentView(R.layout.activity_profile);
        // Needs the layout set on the line above, since the views are looked up in the content
        // view.
        ButterKnife.bind(this);

        // Tablets drop any orientation lock so the screen can rotate; on other devices the
        // requested orientation is left unchanged.
        if (getResources().getBoolean(R.bool.is_tablet)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        setSupportActionBar(mToolbar);
        collapsingToolbarLayout.setTitleEnabled(true);
        collapsingToolbarLayout.setTitle(getString(R.string.nav_profile));
        // Registered so the title and up button follow each fragment push and pop.
        getSupportFragmentManager().addOnBackStackChangedListener(this);

        // Copy for the notification settings screen. The UserPrefsEvent handler overwrites it when
        // a successful event arrives after requestUserPrefs.
        storedUserPrefs = userManager.get().getStoredUserPrefsAsString();
        userManager.get().requestUserPrefs();

        Intent intent = getIntent();

        if (intent != null && intent.getExtras() != null) {
            // getInt returns 0 when the key is missing, so a bundle without it falls through to
            // the default layout.
            fragmentRequestCode = getIntent().getExtras().getInt("SettingsActivity.EXTRA_FRAGMENT_REQUEST_CODE");

            // Returns before the default fragments and deep-link handling on every creation,
            // including ones that restore saved state.
            if (fragmentRequestCode == REQUEST_AUTO_UPLOAD_FRAGMENT) {
                onUploadSettingsClicked();
                return;
            }
        }

        // Only on first creation; after a recreate the fragment manager restores the fragments it
        // already had.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.scrollable_fragment_container_one,
                            AccountFragment.Companion.newInstance(),
                            "SettingsActivity.TAG_ACCOUNT_SETTINGS_FRAG")
                    .replace(R.id.scrollable_fragment_container_three,
                            ManageSettingsFragment.newInstance(),
                            "SettingsActivity.TAG_MANAGE_SETTINGS_FRAG")
                    .commit();

        }

        // Also skipped on recreate so a deep link is not acted on twice; onNewIntent covers links
        // delivered to a running instance.
        if (savedInstanceState == null) {
            handleDeepLink(intent);
        }
    }

    /**
     * Acts only on intents whose is_deep_link_flag extra is true; all others are ignored.
     */
    private void handleDeepLink(Intent intent) {
        // Without a login the intro screen replaces the whole task and the social settings fetch
        // below is skipped.
        if (intent.getBooleanExtra("is_deep_link_flag", false)) {
            if (!authRepository.get().isLoggedIn()) {
                Intent loginIntent = new Intent(this, IntroActivity.class);
                // NEW_TASK together with CLEAR_TASK wipes the current task, so back from the intro
                // screen cannot return here.
                loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(loginIntent);
                finish();
                return;
            }
            fetchSocialStatusAndOpenSettings();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Handles a deep link delivered to an instance that already exists; unlike onCreate, there
        // is no saved-state check here.
        handleDeepLink(intent);
    }

    // Fetches the social import status, then opens the social import settings
    private void fetchSocialStatusAndOpenSettings() {
        // The fetch runs on the io scheduler and the result arrives on the main thread, where the
        // fragment transaction has to happen. The response itself is ignored: success only
        // switches screens, and an error is printed without opening anything.
        disposables.add(socialImportManager.get().fetchSocialStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(socialImportStatusResponse -> {
                    onSocialSettingsClicked();
                }, Throwable::printStackTrace));
    }

    /**
     * Builds a two-level back stack for a deep link: the timeline sits under this activity, so
     * back from the profile lands on the timeline. The bundle's extras go only to this activity's
     * intent, so the bundle must set is_deep_link_flag for handleDeepLink to act.
     */
    public static TaskStackBuilder intentForDeepLinkMethod(final Context context, final Bundle bundle) {
        Intent parentIntent = new Intent(context, ProfileActivity.class).setAction("ACTION_DEEP_LINK_COMPLEX").putExtras(bundle);
        Intent intent = new Intent(context, TimelineActivity.class).setAction("ACTION_DEEP_LINK_COMPLEX");
        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
        taskStackBuilder.addNextIntent(intent);
        taskStackBuilder.addNextIntent(parentIntent);
        return taskStackBuilder;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume so changes made while paused reach the next notification
        // settings screen.
        storedUserPrefs = userManager.get().getStoredUserPrefsAsString();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Lets the presenter clear the upload-settings under-edit flag when the screen is left.
        presenter.pause();
    }

    @Override
    protected void onDestroy() {
        // Cleared before super so a pending social status request cannot open a fragment on a
        // destroyed activity.
        disposables.clear();
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(ExitOnLogoutEvent event) {
        // Exits only when shouldExitOnLogout returns true; finish is called before the intro
        // screen is started.
        if (shouldExitOnLogout()) {
            finish();
            IntroActivity.navigate(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        // The up arrow acts exactly like back, including finishing early when fragmentRequestCode
        // is positive.
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onUploadSettingsClicked() {
        // Upload settings and folder sync fill containers one and two in one transaction, so a
        // single back press restores both.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.scrollable_fragment_container_one,
                        UploadSettingsFragment.newInstance(),
                        "SettingsActivity.TAG_UPLOAD_SETTINGS_FRAG")
                .replace(R.id.scrollable_fragment_container_two,
                        FolderSyncFragment.newInstance(),
                        "SettingsActivity.TAG_FOLDERS_SYNC_FRAG");
        detachStaleFragments(transaction);
        transaction.addToBackStack(null);
        transaction.commit();
        // Scrolls to the top so the new screen does not open at the old scroll offset.
        mScrollView.fullScroll(View.FOCUS_UP);

        // On a direct launch the title is set at once; the back-stack listener also sets it
        // whenever this is the only entry.
        if (fragmentRequestCode > 0) {
            collapsingToolbarLayout.setTitle(getString(R.string.auto_upload_settings_title));
        }
    }

    @Override
    public void onSocialSettingsClicked() {
        switchSimpleFragment(SocialImportSettingsFragment.newInstance(),
                "SettingsActivity.TAG_SOCIAL_IMPORT_FRAG");
    }

    @Override
    public void onLegalClicked() {
        switchSimpleFragment(LegalFragment.newInstance(),
                             "SettingsActivity.TAG_LEGAL_FRAG");
        // The legal screen gets a fog background; onBackPressed resets it to transparent on every
        // back press.
        mScrollView.setBackgroundColor(ContextCompat.getColor(this, R.color.fog));
    }

    @Override
    public void onNotificationSettingsClicked() {
        // Hands over the current storedUserPrefs, which is still the stored copy if no fresh prefs
        // have arrived yet.
        switchSimpleFragment(NotificationSettingsFragment.newInstance(storedUserPrefs),
                             "SettingsActivity.TAG_NOTIFICATION_SETTINGS_FRAG");
    }

    /**
     * Shows one sub-screen in container one as a new back-stack entry. The footer and manage
     * fragments are detached in the same transaction, so back reattaches them; container two is
     * left as it is.
     */
    public void switchSimpleFragment(BaseFragment baseFragment, String fragTag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.scrollable_fragment_container_one, baseFragment, fragTag);
        detachStaleFragments(transaction);
        transaction.addToBackStack(null);
        transaction.commit();
        mScrollView.fullScroll(View.FOCUS_UP);
    }

    /**
     * Looks up the footer and manage-settings fragments by tag and adds a detach to the caller's
     * transaction for each one present. Absent tags are skipped, and committing is left to the
     * caller.
     */
    private void detachStaleFragments(FragmentTransaction transaction) {
        Fragment staleFragment = getSupportFragmentManager().findFragmentByTag("SettingsActivity.TAG_FOOTER_FRAGMENT");
        if (staleFragment != null) {
            transaction.detach(staleFragment);
        }
        staleFragment = getSupportFragmentManager().findFragmentByTag("SettingsActivity.TAG_MANAGE_SETTINGS_FRAG");
        if (staleFragment != null) {
            transaction.detach(staleFragment);
        }
    }

    @Override
    public void onRedeemVoucherClicked() {
        RedeemVoucherActivity.navigate(this);
    }

    @Override
    public void onContactClicked() {
        // Opens an email to the feedback address string resource, with its subject and the footer
        // text from Util.
        Util.sendEmail(this, getString(R.string.feedback_address),
                getString(R.string.feedback_email_subject),
                Util.getEmailFooterText(this));
    }

    @Override
    public void onSignOutClicked() {
        LogoutActivity.navigateToLogout(this);
    }

    @Override
    public void setToolbarTitle(String string){
        collapsingToolbarLayout.setTitle(string);
    }

    /********************************
     *
     * Otto Eventbus Callbacks
     *
     ********************************/

    @Subscribe
    public void onEvent(UserPrefsEvent event) {
        // Keeps the old string when the event has an error or no prefs; a serialization failure is
        // printed and also leaves the old value.
        if (event.getError() == null && event.getUserPrefs() != null) {
            try {
                storedUserPrefs = ObjectMapperProvider.getInstance().writeValueAsString(event.getUserPrefs());
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAutoUploadSettingsChanged(boolean hasAutoUploadEnabled, boolean hasVideoUploadEnabled) {
    }

    /********************************
     *
     * FragmentManager.OnBackStackChangedListener Callbacks
     *
     ********************************/

    @Override
    public void onBackStackChanged() {
        // A count of 0 means the root layout: profile title, no up arrow, navigation shown. Any
        // deeper level shows the up arrow and hides navigation. At exactly one entry the auto
        // upload title comes back if the upload settings fragment exists, for example after
        // popping a folder viewer pushed on top of it.
        boolean atRootDir = false;
        switch (getSupportFragmentManager().getBackStackEntryCount()) {
            case 0:
                getSupportActionBar().setTitle(R.string.nav_profile);
                atRootDir = true;
                break;
            case 1:
                if (getSupportFragmentManager().findFragmentByTag("SettingsActivity.TAG_UPLOAD_SETTINGS_FRAG") != null) {
                    collapsingToolbarLayout.setTitle(getString(R.string.auto_upload_settings_title));
                }
            default:
                break;
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(!atRootDir);
        showNavigation(atRootDir);
    }

    @Override
    public void onBackPressed() {

        // Reset on every back press so the fog background set for the legal screen does not stay
        // on the screens beneath.
        mScrollView.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));

        // With a launch request code the activity finishes instead of popping, so a user sent
        // straight to upload settings leaves in one step.
        if (fragmentRequestCode > 0) {
            finish();
            return;
        }

        super.onBackPressed();
    }

    /********************************
     *
     * FolderSyncFragment.Contract Callbacks
     *
     ********************************/

    @Override
    public void onFolderClicked(@NonNull MediaFolder mediaFolder) {
        // Opens the folder's contents in R.id.container and detaches both upload fragments in the
        // same back-stack entry, so back reattaches them. The title becomes the folder's name, and
        // the back-stack listener puts back the auto upload title when the count returns to one.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, SyncFolderViewerFragment.newInstance(mediaFolder.getBucketId()))
                .detach(getSupportFragmentManager().findFragmentByTag("SettingsActivity.TAG_UPLOAD_SETTINGS_FRAG"))
                .detach(getSupportFragmentManager().findFragmentByTag("SettingsActivity.TAG_FOLDERS_SYNC_FRAG"))
                .addToBackStack(null)
                .commit();
        collapsingToolbarLayout.setTitle(mediaFolder.getBucketDisplayName());
    }

    @Override
    public void onMobileDataClicked() {
        // Same pattern as onFolderClicked, but shows the mobile data screen.
        getSupportFragmentManager().beginTransaction().replace(R.id.container,
                MobileDataFragment.newInstance())
                .detach(getSupportFragmentManager()
                        .findFragmentByTag("SettingsActivity.TAG_UPLOAD_SETTINGS_FRAG"))
                .detach(getSupportFragmentManager()
                        .findFragmentByTag("SettingsActivity.TAG_FOLDERS_SYNC_FRAG"))
                .addToBackStack(null)
                .commit();
        collapsingToolbarLayout.setTitle(getString(R.string.settings_use_mobile_data));
    }

    @Override
    public void onFolderSyncChanged(@NonNull MediaFolder mediaFolder, boolean isSynced) {
        // The toggle callbacks only reach the presenter, which marks upload settings as under
        // edit.
        presenter.onFolderSyncChanged(mediaFolder, isSynced);
    }

    @Override
    public void onAutoUploadChanged(boolean hasAutoUploadEnabled) {
        presenter.onAutoUploadChanged(hasAutoUploadEnabled);
    }

    @Override
    public void onAutoUploadVideoChanged(boolean hasVideoUploadEnabled) {
        presenter.onAutoUploadVideoChanged(hasVideoUploadEnabled);
    }

    @Override
    public void onMobileDataUsageChanged(boolean hasMobileDataUsageEnabled) {
        presenter.onMobileDataUsageChanged(hasMobileDataUsageEnabled);
    }

    /********************************
     *
     * NavigationActivity
     *
     ********************************/

    @Override
    public int getNavigationItemId() {
        // Identifies this screen to NavigationActivity as the bottom_nav_profile item.
        return R.id.bottom_nav_profile;
    }

}
