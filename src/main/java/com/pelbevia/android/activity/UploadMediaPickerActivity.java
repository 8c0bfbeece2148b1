/*
 * Second step of the upload flow: shows the media of one bucket in an UploadMediaPickerFragment
 * and, when the user triggers the action item, passes the selected files to
 * CreateUploadInteractor. navigate starts it for a result, so the RESULT_CODE_CLOSE it sets
 * reaches the caller's onActivityResult. Ending the action mode finishes the activity.
 */
package com.pelbevia.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.R;
import com.pelbevia.android.domain.interactor.BaseCompletableSubscriber;
import com.pelbevia.android.domain.interactor.upload.CreateUploadInteractor;
import com.pelbevia.android.eventbus.ExitOnLogoutEvent;
import com.pelbevia.android.feature.common.actionmode.ActionModeListener;
import com.pelbevia.android.feature.common.actionmode.ActionModeType;
import com.pelbevia.android.feature.common.mediapicker.UploadMediaPickerFragment;
import com.pelbevia.android.feature.intro.IntroActivity;
import com.pelbevia.android.util.media.MediaFile;
import com.squareup.otto.Subscribe;

import dagger.Lazy;

import java.util.List;

import javax.inject.Inject;

public class UploadMediaPickerActivity extends BaseActivity implements ActionModeListener<MediaFile> {

    public static final String EXTRA_BUCKET_ID = "UploadMediaPickerActivity.EXTRA_BUCKET_ID";

    /**
     * Request code that callers compare in onActivityResult; UploadFolderPickerActivity checks for
     * it.
     */
    public static final int PICK_PHOTOS_REQUEST = 1;
    /**
     * 2 is above Activity.RESULT_FIRST_USER (1), so it cannot be confused with RESULT_OK (-1) or
     * RESULT_CANCELED (0).
     */
    public static final int RESULT_CODE_CLOSE = 2;

    @Inject Lazy<CreateUploadInteractor> createUploadInteractor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection runs before the layout and fragment are set up, so createUploadInteractor is
        // assigned before any action-mode callback can use it.
        PelbeviaApplication.appComponent().inject(this);

        setContentView(R.layout.activity_action_mode);
        ButterKnife.bind(this);

        if (savedInstanceState == null) {
            String bucketId = getIntent().getStringExtra(EXTRA_BUCKET_ID);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.action_fragment_container, UploadMediaPickerFragment.newInstance(bucketId))
                    .commit();
        }
    }

    @Override
    public void onActionModeCreated(ActionMode actionMode, ActionModeType type) {
        //No-op
    }

    @Override
    public void onActionModeDestroyed() {
        finish();
    }

    @Override
    public void onActionItemClicked(ActionMode mode, MenuItem item, List<MediaFile> items) {
        // The result must be set before the activity finishes, which onActionModeDestroyed does
        // once the mode ends, or the caller would not get RESULT_CODE_CLOSE.
        setResult(RESULT_CODE_CLOSE);
        // get() creates the interactor on the first upload and reuses that instance for later
        // ones.
        createUploadInteractor.get().execute(new BaseCompletableSubscriber(),
                new CreateUploadInteractor.Parameters(items, true));
        mode.finish();
    }

    public static void navigate(Activity activity,
                                String bucketId) {

        Intent i = new Intent(activity, UploadMediaPickerActivity.class);
        i.putExtra(EXTRA_BUCKET_ID, bucketId);
        // Needs an Activity rather than a Context because only an Activity can receive the result.
        activity.startActivityForResult(i, PICK_PHOTOS_REQUEST);
    }

    @Subscribe()
    public void onEvent(ExitOnLogoutEvent event) {
        if (shouldExitOnLogout()) {
            finish();
            IntroActivity.navigate(this);
        }
    }

}
