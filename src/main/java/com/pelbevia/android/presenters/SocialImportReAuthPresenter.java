/*
 * Shows a re-authentication dialog for social import sources that the import manager marks for
 * alert, at most once per source as recorded by the manager's breadcrumb. onResume registers an
 * observer with the manager and then asks it to fetch status, and onPause removes the observer.
 * Each status update carries a Bundle flag; when the fetch did not fail, every filtered source
 * with ALERT display and no breadcrumb gets its breadcrumb set, and only FLICKR sources also get a
 * dialog.
 */
package com.pelbevia.android.presenters;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.fragment.BaseFragment;
import com.pelbevia.android.manager.interfaces.ISocialImportManager;
import com.pelbevia.android.model.SocialImportDisplay;
import com.pelbevia.android.model.SocialImportSource;
import com.pelbevia.android.model.SocialImportSourceName;
import com.pelbevia.android.presenters.interfaces.ISocialImportReAuthPresenter;
import com.pelbevia.android.social_import.SocialImportReAuthDialogHelper;

import dagger.Lazy;

import java.util.Observable;
import java.util.Observer;

import javax.inject.Inject;

public class SocialImportReAuthPresenter implements ISocialImportReAuthPresenter {

  /**
   * Resolved on the first get() call, so the manager is not created until the observer is
   * registered.
   */
  @Inject Lazy<ISocialImportManager> socialImportManager;

  private Activity activity;
  private Fragment fragment;
  private Observer observer;

  public SocialImportReAuthPresenter() {
    PelbeviaApplication.appComponent().inject(this);
  }

  /**
   * Must run before onResume, because the observer later casts this fragment to BaseFragment to
   * build the dialog.
   */
  @Override public void onAttach(Activity activity, Fragment fragment) {
    this.activity = activity;
    this.fragment = fragment;
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {

  }

  @Override public void onResume() {
    // The observer is added before the fetch so that an update produced by the fetch already has a
    // listener.
    registerObserver();
    fetchStatus();
  }

  @Override public void onPause() {
    unregisterObserver();
  }

  private void registerObserver() {
    // The null check stops a second resume from adding a duplicate observer.
    if (observer == null) {
      observer = new Observer() {

        @Override public void update(Observable observable, Object data) {
          // The update data must be a Bundle; if the key is absent, getBoolean returns false and
          // the update is treated as a success.
          boolean isSocialImportFailed = ((Bundle) data).getBoolean("isSocialImportStatusFailed");
          if (!isSocialImportFailed) {
            ISocialImportManager manager = socialImportManager.get();
            for (SocialImportSource source : manager.getFilteredSocialImportSources()) {
                if (source.getDisplay().equals(SocialImportDisplay.ALERT)
                        && !manager.getAuthDialogBreadcrumb(source.getSource())) {
                  if (source.getSource().equals(SocialImportSourceName.FLICKR)) {
                      SocialImportReAuthDialogHelper reAuthHelper =
                              new SocialImportReAuthDialogHelper((BaseFragment) fragment, source);

                      reAuthHelper.showDialog("com.pelbevia.android.tag.DIALOG_FLICKR_SOCIAL_IMPORT_REAUTH");
                  }
                  // Set for every ALERT source that reaches this point, so later updates skip it
                  // whether or not a dialog was shown.
                  manager.setAuthDialogBreadcrumb(source.getSource(), true);
                }
            }
          }
        }
      };
      socialImportManager.get().addSocialImportObserver(observer);
    }
  }

  private void unregisterObserver() {
    if (observer != null) {
      socialImportManager.get().deleteSocialImportObserver(observer);
      // Cleared so the next registerObserver builds and adds a new observer.
      observer = null;
    }
  }

  private void fetchStatus() {
    socialImportManager.get().fetchSocialImportStatus();
  }
}
