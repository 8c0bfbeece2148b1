/*
 * Collects the eight notification flags and the per-device settings for a UserPreferences, and
 * create() hands them to its constructor. Each with-method stores its value and returns the
 * builder for chaining, except the single-entry withDeviceSettings. Flags never set stay false and
 * the settings stay null.
 */
package com.pelbevia.android.model;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.pelbevia.android.data.ObjectMapperProvider;

import java.util.ArrayList;
import java.util.List;

public class UserPreferencesBuilder {

    private boolean remindersNotificationEnabled;
    private boolean remindersPushEnabled;
    private boolean featureAddedNotificationEnabled;
    private boolean featureAddedPushEnabled;
    private boolean offersNotificationEnabled;
    private boolean offersPushEnabled;
    private boolean pendingUploadsNotificationEnabled;
    private boolean pendingUploadsPushEnabled;
    /**
     * Holds device settings already serialized to JSON text, so later changes to the
     * DeviceCustomPreferences objects passed in are not reflected.
     */
    private String userRemoteSettings;

    public UserPreferencesBuilder withReminderNotificationEnabled(boolean remindersNotificationEnabled) {
        this.remindersNotificationEnabled = remindersNotificationEnabled;
        return this;
    }

    public UserPreferencesBuilder withRemindersPushEnabled(boolean remindersPushEnabled) {
        this.remindersPushEnabled = remindersPushEnabled;
        return this;
    }

    public UserPreferencesBuilder withFeatureAddedNotificationEnabled(boolean featureAddedNotificationEnabled) {
        this.featureAddedNotificationEnabled = featureAddedNotificationEnabled;
        return this;
    }

    public UserPreferencesBuilder withFeatureAddedPushEnabled(boolean featureAddedPushEnabled) {
        this.featureAddedPushEnabled = featureAddedPushEnabled;
        return this;
    }

    public UserPreferencesBuilder withOffersNotificationEnabled(boolean offersNotificationEnabled) {
        this.offersNotificationEnabled = offersNotificationEnabled;
        return this;
    }

    public UserPreferencesBuilder withOffersPushEnabled(boolean offersPushEnabled) {
        this.offersPushEnabled = offersPushEnabled;
        return this;
    }

    public UserPreferencesBuilder withPendingUploadsNotificationEnabled(boolean pendingUploadsNotificationEnabled) {
        this.pendingUploadsNotificationEnabled = pendingUploadsNotificationEnabled;
        return this;
    }

    public UserPreferencesBuilder withPendingUploadsPushEnabled(boolean pendingUploadsPushEnabled) {
        this.pendingUploadsPushEnabled = pendingUploadsPushEnabled;
        return this;
    }

    /**
     * Wraps one entry in a list so the stored JSON is an array, matching what UserPreferences
     * parses back as a list. It returns void, so it ends a call chain.
     */
    public void withDeviceSettings(DeviceCustomPreferences deviceCustomPreferences) {
        ArrayList<DeviceCustomPreferences> pref = new ArrayList<>();
        pref.add(deviceCustomPreferences);
        withDeviceSettings(pref);
    }

    public UserPreferencesBuilder withDeviceSettings(List<DeviceCustomPreferences> deviceCustomPreferences) {

        try {
            // If serialization fails, the stack trace is printed and userRemoteSettings keeps its
            // previous value, which is null if it was never set.
            userRemoteSettings = ObjectMapperProvider.getInstance().writeValueAsString(deviceCustomPreferences);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }

        return this;
    }

    public UserPreferences create() {
        // The argument order must match the UserPreferences constructor exactly; all but the last
        // are booleans, so a swap would still compile.
        return new UserPreferences(remindersNotificationEnabled,
                remindersPushEnabled,
                featureAddedNotificationEnabled,
                featureAddedPushEnabled,
                offersNotificationEnabled,
                offersPushEnabled,
                pendingUploadsNotificationEnabled,
                pendingUploadsPushEnabled,
                userRemoteSettings);
    }
}
