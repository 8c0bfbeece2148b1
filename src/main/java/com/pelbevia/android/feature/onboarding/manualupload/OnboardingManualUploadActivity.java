/*
 * Hosts the manual upload step of onboarding. The user picks a folder, then media within it, and
 * the chosen files go to the injected presenter, which answers through the OnboardingActivityView
 * callbacks to open the timeline, an album, the print shop or the access denied screen, or to show
 * an error. The folder picker is the base fragment; tapping a folder swaps in a media picker on
 * the back stack, and ending that picker's action mode pops back to the folder list. The presenter
 * is injected in onCreate and given this activity as its view before any fragment can report a
 * selection.
 */
package com.pelbevia.android.feature.onboarding.manualupload;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.ActionMode;
import android.view.MenuItem;

import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.R;
import com.pelbevia.android.activity.BaseActivity;
import com.pelbevia.android.eventbus.ExitOnLogoutEvent;
import com.pelbevia.android.feature.album.AlbumActivity;
import com.pelbevia.android.feature.album.content.AlbumViewerActivity;
import com.pelbevia.android.feature.common.actionmode.ActionModeListener;
import com.pelbevia.android.feature.common.actionmode.ActionModeType;
import com.pelbevia.android.feature.common.folderpicker.UploadFolderPickerFragment;
import com.pelbevia.android.feature.common.mediapicker.UploadMediaPickerFragment;
import com.pelbevia.android.feature.intro.IntroActivity;
import com.pelbevia.android.feature.onboarding.IOnboardingActivityPresenter;
import com.pelbevia.android.feature.onboarding.OnboardingActivityView;
import com.pelbevia.android.feature.printshop.PrintShopActivity;
import com.pelbevia.android.feature.timeline.TimelineActivity;
import com.pelbevia.android.util.Toaster;
import com.pelbevia.android.util.media.MediaFile;
import com.squareup.otto.Subscribe;

import java.util.List;

import javax.inject.Inject;

public class OnboardingManualUploadActivity extends BaseActivity implements ActionModeListener<MediaFile>, UploadFolderPickerFragment.Contract, OnboardingActivityView
{
    /**
     * These tags name the two pickers in the fragment manager; the media picker's tag is also the
     * name of its back stack entry.
     */
    private static final String TAG_MANUAL_UPLOAD_FOLDER_PICKER = "OnboardingManualUploadActivity.TAG_MANUAL_UPLOAD_FOLDER_PICKER";
    private static final String TAG_MANUAL_UPLOAD_MEDIA_PICKER = "OnboardingManualUploadActivity.TAG_MANUAL_UPLOAD_MEDIA_PICKER";

    @Inject
    IOnboardingActivityPresenter presenter;

    public static void navigate(Context context)
    {
        context.startActivity(new Intent(context, OnboardingManualUploadActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Injection must come before presenter.setView below, because presenter stays null until
        // this call fills it.
        PelbeviaApplication.appComponent().inject(this);

        setContentView(R.layout.a_onboarding_manual_upload);
        presenter.setView(this);
        setupToolbar();
        // The folder picker is the base screen and is not added to the back stack, so Back from it
        // leaves the activity. It is added only on first creation; after recreation the restored
        // fragments and back stack are kept.
        if (savedInstanceState == null)
        {
            getSupportFragmentManager().beginTransaction().replace(R.id.content, UploadFolderPickerFragment.newInstance(), TAG_MANUAL_UPLOAD_FOLDER_PICKER).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The home button, shown as a close icon, ends the whole activity instead of stepping back
        // one fragment.
        switch (item.getItemId())
        {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void setupToolbar()
    {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_slate);
        getSupportActionBar().setTitle(R.string.add_photos_txt);
    }

    @Override
    public void onFolderClicked(String folderId)
    {
        // Each folder tap replaces the content with a new media picker for that folder id and
        // records the swap on the back stack, so Back or popBackStack brings the folder picker
        // back.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, UploadMediaPickerFragment.newInstance(folderId), TAG_MANUAL_UPLOAD_MEDIA_PICKER)
                .addToBackStack(TAG_MANUAL_UPLOAD_MEDIA_PICKER)
                .commit();
    }

    @Override
    public void onActionModeCreated(ActionMode mode, ActionModeType type)
    {
        // The status bar takes the action mode colour while a selection is active, and is set back
        // in onActionModeDestroyed.
        setStatusbarColor(R.color.action_mode_status_bar_background);
    }

    @Override
    public void onActionModeDestroyed()
    {
        setStatusbarColor(R.color.steam);
        // Restores the regular status bar colour and pops the top back stack entry, so leaving
        // selection mode also leaves the media picker; the pop is asynchronous and does nothing if
        // the back stack is empty.
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onActionItemClicked(ActionMode mode, MenuItem item, List<MediaFile> selectedElements)
    {
        // The action mode is finished before the upload starts, and the selected list is passed as
        // received; the presenter then decides where to navigate through the view callbacks below.
        mode.finish();
        presenter.startManualUpload(selectedElements);
    }

    @Override
    public void navigateToTimeline()
    {
        TimelineActivity.navigateWithNewSession(this);
    }

    @Override
    public void navigateToAlbum(String albumId)
    {
        AlbumActivity.Companion.navigate(this, albumId);
    }

    @Override
    public void navigateToPrintShop()
    {
        PrintShopActivity.navigate(this);
    }

    @Override
    public void navigateToAccessDenied()
    {
        AlbumViewerActivity.navigate(this, null);
    }

    @Override
    public void showError(Throwable error)
    {
        // Every error, whatever its type, shows the same generic toast; the throwable itself is
        // neither logged nor shown.
        Toaster.toast(getApplicationContext(), R.string.general_error);
    }


    /**
     * Otto calls this for each posted ExitOnLogoutEvent while the activity is registered on the
     * bus; shouldExitOnLogout from BaseActivity decides whether this screen reacts.
     */
    @Subscribe
    public void onEvent(ExitOnLogoutEvent event)
    {
        if (shouldExitOnLogout()) {
            // finish() only schedules the close, so starting the intro screen from this context
            // right afterwards still works.
            finish();
            IntroActivity.navigate(this);
        }
    }
}
