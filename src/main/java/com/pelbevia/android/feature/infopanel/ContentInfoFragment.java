/*
 * Shows an info panel for one timeline item. The item and its content details come from the
 * fragment arguments, the item is handed to an injected presenter, and the views are filled from
 * the details' metadata. The views are bound again whenever the presenter reports new details, a
 * changed date or a failed edit. Title and date can be edited only when the item is user-owned: a
 * title edit is saved when the field loses focus, and a date edit goes through a picker dialog
 * whose result is sent to the presenter. A revert button opens a confirmation dialog and is
 * refreshed by an Otto `@Subscribe` handler for edit-processing events. The host activity must
 * implement `ContentFragment.OnFragmentInteractionListener`, which receives back navigation, date
 * changes and reverts.
 */
package com.pelbevia.android.feature.infopanel;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnFocusChange;
import butterknife.OnTouch;
import butterknife.Unbinder;

import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.R;
import com.pelbevia.android.data.model.ContentDetails;
import com.pelbevia.android.data.model.Metadata;
import com.pelbevia.android.eventbus.EditProcessingChangedEvent;
import com.pelbevia.android.feature.edit.IEditProcessingManager;
import com.pelbevia.android.feature.timeline.ContentFragment;
import com.pelbevia.android.fragment.AlertDialogFragment;
import com.pelbevia.android.fragment.BaseFragment;
import com.pelbevia.android.fragment.DatePickerDialogFragment;
import com.pelbevia.android.manager.interfaces.IUserManager;
import com.pelbevia.android.model.AlbumItem;
import com.pelbevia.android.model.ContentType;
import com.pelbevia.android.model.TimelineItem;
import com.pelbevia.android.model.extensions.TimelineItemExtensions;
import com.pelbevia.android.ui.adapter.AlbumPickerAdapter;
import com.pelbevia.android.ui.custom.CustomFontToast;
import com.pelbevia.android.util.DateUtils;
import com.pelbevia.android.util.Formatter;
import com.pelbevia.android.util.PhotoMetadataUtil;
import com.pelbevia.android.util.TimeUtil;
import com.pelbevia.android.util.Toaster;
import com.pelbevia.android.util.Util;
import com.squareup.otto.Subscribe;

import dagger.Lazy;

import java.util.List;

import javax.inject.Inject;

import org.apache.commons.io.FilenameUtils;
import org.joda.time.DateTime;
import org.joda.time.MutableDateTime;

/**
 * Implements `ContentInfoView` so the presenter can push results back into this fragment.
 * Implements `DatePickerListener` so the chosen date arrives in `onDateSet`.
 */
public class ContentInfoFragment extends BaseFragment implements ContentInfoView, DatePickerDialogFragment.DatePickerListener {

    /**
     * Argument keys written by `newInstance` and read back in `onCreate`.
     */
    private static final String ARG_TIMELINE_ITEM = "com.pelbevia.android.ARG_TIMELINE_ITEM";
    private static final String ARG_CONTENT_DETAILS = "com.pelbevia.android.ARG_CONTENT_DETAILS";
    private static final String TAG_DATE_PICKER = "com.pelbevia.android.DATE_PICKER";
    /**
     * Fragment-manager tag for the revert confirmation dialog.
     */
    private static final String TAG_DIALOG_REVERT_CONTENT = "ContentInfoFragment.TAG_DIALOG_REVERT_CONTENT";
    /**
     * Sentinel date-only string. A display time whose date part formats to this is treated as
     * having no date: `bindDate` shows the no-date text and `openDatePicker` starts the picker on
     * today instead.
     */
    private static final String NO_DATE = "1800-01-01";

    /**
     * Target request code given to the date picker. `onDateSet` ignores results that carry any
     * other code.
     */
    private static final int DATE_PICKER_REQUEST = 1;

    @Inject
    IContentInfoPresenter presenter;

    /**
     * `Lazy` wrapper: the injector builds it with `DoubleCheck.lazy`, so the user manager is
     * resolved on the first `get()` and that instance is reused afterwards.
     */
    @Inject
    Lazy<IUserManager> userManager;

    @Inject
    Lazy<IEditProcessingManager> editProcessingManager;

    /**
     * Fallback text for the flash row when the flash description is empty.
     */
    @BindString(R.string.info_value_unknown)
    String mValueUnknown;

    @BindView(R.id.coordinator)
    CoordinatorLayout mCoordinatorLayout;

