/*
 * Declares hooks for a presenter that attaches to an activity and a fragment, follows resume and
 * pause, and receives activity results.
 */
package com.pelbevia.android.presenters.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

public interface ISocialImportReAuthPresenter {

    void onAttach(Activity activity, Fragment listener);

    void onResume();

    void onPause();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
