package com.pelbevia.android.feature.timeline;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.R;
import com.pelbevia.android.data.album.AlbumRepository;
import com.pelbevia.android.data.model.ContentDetails;
import com.pelbevia.android.data.model.EditData;
import com.pelbevia.android.data.model.EditedImage;
import com.pelbevia.android.feature.common.ContentPagerActivity;
import com.pelbevia.android.feature.common.permission.PermissionsChecker;
import com.pelbevia.android.feature.edit.IEditProcessingManager;
import com.pelbevia.android.feature.edit.PhotoEditorConfigurator;
import com.pelbevia.android.feature.infopanel.ContentInfoFragment;
import com.pelbevia.android.feature.printshop.PrintShopActivity;
import com.pelbevia.android.feature.tagging.PhotoTagsFragment;
import com.pelbevia.android.fragment.AlertDialogFragment;
import com.pelbevia.android.fragment.BaseFragment;
import com.pelbevia.android.manager.ContentDetailsManager;
import com.pelbevia.android.manager.interfaces.IContentDetailsManager;
import com.pelbevia.android.manager.interfaces.IUserManager;
import com.pelbevia.android.model.EditStatus;
import com.pelbevia.android.model.TimelineItem;
import com.pelbevia.android.presenters.interfaces.IAlbumCreatorPresenter;
import com.pelbevia.android.util.DevLog;
import com.pelbevia.android.util.Toaster;
import com.pelbevia.android.util.Util;

import dagger.Lazy;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import javax.inject.Inject;

import ly.img.android.AuthorizationException;
import ly.img.android.sdk.models.state.EditorLoadSettings;
import ly.img.android.sdk.models.state.EditorSaveSettings;
import ly.img.android.sdk.models.state.manager.SettingsList;
import ly.img.android.serializer._3._0._0.PESDKFileReader;
import ly.img.android.ui.activities.ImgLyIntent;
import ly.img.android.ui.activities.PhotoEditorActivity;
import ly.img.android.ui.activities.PhotoEditorBuilder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One page of the content pager: shows a timeline item (the subclass decides how) and carries its
 * actions (info panel, tags, share, print, download, delete, edit) to the content presenter. The
 * host is a ContentPagerActivity.
 */
public abstract class ContentFragment extends BaseFragment implements ContentView {

    private static final String ARG_TIMELINE_ITEM = "com.pelbevia.android.ARG_TIMELINE_ITEM";
    private static final String STATE_ALBUM_ID = "com.pelbevia.android.STATE_ALBUM_ID";
    private static final String STATE_EDIT_OUTPUT_PATH = "com.pelbevia.android.STATE_EDIT_OUTPUT_PATH";
    private static final int REQUEST_STORAGE_PERMISSION = 21;
    private static final int REQUEST_EDIT = 22;

    @Inject Lazy<IUserManager> userManager;
    @Inject Lazy<AlbumRepository> albumRepository;
    @Inject IContentPresenter presenter;
    @Inject Lazy<IAlbumCreatorPresenter> albumCreatorPresenter;
    @Inject Lazy<IEditProcessingManager> editProcessingManager;
    @Inject Lazy<IContentDetailsManager> contentDetailsManager;
    @Inject PhotoEditorConfigurator photoEditorConfigurator;

    protected TimelineItem timelineItem;
    protected boolean mIsFragmentVisible;
    protected CoordinatorLayout coordinatorLayout;

    private String albumId;
    /**
     * The action that waits for the storage permission; it is retried once the permission is
     * granted.
     */
    private String pendingRequestTag;
    /**
     * Where the editor writes the edited photo.
     */
    private String editOutputPath;

    protected abstract View getLayout(LayoutInflater inflater, ViewGroup container);

    protected abstract Snackbar showSnackbar(String text, String actionTitle, View.OnClickListener listener,
                                             @ColorRes int colorRes);

