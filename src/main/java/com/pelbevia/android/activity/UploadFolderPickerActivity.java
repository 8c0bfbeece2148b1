/*
 * First step of the upload flow: shows an UploadFolderPickerFragment below a toolbar with a close
 * icon. When the fragment reports a folder through onFolderClicked, this activity starts
 * UploadMediaPickerActivity for a result, passing the folder's classifier. If that picker comes
 * back with RESULT_CODE_CLOSE, this activity finishes too, so finishing an upload selection also
 * leaves the folder list. The unbinder taken in onCreate is released in onDestroy.
 */
package com.pelbevia.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelbevia.android.R;
import com.pelbevia.android.eventbus.ExitOnLogoutEvent;
import com.pelbevia.android.feature.common.folderpicker.UploadFolderPickerFragment;
import com.pelbevia.android.feature.intro.IntroActivity;
import com.squareup.otto.Subscribe;

public class UploadFolderPickerActivity extends BaseActivity implements UploadFolderPickerFragment.Contract {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_layout);
        unbinder = ButterKnife.bind(this);

        // Touches outside the window do not close the picker when it is shown as a floating
        // window; only the close icon or back leaves it.
        setFinishOnTouchOutside(false);

        setupToolbar();

        // Skipped on recreation, since the fragment manager restores the fragment already added.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, UploadFolderPickerFragment.newInstance())
                    .commit();
        }
    }

    private void setupToolbar(){
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_slate);
        setTitle(getString(R.string.upload_picker_label));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up button is shown as a close icon, so it finishes this screen instead of going to a
        // parent screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the media picker started in onFolderClicked are handled; any other
        // result code, such as a cancel via back, keeps the folder list open.
        if (requestCode == UploadMediaPickerActivity.PICK_PHOTOS_REQUEST) {
            if (resultCode == UploadMediaPickerActivity.RESULT_CODE_CLOSE) {
                // the user has closed the album selection at some point, so
                // we want to close this activity as well.
                finish();
            }
        }
    }

    @Override
    public void onFolderClicked(String classifier) {
        // Passing this activity lets the media picker return its result to onActivityResult here.
        UploadMediaPickerActivity.navigate(UploadFolderPickerActivity.this, classifier);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind throws if called twice; onDestroy runs once per instance, so this is its only
        // call.
        unbinder.unbind();
    }

    public static void navigate(Context context) {
        Intent i = new Intent(context, UploadFolderPickerActivity.class);
        context.startActivity(i);
    }

    @Subscribe()
    public void onEvent(ExitOnLogoutEvent event) {
        if (shouldExitOnLogout()) {
            finish();
            IntroActivity.navigate(this);
        }
    }

}
