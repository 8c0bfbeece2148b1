/*
 * Lets the user pick media items from a list and either create a new private album from them or
 * add them to an existing album, depending on whether an album id argument was given. A selection
 * leaves the list adapter through the action mode callbacks, is checked by UnsyncedItemsValidator,
 * and then goes to the album creator presenter, which reports back through the AlbumCreatorView
 * callbacks. The success callbacks and the album creation event store a snackbar message and
 * refresh the timeline. A timeline observer, registered in onResume and removed in onPause, then
 * shows that message and finishes the activity a second later.
 */
package com.pelbevia.android.fragment;

import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.R;
import com.pelbevia.android.activity.BaseActivity;
import com.pelbevia.android.activity.ContentPickerActivity;
import com.pelbevia.android.data.album.AlbumRepository;
import com.pelbevia.android.data.content.ContentRepository;
import com.pelbevia.android.eventbus.AlbumCreationEvent;
import com.pelbevia.android.feature.common.actionmode.ActionModeListener;
import com.pelbevia.android.feature.common.actionmode.ActionModeType;
import com.pelbevia.android.feature.timeline.AlbumCreatorView;
import com.pelbevia.android.listener.ValidatedItemsListener;
import com.pelbevia.android.model.AlbumItem;
import com.pelbevia.android.presenters.interfaces.IAlbumCreatorPresenter;
import com.pelbevia.android.ui.adapter.MediaPickerAdapter;
import com.pelbevia.android.util.Snacker;
import com.pelbevia.android.util.Toaster;
import com.pelbevia.android.util.UnsyncedItemsValidator;
import com.squareup.otto.Subscribe;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import javax.inject.Inject;

import org.greenrobot.greendao.query.LazyList;

/**
 * Fragment for picking content to create album or add photos to existing album
 */
