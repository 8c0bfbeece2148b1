/*
 * Settings screen for automatic photo and video upload, mobile data usage and a storage warning.
 * The presenter holds the settings: switch changes are written into it, and it pushes the full
 * state back through update, which sets the switches, the mobile data row and the warning. A
 * storage-status broadcast receiver passes new storage states to the presenter and is registered
 * only from onResume to onPause. An optional host Contract is taken from the context in onAttach
 * and cleared in onDetach, and it hears about changes the user makes. When the host does not
 * implement Contract, the screen still works and those callbacks are skipped.
 */
package com.pelbevia.android.feature.common.uploadsettings;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.R;
import com.pelbevia.android.fragment.AlertDialogFragment;
import com.pelbevia.android.fragment.BaseDialogFragment;
import com.pelbevia.android.fragment.BaseFragment;
import com.pelbevia.android.model.User;
import com.pelbevia.android.ui.CustomSwitch;
import com.pelbevia.android.ui.custom.ManageStorageWarning;
import com.pelbevia.android.util.DevLog;

import javax.inject.Inject;

public class UploadSettingsFragment extends BaseFragment implements IUploadSettingsView {

    /**
     * Injected in onCreate; it lives for the whole fragment, unlike the bound views below.
     */
    @Inject
    IUploadSettingsPresenter presenter;

    /**
     * These views exist only from onViewCreated to onDestroyView, so update and the helpers it
     * calls need to run inside that window.
     */
    @BindView(R.id.auto_upload_switch_video)
    CustomSwitch autoUploadSwitchVideo;
    @BindView(R.id.auto_upload_switch)
    CustomSwitch autoUploadSwitch;
    @BindView(R.id.storage_warning_view)
    ManageStorageWarning warning;
    @BindView(R.id.settings_mobile_data_container)
    RelativeLayout mobileDataUsageSwitchContainer;

    /**
     * Host callbacks. This is null when the host does not implement Contract, and again after
     * onDetach, so every use is null-checked.
     */
    private com.pelbevia.android.feature.common.uploadsettings.UploadSettingsFragment.Contract contract;
    private Unbinder unbinder;

    public static UploadSettingsFragment newInstance(){
        return new UploadSettingsFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            contract = (com.pelbevia.android.feature.common.uploadsettings.UploadSettingsFragment.Contract) context;
        }catch (ClassCastException e){
            // Only logs a warning instead of throwing, so the fragment can sit in any host;
            // contract then stays null.
            DevLog.w(context.getClass().getSimpleName() + " is not implementing " + this.getClass().getSimpleName() + ".Contract");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PelbeviaApplication.appComponent().inject(this);
        // Injection must come first because presenter is null until then.
        presenter.setView(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_upload_settings, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        // Listeners are attached only after binding, since the switch fields are null before it.
        setAutoUploadListener();
        setAutoUploadVideoListener();
        setupMobileDataUsage();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Storage broadcasts sent while the fragment is paused are not received here.
        registerStorageReceiver();
        presenter.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here pairs with the registration in onResume. Unregistering a receiver
        // that is not registered throws IllegalArgumentException, so the two calls must stay
        // matched.
        unregisterStorageReceiver();
        presenter.pause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the host reference stops callbacks into a detached activity.
        this.contract = null;
    }

    private void setAutoUploadListener() {
        autoUploadSwitch.setOnCheckedChangeListener(autoUploadListener);
    }

    private void setAutoUploadVideoListener() {
        autoUploadSwitchVideo.setOnCheckedChangeListener(autoUploadVideoListener);
    }

    /**
     * Writes the video flag to the presenter first, then reads the photo flag back from it, so the
     * host receives both current values. Example: switching video on while photos are off sends
     * onAutoUploadVideoChanged(true), then onAutoUploadSettingsChanged(false, true).
     */
    private final CompoundButton.OnCheckedChangeListener autoUploadVideoListener = new CompoundButton.OnCheckedChangeListener(){
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            presenter.setAutoUploadVideo(isChecked);

            if(contract != null){
                contract.onAutoUploadVideoChanged(isChecked);
                contract.onAutoUploadSettingsChanged(presenter.isAutoUploadOn(), isChecked);
            }
        }
    };

