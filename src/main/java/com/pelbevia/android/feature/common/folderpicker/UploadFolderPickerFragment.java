/*
 * Screen that lists media folders for choosing an upload source and reports the chosen folder path
 * to its host, which must implement Contract; onAttach enforces this. The presenter is wired to
 * this view in onCreate. It loads folders on each resume when read storage permission is granted
 * and drops its pending work on pause. Results arrive through updateList, which toggles the empty
 * view and fills the adapter. Without the permission, the empty helper shows a permission message
 * instead and no load starts.
 */
package com.pelbevia.android.feature.common.folderpicker;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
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
import com.pelbevia.android.activity.BaseActivity;
import com.pelbevia.android.feature.common.permission.PermissionsChecker;
import com.pelbevia.android.fragment.BaseFragment;
import com.pelbevia.android.ui.adapter.UploadFoldersAdapter;
import com.pelbevia.android.ui.custom.ItemDividerDecoration;
import com.pelbevia.android.ui.helper.EmptyTimelineHelper;

import javax.inject.Inject;

public class UploadFolderPickerFragment extends BaseFragment implements UploadFolderPickerView,
        UploadFoldersAdapter.OnFolderClickListener {

    @Inject
    IUploadFolderPickerPresenter presenter;

    @Inject
    EmptyTimelineHelper emptyTimelineHelper;

    @BindView(R.id.upload_folders_recyclerView)
    RecyclerView folders;

    @BindView(R.id.upload_folders_progressBar)
    ProgressBar progress;

    @BindView(R.id.empty_picker)
    View emptyView;

    private UploadFoldersAdapter foldersAdapter;
    private Unbinder unbinder;
    /**
     * Host activity, set in onAttach; folder clicks are forwarded to it.
     */
    private Contract contract;

    @NonNull
    public static Fragment newInstance() {
        return new UploadFolderPickerFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PelbeviaApplication.appComponent().inject(this);
        // The view must be set before onResume calls init, since loaded folders are delivered
        // straight to it.
        presenter.setView(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_upload_folder_picker, container, false);
        // Binding must come before the three setup calls below, which use the bound progress bar,
        // list and empty view.
        unbinder = ButterKnife.bind(this, v);

        initEmptyView();
        hideProgress();
        setupFolderList();
        return v;
    }

    private void initEmptyView() {
        emptyTimelineHelper.init(((BaseActivity) getActivity()), null, emptyView);
        // Stays hidden until updateList receives an empty folder list.
        emptyTimelineHelper.hideEmptyView();
    }

    private void hideProgress() {
        progress.setVisibility(View.GONE);
    }

    private void setupFolderList() {
        foldersAdapter = new UploadFoldersAdapter(getActivity(), this);
        folders.setLayoutManager(new LinearLayoutManager(getContext()));
        folders.addItemDecoration(new ItemDividerDecoration(ContextCompat
                .getDrawable(getContext(), R.drawable.item_divider_with_margin_16dp), false, true));
        folders.setAdapter(foldersAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();

        // init requires storage permission, so it runs only when the permission is granted;
        // checking on every resume means a permission granted while the screen was away leads to a
        // load on return.
        if (!PermissionsChecker.hasPermission(getContext(), READ_EXTERNAL_STORAGE)) {
            emptyTimelineHelper.showPermissionsMissing();
        } else {
            presenter.init();
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            contract = (Contract) context;
        } catch (ClassCastException e) {
            // Rethrown with the host's name, so the failure points at the activity that lacks
            // Contract.
            throw new ClassCastException(context.toString()
                    + " must implement UploadFolderPickerFragment.Contract");
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the presenter's subscriptions, so a load finishing after the pause does not
        // update this view; the next resume starts a new one.
        presenter.destroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, and a second unbind throws.
        unbinder.unbind();
    }

    @Override
    public void onFolderClick(String folderPath) {
        contract.onFolderClicked(folderPath);
    }

    @Override
    public void updateList(FolderPickerModel model) {
        // Example: an empty list shows the empty view and three folders hide it; in both cases the
        // adapter receives the list.
        if (model.getMediaFolders().isEmpty()) {
            emptyTimelineHelper.showEmptyView();
        } else {
            emptyTimelineHelper.hideEmptyView();
        }
        foldersAdapter.updateItems(model.getMediaFolders());
    }

    public interface Contract {
        void onFolderClicked(String folderPath);
    }
}