public class AlbumContentPickerFragment extends AlbumCreatorFragment implements
    ActionModeListener, AlbumCreatorView, ValidatedItemsListener {

  /**
   * Each Lazy is filled with DoubleCheck.lazy by the members injector, so the dependency is
   * created on the first get() and that same instance comes back on later calls.
   */
  @Inject Lazy<ContentRepository> contentRepository;
  @Inject Lazy<AlbumRepository> albumRepository;
  @Inject Lazy<IAlbumCreatorPresenter> albumCreatorPresenter;

  private ListView listView;
  private MediaPickerAdapter adapter;
  private ProgressBar progressBar;
  /**
   * Holds the ids of the last selection. onAlbumEditSuccess uses its size to choose the plural
   * form, so it must be set before an edit succeeds.
   */
  private ArrayList<String> selectedItems;
  /**
   * A null id means create mode and a non-null id means add mode. This value selects the adapter
   * label, the validation case and the presenter call.
   */
  private String albumId;
  private Observer timelineObserver;
  /**
   * Stays null until an album success is recorded. While it is empty the timeline observer ignores
   * updates, so the activity stays open.
   */
  private String snackbarMessage = null;

  /**
   * Create a new instance of AlbumContentPickerFragment; a null album id means a new album is created
   */
  public static AlbumContentPickerFragment newInstance(String albumId) {
    AlbumContentPickerFragment fragment = new AlbumContentPickerFragment();
    Bundle args = new Bundle();
    // The same key is read back in onCreate. A null id is stored as null, which selects create
    // mode.
    args.putString("com.pelbevia.android.ARG_ALBUM_ID", albumId);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Need update params for the adapter
    if (adapter != null) adapter.updateParams();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    PelbeviaApplication.appComponent().inject(this);
    // The presenter gets its view before onResume starts it, so its callbacks always have a
    // target.
    albumCreatorPresenter.get().setView(this);
    albumId = getArguments().getString("com.pelbevia.android.ARG_ALBUM_ID");
  }

  @Override public void onResume() {
    super.onResume();
    albumCreatorPresenter.get().onResume();
    registerTimelineObserver();
  }

  @Override public void onPause() {
    super.onPause();
    albumCreatorPresenter.get().onPause();
    unregisterTimelineObserver();
  }

  private void registerTimelineObserver() {
    // On each timeline update with a message set, two runnables go to the handler. The first shows
    // the snackbar, and the posted flag limits this to one snackbar per observer. The second
    // finishes the host activity after 1000 ms, unless the fragment has been detached by then.
    timelineObserver = new Observer() {
      boolean posted = false;

      @Override public void update(Observable o, Object arg) {
        if (TextUtils.isEmpty(snackbarMessage)){
          return;
        }
        mHandler.post(new Runnable() {
          @Override public void run() {
            if (posted){
              return;
            }
            posted = true;
            Snacker.makeBar(mRootView, snackbarMessage, 0,
                R.color.snackbar_background).show();
          }
        });
        mHandler.postDelayed(new Runnable() {
          @Override public void run() {
            if (getActivity() != null) {
              getActivity().finish();
            }
          }
        }, 1000);
      }
    };

    // A new observer is built on every resume, so the posted flag starts over each time the
    // fragment becomes visible.
    contentManager.get().addTimelineObserver(timelineObserver);
  }

  private void unregisterTimelineObserver() {
    // The observer must be removed with the same instance that was added; clearing the field
    // afterwards lets the next resume build a new one.
    contentManager.get().deleteTimelineObserver(timelineObserver);
    timelineObserver = null;
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    mRootView = inflater.inflate(R.layout.fragment_photo_picker, null);
    listView = (ListView) mRootView.findViewById(R.id.photo_picker_listview);
    setupListAdapter();
    return mRootView;
  }

  /**
   * Initialize and setup list adapter
   */
  private void setupListAdapter() {
    adapter = new MediaPickerAdapter((BaseActivity) getActivity(), this,
        getString(albumId == null ? R.string.create_album_txt : R.string.add_photos_txt));

    if (albumId == null) {
      // blockingGet waits on the calling thread for the repository. Create mode passes only the
      // content list, while add mode also passes the ids of the content already in the album.
      adapter.setTimelineItems((LazyList) contentRepository.get().getContents().blockingGet());
    } else {
      adapter.setTimelineItems((LazyList) contentRepository.get().getContents().blockingGet(),
          (List) contentRepository.get().getContentIdsForAlbum(albumId).blockingGet());
    }
    listView.setAdapter(adapter);
    listView.setEmptyView(mRootView.findViewById(R.id.empty_album));

    setupProgressBar();
  }

  private void setupProgressBar() {
    progressBar = (ProgressBar) mRootView.findViewById(R.id.main_progress);
    // SRC_ATOP tints the spinner red while keeping the drawable's own transparency. The bar then
    // starts hidden.
    progressBar.getIndeterminateDrawable()
        .setColorFilter(ContextCompat.getColor(getActivity(), R.color.red),
            PorterDuff.Mode.SRC_ATOP);
    progressBar.setVisibility(View.GONE);
  }

  @Override
  public void onActionModeCreated(ActionMode actionMode, ActionModeType type) {
    // Assumes the host is a ContentPickerActivity; any other host would fail the cast.
    if (getActivity() != null) {
      ((ContentPickerActivity) getActivity()).onActionModeCreated();
    }
  }

  @Override
  public void onActionModeDestroyed() {
    if (getActivity() != null) {
      ((ContentPickerActivity) getActivity()).onActionModeDestroyed();
    }
  }

  @Override
  public void onActionItemClicked(ActionMode mode, MenuItem item, List items) {
    // The selection is copied before the menu item is checked, so any action item records it, but
    // only the album action goes on to validation.
    selectedItems = new ArrayList<String>(items);
    if (item.getItemId() == R.id.action_album) {
      createAlbumClicked((ArrayList) items);
    }
  }

  @Subscribe
  @Override
  public void onAlbumCreated(AlbumCreationEvent event) {
    // A message is stored only when there is no error and an album is present. Either way the base
    // class then refreshes and tracks the creation, or reports the error.
    if (event.getError() == null && event.getAlbum()!=null) {
      String text = getString(R.string.album_created);
      String title = event.getAlbum().getTitle();
      String message = String.format(text, title);
      snackbarMessage = message;

    }
    super.onAlbumCreated(event);
  }

  @Override public void createAlbumClicked(ArrayList<String> items) {
    // The validator reports back to onItemsValidated on this fragment, using the case that matches
    // the current mode.
    UnsyncedItemsValidator validator = new UnsyncedItemsValidator(getActivity(), this, albumId == null ?
             UnsyncedItemsValidator.ValidationCase.ALBUM_CREATE :
             UnsyncedItemsValidator.ValidationCase.ALBUM_ADD);

    validator.checkItems(items);
  }

  @Override public void onItemsValidated(ArrayList<String> validatedItemsList, UnsyncedItemsValidator.ValidationCase validationCase, boolean allSkipped) {
    // The validated list replaces the raw selection, so a later plural count matches the items
    // actually sent.
    selectedItems = validatedItemsList;
    if (albumId == null) {
      albumCreatorPresenter.get().onCreatePrivateAlbum(validatedItemsList);
    } else {
      albumCreatorPresenter.get().onAddToAlbum(validatedItemsList, albumId);
    }
  }

  @Override public void showAlbumProgressDialog(boolean flag) {
    if (flag) {
      // The same tag is used to dismiss the dialog, so both branches act on the one dialog
      // instance.
      showProgressDialog("com.pelbevia.android.tag.TAG_DIALOG_CREATE_ALBUM", null,
          getString(R.string.progress_dialog_create_album), false,
          ProgressDialogFragment.Style.HORIZONTAL);
    } else {
      dismissDialog("com.pelbevia.android.tag.TAG_DIALOG_CREATE_ALBUM");
    }
  }

  @Override public void showAlbumCreationError() {
    Toaster.longToast(getContext(), R.string.album_creation_failed_message);
  }

  @Override public void showAlbumEditError() {
    Toaster.longToast(getActivity(), R.string.general_error);
  }

  @Override public void onAlbumCreationSuccess(AlbumItem album) {
    contentManager.get().refreshTimeline();
    String text = getString(R.string.album_created);
    String title = album.getTitle();
    String message = String.format(text, title);
    snackbarMessage = message;
  }

  @Override public void onAlbumEditSuccess(AlbumItem album) {
    // The count picks the plural form. For example, three items give the "other" form, which is
    // formatted into albums_added_to, followed by a space and the album title.
    String plural = getResources().getQuantityString(R.plurals.photos, selectedItems.size());
    String text = getString(R.string.albums_added_to);
    String message = String.format(text, plural) + " " + album.getTitle();
    // The message is set before the refresh, so an observer update caused by that refresh already
    // sees the text.
    snackbarMessage = message;
    contentManager.get().refreshTimeline();

  }
}