    @BindView(R.id.fragment_photo_info_album_list_layout)
    RelativeLayout mAlbumsListContainer;

    @BindView(R.id.photo_info_albums_list_recyclerView)
    RecyclerView mAlbumsRecyclerView;

    @BindView(R.id.collapse_toolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;

    @BindView(R.id.info_panel_videoQuality)
    ImageView mVideoQuality;

    @BindView(R.id.info_panel_title_textView)
    EditText mTitleTextView;

    @BindView(R.id.info_date_container)
    RelativeLayout mDateContainer;

    @BindView(R.id.info_panel_date_textView)
    TextView mDateTextView;

    @BindView(R.id.info_panel_image_size)
    TextView mFileSizeTextView;

    @BindView(R.id.info_panel_model_textView)
    TextView mCameraModelTextView;

    @BindView(R.id.info_icon_file_type)
    TextView mFileTypeTextView;

    @BindView(R.id.info_panel_duration)
    TextView mDurationTextView;

    @BindView(R.id.info_icon_lens)
    ImageView mLensIcon;

    @BindView(R.id.info_panel_lens_textView)
    TextView mLensTextView;

    @BindView(R.id.info_icon_focus)
    ImageView mFocusIcon;

    @BindView(R.id.info_panel_focus_textView)
    TextView mApertureTextView;

    @BindView(R.id.info_icon_iso)
    View mIsoIcon;

    @BindView(R.id.info_panel_iso_textView)
    TextView mIsoTextView;

    @BindView(R.id.info_icon_focal_length)
    ImageView mFocalLengthIcon;

    @BindView(R.id.info_panel_focal_length_textView)
    TextView mFocalLengthTextView;

    @BindView(R.id.info_icon_exposure)
    ImageView mExposureIcon;

    @BindView(R.id.info_panel_exposure_textView)
    TextView mExposureTextView;

    @BindView(R.id.info_icon_flash)
    ImageView mFlashIcon;

    @BindView(R.id.info_panel_flash_textView)
    TextView mFlashTextView;

    @BindView(R.id.info_icon_white_balance)
    ImageView mWhiteBalanceIcon;

    @BindView(R.id.info_panel_white_balance_textView)
    TextView mWhiteBalanceTextView;

    @BindView(R.id.info_panel_resolution_textView)
    TextView mResolutionTextView;

    @BindView(R.id.info_panel_revert)
    TextView mRevertButton;

    /**
     * Cached ownership flag that gates whether the title and date can be edited.
     */
    private boolean userOwned;

    /**
     * Last title shown or saved. `saveTitle` compares the field against it, so an unchanged title
     * is not sent to the presenter again.
     */
    private String title;

    private TimelineItem timelineItem;

    private ContentDetails contentDetails;

    private ContentFragment.OnFragmentInteractionListener fragmentInteractionListener;

    private CoordinatorLayout rootView;

    /**
     * Display time captured when the date picker opens. `buildDate` copies its time of day onto
     * the picked date, so `onDateSet` relies on `openDatePicker` having run first.
     */
    private DateTime originalDisplayTime;

    /**
     * Returned by `ButterKnife.bind` and released in `onDestroyView`.
     */
    Unbinder unbinder;

    /**
     * Both objects are stored as parcelables in the arguments, so they are available again in
     * `onCreate` when the fragment is recreated.
     */
    public static ContentInfoFragment newInstance(TimelineItem photo, ContentDetails contentDetails) {
        ContentInfoFragment fragment = new ContentInfoFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable(ARG_TIMELINE_ITEM, photo);
        arguments.putParcelable(ARG_CONTENT_DETAILS, contentDetails);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, because `userManager` and `presenter` are used just below.
        PelbeviaApplication.appComponent().inject(this);
        timelineItem = getArguments().getParcelable(ARG_TIMELINE_ITEM);
        contentDetails = getArguments().getParcelable(ARG_CONTENT_DETAILS);

        // Ownership is computed here and again in bindMetadata. bindTitle and bindDate use this cached value, while
        // updateRevertButton asks the user manager again each time.
        userOwned = TimelineItemExtensions.isUserOwned(timelineItem, userManager.get());

        // `setView` comes before `init`, so the presenter already holds this view while it
        // initialises.
        presenter.setView(this);
        presenter.init(timelineItem);

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_photo_info, container, false);
        presenter.onCreateView();

        rootView = (CoordinatorLayout) view.findViewById(R.id.root_view);

        // Binding must happen before `updateRevertButton`, `bindMetadata` and `bindAlbums`, which
        // all touch bound views that are null until this call.
        unbinder = ButterKnife.bind(this, view);

        updateRevertButton();

        bindMetadata();

        bindAlbums();

        return view;
    }

