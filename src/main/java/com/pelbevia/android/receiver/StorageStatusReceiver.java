/*
 * Reacts to a storage-state broadcast by showing or hiding a premium storage notification for the
 * logged-in user. Each onReceive first injects its dependencies through the application component
 * and then checks login. It reads the new state and the available byte count from the intent
 * extras and takes one of three branches. The full and almost-full branches each show their
 * notification only while a preference flag allows it, then clear that flag, so repeated
 * broadcasts of the same state stay silent until the flag is set again elsewhere.
 */
package com.pelbevia.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.data.auth.AuthRepository;
import com.pelbevia.android.manager.interfaces.IUserPreferencesManager;
import com.pelbevia.android.model.User;
import com.pelbevia.android.util.Formatter;
import com.pelbevia.android.util.PremiumNotificationHelper;

import dagger.Lazy;

import javax.inject.Inject;

public class StorageStatusReceiver extends BroadcastReceiver {

    @Inject
    PremiumNotificationHelper notificationHelper;
    @Inject
    Lazy<AuthRepository> authRepository;
    @Inject
    Lazy<IUserPreferencesManager> userPreferencesManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The system creates the receiver itself, so injection runs on every broadcast. The fields
        // stay null until this call, so it must come before any use of them.
        PelbeviaApplication.appComponent().inject(this);
        // No storage notifications while logged out
        if (!authRepository.get().isLoggedIn()) {
            return;
        }

        User.StorageState previousStorageState = (User.StorageState) intent.getSerializableExtra("com.pelbevia.android.manager.UserManager.INTENT_EXTRA_PREV_STORAGE_STATE");
        User.StorageState storageState = (User.StorageState) intent.getSerializableExtra("com.pelbevia.android.manager.UserManager.INTENT_EXTRA_NEW_STORAGE_STATE");
        // A missing available-space extra defaults to 0 and is formatted like any other size. Only
        // the almost-full branch uses the string.
        String availableSpaceStr = Formatter.formatFileSize(
                context,
                intent.getLongExtra("com.pelbevia.android.manager.UserManager.INTENT_EXTRA_STORAGE_AVAILABLE_SPACE", 0)
        );

        if (storageState == User.StorageState.FULL) {
            if (userPreferencesManager.get().canShowStorageLimitReachedMessage()) {
                notificationHelper.showLimitReachedNotification();
                userPreferencesManager.get().setCanShowStorageLimitReachedMessage(false);
            }
        } else if (storageState == User.StorageState.ALMOST_FULL) {
            if (userPreferencesManager.get().canShowStorageLimitApproachingMessage()) {
                notificationHelper.showLimitApproachingNotification(availableSpaceStr);
                userPreferencesManager.get().setCanShowStorageLimitApproachingMessage(false);
            }
        } else {
            // Any state other than FULL or ALMOST_FULL, including a missing extra that reads as
            // null, removes a notification if one is shown.
            notificationHelper.hideIfDisplayed();
        }
    }

}
