/*
 * Base class for album screens. It turns album actions into confirmation or input dialogs, runs
 * the matching interactor once the user confirms, and sends each outcome to the abstract onPost
 * hooks or to a failure toast. Each dialog is shown with the album id as its tag and a numeric
 * request code. The two button callbacks switch on that code and read the album id back from
 * extras or from the dialog tag. A progress dialog opened by string tag before an operation is
 * closed under the same tag by the matching on...Result method.
 */
package com.pelbevia.android.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;

import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.R;
import com.pelbevia.android.activity.SetCoverActivity;
import com.pelbevia.android.data.album.AlbumRepository;
import com.pelbevia.android.domain.interactor.BaseCompletableSubscriber;
import com.pelbevia.android.domain.interactor.BaseSingleSubscriber;
import com.pelbevia.android.domain.interactor.album.ChangeAlbumSortingInteractor;
import com.pelbevia.android.domain.interactor.album.DeleteAlbumInteractor;
import com.pelbevia.android.domain.interactor.album.EditAlbumInteractor;
import com.pelbevia.android.domain.interactor.album.GetAlbumInteractor;
import com.pelbevia.android.domain.interactor.album.LeaveAlbumInteractor;
import com.pelbevia.android.domain.interactor.album.ShareAlbumInteractor;
import com.pelbevia.android.domain.interactor.album.UnshareAlbumInteractor;
import com.pelbevia.android.eventbus.AlbumDeletionEvent;
import com.pelbevia.android.eventbus.AlbumEditEvent;
import com.pelbevia.android.eventbus.AlbumUnshareEvent;
import com.pelbevia.android.feature.album.share.AlbumShareChooserBottomSheetFragment;
import com.pelbevia.android.model.AlbumItem;
import com.pelbevia.android.util.AlbumTitleValidator;
import com.pelbevia.android.util.AlbumValidationResult;
import com.pelbevia.android.util.Toaster;
import com.pelbevia.android.util.Util;

import dagger.Lazy;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

/**
 * Serves as the click target for the alert dialogs, through setTargetFragment, and for the rename
 * input dialog, through setInputDialogClickListener.
 */
public abstract class AlbumActionsFragment extends BaseFragment implements BaseDialogFragment.OnAlertDialogClickListener, InputDialogFragment.InputDialogClickListener {

	/**
	 * Protected so that code showing the cover-change progress dialog can use the same tag that
	 * onSetCoverResult dismisses.
	 */
	protected static final String TAG_DIALOG_PROGRESS_COVER = "com.pelbevia.android.tag.DIALOG_PROGRESS_COVER";

	/**
	 * The repository is created only on the first get(), which happens when a confirmed action or
	 * a rename needs a local album lookup.
	 */
	@Inject Lazy<AlbumRepository> albumRepository;

	@Inject protected EditAlbumInteractor editAlbumInteractor;
	@Inject protected DeleteAlbumInteractor deleteAlbumInteractor;
	@Inject protected LeaveAlbumInteractor leaveAlbumInteractor;
	@Inject protected ShareAlbumInteractor shareAlbumInteractor;
	@Inject protected UnshareAlbumInteractor unshareAlbumInteractor;
	@Inject protected ChangeAlbumSortingInteractor changeAlbumSortingInteractor;
	@Inject protected GetAlbumInteractor getAlbumInteractor;

