/*
 * Lets the user add a set of selected items to an existing album or to a new one, in a full-screen
 * fragment. The selected ids come in as arguments through newInstance. onCreateView inflates the
 * layout, requests albums and wires the list, and the album-list and album-edit results return
 * through bus subscribers. While resumed, the adapter is on the bus and a timeline observer waits
 * for the progress dialog, then shows the success message or opens a created album and finishes
 * the activity. onDestroyView releases the view bindings.
 */
package com.pelbevia.android.fragment;

import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.R;
import com.pelbevia.android.domain.interactor.BaseCompletableSubscriber;
import com.pelbevia.android.domain.interactor.album.RequestAlbumsInteractor;
import com.pelbevia.android.eventbus.AlbumCreationEvent;
import com.pelbevia.android.eventbus.AlbumEditEvent;
import com.pelbevia.android.eventbus.AlbumsEvent;
import com.pelbevia.android.feature.album.content.AlbumViewerActivity;
import com.pelbevia.android.model.AlbumItem;
import com.pelbevia.android.ui.adapter.AlbumPickerAdapter;
import com.pelbevia.android.util.Toaster;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import javax.inject.Inject;

public class AlbumPickerFragment extends AlbumCreatorFragment {

    @BindView(R.id.recyclerView_divider)
    View mRecyclerViewDivider;

    @BindView(R.id.albums_picker_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.albums_recyclerView_bottom)
    FrameLayout mBottomBlend;
    @BindView(R.id.albums_picker_progressBar)
    ProgressBar mProgressBar;

    @Inject
    Lazy<Bus> bus;

    @Inject
    RequestAlbumsInteractor requestAlbumsInteractor;

    /**
     * Ids from the arguments; passed to album creation and used to pick the plural in the success
     * message.
     */
    private ArrayList<String> selectedItemIds;
    private List<AlbumItem> albums;
    private AlbumPickerAdapter adapter;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;
    private Observer timelineObserver;
    private AlbumItem createdAlbum;

    public static AlbumPickerFragment newInstance(ArrayList<String> selectedItems) {
        AlbumPickerFragment fragment = new AlbumPickerFragment();
        Bundle args = new Bundle();
        // onCreate reads this same key back, so the two strings must stay identical.
        args.putStringArrayList("com.pelbevia.android.AlbumPickerFragment.ARG_SELECTED_ITEMS", selectedItems);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PelbeviaApplication.appComponent().inject(this);

        // Without arguments selectedItemIds stays null.
        if (getArguments() != null)
            selectedItemIds = getArguments().getStringArrayList("com.pelbevia.android.AlbumPickerFragment.ARG_SELECTED_ITEMS");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mRootView is set here so the snackbar in the timeline observer has a view to attach to.
        mRootView = inflater.inflate(R.layout.fragment_album_picker, container, false);
        unbinder = ButterKnife.bind(this, mRootView);
        requestAlbumsInteractor.execute(new BaseCompletableSubscriber());
        setupRecycler();

        if (isTablet()) {
            BitmapDrawable drawable = (BitmapDrawable) getResources().getDrawable(R.drawable.white_gradient);
            drawable.setTileModeX(Shader.TileMode.REPEAT);
            mBottomBlend.setBackground(drawable);

            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Same end-of-list test as in the bottom-sheet picker: with 3 albums the blend
                    // hides once item 2 is fully visible.
                    boolean atBottom = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition() == (albums == null ? 0 : albums.size()) - 1;
                    mBottomBlend.setVisibility(atBottom ? View.INVISIBLE : View.VISIBLE);
                }
            });
        }

        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        observeTimeline();
        // The adapter itself is registered as a bus subscriber; onPause unregisters it so the two
        // calls stay balanced.
        bus.get().register(adapter);
    }

    @Override
    public void onPause() {
        super.onPause();
        unobserveTimeline();
        bus.get().unregister(adapter);
    }

    private void observeTimeline() {
        timelineObserver = new Observer() {
            @Override
            public void update(Observable observable, Object data) {
                if (getFragmentManager().findFragmentByTag("com.pelbevia.android.tag.DIALOG_PROGRESS_GALLERY") != null) {
                    // Dismissal, snackbar and navigation run on mHandler's thread; a created album
                    // takes precedence over the message.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissDialog("com.pelbevia.android.tag.DIALOG_PROGRESS_GALLERY");
                            if (createdAlbum == null) {
                                Snackbar.make(mRootView, mSnackbarMessage, Snackbar.LENGTH_LONG).show();
                            } else {
                                AlbumViewerActivity.navigate(getActivity(), createdAlbum);
                                createdAlbum = null;
                                albumManager.get().onAlbumCreated();
                                getActivity().finish();
                            }
                        }
                    });
                }
            }
        };

        contentManager.get().addTimelineObserver(timelineObserver);
    }

    private void unobserveTimeline() {
        contentManager.get().deleteTimelineObserver(timelineObserver);
        timelineObserver = null;
    }

    private void setupRecycler() {
        adapter = new AlbumPickerAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.create_album)
    public void onNewAlbumClick() {
        // Hands the selected ids to the inherited album-creation flow.
        onCreateAlbum(selectedItemIds);
    }

    @Subscribe
    public void onEvent(AlbumsEvent event) {

        if (event.getError() == null && event.getAlbums() != null) {
            albums = event.getAlbums();
            mProgressBar.setVisibility(View.INVISIBLE);
            adapter.setItems(albums);
            // The divider is shown only when at least one album is listed.
            mRecyclerViewDivider.setVisibility(albums.isEmpty() ? View.GONE : View.VISIBLE);
        } else if (event.getError() != null) {
            Toaster.longToast(getActivity(), R.string.album_fetching_failed_message);
        }
    }

    @Subscribe
    public void onEvent(AlbumEditEvent event) {
        if (event.getError() == null && event.getAlbum() != null) {
            // Example: with 3 selected ids the plural form for 3 is chosen, put into the
            // albums_added_to format, and the album title is appended after a space.
            String pluralizedPhoto = getResources().getQuantityString(R.plurals.photos, selectedItemIds.size());
            String message = String.format(getString(R.string.albums_added_to), pluralizedPhoto);
            mSnackbarMessage = message + " " + event.getAlbum().getTitle();

            // The message is stored before the refresh, so the timeline observer shows it if it
            // fires while the progress dialog is still open.
            albumManager.get().onAlbumPicked();
            contentManager.get().refreshTimeline();

        } else if (event.getError() != null) {
            // On failure the progress dialog is closed here, so the observer's tag check no longer
            // passes for this attempt.
            dismissDialog("com.pelbevia.android.tag.DIALOG_PROGRESS_GALLERY");
            Toaster.longToast(getActivity(), R.string.album_edit_failed_message);
        }
    }

    @Override
    @Subscribe
    public void onAlbumCreated(AlbumCreationEvent event) {
        if (event.getError() == null && event.getAlbum() != null) {
            // Stored before delegating so the timeline observer opens this album instead of
            // showing the snackbar.
            createdAlbum = event.getAlbum();
        }

        super.onAlbumCreated(event);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super.onDestroyView clears the bound view fields; it relies on
        // onCreateView having set unbinder.
        unbinder.unbind();
    }

}
