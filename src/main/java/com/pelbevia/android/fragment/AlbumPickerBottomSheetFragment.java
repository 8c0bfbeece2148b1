/*
 * Shows the album list in a bottom-sheet dialog so the user can pick an existing segment-type
 * album, tap one in a recent-albums strip, or ask for a new album. setupDialog inflates and binds
 * the layout. onCreateView then starts the album request and wires the list. Results return
 * through the bus in onEvent, which filters them and feeds both the adapter and the recent strip.
 * Picks go to the AlbumPickerListener set by the host, and while resumed a timeline observer waits
 * for the progress dialog, then opens a newly created album and finishes the host activity.
 */
package com.pelbevia.android.fragment;

import android.app.Dialog;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.R;
import com.pelbevia.android.domain.interactor.BaseCompletableSubscriber;
import com.pelbevia.android.domain.interactor.album.RequestAlbumsInteractor;
import com.pelbevia.android.eventbus.AlbumCreationEvent;
import com.pelbevia.android.eventbus.AlbumsEvent;
import com.pelbevia.android.feature.album.content.AlbumViewerActivity;
import com.pelbevia.android.listener.AlbumPickerListener;
import com.pelbevia.android.manager.interfaces.IAlbumManager;
import com.pelbevia.android.manager.interfaces.IUserPreferencesManager;
import com.pelbevia.android.model.AlbumItem;
import com.pelbevia.android.model.AlbumType;
import com.pelbevia.android.presenters.interfaces.IAlbumCreatorPresenter;
import com.pelbevia.android.ui.AlbumView;
import com.pelbevia.android.ui.RecentAlbumsView;
import com.pelbevia.android.ui.adapter.AlbumPickerAdapter;
import com.pelbevia.android.util.Toaster;
import com.pelbevia.android.util.Util;
import com.squareup.otto.Subscribe;

import dagger.Lazy;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import javax.inject.Inject;

public class AlbumPickerBottomSheetFragment extends AlbumCreatorFragment {

    @BindView(R.id.albums_picker_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.recent_albums_title)
    TextView recentAlbumsTitle;
    @BindView(R.id.recent_albums)
    RecentAlbumsView recentAlbums;
    @BindView(R.id.albums_recyclerView_bottom)
    FrameLayout mBottomBlend;
    @BindView(R.id.albums_picker_progressBar)
    ProgressBar mProgressBar;

    @BindView(R.id.create_album)
    AlbumView createAlbum;

    /**
     * This is a second lazy handle on the same album-manager provider that also fills the
     * inherited albumManager.
     */
    @Inject
    Lazy<IAlbumManager> mAlbumManager;

    @Inject
    Lazy<IUserPreferencesManager> userPreferencesManager;

    @Inject
    Lazy<IAlbumCreatorPresenter> mAlbumCreatorPresenter;

    @Inject
    RequestAlbumsInteractor requestAlbumsInteractor;


    /**
     * Holds only the SEGMENT-type albums from the last successful AlbumsEvent; it stays null until
     * that event arrives, and the scroll listener treats null as an empty list.
     */
    private List<AlbumItem> albums;
    private AlbumPickerAdapter adapter;

    /**
     * Created in onResume and removed in onPause, so the content manager holds it only while the
     * fragment is resumed.
     */
    private Observer timelineObserver;
    /**
     * Album from the last successful AlbumCreationEvent; the timeline observer reads it to choose
     * between opening that album and showing a snackbar, then resets it.
     */
    private AlbumItem createdAlbum;

    /**
     * Host callback for picks; setupRecycler hands it to the adapter, so it must be set before
     * onCreateView for list taps to reach it.
     */
    private AlbumPickerListener albumPickerListener;

    public static AlbumPickerBottomSheetFragment newInstance() {
        AlbumPickerBottomSheetFragment fragment = new AlbumPickerBottomSheetFragment();
        return fragment;
    }

    public void setAlbumPickerListener(AlbumPickerListener albumPickerListener) {
        this.albumPickerListener = albumPickerListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs right after super.onCreate, so both the inherited and the local @Inject
        // fields are filled before any view or resume callback uses them.
        PelbeviaApplication.appComponent().inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with unobserveTimeline in onPause so the observer is registered exactly while the
        // fragment is resumed.
        observeTimeline();
    }

    @Override
    public void onPause() {
        super.onPause();
        unobserveTimeline();
    }