	/**
	 * Assigned in the share subscriber's onStart, so it stays null until a share request has
	 * started.
	 */
	protected Snackbar genPublicUrlSnackbar;

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fills the @Inject fields, including mBus from the base class. Every action below depends
		// on them, so this must run before any dialog or interactor is used.
		PelbeviaApplication.appComponent().inject(this);
	}

	/**
	 * The bottom sheet only lets the user pick a target app. The link is requested after a pick,
	 * and the sheet stays open until that request succeeds.
	 */
	protected void openShareChooserSheet(final AlbumItem sharedAlbum, final CoordinatorLayout coordinatorLayout) {
		final AlbumShareChooserBottomSheetFragment shareChooserSheet = AlbumShareChooserBottomSheetFragment.newInstance();
		shareChooserSheet.setShareActionListener(shareAction -> shareAlbumViaChooser(sharedAlbum, shareChooserSheet, coordinatorLayout, shareAction));
		shareChooserSheet.show(getFragmentManager(), "com.pelbevia.android.TAG_CREATE_ALBUM_SHEET");
	}

	/**
	 * Asks the share interactor for a public link to the album by its id. The returned album,
	 * which carries the link, is then sent to the chosen app.
	 */
	private void shareAlbumViaChooser(final AlbumItem album, final AlbumShareChooserBottomSheetFragment shareChooserSheet,
										CoordinatorLayout coordinatorLayout, ResolveInfo shareAction) {
		final ShareAlbumInteractor.Parameters shareParams = new ShareAlbumInteractor.Parameters(album.getId());
		// onStart fires first and shows the generating-link snackbar. After that, exactly one of
		// onSuccess or onError runs.
		shareAlbumInteractor.execute(new BaseSingleSubscriber() {
			@Override public void onSuccess(Object item) {
				finishShare((AlbumItem) item);
			}

			public void finishShare(AlbumItem album) {
				sendAlbumLink(album, shareAction);
				// Allows state loss because the result can arrive after the host has saved its
				// instance state, when a plain dismiss would throw.
				shareChooserSheet.dismissAllowingStateLoss();
			}

			// On failure the sheet stays open, so the user can pick an app again.
			@Override public void onError(@NotNull Throwable e) {
				Toaster.longToast(AlbumActionsFragment.this.getActivity(), R.string.msg_share_link_generation_failure);
			}

			@Override public void onStart() {
				genPublicUrlSnackbar = Snackbar.make(coordinatorLayout, R.string.msg_generating_link, Snackbar.LENGTH_LONG);
				genPublicUrlSnackbar.show();
			}
		}, shareParams);
	}

	/**
	 * Both an empty shared URL and a null send intent end in the same failure toast. onPostShare
	 * runs only after the send activity has actually been started.
	 */
	private void sendAlbumLink(AlbumItem album, ResolveInfo shareAction) {
		String sharedUrl = album.getSharedUrl();
		if(!TextUtils.isEmpty(sharedUrl)) {
			Intent intent = Util.getActionSendIntent(shareAction, sharedUrl);
			if(null != intent) {
				startActivity(intent);
				onPostShare(album);
			} else showShareFailedToast();
		} else showShareFailedToast();
	}

	protected void onLeaveAlbum(final AlbumItem album) {
		AlertDialogFragment leaveAlbumDialog = AlertDialogFragment.newInstance(getString(R.string.album_leave),
						getString(R.string.dialog_delete_album_message_collaborator), getString(R.string.dialog_leave_label),
						getString(R.string.dialog_cancel_label));
		// Request code 12 routes the positive click to the leave branch of onDialogButtonClick.
		// Codes 13, 4 and 5 below select owner delete, plain delete and unshare.
		leaveAlbumDialog.setTargetFragment(AlbumActionsFragment.this, 12);
		// The album id doubles as the fragment tag, and onDialogButtonClick later uses it as the
		// album id.
		leaveAlbumDialog.show(getFragmentManager(), album.getId());
	}

	protected void onDeleteSharedAlbum(final AlbumItem album) {
		AlertDialogFragment deleteAlbumDialog = AlertDialogFragment.newInstance(getString(R.string.dialog_delete_album_title),
						getString(R.string.dialog_delete_album_message_owner), getString(R.string.dialog_delete_label),
						getString(R.string.dialog_cancel_label));
		deleteAlbumDialog.setTargetFragment(AlbumActionsFragment.this, 13);
		deleteAlbumDialog.show(getFragmentManager(), album.getId());
	}

	protected void onDeleteAlbum(final AlbumItem album) {
		AlertDialogFragment deleteAlbumDialog = AlertDialogFragment.newInstance(getString(R.string.dialog_delete_album_title),
						getString(R.string.dialog_delete_album_message), getString(R.string.dialog_delete_label),
						getString(R.string.dialog_cancel_label));
		deleteAlbumDialog.setTargetFragment(AlbumActionsFragment.this, 4);
		deleteAlbumDialog.show(getFragmentManager(), album.getId());
	}

	protected void onUnshareAlbum(final AlbumItem album) {
		AlertDialogFragment unshareAlbumDialog = AlertDialogFragment.newInstance(getString(R.string.album_menu_unshare),
						getString(R.string.album_unshare_message), getString(R.string.dialog_unshare_label),
						getString(R.string.dialog_cancel_label));
		unshareAlbumDialog.setTargetFragment(AlbumActionsFragment.this, 5);
		unshareAlbumDialog.show(getFragmentManager(), album.getId());
	}

	protected void onRenameAlbum(final AlbumItem album) {
		AlbumTitleInputDialogFragment albumTitleInputDialog = new AlbumTitleInputDialogBuilder()
						.withTitle(R.string.dialog_rename_album)
						.withInput(album.getTitle())
						.withPositiveButtonLabel(R.string.dialog_save_label)
						.withNegativeButtonLabel(R.string.dialog_cancel_label)
						.withRequestCode(6)
						.create();
		// The dialog is not dismissed on click, so an invalid title can be reported inside it.
		// onInputDialogButtonClick dismisses it only after validation passes.
		albumTitleInputDialog.setInputDialogClickListener(AlbumActionsFragment.this).setDismissOnButtonClick(false);
		albumTitleInputDialog.show(getFragmentManager(), album.getId());
	}

	protected void onSetCoverPhoto(final Context context, final AlbumItem album) {
		SetCoverActivity.navigate(context, album);
	}

	/**
	 * Only positive clicks act; any other button does nothing. extras is used as the album id for
	 * every request code, as loaded from the repository or passed to the unshare parameters.
	 */
	@Override public void onDialogButtonClick(int requestCode, int buttonType, String extras) {
		if(requestCode == 4) {
			if(buttonType == DialogInterface.BUTTON_POSITIVE) {
				AlbumItem album = albumRepository.get().getLocalAlbum(extras);
				showProgressDialog("com.pelbevia.android.tag.DIALOG_PROGRESS_DELETION", null, getString(R.string.deleting_gallery_text), false);
				deleteAlbumInteractor.execute(new BaseCompletableSubscriber(), album);
			}
		}
		else if(requestCode == 5) {
			// Unshare shows no progress dialog, so onUnshareAlbumResult has none to dismiss.
			if(buttonType == DialogInterface.BUTTON_POSITIVE) {
				UnshareAlbumInteractor.Parameters params = new UnshareAlbumInteractor.Parameters(extras);
				unshareAlbumInteractor.execute(new BaseCompletableSubscriber(), params);
			}
		}
		else if (requestCode == 12) {
			if(buttonType == DialogInterface.BUTTON_POSITIVE) {
				// Leaving reuses the deletion progress tag with a different message. Whatever
				// dismisses that tag, such as onDeleteAlbumResult, also closes this dialog.
				showProgressDialog("com.pelbevia.android.tag.DIALOG_PROGRESS_DELETION", null, getString(R.string.album_leaving), false);
				AlbumItem album = albumRepository.get().getLocalAlbum(extras);
				leaveAlbumInteractor.execute(new BaseCompletableSubscriber(), album);
			}
		}
		else if (requestCode == 13) {
			// Deleting from the owner dialog (13) runs the same steps as plain delete (4); only
			// the dialog message differed.
			if(buttonType == DialogInterface.BUTTON_POSITIVE) {
				showProgressDialog("com.pelbevia.android.tag.DIALOG_PROGRESS_DELETION", null, getString(R.string.deleting_gallery_text), false);
				AlbumItem album = albumRepository.get().getLocalAlbum(extras);
				deleteAlbumInteractor.execute(new BaseCompletableSubscriber(), album);
			}
		}
	}

	/**
	 * Example: a title rejected by AlbumTitleValidator keeps the dialog open and shows
	 * result.getReason(). A valid title closes it and starts the rename for the album whose id was
	 * the dialog tag.
	 */
	@Override public void onInputDialogButtonClick(int requestCode, int buttonType, String inputData, InputDialogFragment dialog) {
		if(requestCode == 6) {
			if(buttonType == DialogInterface.BUTTON_POSITIVE) {
				AlbumTitleValidator validator = new AlbumTitleValidator();
				AlbumValidationResult result = validator.validate(inputData);
				if(result.isValid()) {
					dialog.dismiss();
					requestAlbumRename(dialog.getTag(), inputData);
				}
				else dialog.onError(result.getReason(getActivity()));
			}
		}
	}

	/**
	 * Public so the rename can be started without the dialog. Completion is reported through
	 * onRenameAlbumResult, which dismisses the renaming progress dialog opened here.
	 */
	public void requestAlbumRename(String albumId, String newAlbumTitle) {
		AlbumItem album = albumRepository.get().getLocalAlbum(albumId);
		showProgressDialog("com.pelbevia.android.tag.DIALOG_PROGRESS_RENAMING", null, getString(R.string.renaming_album_txt), false);
		EditAlbumInteractor.Action rename = new EditAlbumInteractor.Action.Rename(albumId, newAlbumTitle);
		editAlbumInteractor.execute(new BaseCompletableSubscriber(), rename);
	}

	/**
	 * Closes the progress dialog shared by delete and leave, then either hands the album to
	 * onPostDelete or shows the delete failure toast.
	 */
	public void onDeleteAlbumResult(AlbumDeletionEvent albumDeletionEvent) {
		dismissDialog("com.pelbevia.android.tag.DIALOG_PROGRESS_DELETION");
		if(!albumDeletionEvent.isFailed())
		notifyAlbumDeleted(albumDeletionEvent.getAlbum());
		else showDeleteFailedToast();
	}

    /**
     * A non-null error means failure. Otherwise onPostUnshare receives the album carried by the
     * event.
     */
    public void onUnshareAlbumResult(AlbumUnshareEvent unshareEvent) {
	    if(unshareEvent.getError() != null) showUnshareFailedToast();
	    else onPostUnshare(unshareEvent.getAlbum());
    }

	public void onRenameAlbumResult(AlbumEditEvent albumEditEvent) {
		dismissDialog("com.pelbevia.android.tag.DIALOG_PROGRESS_RENAMING");
		if(albumEditEvent.getError() != null) showRenameFailedToast();
		else onPostRename(albumEditEvent.getAlbum());
	}

	/**
	 * Success is a null error on the event. It shows a confirmation snackbar and then closes the
	 * host activity.
	 */
	public void onSetCoverResult(AlbumEditEvent albumEditEvent) {
		dismissDialog(TAG_DIALOG_PROGRESS_COVER);
		if(albumEditEvent.getError() == null) {
			Snackbar snackbar = Snackbar.make(getView(), getString(R.string.cover_changed_txt), Snackbar.LENGTH_LONG);
			snackbar.show();
			// The one-second delay (1000 ms) gives the snackbar time to appear before finish()
			// runs through the base class handler.
			mHandler.postDelayed(this::finishHostActivity, 1000L);
		} else Toaster.longToast(getActivity(), R.string.cover_change_failed_message);
	}

	private void finishHostActivity() {
		getActivity().finish();
	}

	private void showUnshareFailedToast() {
		Toaster.longToast(getActivity(), R.string.album_unshare_failed_message);
	}

	private void showDeleteFailedToast() {
		Toaster.longToast(getActivity(), R.string.album_delete_failed_message);
	}

	private void showShareFailedToast() {
		Toaster.longToast(getActivity(), R.string.msg_share_link_generation_failure);
	}

	private void showRenameFailedToast() {
		Toaster.longToast(getActivity(), R.string.album_rename_failed_message);
	}

	private void notifyAlbumDeleted(final AlbumItem album) {
		onPostDelete(album);
	}

	/**
	 * Hooks each subclass implements to update its own UI after a successful operation. They are
	 * called only on the success paths above.
	 */
	protected abstract void onPostUnshare(AlbumItem album);

	protected abstract void onPostRename(AlbumItem album);

    protected abstract void onPostDelete(AlbumItem album);

	protected abstract void onPostShare(AlbumItem album);
}
