/*
 * Shows the media files of one bucket in a grid so the user can pick items to upload. newInstance
 * stores the bucket id in the arguments. onCreate injects the presenter, binds this fragment as
 * its view and starts loading, and onViewCreated builds the grid and its adapter. The presenter
 * then pushes results through updateList into the adapter, and the host activity gets item
 * interaction as an ActionModeListener. The presenter lives from onCreate to onDestroy, while the
 * bound views live only from onViewCreated to onDestroyView.
 */
package com.pelbevia.android.feature.common.mediapicker;

import android.content.Context;
import android.content.res.Resources;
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
import com.pelbevia.android.feature.common.actionmode.ActionModeListener;
import com.pelbevia.android.fragment.BaseFragment;
import com.pelbevia.android.ui.adapter.UploadMediaAdapter;
import com.pelbevia.android.ui.custom.DynamicGridLayoutManager;
import com.pelbevia.android.util.media.MediaFile;

import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class UploadMediaPickerFragment extends BaseFragment implements UploadMediaPickerView {

    /**
     * Argument key for the bucket id. onCreate reads it unconditionally, so create this fragment
     * through newInstance.
     */
    private final static String ARG_BUCKET_ID = "UploadMediaPickerFragment.ARG_BUCKET_ID";

    @Inject
    IUploadMediaPickerPresenter presenter;

    @BindView(R.id.upload_photo_recyclerView)
    RecyclerView contentList;
    @BindView(R.id.upload_photo_progressBar)
    ProgressBar progress;

    private UploadMediaAdapter adapter;
    /**
     * Host activity, captured in onAttach and handed to the adapter in setupGrid.
     */
    private ActionModeListener<MediaFile> actionModeListener;
    private Unbinder unbinder;

    public static UploadMediaPickerFragment newInstance(String bucketId){
        UploadMediaPickerFragment fragment = new UploadMediaPickerFragment();

        Bundle args = new Bundle();
        args.putString(ARG_BUCKET_ID, bucketId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host must implement ActionModeListener; any other host fails here with a
            // ClassCastException that names the context.
            actionModeListener = (ActionModeListener<MediaFile>) context;
        }catch (ClassCastException e){
            throw new ClassCastException(context.toString() + " must implement ActionModeListener<UploadItem>");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PelbeviaApplication.appComponent().inject(this);

        String bucketId = getArguments().getString(ARG_BUCKET_ID);

        // setView comes before init so that any result init produces already has a view to reach.
        presenter.setView(this);
        presenter.init(bucketId);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_upload_media_picker, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        // Creates the adapter that updateList writes into, so updateList depends on this having
        // run.
        setupGrid();

        progress.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. The presenter keeps running, and the views are bound again
        // if the view is recreated.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The presenter is released only here, matching its setup in onCreate, so it survives view
        // recreation.
        presenter.destroy();
    }

    /**
     * Column sizing uses the minimum cell width dimension with tl_item_margin spacing. A new
     * adapter wired to the host listener is then attached to the list.
     */
    private void setupGrid() {
        Resources res = getActivity().getResources();
        int widthMin = res.getDimensionPixelOffset(R.dimen.photo_picker_min_cell_width);
        int spacing = res.getDimensionPixelOffset(R.dimen.tl_item_margin);
        new DynamicGridLayoutManager(getActivity())
                .setMinimumCellWidth(widthMin)
                .setSpacing(spacing, false)
                .applyTo(contentList);

        adapter = new UploadMediaAdapter(getActivity(), actionModeListener);

        contentList.setAdapter(adapter);
    }

    @Override
    public void updateList(List<MediaFile> mediaFiles, Set<String> mediumIdToAlbumId) {
        adapter.updateItems(mediaFiles, mediumIdToAlbumId);
    }
}
