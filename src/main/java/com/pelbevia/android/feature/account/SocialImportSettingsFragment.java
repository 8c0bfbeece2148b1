/*
 * Shows a social-import settings screen that follows the user's storage state. When storage is
 * full, it blocks the inherited adapter and shows a warning whose title depends on whether any
 * import is still enabled. Any other state unblocks the adapter and hides the warning. The state
 * is read once after the view is created. After that it arrives through a broadcast receiver that
 * is registered in onResume and unregistered in onPause, so updates are only received while the
 * fragment is resumed. Switch toggles recheck the state, so turning off the last enabled import
 * under full storage shows the disabled title.
 */
package com.pelbevia.android.feature.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import com.pelbevia.android.R;
import com.pelbevia.android.feature.common.SocialImportSettingsAbstractFragment;
import com.pelbevia.android.model.SocialImportSource;
import com.pelbevia.android.model.User;
import com.pelbevia.android.ui.custom.ManageStorageWarning;

public class SocialImportSettingsFragment extends SocialImportSettingsAbstractFragment {

    @BindView(R.id.storage_warning)
    ManageStorageWarning storageWarning;

    public static SocialImportSettingsFragment newInstance() {
        return new SocialImportSettingsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only a FULL state is applied at start-up. Any other state leaves the adapter and warning
        // as the layout and base class set them up.
        User.StorageState storageState = mUserManager.get().getStorageState();
        if (storageState == User.StorageState.FULL){
            updateStorageState(storageState);
        }
    }

    /**
     * Maps a storage state onto adapter blocking and the warning text. Any value other than FULL,
     * including null, unblocks the adapter and hides the warning. For example, FULL with one
     * import enabled shows the paused title, and FULL with none enabled shows the disabled title.
     */
    private void updateStorageState(User.StorageState storageStateNew) {
        if (storageStateNew == User.StorageState.FULL){
            mAdapter.block();

            if (mAdapter.isEnabledSocialImportPresent()){
                showImportsPausedWarning();
            }else {
                showImportsDisabledWarning();
            }
        }else{
            mAdapter.unblock();
            hideStorageWarning();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        registerObservers();
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterObservers();
    }

    private final BroadcastReceiver storageStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without this extra yields null, which takes the non-FULL branch in
            // updateStorageState.
            User.StorageState storageStateNew = (User.StorageState) intent.getSerializableExtra("com.pelbevia.android.manager.UserManager.INTENT_EXTRA_NEW_STORAGE_STATE");
            updateStorageState(storageStateNew);
        }
    };

    private void registerObservers() {
        IntentFilter intentFilter = new IntentFilter("com.pelbevia.android.manager.UserManager.INTENT_STORAGE_STATUS");
        // The priority only changes delivery order when the broadcast is sent as an ordered
        // broadcast.
        intentFilter.setPriority(3);
        getActivity().registerReceiver(storageStateReceiver, intentFilter);
    }

    private void unregisterObservers() {
        // Must stay paired with registerObservers. Android throws IllegalArgumentException when
        // unregistering a receiver that is not registered, and onPause always follows the onResume
        // that registered it.
        getActivity().unregisterReceiver(storageStateReceiver);
    }

    private void hideStorageWarning() {
        storageWarning.setVisibility(View.GONE);
    }

    private void showImportsDisabledWarning() {
        storageWarning.setVisibility(View.VISIBLE);
        storageWarning.setTitleText(R.string.social_imports_disabled);
    }

    private void showImportsPausedWarning() {
        storageWarning.setVisibility(View.VISIBLE);
        storageWarning.setTitleText(R.string.social_imports_paused);
    }

    @Override
    public void onSocialSwitchChecked(boolean isChecked, SocialImportSource socialImportSource) {
        super.onSocialSwitchChecked(isChecked, socialImportSource);

        // Runs after the base class has handled the toggle, so the check sees the updated set of
        // enabled imports.
        if (!mAdapter.isEnabledSocialImportPresent()){
            User.StorageState storageStateNew = mUserManager.get().getStorageState();
            if (storageStateNew != null && storageStateNew == User.StorageState.FULL){
                showImportsDisabledWarning();
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_social_import_settings;
    }
}
