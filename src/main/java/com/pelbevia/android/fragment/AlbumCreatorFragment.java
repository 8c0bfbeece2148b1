/*
 * Base fragment for album creation. It stores the chosen item ids, starts an untitled creation
 * through CreateAlbumInteractor with a progress dialog, and handles title dialog results that
 * create a titled album, where action 2 also posts a share-link event. Subclasses pass the
 * AlbumCreationEvent to onAlbumCreated: success refreshes the timeline and records a tracking
 * event, and an error closes the progress dialog and shows a toast. onCreateAlbum must run before
 * the dialog callback, because it sets the item ids and title validator that the callback reads.
 */
package com.pelbevia.android.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.R;
import com.pelbevia.android.domain.interactor.BaseCompletableSubscriber;
import com.pelbevia.android.domain.interactor.album.CreateAlbumInteractor;
import com.pelbevia.android.eventbus.AlbumCreationEvent;
import com.pelbevia.android.eventbus.AlbumOnGeneratingShareUrlEvent;
import com.pelbevia.android.manager.interfaces.IAlbumManager;
import com.pelbevia.android.manager.interfaces.IContentManager;
import com.pelbevia.android.tracking.TrackerManager;
import com.pelbevia.android.util.AlbumTitleValidator;
import com.pelbevia.android.util.AlbumValidationResult;
import com.pelbevia.android.util.Toaster;

import dagger.Lazy;

import java.util.List;

import javax.inject.Inject;

/**
 * Fragment with album creating functionality
 */
public abstract class AlbumCreatorFragment extends BaseBottomSheetDialogFragment
    implements InputDialogFragment.InputDialogClickListener {

  /**
   * The same tag is used to show and to dismiss the progress dialog, so both calls reach the same
   * instance.
   */
  protected static final String TAG_DIALOG_PROGRESS_GALLERY =
      "com.pelbevia.android.tag.DIALOG_PROGRESS_GALLERY";

  @Inject Lazy<IAlbumManager> albumManager;
  @Inject Lazy<IContentManager> contentManager;
  @Inject Lazy<TrackerManager> trackerManager;
  @Inject CreateAlbumInteractor createAlbumInteractor;

  /**
   * Set by onCreateAlbum and reused when a titled creation follows from the input dialog.
   */
  private List<String> itemIds;
  private AlbumTitleValidator titleValidator;

  protected View mRootView;
  protected String mSnackbarMessage;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    PelbeviaApplication.appComponent().inject(this);
  }

  /**
   * Shared method for store logic of creating album.
   *
   * @param items - list of items that will be related to new album.
   */
  protected void onCreateAlbum(List<String> items) {
    itemIds = items;
    titleValidator = new AlbumTitleValidator();

    // The progress dialog appears before creation starts, and a null title requests an untitled
    // album.
    showProgressDialog(TAG_DIALOG_PROGRESS_GALLERY, null,
        getString(R.string.create_album_txt), false);
    createAlbum(items, null);
  }

  /**
   * Any other action, and any button other than positive, is ignored. An invalid title keeps the
   * dialog open and shows the validator's reason.
   */
  @Override public void onInputDialogButtonClick(
      int action, int which, String text, InputDialogFragment fragment) {
    // 3: titled album creation, 2: album creation followed by share link generation
    if (action == 3) {
      if (which == Dialog.BUTTON_POSITIVE) {
        AlbumValidationResult result = titleValidator.validate(text);
        if (result.isValid()) {
          fragment.dismiss();

          createAlbum(itemIds, text);

          // Only action 3 shows a progress dialog; action 2 posts the share event instead.
          showProgressDialog(TAG_DIALOG_PROGRESS_GALLERY, null,
              getString(R.string.create_album_txt), false);
        } else {
          fragment.onError(result.getReason(getActivity()));
        }
      }
    } else if (action == 2) {

      if (which == Dialog.BUTTON_POSITIVE) {
        AlbumValidationResult result = titleValidator.validate(text);
        if (result.isValid()) {
          fragment.dismiss();

          createAlbum(itemIds, text);

          post(new AlbumOnGeneratingShareUrlEvent());

        } else {
          fragment.onError(result.getReason(getActivity()));
        }
      }
    }
  }

  private void createAlbum(List<String> itemIds, String title) {
    CreateAlbumInteractor.Parameters parameters =
        new CreateAlbumInteractor.Parameters(itemIds, title, false, null);
    // The result is not handled here; this method only starts the interactor with the ids and the
    // title.
    createAlbumInteractor.execute(new BaseCompletableSubscriber(), parameters);
  }

  /**
   * Treat executing after album created.
   *
   * @param event please just use album parameter in this event.
   */
  protected void onAlbumCreated(AlbumCreationEvent event) {

    // Success needs no error and a non-null album. An event with neither matches no branch, and
    // the success path does not dismiss the progress dialog here.
    if (event.getError() == null && event.getAlbum() != null) {
      contentManager.get().refreshTimeline();

      trackerManager.get().trackGalleryCreate();
    } else if (event.getError() != null) {
      dismissDialog(TAG_DIALOG_PROGRESS_GALLERY);
      Toaster.longToast(getActivity(), R.string.album_creation_failed_message);
    }
  }
}
