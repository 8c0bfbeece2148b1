/*
 * Declares the timeline activity presenter: onCreate gets the activity, saved state and decor
 * view, and later calls relay options menu, resume, pause and action mode events, plus requests to
 * import a camera file or open the gallery or a filtered timeline.
 */
package com.pelbevia.android.presenters.interfaces;

import android.os.Bundle;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.pelbevia.android.activity.BaseActivity;

public interface ITimelineActivityPresenter {

    void onCreate(BaseActivity activity, Bundle savedInstanceState, View decorView);

    boolean onCreateOptionsMenu(Menu menu);

    boolean onPrepareOptionsMenu(Menu menu);

    boolean onOptionsItemSelected(MenuItem item);

    void onResume();

    void onPause();

    void onDestroyView();

    void dispose();

    void onActionModeCreated(ActionMode actionMode);

    void onActionModeDestroyed();

    void onCameraImport(String path);

    /**
     * Receives the Bundle the activity saves, so state written here can return later through
     * onCreate's savedInstanceState.
     */
    void onSaveInstanceState(Bundle outState);

    void openGalleryWithId(String selectedContentId);

    void openTimelineWithFilter(String filterTag);
}