    /**
     * Mirrors the video listener: the photo flag comes from the switch and the video flag from
     * presenter.isAutoUploadVideoOn, read after the presenter has been updated.
     */
    private final CompoundButton.OnCheckedChangeListener autoUploadListener = new CompoundButton.OnCheckedChangeListener(){
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            presenter.setAutoUpload(isChecked);

            if(contract != null){
                contract.onAutoUploadChanged(isChecked);
                contract.onAutoUploadSettingsChanged(isChecked, presenter.isAutoUploadVideoOn());
            }
        }
    };

    private final View.OnClickListener mobileDataClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            final boolean newValue = ((CompoundButton) view).isChecked();
            if (newValue) {
                // only change setting after user's confirmation
                final AlertDialogFragment fragment =
                        AlertDialogFragment.newTwoButtonInstance(
                                getString(R.string.upload_settings_mobile_data_dialog_title),
                                getString(R.string.upload_settings_mobile_data_dialog_content),
                                getString(R.string.upload_settings_mobile_data_dialog_accept),
                                getString(R.string.upload_settings_mobile_data_dialog_reject));
                fragment.setCancelable(false);
                fragment.setAlertDialogClickListener(new BaseDialogFragment.OnAlertDialogClickListener() {
                    @Override
                    public void onDialogButtonClick(int requestCode, int whichButton, String clickedTag) {
                        final boolean newValue = Dialog.BUTTON_POSITIVE == whichButton;
                        presenter.setMobileDataUsage(newValue);
                        if (contract != null) contract.onMobileDataUsageChanged(newValue);
                    }
                });
                fragment.show(getFragmentManager(),
                        "UploadSettingsFragment.TAG_MOBILE_DATA_USAGE");
            } else {
                presenter.setMobileDataUsage(newValue);
                if (contract != null) contract.onMobileDataUsageChanged(newValue);
            }
        }
    };

    /**
     * Passes the storage state from the intent extra to the presenter. getSerializableExtra
     * returns null when the extra is absent, and that null is passed on as it is.
     */
    private final BroadcastReceiver storageStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final User.StorageState storageState = (User.StorageState) intent.getSerializableExtra(
                    "com.pelbevia.android.manager.UserManager.INTENT_EXTRA_NEW_STORAGE_STATE");
            presenter.storageStateChanged(storageState);
        }
    };

    /**
     * The mobile data row is shown only when Util.hasSim is true for the context. Tapping the row
     * only notifies the host through onMobileDataClicked; no setting is changed here.
     */
    private void setupMobileDataUsage() {
        final boolean isMobileDataUsageSettingsNeeded =
                com.pelbevia.android.util.Util.hasSim(getContext());
        mobileDataUsageSwitchContainer.setVisibility(isMobileDataUsageSettingsNeeded ? View.VISIBLE : View.GONE);

        if (isMobileDataUsageSettingsNeeded) {
            mobileDataUsageSwitchContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (contract != null) contract.onMobileDataClicked();
                }
            });
        }
    }

    private void registerStorageReceiver() {
        final IntentFilter storageStatusFilter = new IntentFilter("com.pelbevia.android.manager.UserManager.INTENT_STORAGE_STATUS");
        // The priority orders this receiver among other receivers for the same action when the
        // broadcast is sent as an ordered broadcast.
        storageStatusFilter.setPriority(3);

        getActivity().registerReceiver(storageStateReceiver, storageStatusFilter);
    }

    private void unregisterStorageReceiver() {
        getActivity().unregisterReceiver(storageStateReceiver);
    }

    /**
     * Handles three cases. Storage FULL with either flag on only shows the paused warning and
     * leaves the switch enabling and the mobile data row as they are. FULL with both flags off
     * disables both switches, hides the row and shows the disabled warning. Any other state
     * enables both switches, sets the row's subtitle when either flag is on or hides the row when
     * both are off, and hides the warning. Example: a non-FULL state with photos on, videos off
     * and photo mobile data on gives the photos subtitle.
     */
    @Override
    public void update(boolean autoUploadOn, boolean mobileDataUsagePhotos, boolean autoUploadVideoOn, boolean mobileDataUsageVideos, User.StorageState storageState) {
        // Both switches are set from the given flags before any case is chosen, so they match the
        // values passed in even while disabled.
        autoUploadSwitch.setChecked(autoUploadOn, false);
        autoUploadSwitchVideo.setChecked(autoUploadVideoOn, false);

        if (storageState == User.StorageState.FULL) {
            if(autoUploadOn || autoUploadVideoOn){// only display status If auto upload or video auto upload are set to on
                showPausedWarning();
            }else{
                disableAutoUpload();
                disableAutoUploadVideo();
                hideMobileDataUsage();
                showDisabledWarning();
            }
        } else {
            enableAutoUpload();
            enableAutoUploadVideo();

            if(autoUploadOn || autoUploadVideoOn){
                updateMobileDataSubtitle(mobileDataUsagePhotos, mobileDataUsageVideos);
            }else{
                hideMobileDataUsage();
            }
            
            hideStorageWarning();
        }
    }

    private void enableAutoUpload(){
        autoUploadSwitch.setEnabled(true);
    }

    private void enableAutoUploadVideo(){
        autoUploadSwitchVideo.setEnabled(true);
    }

    private void disableAutoUpload(){
        autoUploadSwitch.setEnabled(false);
    }

    private void disableAutoUploadVideo(){
        autoUploadSwitchVideo.setEnabled(false);
    }

    /**
     * The subtitle is chosen from the two flags: both true gives the photos-and-videos text,
     * exactly one true gives that one's text, and both false gives the off text. The row is shown
     * and enabled again only when Util.hasSim is true, which undoes hideMobileDataUsage.
     */
    private void updateMobileDataSubtitle(boolean usePhotos, boolean useVideos) {
        final TextView subtitleView = mobileDataUsageSwitchContainer.findViewById(R.id.settings_mobile_data_subtitle_textView);

        if(usePhotos && useVideos){
            subtitleView.setText(R.string.settings_mobile_data_photos_and_videos);
        }else if(usePhotos || useVideos){
            subtitleView.setText(usePhotos ? R.string.settings_mobile_data_photos : R.string.settings_mobile_data_videos);
        }else{
            subtitleView.setText(R.string.settings_mobile_data_off);
        }

        if (com.pelbevia.android.util.Util.hasSim(getContext())) {
            mobileDataUsageSwitchContainer.setEnabled(true);
            mobileDataUsageSwitchContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Besides hiding the row, this resets its subtitle to the off text and disables it, so only
     * updateMobileDataSubtitle brings it back.
     */
    private void hideMobileDataUsage() {

        mobileDataUsageSwitchContainer.setVisibility(View.GONE);
        final TextView subtitleView = mobileDataUsageSwitchContainer.findViewById(R.id.settings_mobile_data_subtitle_textView);
        subtitleView.setText(R.string.settings_mobile_data_off);
        mobileDataUsageSwitchContainer.setEnabled(false);
    }

    /**
     * Both warnings use one view and differ only in their title text; hideStorageWarning is the
     * only call that hides it.
     */
    private void showPausedWarning() {
        warning.setVisibility(View.VISIBLE);
        warning.setTitleText(R.string.auto_upload_paused);
    }

    private void showDisabledWarning() {
        warning.setVisibility(View.VISIBLE);
        warning.setTitleText(R.string.auto_upload_disabled);
    }

    private void hideStorageWarning() {
        warning.setVisibility(View.GONE);
    }

    /**
     * Optional callbacks a host activity implements to hear about user changes on this screen.
     */
    public interface Contract {

        void onAutoUploadChanged(boolean value);

        void onAutoUploadVideoChanged(boolean value);

        void onAutoUploadSettingsChanged(boolean autoUploadPhotoOn, boolean autoUploadVideoOn);

        void onMobileDataClicked();

        void onMobileDataUsageChanged(boolean newValue);
    }
}
