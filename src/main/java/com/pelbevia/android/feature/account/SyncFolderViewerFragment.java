/*
 * Displays the media of one folder, chosen by a bucket id argument, as a grid of thumbnails.
 * onCreate injects the presenter and attaches this fragment as its view, and onViewCreated binds
 * the views and builds the grid and adapter. onResume asks the presenter to load the folder; the
 * presenter then calls back through showLoading, hideLoading and updateList. onDestroyView stops
 * pending loads before the bound views are released.
 */
package com.pelbevia.android.feature.account;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.R;
import com.pelbevia.android.fragment.BaseFragment;
import com.pelbevia.android.ui.adapter.SyncFolderViewerAdapter;
import com.pelbevia.android.ui.custom.DynamicGridLayoutManager;

import java.util.List;

import javax.inject.Inject;

public class SyncFolderViewerFragment extends BaseFragment implements SyncFolderViewerView {

    /**
     * Argument key written by newInstance and read back in onResume.
     */
    public static final String ARG_BUCKET_ID = "com.pelbevia.android.SyncFolderViewerFragment.ARG_BUCKET_ID";

    private Unbinder unbinder;
    @Inject
    ISyncFolderViewerPresenter presenter;

    @BindView(R.id.upload_folder_viewer_progressBar)
    ProgressBar loading;

    @BindView(R.id.upload_folder_viewer_recyclerView)
    RecyclerView folderItemList;

    private SyncFolderViewerAdapter adapter;

    public SyncFolderViewerFragment() {
    }

    public static SyncFolderViewerFragment newInstance(String bucketId) {
        SyncFolderViewerFragment fragment = new SyncFolderViewerFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_BUCKET_ID, bucketId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come before setView, because presenter is null until the component fills
        // it.
        PelbeviaApplication.appComponent().inject(this);
        presenter.setView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sync_folder_viewer, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        setupRecyclerView();
    }

    @Override
    public void onResume() {
        super.onResume();

        String bucketId = getArguments().getString(ARG_BUCKET_ID);
        // Runs on every resume, so coming back to this fragment reloads the folder.
        presenter.init(bucketId);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the presenter's subscriptions before unbind keeps a late result from reaching
        // views that unbind is about to null.
        presenter.destroy();
        unbinder.unbind();
    }

    private void setupRecyclerView() {
        // Both sizes are pixel offsets from resources. They give the grid's minimum cell width and
        // the spacing between cells.
        int cellWidth = getResources().getDimensionPixelOffset(R.dimen.photo_picker_min_cell_width);
        int margin = getResources().getDimensionPixelOffset(R.dimen.tl_item_margin);

        DynamicGridLayoutManager dynamicGridLayoutManager = new DynamicGridLayoutManager(getContext());
        dynamicGridLayoutManager
                .setMinimumCellWidth(cellWidth)
                .setSpacing(margin, false)
                .applyTo(folderItemList);

        adapter = new SyncFolderViewerAdapter();
        folderItemList.setAdapter(adapter);
    }

    @Override
    public void showLoading() {
        loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loading.setVisibility(View.GONE);

    }

    @Override
    public void updateList(List<Uri> uris) {
        // Receives the whole list of thumbnail URIs each time a load finishes.
        adapter.setItems(uris);
    }
}