    /**
     * The button is hidden when the item has no edit status or the current user does not own it.
     * Otherwise it is shown, and enabled only while the processing manager reports the item as not
     * processing. Example: an owned, edited item that is still processing gets a visible but
     * disabled button in the smoke colour.
     */
    private void updateRevertButton() {
        if (timelineItem.getEditStatus() == null || !TimelineItemExtensions.isUserOwned(timelineItem, userManager.get())) {
            hideRevertButton();
        } else {
            setRevertButtonState(!editProcessingManager.get().isItemProcessing(timelineItem.getId()));
        }
    }

    private void hideRevertButton() {
        // `INVISIBLE` rather than `GONE`, so the button keeps its space in the layout.
        mRevertButton.setVisibility(View.INVISIBLE);
        mRevertButton.setEnabled(false);
    }

    private void setRevertButtonState(boolean enabled) {
        mRevertButton.setVisibility(View.VISIBLE);
        mRevertButton.setEnabled(enabled);
        mRevertButton.setTextColor(enabled ? ContextCompat.getColor(getContext(), R.color.slate) : ContextCompat.getColor(getContext(), R.color.smoke));
    }

    @Subscribe
    public void editProcessingChanged(EditProcessingChangedEvent event) {
        updateRevertButton();
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);

        // A host that does not implement the listener fails here, with a message naming the
        // context.
        try {
            fragmentInteractionListener = (ContentFragment.OnFragmentInteractionListener) context;

        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement ContentFragment.OnFragmentInteractionListener");
        }
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The toolbar lives in the activity's layout (it is found through `getActivity()`), so it
        // is set up once the activity has been created.
        initToolbar();
    }

    private void initToolbar() {
        collapsingToolbarLayout.setTitle(getActivity().getString(R.string.toolbar_title_info));
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_slate);
        toolbar.setNavigationOnClickListener(view -> onNavigationClick(view));
    }

    private void onNavigationClick(final View view) {
        // The listener is set in `onAttach`; the null check covers a click arriving before then.
        if (fragmentInteractionListener != null) {
            fragmentInteractionListener.onHidePhotoDetailsPanel();
        }
    }

    @OnClick(R.id.info_date_container)
    public void onDateClick() {
        openDatePicker();
    }

    @OnClick(R.id.info_panel_revert)
    public void onRevertClick(final View view) {
        showRevertDialog();
    }

    private void showRevertDialog() {
        AlertDialogFragment dialogFragment = AlertDialogFragment.newInstance(getString(R.string.info_revert_label), getString(R.string.dialog_revert_message), getString(R.string.dialog_revert_label), getString(R.string.dialog_cancel_label));
        // Request code 0 here is the value that `onRevertDialogResult` checks for.
        dialogFragment.setTargetFragment(this, 0);
        dialogFragment.setAlertDialogClickListener((requestCode, which, data) -> onRevertDialogResult(dialogFragment, requestCode, which, data));
        dialogFragment.show(getFragmentManager(), TAG_DIALOG_REVERT_CONTENT);
    }

    /**
     * The positive button asks the presenter to revert; any other button just dismisses the
     * dialog. The outcome comes back later through `onEditReverted`.
     */
    private void onRevertDialogResult(final AlertDialogFragment dialogFragment, final int requestCode, final int which, final String data) {
        if (requestCode == 0) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                presenter.revertToOriginal();
            } else {
                dialogFragment.dismiss();
            }
        }
    }

    @OnTouch({R.id.info_date_container, R.id.info_panel_focus_textView, R.id.info_panel_model_textView})
    public boolean onTouch(final View view, final MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && mTitleTextView.isFocused()) {
            mTitleTextView.clearFocus();
        }
        return false;
    }

    @OnEditorAction(R.id.info_panel_title_textView)
    public boolean onEditorAction(final TextView view, final int actionId, final KeyEvent keyEvent) {
        // On 'Done' button pressed on keyboard we must clear focus from text field.
        if (EditorInfo.IME_ACTION_DONE == actionId && view.getId() == R.id.info_panel_title_textView) {
            view.clearFocus();
            return true;
        }
        return false;
    }

    @OnFocusChange(R.id.info_panel_title_textView)
    public void onFocusChange(final View view, final boolean hasFocus) {
        if (!hasFocus) {
            Util.hideKeyboard(getContext(), view);
            saveTitle();
        }
    }

    /**
     * Returns without binding anything while the item, the details or their metadata is missing;
     * `onContentDetailsAvailable` calls this again once details arrive. Ownership is recomputed
     * first because `bindTitle` and `bindDate` read the cached flag.
     */
    private void bindMetadata() {
        if (timelineItem == null || contentDetails == null || contentDetails.getMetadata() == null) {
            return;
        }
        final Metadata metadata = contentDetails.getMetadata();
        userOwned = TimelineItemExtensions.isUserOwned(timelineItem, userManager.get());
        bindTitle();
        bindFileType(metadata);
        bindResolution(metadata);
        bindFileSize(metadata);
        bindDate(contentDetails.getDisplayTime());
        bindCameraModel(metadata);
        bindLens(metadata);
        bindAperture(metadata);
        bindIso(metadata);
        bindFocalLength(metadata);
        bindExposure(metadata);
        bindWhiteBalance(metadata);
        bindFlash(metadata);
        bindDuration();
        bindVideoQuality(metadata);
        updateRevertButton();
    }

    /**
     * Owned items get an enabled title in red, others a disabled one in slate. The text is the
     * stored title if it is non-empty; otherwise it is the filename without its extension, e.g.
     * `IMG_0042.jpg` becomes `IMG_0042`. Either way `title` is set, so `saveTitle` only reacts to
     * real edits.
     */
    private void bindTitle() {
        mTitleTextView.setEnabled(userOwned);
        mTitleTextView.setTextColor(userOwned ? ContextCompat.getColor(getContext(), R.color.red) : ContextCompat.getColor(getContext(), R.color.slate));

        if (!TextUtils.isEmpty(contentDetails.getTitle())) {
            title = contentDetails.getTitle();
            mTitleTextView.setText(title);
        } else {
            title = FilenameUtils.getBaseName(contentDetails.getFilename());
            mTitleTextView.setText(title);
        }
    }

    private void bindFileType(@NonNull final Metadata metadata) {
        if (metadata.getFileType() == null) {
            mFileTypeTextView.setText(R.string.info_value_unknown);
        } else {
            // Upper-cased for display, e.g. `jpeg` is shown as `JPEG`.
            mFileTypeTextView.setText(metadata.getFileType().toUpperCase());
        }
    }

    private void bindResolution(@NonNull final Metadata metadata) {
        // When the size is empty, the text view keeps whatever text it already had.
        if (!TextUtils.isEmpty(metadata.getImageSize())) {
            mResolutionTextView.setText(metadata.getImageSize());
        }
    }

    private void bindFileSize(@NonNull final Metadata metadata) {
        final long fileSize = metadata.getFileSize();
        mFileSizeTextView.setText(Formatter.formatFileSize(getContext(), fileSize));
    }

    private void bindDuration() {
        if (timelineItem.getType() == ContentType.VIDEO) {
            mDurationTextView.setVisibility(View.VISIBLE);
            mDurationTextView.setText(timelineItem.getPrintableDuration());
        } else {
            mDurationTextView.setVisibility(View.INVISIBLE);
        }
    }

    private void bindDate(final DateTime date) {
        // Clickability of the container follows ownership, so a non-owner's tap does not reach
        // `onDateClick`.
        mDateContainer.setClickable(userOwned);
        mDateTextView.setEnabled(userOwned);
        mDateTextView.setTextColor(userOwned ? ContextCompat.getColor(getContext(), R.color.red) : ContextCompat.getColor(getContext(), R.color.slate));

        final String dateString = DateUtils.formatDateForInfoPanel(date);
        // The comparison is on the date part only, so any time of day on the sentinel date still
        // counts as "no date".
        if (DateUtils.convertToDateOnlyString(date).equals(NO_DATE)) {
                mDateTextView.setText(getString(R.string.no_date_txt));
        } else {
                mDateTextView.setText(dateString);
            }
    }

    private void bindCameraModel(@NonNull final Metadata metadata) {
        final String make = metadata.getMake();
        String model = metadata.getModel();
        // When make and model are both empty, a generic unknown-camera label is shown. When the
        // model already contains the make, the model is shown alone, e.g. make `Canon` with model
        // `Canon EOS` shows `Canon EOS`. Otherwise the two are joined with a space, e.g. `Apple`
        // and `iPhone` show `Apple iPhone`.
        if (TextUtils.isEmpty(make) && TextUtils.isEmpty(model)) {
            model = getString(R.string.info_camera_unknown);
        } else if (model == null || (make != null && !model.contains(make))) {
            model = make + " " + model;
        }

        mCameraModelTextView.setText(model);
    }

    private void bindLens(@NonNull final Metadata metadata) {
        final String lens = metadata.getLens();
        final boolean isLensIsDefined = !TextUtils.isEmpty(lens);

        // `GONE` removes both the lens icon and its text from the layout when no lens is recorded.
        final int viewsVisibility = isLensIsDefined ? View.VISIBLE : View.GONE;
        mLensTextView.setVisibility(viewsVisibility);
        mLensIcon.setVisibility(viewsVisibility);

        if (isLensIsDefined) {
            mLensTextView.setText(lens);
        }
    }

    private void bindAperture(@NonNull final Metadata metadata) {
        final double aperture = metadata.getFNumber();
        // An f-number of exactly zero is treated as not recorded, and its row is hidden.
        final boolean apertureIsDefined = aperture != 0;

        final int viewsVisibility = apertureIsDefined ? View.VISIBLE : View.GONE;
        mApertureTextView.setVisibility(viewsVisibility);
        mFocusIcon.setVisibility(viewsVisibility);

        if (apertureIsDefined) {
            mApertureTextView.setText(metadata.getFNumberString());
        }
    }

    private void bindIso(@NonNull final Metadata metadata) {
        final int iso = metadata.getIso();

        // Only positive ISO values are shown; zero or negative values hide the row.
        final boolean isoIsDefined = iso > 0;

        final int viewsVisibility = isoIsDefined ? View.VISIBLE : View.GONE;
        mIsoTextView.setVisibility(viewsVisibility);
        mIsoIcon.setVisibility(viewsVisibility);

        if (isoIsDefined) {
            mIsoTextView.setText(String.valueOf(metadata.getIso()));
        }
    }

    private void bindFocalLength(@NonNull final Metadata metadata) {
        final double focalLengthValue = metadata.getFocalLength();
        String focalLength = null;
        // Whole values are printed without a decimal part, e.g. `50.0` becomes `50`, while `4.25`
        // stays `4.25`. Zero or negative values leave `focalLength` null, which hides the row.
        if (focalLengthValue > 0) {
            final int focalLengthIntValue = (int) focalLengthValue;
            if (focalLengthValue == focalLengthIntValue) {
                focalLength = String.valueOf(focalLengthIntValue);
            } else {
                focalLength = String.valueOf(focalLengthValue);
            }
        }
        final boolean focalLengthIsDefined = !TextUtils.isEmpty(focalLength);

        final int viewsVisibility = focalLengthIsDefined ? View.VISIBLE : View.GONE;
        mFocalLengthTextView.setVisibility(viewsVisibility);
        mFocalLengthIcon.setVisibility(viewsVisibility);

        if (focalLengthIsDefined) {
            final String focalLengthPrintable = String.format(getString(R.string.info_focal_length_label), focalLength);
            mFocalLengthTextView.setText(focalLengthPrintable);
        }
    }

    private void bindExposure(@NonNull final Metadata metadata) {
        // Visibility of the exposure row comes from the metadata's known-flag, not from the
        // exposure value itself.
        final boolean exposureTimeIsDefined = metadata.isExposureTimeKnown();

        final int viewsVisibility = exposureTimeIsDefined ? View.VISIBLE : View.GONE;
        mExposureTextView.setVisibility(viewsVisibility);
        mExposureIcon.setVisibility(viewsVisibility);

        if (exposureTimeIsDefined) {
            final String exposureTimePrintable = PhotoMetadataUtil.convertExposureToPrintable(metadata.getExposureTime());
            mExposureTextView.setText(String.format(getString(R.string.info_exposure_label), exposureTimePrintable));
        }
    }

    private void bindWhiteBalance(@NonNull final Metadata metadata) {
        final boolean isPng = metadata.isPng();
        // The white balance row is hidden for PNG files and for videos; for everything else the
        // value is put into the label resource.
        if (isPng || timelineItem.getType() == ContentType.VIDEO) {
            mWhiteBalanceIcon.setVisibility(View.GONE);
            mWhiteBalanceTextView.setVisibility(View.GONE);
        } else {
            mWhiteBalanceIcon.setVisibility(View.VISIBLE);
            mWhiteBalanceTextView.setVisibility(View.VISIBLE);

            final String whiteBalanceValue = metadata.getWhiteBalanceString();
            final String whiteBalanceText = String.format(getString(R.string.info_white_balance_label), whiteBalanceValue);
            mWhiteBalanceTextView.setText(whiteBalanceText);
        }
    }

    private void bindFlash(@NonNull final Metadata metadata) {
        final boolean isPng = metadata.isPng();
        // Same PNG/video rule as white balance. An empty flash description falls back to the
        // unknown-value text.
        if (isPng || timelineItem.getType() == ContentType.VIDEO) {
            mFlashIcon.setVisibility(View.GONE);
            mFlashTextView.setVisibility(View.GONE);
        } else {
            mFlashIcon.setVisibility(View.VISIBLE);
            mFlashTextView.setVisibility(View.VISIBLE);

            final String flashString = metadata.getFlashString(getContext());
            mFlashTextView.setText(TextUtils.isEmpty(flashString) ? mValueUnknown : flashString);
        }
    }

    /**
     * Hidden for non-video content. Otherwise the original width and height from the metadata are
     * compared with the HLS and MP4 encodings, and any mismatch shows a quality icon that raises a
     * toast when tapped. Example: a 3840×2160 original with a 1920×1080 HLS encoding shows the
     * icon. When the details have no encodings, the method returns right after the visibility
     * step.
     */
    private void bindVideoQuality(@NonNull final Metadata metadata) {
        boolean isVideoQualityDiff = false;

        if (!contentDetails.isVideo()) {
            mVideoQuality.setVisibility(View.INVISIBLE);
            mVideoQuality.setClickable(false);
        }

        if (contentDetails.getEncodings() == null) return;

        final int imageWidth = metadata.getImageWidth();
        final int imageHeight = metadata.getImageHeight();

        if (contentDetails.getEncodings() != null && contentDetails.getEncodings().getHls() != null) {
            final int hlsImageWidth = contentDetails.getEncodings().getHls().getImageWidth();
            final int hlsImageHeight = contentDetails.getEncodings().getHls().getImageHeight();
            isVideoQualityDiff = imageHeight != hlsImageHeight || imageWidth != hlsImageWidth;
        }
        if (contentDetails.getEncodings() != null && contentDetails.getEncodings().getMp4() != null) {
            final int mp4ImageWidth = contentDetails.getEncodings().getMp4().getImageWidth();
            final int mp4ImageHeight = contentDetails.getEncodings().getMp4().getImageHeight();
            if (imageHeight != mp4ImageHeight || imageWidth != mp4ImageWidth) {
                isVideoQualityDiff = true;
            }
        }
        if (isVideoQualityDiff) {
            mVideoQuality.setVisibility(View.VISIBLE);
            mVideoQuality.setClickable(true);
            mVideoQuality.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomFontToast.makeText(ContentInfoFragment.this.getContext(), ContentInfoFragment.this.getString(R.string.info_video_quality), Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * Album ids come as one comma-separated string, and the list is shown only when it holds more
     * than one id. For example, `a,b` gives two ids and shows the list, while a single id hides
     * it.
     */
    private void bindAlbums() {
        if (timelineItem.getAlbumIds() == null) {
            mAlbumsListContainer.setVisibility(View.GONE);
            return;
        }

        String[] albumIds = timelineItem.getAlbumIds().split(",");
        if (albumIds.length > 1) {
            final List<AlbumItem> albumsForTimelineItem = presenter.getAlbumsForTimelineItem();

            if (albumsForTimelineItem == null || albumsForTimelineItem.size() == 0) {
                mAlbumsListContainer.setVisibility(View.GONE);

            } else {
                mAlbumsListContainer.setVisibility(View.VISIBLE);

                final AlbumPickerAdapter adapter = new AlbumPickerAdapter();
                // Vertical scrolling is disabled so the list does not scroll inside the panel.
                final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };

                mAlbumsRecyclerView.setLayoutManager(layoutManager);
                mAlbumsRecyclerView.setAdapter(adapter);
                mAlbumsRecyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {

                    @Override
                    public boolean onInterceptTouchEvent(@NonNull final RecyclerView rv, @NonNull final MotionEvent e) {
                        // Every touch is intercepted, so the album rows cannot be interacted with.
                        return true;
                    }

                    @Override
                    public void onTouchEvent(@NonNull final RecyclerView rv, @NonNull final MotionEvent e) {
                        // do nothing
                    }

                    @Override
                    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
                        // do nothing
                    }
                });
                adapter.setItems(albumsForTimelineItem);
                // The list is sized to show every row: item count times the row height. For
                // example, 3 albums give three row heights.
                mAlbumsRecyclerView.getLayoutParams().height = adapter.getItemCount() * getResources().getDimensionPixelOffset(R.dimen.first_flow_settings_item_height);
                mAlbumsRecyclerView.setHasFixedSize(true);

            }
        } else {
            mAlbumsListContainer.setVisibility(View.GONE);
        }
    }

    private void openDatePicker() {
        if (contentDetails == null) {
            return;
        }
        // The display time is kept for `buildDate`, which takes its time of day from it. A
        // sentinel date opens the picker on today instead.
        originalDisplayTime = contentDetails.getDisplayTime();
        String originalDisplayTimeString = DateUtils.convertToDateOnlyString(originalDisplayTime);
        if (originalDisplayTimeString.equals(NO_DATE)) {
            showDatePicker(DateTime.now());
        } else {
            showDatePicker(originalDisplayTime);
        }
    }

    @Override
    public void showDatePicker(DateTime date) {
        // Joda months are 1-based, so one is subtracted here and `buildDate` adds it back. For
        // example, March (3) is passed to the picker as 2.
        final DatePickerDialogFragment datePickerDialogFragment = DatePickerDialogFragment.newInstance(date.getYear(), date.getMonthOfYear() - 1, date.getDayOfMonth(), true);
        datePickerDialogFragment.setTargetFragment(this, DATE_PICKER_REQUEST);
        datePickerDialogFragment.setListener(this);
        datePickerDialogFragment.show(getFragmentManager(), TAG_DATE_PICKER);
    }

    @Override
    public void onContentDetailsAvailable(final ContentDetails contentDetails) {
        this.contentDetails = contentDetails;
        bindAlbums();
        bindMetadata();
    }

    @Override
    public void onDateSet(final int requestCode, final int year, final int month, final int day) {
        if (requestCode == DATE_PICKER_REQUEST) {
            final DateTime date = buildDate(year, month, day).toDateTime();
            bindDate(date);
            presenter.editDate(contentDetails, date);
        }
    }

    @Override
    public void onDateChanged(final DateTime date) {
        bindDate(date);
        Snackbar.make(mCoordinatorLayout, R.string.msg_detail_updated, Snackbar.LENGTH_LONG).show();
        timelineItem.setTime(date.getMillis());
        timelineItem.setDate(TimeUtil.getDateFromTimestamp(date.getMillis()));

        fragmentInteractionListener.onTimelineItemDateChanged(timelineItem);
    }

    @Override
    public void onDetailsChangeFailed() {
        bindMetadata();
        Toaster.longToast(getActivity(), R.string.msg_detail_update_failed);
    }

    /**
     * Copies `originalDisplayTime`, so it requires `openDatePicker` to have run first. Only the
     * date fields are replaced: month index 4 from the picker becomes month 5, and hour and minute
     * stay as they were.
     */
    private MutableDateTime buildDate(final int year, final int month, final int day) {
        final MutableDateTime date = originalDisplayTime.toMutableDateTime();
        date.setDate(year, month + 1, day);
        return date;
    }

    private void saveTitle() {
        final String newTitle = mTitleTextView.getText().toString();
        // `TextUtils.equals` treats two nulls as equal. The presenter is called only when the text
        // actually changed, and `title` is updated first so a repeated focus loss does not send
        // the title twice.
        if (!TextUtils.equals(title, newTitle)) {
            title = newTitle;
            presenter.editTitle(contentDetails, newTitle);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is notified before the bindings are released.
        presenter.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Replaces the shown item. `presenter` stays null until injection in `onCreate`, so the item
     * is forwarded to the presenter only after that.
     */
    public void onPhotoSelected(final TimelineItem timelineItem) {
        this.timelineItem = timelineItem;
        if (presenter != null) {
            presenter.onPhotoSelected(timelineItem);
        }
    }

    @Override
    public void onEditReverted(final TimelineItem item) {
        // Tells the host about the reverted item, then closes the panel through a back press.
        fragmentInteractionListener.onEditReverted(item);
        getActivity().onBackPressed();
    }
}
