/*
 * Abstract fragment base that turns a set of selected item keys into albums, shared links or
 * shared photo files. Each entry point (createAlbumClicked, shareWithLink, sharePhotoFiles) stores
 * the keys in mSelectedItems and then opens a sheet or dialog. That sheet's or dialog's callback
 * hands the stored keys to the album-creator or multi-select presenter. The presenters answer
 * through the view methods here, which show progress, open the album, post a snackbar or fire a
 * share intent. Both presenters are bound in onCreate, and the host activity must implement
 * FragmentInteractionListener. Subclasses must call setLayout before onCreateView and must supply
 * showSnackbar.
 */
package com.pelbevia.android.feature.timeline;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.R;
import com.pelbevia.android.feature.album.content.AlbumViewerActivity;
import com.pelbevia.android.feature.timeline.share.TimelineShareChooserBottomSheetFragment;
import com.pelbevia.android.fragment.AlbumPickerBottomSheetFragment;
import com.pelbevia.android.fragment.BaseFragment;
import com.pelbevia.android.fragment.CheckboxAlertDialogFragment;
import com.pelbevia.android.fragment.InputDialogFragment;
import com.pelbevia.android.fragment.ProgressDialogFragment;
import com.pelbevia.android.listener.AlbumPickerListener;
import com.pelbevia.android.manager.interfaces.IUserPreferencesManager;
import com.pelbevia.android.model.AlbumItem;
import com.pelbevia.android.presenters.interfaces.IAlbumCreatorPresenter;
import com.pelbevia.android.presenters.interfaces.IMultiselectTimelinePresenter;
import com.pelbevia.android.util.AlbumTitleValidator;
import com.pelbevia.android.util.AlbumValidationResult;
import com.pelbevia.android.util.Toaster;
import com.pelbevia.android.util.Util;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public abstract class BaseTimelineFragment extends BaseFragment
        implements PublicAlbumCreatorView, InputDialogFragment.InputDialogClickListener, AlbumPickerListener {
    /**
     * Injected as Lazy, so each dependency is created on its first get() and that same instance is
     * returned afterwards.
     */
    @Inject
    protected Lazy<IMultiselectTimelinePresenter> mMultiSelectionPresenter;
    @Inject
    Lazy<IAlbumCreatorPresenter> albumCreatorPresenter;
    @Inject
    Lazy<IUserPreferencesManager> userPreferencesManager;
    protected View mRootView;
    /**
     * Host activity, cast in onAttach; attaching to an activity that does not implement the
     * listener fails at that point.
     */
    protected FragmentInteractionListener mActivity;
    /**
     * Stays 0 until a subclass calls setLayout, and onCreateView inflates whatever value it holds
     * at that time.
     */
    private int layoutResId;
    /**
     * Keys of the items the current action works on. Every entry point overwrites it, and the
     * later sheet or dialog callbacks read it, so starting a second action before the first
     * finishes changes the keys the first one uses.
     */
    protected ArrayList<String> mSelectedItems;
    /**
     * App chosen for sharing photo files, remembered until onPhotosUrisAvailable delivers file
     * URIs. While it is null, arriving URIs are ignored.
     */
    private ResolveInfo pendingShareTarget;

    public BaseTimelineFragment() {
        // Injection runs in the constructor, so the Lazy fields exist before any lifecycle
        // callback uses them.
        PelbeviaApplication.appComponent().inject(this);
    }

    @Override
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mActivity = (FragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            // Rethrows with a message that names the interface the host activity is missing.
            throw new ClassCastException(activity.toString()
                    + " must implement BaseTimelineFragment.FragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Binding happens before the base class's onCreate runs; calling get() here creates each
        // presenter if it was not created yet.
        albumCreatorPresenter.get().setView(this);
        mMultiSelectionPresenter.get().setView(this);

        super.onCreate(savedInstanceState);
    }

    protected void setLayout(@LayoutRes int layoutResId) {
        this.layoutResId = layoutResId;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the album-creator presenter follows resume and pause; the multi-select presenter is
        // not told about them.
        albumCreatorPresenter.get().onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        albumCreatorPresenter.get().onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(layoutResId, container, false);
        return mRootView;
    }

    @Override
    public void createAlbumClicked(ArrayList<String> selectedItems) {
        // The picker sheet's callbacks, onNewAlbumSelected and onAddToAlbumSelected, use these
        // keys later.
        mSelectedItems = selectedItems;
        AlbumPickerBottomSheetFragment albumPickerBottomSheetFragment = AlbumPickerBottomSheetFragment.newInstance();
        albumPickerBottomSheetFragment.setAlbumPickerListener(this);
        // dismissAlbumPickerSheet finds the sheet again by this tag.
        albumPickerBottomSheetFragment.show(getActivity().getSupportFragmentManager(), TAG_FRAGMENT_ALBUM_SHEET);
    }

    @Override
    public void shareWithLink(ArrayList<String> selectedItems) {
        mSelectedItems = selectedItems;

        // Do we need to show our "heads-up" dialog?
        IUserPreferencesManager userPreferencesManager = this.userPreferencesManager.get();

        // When the preference says to skip the info dialog, the untitled shared album is created
        // straight away.
        if (!userPreferencesManager.shouldShowShareLinkInfoDialog()) {
            // No, just proceed..
            createUntitledSharedAlbum();
        } else {
            // Yes, show the dialog first
            CheckboxAlertDialogFragment infoDialog = CheckboxAlertDialogFragment.newInstance(
                    R.string.dialog_sharing_contains_video_title,
                    R.string.dialog_sharing_contains_video_message,
                    R.string.checkbox_label_dont_show_again,
                    R.string.button_label_got_it,
                    0);
            infoDialog.setTargetFragment(this, 14);
            // The dialog cannot be cancelled, so the button click, which always creates the album,
            // is the only way out of it.
            infoDialog.setCancelable(false);
            infoDialog.setClickListener(this::onShareLinkInfoDialogClick);
            // The checkbox state is saved as the inverse preference, so ticking it stops the
            // dialog from showing next time.
            infoDialog.setCheckboxListener(checkedState -> saveShareLinkInfoPreference(userPreferencesManager,
                    checkedState));
            infoDialog.show(getFragmentManager(), "BaseTimelineFragment.ShareLinkInfo");
        }
    }

    /**
     * The request code, button and tag are ignored, so any button leads to album creation.
     */
    private void onShareLinkInfoDialogClick(int requestCode, int buttonId, String tag) {
        createUntitledSharedAlbum();
    }

    private static void saveShareLinkInfoPreference(IUserPreferencesManager userPreferencesManager, boolean checkedState) {
        // Example: checkedState true stores false, and shouldShowShareLinkInfoDialog then makes
        // shareWithLink skip the dialog.
        userPreferencesManager.setShouldShowShareLinkInfoDialog(!checkedState);
    }

    @Override
    public void sharePhotoFiles(ArrayList<String> selectedItems) {
        mSelectedItems = selectedItems;
        showPhotoShareChooser();
    }

    private void showPhotoShareChooser() {
        // The chooser lists text-share apps found with the extra action string first, followed by
        // the image-share apps.
        List<ResolveInfo> targets = collectShareTargets();

        TimelineShareChooserBottomSheetFragment shareChooserBottomSheetFragment =
                TimelineShareChooserBottomSheetFragment.newInstance((ArrayList) targets);
        // The lambda captures the sheet so that it can be dismissed once an app is chosen.
        shareChooserBottomSheetFragment.setShareActionListener(info -> onShareAppChosen(shareChooserBottomSheetFragment, info));
        shareChooserBottomSheetFragment.show(getActivity().getSupportFragmentManager(),
                "com.pelbevia.android.BaseTimelineFragment.TAG_SHARE_SHEET");
    }

    private void onShareAppChosen(TimelineShareChooserBottomSheetFragment shareChooserBottomSheetFragment,
                                  ResolveInfo info) {
        onPhotoShareTargetChosen(info);

        // dismissAllowingStateLoss still dismisses the sheet if the fragment state has already
        // been saved.
        shareChooserBottomSheetFragment.dismissAllowingStateLoss();
    }

    @Override
    public void showShareLinkSheet(String link) {
        TimelineShareChooserBottomSheetFragment shareChooserBottomSheetFragment =
                TimelineShareChooserBottomSheetFragment.newInstance((ArrayList) Util.getLaunchableTextShareApps(getContext().getPackageManager()));
        shareChooserBottomSheetFragment.setShareActionListener(info -> onPublicLinkShareAppChosen(link, shareChooserBottomSheetFragment, info));
        shareChooserBottomSheetFragment.show(getActivity().getSupportFragmentManager(),
                "com.pelbevia.android.BaseTimelineFragment.TAG_FRAGMENT_PUBLIC_LINK_SHARE_CHOOSER_SHEET");
    }

    private void onPublicLinkShareAppChosen(String link,
                                            TimelineShareChooserBottomSheetFragment shareChooserBottomSheetFragment,
                                            ResolveInfo info) {
        sendTextViaApp(info, link);
        shareChooserBottomSheetFragment.dismissAllowingStateLoss();
    }

    /**
     * Sends an explicit intent to the chosen activity by package and class name, so no system
     * chooser appears.
     */
    private void sendTextViaApp(ResolveInfo info, String text) {
        Intent intent = new Intent();
        String pkg = info.activityInfo.packageName;

        intent.setType("text/plain");
        intent.setComponent(new ComponentName(pkg, info.activityInfo.name));
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(intent);
    }

    private List<ResolveInfo> collectShareTargets() {
        PackageManager packageManager = getContext().getPackageManager();
        List<ResolveInfo> targets = Util.getLaunchableTextShareApps(packageManager,
                "com.pelbevia.android.ACTION_SHARE_WITH_URL");

        // The image-share apps are appended to the list returned for the text-share apps, and that
        // combined list is returned.
        targets.addAll(Util.getLaunchableImageShareApps(packageManager));
        return targets;
    }

    private void onPhotoShareTargetChosen(ResolveInfo target) {
        // Choosing this app creates an untitled shared album, so no files are sent.
        if (isOwnPackageTarget(target)) {
            // If they choose our app, just create an album.
            createUntitledSharedAlbum();
        } else {
            pendingShareTarget = target;

            // Otherwise fetch the individual photos and fire the sharing intent for the chosen app
            ArrayList<String> objectKeys = mSelectedItems;
            // The chosen target is used once onPhotosUrisAvailable delivers the prepared file
            // URIs.
            mMultiSelectionPresenter.get().getBulkContentDetails(objectKeys, "com.pelbevia.android.PREPARE_FOR_DETAILS_SHARE");
        }
    }

    private void createUntitledSharedAlbum() {
        // Passes an empty title, whereas onInputDialogButtonClick passes the title the user
        // entered.
        albumCreatorPresenter.get().onCreateSharedAlbum(mSelectedItems, "");
    }

    private boolean isOwnPackageTarget(ResolveInfo target) {
        // This is a substring match, so any package name that contains this app's package name
        // also counts as our own, for example a name with an extra suffix.
        return target.activityInfo.packageName.contains(Util.getPackageName(getContext()));
    }

    @Override
    public void showAlbumProgressDialog(boolean show) {
        // The album dialog shows a message with no title and a horizontal bar; it is closed by the
        // same tag it was shown with.
        if (show) {
            showProgressDialog(TAG_DIALOG_CREATE_ALBUM, null,
                    getString(R.string.progress_dialog_create_album), false, ProgressDialogFragment.Style.HORIZONTAL);
        } else {
            dismissDialog(TAG_DIALOG_CREATE_ALBUM);
        }
    }

    @Override
    public void showShareLinkProgressDialog(boolean show) {
        if (show) {
            // The link dialog shows a spinner with a title resource and 0 for the message.
            showProgressDialog("com.pelbevia.android.tag.TAG_DIALOG_GENERATE_SHARE",
                    R.string.dialog_sharing_generating_link_title, 0,
                    false, ProgressDialogFragment.Style.SPINNER);
        } else {
            dismissDialog("com.pelbevia.android.tag.TAG_DIALOG_GENERATE_SHARE");
        }
    }

    @Override
    public void showPreparingPhotosProgress(boolean show) {
        if (show) {
            showProgressDialog("com.pelbevia.android.tag.TAG_DIALOG_PREPARING_PHOTOS",
                    R.string.dialog_sharing_preparing_photos, 0,
                    false, ProgressDialogFragment.Style.HORIZONTAL, false);
        } else {
            dismissDialog("com.pelbevia.android.tag.TAG_DIALOG_PREPARING_PHOTOS");
        }
    }

    @Override
    public void updatePreparingPhotosProgress(int progress) {
        // The dialog must already be shown by showPreparingPhotosProgress; without it,
        // findFragmentByTag returns null and setProgress throws.
        ProgressDialogFragment dialog =
                (ProgressDialogFragment) getFragmentManager().findFragmentByTag("com.pelbevia.android.tag.TAG_DIALOG_PREPARING_PHOTOS");
        dialog.setProgress(progress);
    }

    @Override
    public void onPhotosUrisAvailable(ArrayList<Uri> uris) {
        if (pendingShareTarget != null) {
            Intent intent = new Intent();
            String pkg = pendingShareTarget.activityInfo.packageName;

            intent.setType("image/*");
            intent.setComponent(new ComponentName(pkg, pendingShareTarget.activityInfo.name));

            // More than one URI is sent as a list with ACTION_SEND_MULTIPLE, and exactly one is
            // sent with ACTION_SEND. An empty list fails at uris.get(0).
            if (uris.size() > 1) {
                intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            } else {
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
            }

            startActivity(intent);
        }
    }

    @Override
    public void onNewAlbumSelected() {
        // The picker sheet is closed before the presenter receives the stored keys.
        dismissAlbumPickerSheet();
        albumCreatorPresenter.get().onCreatePrivateAlbum(mSelectedItems);
    }

    @Override
    public void onAddToAlbumSelected(String albumHash) {
        dismissAlbumPickerSheet();
        albumCreatorPresenter.get().onAddToAlbum(mSelectedItems, albumHash);
    }

    @Override
    public void showAlbumCreationError() {
        Toaster.longToast(getContext(), R.string.album_creation_failed_message);
    }

    @Override
    public void showAlbumEditError() {
        Toaster.longToast(getActivity(), R.string.general_error);
    }

    @Override
    public void onAlbumCreationSuccess(AlbumItem albumItem) {
        AlbumViewerActivity.navigate(getActivity(), albumItem, false);
    }

    @Override
    public void onAlbumEditSuccess(AlbumItem albumItem) {
        View.OnClickListener actionListener = (view) -> openAlbumFromSnackbar(albumItem, view);
        // The quantity string is chosen by the number of stored keys; for example, 1 and 3 can
        // select different plural forms.
        String photoPlural = getResources().getQuantityString(R.plurals.photos, mSelectedItems.size());
        // An empty or null album title is shown as the untitled label.
        String title = TextUtils.isEmpty(albumItem.getTitle()) ? getString(R.string.album_title_untitled)
                : albumItem.getTitle();
        String message =
                String.format(getString(R.string.album_edit_completed_snackbar_message), photoPlural, title);
        showSnackbar(message, getString(R.string.album_edit_completed_snackbar_action), actionListener);
    }

    private void openAlbumFromSnackbar(AlbumItem albumItem, View view) {
        AlbumViewerActivity.navigate(getActivity(), albumItem);
    }

    protected abstract Snackbar showSnackbar(String message, String actionText,
                                             View.OnClickListener actionListener);

    /**
     * Dialog listener for the shared album title input; creates the shared album when the title is valid.
     */
    @Override
    public void onInputDialogButtonClick(int requestCode, int buttonId, String albumTitle,
                                         InputDialogFragment fragment) {
        // Request code 2 with the positive button is the only case handled; other clicks leave the
        // dialog as it is.
        AlbumTitleValidator validator = new AlbumTitleValidator();

        if (requestCode == 2 && buttonId == Dialog.BUTTON_POSITIVE) {
            AlbumValidationResult result = validator.validate(albumTitle);

            // A valid title closes the dialog and creates the album. An invalid one keeps the
            // dialog open and shows the validator's reason inside it.
            if (result.isValid()) {
                fragment.dismiss();
                albumCreatorPresenter.get().onCreateSharedAlbum(mSelectedItems, albumTitle);
            } else {
                fragment.onError(result.getReason(getApplicationContext()));
            }
        }
    }

    private void dismissAlbumPickerSheet() {
        // The sheet must still be registered under TAG_FRAGMENT_ALBUM_SHEET; otherwise the lookup
        // returns null and dismiss throws.
        AlbumPickerBottomSheetFragment albumPickerBottomSheetFragment = (AlbumPickerBottomSheetFragment)
                getActivity().getSupportFragmentManager().findFragmentByTag(TAG_FRAGMENT_ALBUM_SHEET);
        albumPickerBottomSheetFragment.dismiss();
    }

    /**
     * The host activity must implement this, which onAttach checks.
     */
    public interface FragmentInteractionListener {
        Snackbar showSnackbar(@NonNull String message, String actionText, View.OnClickListener actionListener, int resId, @ColorRes int backgroundColorResId);
    }
}