    private void observeTimeline() {
        timelineObserver = new Observer() {
            @Override
            public void update(Observable observable, Object data) {
                // Timeline changes are ignored unless the progress dialog with this tag is
                // present, so only an update that follows an album operation begun here ends the
                // flow.
                if (getFragmentManager().findFragmentByTag("com.pelbevia.android.tag.DIALOG_PROGRESS_GALLERY") != null) {
                    // Posting through mHandler runs the dismissal, snackbar and navigation on that
                    // handler's thread rather than on whichever thread notified the observer.
                    AlbumPickerBottomSheetFragment.this.mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissDialog("com.pelbevia.android.tag.DIALOG_PROGRESS_GALLERY");
                            // With no created album this is a plain update and the prepared
                            // message is shown; otherwise the new album is opened, createdAlbum is
                            // reset so a later update cannot reopen it, the manager is told and
                            // the host activity closes.
                            if (createdAlbum == null) {
                                Snackbar.make(mRootView, mSnackbarMessage, Snackbar.LENGTH_LONG).show();
                            } else {
                                AlbumViewerActivity.navigate(getActivity(), createdAlbum);
                                createdAlbum = null;
                                mAlbumManager.get().onAlbumCreated();
                                getActivity().finish();
                            }
                        }
                    });
                }
            }
        };

        contentManager.get().addTimelineObserver(timelineObserver);
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        super.dump(prefix, fd, writer, args);
    }

    private void unobserveTimeline() {
        // Nulling the field after removal lets the next onResume build a fresh observer.
        contentManager.get().deleteTimelineObserver(timelineObserver);
        timelineObserver = null;
    }


    @Override
    public void setupDialog(final Dialog dialog, int style) {

        View contentView = View.inflate(getContext(), R.layout.fragment_album_picker, null);
        dialog.setContentView(contentView);
        ButterKnife.bind(this, contentView);

        // The inflated view's parent is the dialog's sheet container inside a CoordinatorLayout;
        // its behavior is adjusted only when it is actually a BottomSheetBehavior.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) behavior;
            bottomSheetBehavior.setBottomSheetCallback(bottomSheetBehaviorCallback);
            // A peek height equal to the screen height makes the collapsed state show the sheet at
            // full height instead of a partial strip.
            bottomSheetBehavior.setPeekHeight(Util.getScreenHeight(getContext()));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Starts the album request, whose result arrives later as an AlbumsEvent; the bound views
        // used below must already exist from setupDialog.
        requestAlbumsInteractor.execute(new BaseCompletableSubscriber());
        setupRecycler();

        // A tap on a recent album skips the list and reports that album's id straight to the
        // listener.
        recentAlbums.setRecentAlbumClickedListener((album) -> addItemToAlbum(album));

        // On tablets a horizontally tiled white gradient covers the bottom of the list and is
        // hidden once the last item is fully visible.
        if (isTablet()) {
            BitmapDrawable drawable = (BitmapDrawable) getResources().getDrawable(R.drawable.white_gradient);
            drawable.setTileModeX(Shader.TileMode.REPEAT);
            mBottomBlend.setBackground(drawable);

            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Example: with 5 albums the target index is 4, so the blend hides once item 4
                    // is fully shown; with no albums the target is -1, which equals NO_POSITION
                    // when nothing is fully visible, so the blend also hides.
                    boolean atBottom = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition() == (albums == null ? 0 : albums.size()) - 1;
                    mBottomBlend.setVisibility(atBottom ? View.INVISIBLE : View.VISIBLE);
                }
            });
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void addItemToAlbum(AlbumItem album) {
        // Requires albumPickerListener to have been set; only the album id is passed on.
        albumPickerListener.onAddToAlbumSelected(album.getId());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        createAlbum.setTitle(R.string.create_album_txt);
    }

    private void setupRecycler() {
        adapter = new AlbumPickerAdapter();
        adapter.setAlbumClickListener(albumPickerListener);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        // With nested scrolling off, the list's drags are not passed up to the parent as nested
        // scrolls, which the bottom-sheet behavior would otherwise react to.
        ViewCompat.setNestedScrollingEnabled(mRecyclerView, false);
    }

    @OnClick(R.id.create_album)
    public void onNewAlbumClick() {
        // The listener is optional here; the sheet is dismissed either way, allowing state loss so
        // the click still works after state has been saved.
        if (albumPickerListener != null)
            albumPickerListener.onNewAlbumSelected();

        dismissAllowingStateLoss();
    }

    @Subscribe
    public void onEvent(AlbumsEvent event) {

        // A successful event with a list fills the views, an error shows a toast, and a null list
        // without an error changes nothing.
        if (event.getError() == null && event.getAlbums() != null) {

            List<AlbumItem> segmentedAlbums = new ArrayList<>();

            // Example: from albums typed SEGMENT, other, SEGMENT only the first and third are
            // kept, in their original order.
            for (AlbumItem item : event.getAlbums())
                if (item.isAlbumType(AlbumType.SEGMENT))
                    segmentedAlbums.add(item);


            mProgressBar.setVisibility(View.INVISIBLE);
            albums = segmentedAlbums;
            adapter.setItems(albums);

            // The recent strip gets the same filtered list as the adapter.
            recentAlbums.setAlbums(albums);
            getResources().getInteger(R.integer.number_of_recents);
            albums.size();
        } else if (event.getError() != null) {
            Toaster.longToast(getActivity(), R.string.album_fetching_failed_message);
        }
    }

    @Subscribe
    @Override
    public void onAlbumCreated(AlbumCreationEvent event) {
        if (event.getError() == null && event.getAlbum() != null) {
            // Recorded before delegating so the timeline observer can open this album; a failed
            // event leaves any earlier value in place.
            createdAlbum = event.getAlbum();
        }

        super.onAlbumCreated(event);
    }

}
