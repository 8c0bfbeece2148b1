/*
 * Posts storage-limit notifications that open the profile screen, and builds snackbars that warn
 * about the user's storage state. STORAGE_NOTIFICATION_ID serves as both the channel id and,
 * parsed, the notification id, so a new warning replaces the previous one and hideIfDisplayed
 * removes it. When a snackbar's action is clicked or the snackbar is dismissed, the matching "can
 * show" preference is set to false.
 */
package com.pelbevia.android.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.DrawableRes;
import android.support.design.widget.Snackbar;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.view.View;

import com.pelbevia.android.R;
import com.pelbevia.android.feature.account.ProfileActivity;
import com.pelbevia.android.manager.interfaces.IUserPreferencesManager;
import com.pelbevia.android.model.User;

public class PremiumNotificationHelper {

    /**
     * Parsed with Integer.parseInt into the notification id 10000 wherever a notification is
     * posted or cancelled.
     */
    public static final String STORAGE_NOTIFICATION_ID = "10000";

    private final Context context;
    private final IUserPreferencesManager userPreferences;
    private final NotificationManager notificationManager;

    public PremiumNotificationHelper(Context context, IUserPreferencesManager userPreferences) {
        // The application context is kept, while the NotificationManager is looked up from the
        // context that was passed in.
        this.context = context.getApplicationContext();
        this.userPreferences = userPreferences;
        this.notificationManager = (NotificationManager)
                context.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
    }

    private void showNotification(@DrawableRes int iconRes, String title, String description) {
        // TaskStackBuilder adds ProfileActivity's parent activities to the back stack.
        // FLAG_UPDATE_CURRENT with request code 0 updates an existing matching PendingIntent
        // instead of creating another.
        Intent profileIntent = new Intent(context, ProfileActivity.class);
        PendingIntent profilePendingIntent = TaskStackBuilder.create(context)
                .addNextIntentWithParentStack(profileIntent)
                .getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder mBuilder =
            new NotificationCompat.Builder(context, STORAGE_NOTIFICATION_ID)
                .setSmallIcon(iconRes)
                .setContentTitle(title)
                .setContentText(description)
                .setAutoCancel(true)
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setContentIntent(profilePendingIntent);

        // On Oreo and later a notification is posted only to an existing channel, so the channel
        // is created first. Creating it again with the same id does not add a second channel.
        if (VersionUtils.hasOreo()) {
            String channelName = context.getString(R.string.settings_storage_title);
            NotificationChannel channel =
                    new NotificationChannel(STORAGE_NOTIFICATION_ID, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(true);
            channel.enableVibration(true);

            // Create the channel
            notificationManager.createNotificationChannel(channel);
        }

        // cancelAll clears every notification this app has posted, not only storage warnings,
        // before the new one appears.
        notificationManager.cancelAll();
        notificationManager.notify(Integer.parseInt(STORAGE_NOTIFICATION_ID), mBuilder.build());
    }

    public void showLimitApproachingNotification(String availableStorageSpace) {
        // The caller's storage text is inserted into the format string with String.format.
        String description = String.format(context.getString(R.string.notification_available_storage),
                availableStorageSpace);

        showNotification(R.drawable.ic_notification_small,
                         context.getString(R.string.notification_storage_almost_full),
                         description);
    }

    public void showLimitReachedNotification() {
        // The same string is used for both the title and the body text.
        showNotification(R.drawable.ic_notification_small,
                         context.getString(R.string.notification_storage_full),
                         context.getString(R.string.notification_storage_full));
    }

    /**
     * Builds an indefinite snackbar with a white background and slate text, choosing the message
     * from the storage state. The caller is expected to show it.
     */
    public Snackbar createStorageLimitWarningSnackbar(View snackbarHostView,
                                                      final User.StorageState storageState,
                                                      final View.OnClickListener buttonClickListener) {
        int messageResId = getSnackbarMessageRes(storageState);
        Snackbar result = Snacker.makeBar(snackbarHostView, messageResId,
                                          Snackbar.LENGTH_INDEFINITE, android.R.color.white);
        Snacker.setMessageTextColor(result, R.color.slate);
        // Marks the state as shown before delegating to the optional caller listener.
        result.setAction(R.string.storage_snackbar_action_label, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                markMessageShown(storageState);
                if (buttonClickListener != null) {
                    buttonClickListener.onClick(v);
                }
            }
        });
        // Clicking the action also dismisses the snackbar, so markMessageShown can run twice; both
        // calls only set the same flag to false.
        result.setCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar snackbar, int event) {
                markMessageShown(storageState);
            }
        });

        return result;
    }

    /**
     * Only ALMOST_FULL and FULL change a preference; any other state leaves preferences untouched.
     */
    private void markMessageShown(User.StorageState storageState) {
        if (storageState == User.StorageState.ALMOST_FULL) {
            userPreferences.setCanShowStorageLimitApproachingMessage(false);
        } else if (storageState == User.StorageState.FULL) {
            userPreferences.setCanShowStorageLimitReachedMessage(false);
        }
    }

    /**
     * Returns 0 for any state other than FULL or ALMOST_FULL.
     */
    private int getSnackbarMessageRes(User.StorageState storageState) {
        switch (storageState) {
            case FULL:
                return R.string.storage_full_snackbar_message;
            case ALMOST_FULL:
                return R.string.storage_almost_full_snackbar_message;
        }
        return 0;
    }

    /**
     * Cancels only notification 10000; other notifications stay.
     */
    public void hideIfDisplayed() {
        notificationManager.cancel(Integer.parseInt(STORAGE_NOTIFICATION_ID));
    }
}