    /**
     * Called by the pager adapter right after creation, before the presenter exists.
     */
    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PelbeviaApplication.appComponent().inject(this);
        setHasOptionsMenu(true);
        timelineItem = getArguments().getParcelable(ARG_TIMELINE_ITEM);
        if (savedInstanceState != null) {
            albumId = savedInstanceState.getString(STATE_ALBUM_ID);
            editOutputPath = savedInstanceState.getString(STATE_EDIT_OUTPUT_PATH);
        }
        presenter.setView(this);
        presenter.setAlbumId(albumId);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_ALBUM_ID, albumId);
        outState.putString(STATE_EDIT_OUTPUT_PATH, editOutputPath);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getLayout(inflater, container);
        coordinatorLayout = (CoordinatorLayout) getActivity().findViewById(R.id.coordinator);
        view.setOnClickListener(v -> getPagerActivity().onContentClicked(this));
        // The layout is bound by now, so the presenter can show the item at once.
        presenter.onCreateView(getArguments());
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsFragmentVisible = isVisibleToUser;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.content_item, menu);
    }

    /**
     * action_edit is left to the photo page, which is the only one that can edit.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_share:
                presenter.prepareShare();
                return true;
            case R.id.action_print:
                presenter.preparePrint();
                return true;
            case R.id.action_info:
                presenter.showInfo();
                return true;
            case R.id.action_tag:
                presenter.addTag();
                return true;
            case R.id.action_download:
                presenter.prepareContentDownload(ContentDetailsManager.REQUEST_DETAILS_FOR_DOWNLOAD);
                return true;
            case R.id.action_delete:
                presenter.prepareDeletion();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private ContentPagerActivity getPagerActivity() {
        return (ContentPagerActivity) getActivity();
    }

    @Override
    public void onTimelineItemDeleted(TimelineItem timelineItem) {
        getPagerActivity().onDeleteContent(timelineItem);
    }

    @Override
    public void showTimelineItemDeleted(TimelineItem item) {
        getPagerActivity().onDeleteContent(item);
    }

    @Override
    public void shareVideoContent(String mimeType, Uri contentUri) {
        shareContent(mimeType, contentUri);
    }

    @Override
    public void shareImageContent(String mimeType, Uri contentUri) {
        shareContent(mimeType, contentUri);
    }

    private void shareContent(String mimeType, Uri contentUri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType);
        intent.putExtra(Intent.EXTRA_STREAM, contentUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, getString(R.string.msg_share_chooser_title)));
    }

    @Override
    public void printContent(ContentDetails contentDetails, Uri contentUri) {
        presenter.onPrintShopClicked();
        PrintShopActivity.navigate(getContext(), contentUri.toString());
    }

    @Override
    public void handleMissingStoragePermission(String tag) {
        pendingRequestTag = tag;
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_STORAGE_PERMISSION && PermissionsChecker.verifyPermissions(grantResults)) {
            presenter.prepareContentDownload(pendingRequestTag);
        }
    }

    @Override
    public void prepareDownload(ContentDetails contentDetails, String tag) {
        presenter.downloadContent(contentDetails, tag);
    }

    @Override
    public void showDeleteDialog(String title, String text, String confirmLabel, String cancelLabel) {
        AlertDialogFragment dialog = AlertDialogFragment.newInstance(title, text, confirmLabel, cancelLabel);
        dialog.setAlertDialogClickListener(this::onDeleteDialogClick);
        dialog.show(getFragmentManager(), TAG_DIALOG_DELETE_CONTENT);
    }

    private void onDeleteDialogClick(int requestCode, int which, String tag) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            presenter.deleteConfirmed();
        }
    }

    @Override
    public void showDeletingProgress(boolean show) {
        if (show) {
            showProgressDialog(TAG_DIALOG_DELETING, 0, R.string.msg_deleting, false);
        } else {
            dismissDialog(TAG_DIALOG_DELETING);
        }
    }

    @Override
    public void showDownloadingProgress(boolean show, String tag) {
        if (show) {
            showProgressDialog(TAG_DIALOG_DOWNLOADING_IMAGE, 0, R.string.msg_downloading, false);
        } else {
            dismissDialog(TAG_DIALOG_DOWNLOADING_IMAGE);
        }
    }

    @Override
    public void showPhotoDetailsScreen(TimelineItem timelineItem, ContentDetails details) {
        getPagerActivity().showPanel(ContentInfoFragment.newInstance(timelineItem, details));
    }

    @Override
    public void showPhotoTagsScreen(TimelineItem timelineItem, ContentDetails details) {
        getPagerActivity().showPanel(PhotoTagsFragment.Companion.newInstance(
                new ArrayList<>(Collections.singletonList(timelineItem))));
    }

    @Override
    public void showToast(String message) {
        Toaster.toast(getContext(), message);
    }

    @Override
    public void showLongToast(String message) {
        Toaster.longToast(getContext(), message);
    }

    @Override
    public void showCannotEditDueSize() {
        Toaster.longToast(getContext(), R.string.msg_cannot_edit_size);
    }

    @Override
    public void reloadWithItem(TimelineItem item) {
        timelineItem = item;
    }

    /**
     * Opens the photo editor on the downloaded original, with the item's earlier edit applied
     * when it has one.
     */
    @Override
    public void launchEditorForContent(String path, ContentDetails contentDetails) {
        try {
            photoEditorConfigurator.initialize();
        } catch (AuthorizationException e) {
            // The licence check refused editing and has said why; the viewer stays open.
            return;
        }
        SettingsList settingsList = photoEditorConfigurator.getNewSettingsList();
        EditData editData = contentDetails.getEditData();
        if (editData != null && editData.getLastSavedEditOperations() != null) {
            try {
                JSONObject operations = new JSONObject(editData.getLastSavedEditOperations());
                operations = PhotoEditorConfigurator.fixInverseRotation(operations);
                operations = PhotoEditorConfigurator.removeExtraParameters(operations);
                operations = PhotoEditorConfigurator.fixFilterErrors(operations, false);
                new PESDKFileReader(settingsList).readJson(operations.toString());
            } catch (JSONException | IOException e) {
                DevLog.e("The saved edit could not be read; the editor starts from the original");
            }
        }
        editOutputPath = new File(new File(path).getParentFile(), "edited_" + new File(path).getName()).getPath();
        settingsList.getSettingsModel(EditorLoadSettings.class).setImageSourcePath(path);
        settingsList.getSettingsModel(EditorSaveSettings.class).setOutputFilePath(editOutputPath);
        PhotoEditorBuilder builder = new PhotoEditorBuilder(getActivity());
        builder.setSettingsList(settingsList);
        builder.startActivityForResult(this, REQUEST_EDIT);
    }

    /**
     * An edited photo is saved (server and store) while the page shows it as processing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_EDIT || resultCode != Activity.RESULT_OK) {
            return;
        }
        SettingsList settingsList = ImgLyIntent.create(data, PhotoEditorActivity.class).internal_getSettingsList();
        Uri result = Uri.fromFile(new File(editOutputPath));
        if (PhotoEditorConfigurator.imageHasBeenEdited(settingsList, photoEditorConfigurator)) {
            EditedImage image = new EditedImage(Util.encodeFileToBase64Binary(result, getContext()),
                    Util.getMimeType(result, getContext()), Util.getAspectRatio(result));
            showProgressDialog(AlbumCreatorView.TAG_DIALOG_SAVE_EDIT, 0, 0, false);
            editProcessingManager.get().setItemIsProcessing(timelineItem.getId());
            presenter.setEditStatus(EditStatus.PENDING);
            presenter.saveEdit(settingsList, image);
        }
    }

    @Override
    public void timelineItemRefreshed() {
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void editProcessingChanged() {
        getActivity().invalidateOptionsMenu();
    }

    /**
     * A page the user swipes to shows its options; the menu only lists what this item offers.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        menu.findItem(R.id.action_edit).setEnabled(!editProcessingManager.get().isItemProcessing(timelineItem.getId()));
    }

    /**
     * Interaction of the info and tags panels with the pager that hosts them.
     */
    public interface OnFragmentInteractionListener {
        void onHidePhotoDetailsPanel();

        void onHidePhotoTagsPanel();

        void onTimelineItemDateChanged(TimelineItem timelineItem);

        void onEditReverted(TimelineItem timelineItem);
    }
}
