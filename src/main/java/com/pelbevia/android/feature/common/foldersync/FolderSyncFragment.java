/*
 * Shows the device's media folders in a list. Each switch change goes first to the presenter,
 * which stores it, and then to the host activity. The presenter pushes the folders, the synced
 * folder ids and the enabled flag back through update. It subscribes in onResume and unsubscribes
 * in onPause, so the list follows repository changes only while the fragment is resumed. The host
 * is held from onAttach to onDetach and may be absent.
 */
package com.pelbevia.android.feature.common.foldersync;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.R;
import com.pelbevia.android.fragment.BaseFragment;
import com.pelbevia.android.ui.adapter.FolderAdapter;
import com.pelbevia.android.util.DevLog;
import com.pelbevia.android.util.media.MediaFolder;

import java.util.List;
import java.util.Set;

import javax.inject.Inject;

/**
 * Lists the device's media folders, each with a switch that adds it to or removes it from the
 * folders uploaded automatically. The host is told through Contract.
 */
public class FolderSyncFragment extends BaseFragment implements FolderSyncView {

    @Inject
    IFolderSyncPresenter presenter;

    /**
     * One adapter for the fragment's whole life; each new list view created in onViewCreated is
     * given this same instance.
     */
    private final FolderAdapter adapter = new FolderAdapter();
    private Contract contract;

    public static FolderSyncFragment newInstance() {
        return new FolderSyncFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement Contract is only logged, and the listeners then skip
        // every host call.
        if (context instanceof Contract) {
            contract = (Contract) context;
        } else {
            DevLog.w(context.getClass().getSimpleName() + " is not implementing " + getClass().getSimpleName() + ".Contract");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before setView, which uses the injected presenter field.
        PelbeviaApplication.appComponent().inject(this);
        presenter.setView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.f_folder_sync, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter.setFolderClickedListener(folder -> {
            if (contract != null) contract.onFolderClicked(folder);
        });
        adapter.setFolderCheckedListener((folder, isChecked) -> {
            // The presenter call blocks until the change is stored, so the host hears about the
            // change only after the write.
            presenter.onFolderSyncChanged(folder, isChecked);
            if (contract != null) contract.onFolderSyncChanged(folder, isChecked);
        });
        RecyclerView folders = view.findViewById(R.id.folder_sync_list);
        folders.setLayoutManager(new LinearLayoutManager(getContext()));
        folders.setNestedScrollingEnabled(false);
        folders.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.init();
    }

    @Override
    public void onPause() {
        // Clearing on pause means no update reaches the view while it is paused; onResume
        // subscribes again.
        presenter.destroy();
        super.onPause();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // With the host dropped, the listeners' null checks skip it after detach.
        contract = null;
    }

    @Override
    public void update(List<MediaFolder> folders, Set<String> syncedFolderIds, boolean enabled) {
        adapter.setEnabled(enabled);
        adapter.setFolders(folders);
        adapter.setCheckedFolderIds(syncedFolderIds);
    }

    public interface Contract {
        void onFolderClicked(@NonNull MediaFolder mediaFolder);

        void onFolderSyncChanged(@NonNull MediaFolder mediaFolder, boolean isSynced);
    }
}
