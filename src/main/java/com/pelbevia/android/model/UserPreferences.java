/*
 * Holds a user's notification and device preferences as exchanged with the server in JSON, leaving
 * null fields out when writing and skipping unknown keys when reading. Outgoing preferences are
 * built through the eight-flag constructor, which also carries a per-device settings string that
 * is written under device-settings-android. Incoming per-device settings arrive inside the custom
 * object. There, getAllDeviceCustomSettings unescapes and parses them into DeviceCustomPreferences
 * entries, and getCurrentDeviceCustomSettings picks the entry whose device id matches this device.
 */
package com.pelbevia.android.model;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectReader;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.pelbevia.android.data.ObjectMapperProvider;
import com.pelbevia.android.util.DevLog;
import com.pelbevia.android.util.Security;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;

/**
 * NON_NULL drops null references from the output, but primitive fields such as the eight flags and
 * marketingChoiceMade are always written, as false when unset.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class UserPreferences {

    @JsonProperty("userId")
    private String userId;

    @JsonProperty("notifyReminders")
    private boolean remindersEmailNotificationEnabled;

    @JsonProperty("mobileNotifyReminders")
    private boolean remindersPushEnabled;

    @JsonProperty("notifyFeatureAdded")
    private boolean featureAddedEmailNotificationEnabled;

    @JsonProperty("mobileNotifyFeatureAdded")
    private boolean featureAddedPushEnabled;

    @JsonProperty("notifyOffers")
    private boolean offersEmailNotificationEnabled;

    @JsonProperty("mobileNotifyOffers")
    private boolean offersPushEnabled;

    @JsonProperty("notifyPendingUploads")
    private boolean pendingUploadsEmailNotificationEnabled;

    @JsonProperty("mobileNotifyPendingUploads")
    private boolean pendingUploadsPushEnabled;

    /**
     * The six frequency fields have getters only, so within this class they are filled solely by
     * Jackson from incoming JSON and otherwise stay null.
     */
    @JsonProperty("pushParentComment")
    private NotificationFrequency parentCommentNotifFrequency;

    @JsonProperty("pushParentContent")
    private NotificationFrequency parentContentNotifFrequency;

    @JsonProperty("pushParentFavourite")
    private NotificationFrequency parentFavouriteNotifFrequency;

    @JsonProperty("pushFamilyComment")
    private NotificationFrequency familyCommentNotifFrequency;

    @JsonProperty("pushFamilyContent")
    private NotificationFrequency familyContentNotifFrequency;

    @JsonProperty("pushFamilyFavourite")
    private NotificationFrequency familyFavouriteNotifFrequency;

    /**
     * READ_ONLY means Jackson writes this value under device-settings-android but ignores that key
     * on input. It is set only by the constructor, as JSON text such as the text
     * UserPreferencesBuilder produces.
     */
    @JsonProperty(access = JsonProperty.Access.READ_ONLY, value = "device-settings-android")
    private String deviceSettings;

    /**
     * WRITE_ONLY means this is filled from incoming JSON; the device settings returned by the
     * server are read back from here, not from deviceSettings.
     */
    @JsonProperty(access = JsonProperty.Access.WRITE_ONLY)
    private ObjectNode custom;

    @JsonProperty("marketingChoiceMade")
    private boolean marketingChoiceMade;

    /**
     * No-argument constructor used by Jackson when reading JSON.
     */
    public UserPreferences() {

    }

    /**
     * Sets the eight flags and deviceSettings, while userId, the frequencies, custom and
     * marketingChoiceMade keep their defaults of null or false. The arguments are positional
     * booleans, so callers must keep this exact order.
     */
    public UserPreferences(boolean remindersEmailNotificationEnabled,
                           boolean remindersPushEnabled,
                           boolean featureAddedEmailNotificationEnabled,
                           boolean featureAddedPushEnabled,
                           boolean offersEmailNotificationEnabled,
                           boolean offersPushEnabled,
                           boolean pendingUploadsEmailNotificationEnabled,
                           boolean pendingUploadsPushEnabled,
                           String deviceSettings) {
        this.remindersEmailNotificationEnabled = remindersEmailNotificationEnabled;
        this.remindersPushEnabled = remindersPushEnabled;
        this.featureAddedEmailNotificationEnabled = featureAddedEmailNotificationEnabled;
        this.featureAddedPushEnabled = featureAddedPushEnabled;
        this.offersEmailNotificationEnabled = offersEmailNotificationEnabled;
        this.offersPushEnabled = offersPushEnabled;
        this.pendingUploadsEmailNotificationEnabled = pendingUploadsEmailNotificationEnabled;
        this.pendingUploadsPushEnabled = pendingUploadsPushEnabled;
        this.deviceSettings = deviceSettings;
    }

    @JsonProperty("userId")
    public String getUserId() {
        return userId;
    }

    @JsonProperty("notifyReminders")
    public boolean isRemindersEmailNotificationOn() {
        return remindersEmailNotificationEnabled;
    }

    public void setRemindersEmailNotificationOn(boolean remindersEmailNotificationEnabled) {
        this.remindersEmailNotificationEnabled = remindersEmailNotificationEnabled;
    }

    @JsonProperty("mobileNotifyReminders")
    public boolean isRemindersPushOn() {
        return remindersPushEnabled;
    }

    public void setRemindersPushOn(boolean remindersPushEnabled) {
        this.remindersPushEnabled = remindersPushEnabled;
    }

    @JsonProperty("notifyFeatureAdded")
    public boolean isFeatureAddedEmailNotificationOn() {
        return featureAddedEmailNotificationEnabled;
    }

    public void setFeatureAddedEmailNotificationOn(boolean featureAddedEmailNotificationEnabled) {
        this.featureAddedEmailNotificationEnabled = featureAddedEmailNotificationEnabled;
    }

    @JsonProperty("mobileNotifyFeatureAdded")
    public boolean isFeatureAddedPushOn() {
        return featureAddedPushEnabled;
    }

    public void setFeatureAddedPushOn(boolean featureAddedPushEnabled) {
        this.featureAddedPushEnabled = featureAddedPushEnabled;
    }

    @JsonProperty("notifyOffers")
    public boolean isOffersEmailNotificationOn() {
        return offersEmailNotificationEnabled;
    }

    @JsonProperty("notifyOffers")
    public void setOffersEmailNotificationOn(boolean offersEmailNotificationEnabled) {
        this.offersEmailNotificationEnabled = offersEmailNotificationEnabled;
    }

    @JsonProperty("mobileNotifyOffers")
    public boolean isOffersPushOn() {
        return offersPushEnabled;
    }

    public void setOffersPushOn(boolean offersPushEnabled) {
        this.offersPushEnabled = offersPushEnabled;
    }

    @JsonProperty("notifyPendingUploads")
    public boolean isPendingUploadsEmailNotificationOn() {
        return pendingUploadsEmailNotificationEnabled;
    }

    public void setPendingUploadsEmailNotificationOn(boolean pendingUploadsEmailNotificationEnabled) {
        this.pendingUploadsEmailNotificationEnabled = pendingUploadsEmailNotificationEnabled;
    }

    @JsonProperty("mobileNotifyPendingUploads")
    public boolean isPendingUploadsPushOn() {
        return pendingUploadsPushEnabled;
    }

    public void setPendingUploadsPushOn(boolean pendingUploadsPushEnabled) {
        this.pendingUploadsPushEnabled = pendingUploadsPushEnabled;
    }

    @JsonProperty("pushFamilyComment")
    public NotificationFrequency getFamilyCommentNotificationFrequency() {
        return familyCommentNotifFrequency;
    }

    @JsonProperty("pushFamilyContent")
    public NotificationFrequency getFamilyContentNotificationFrequency() {
        return familyContentNotifFrequency;
    }

    @JsonProperty("pushFamilyFavourite")
    public NotificationFrequency getFamilyFavouriteNotificationFrequency() {
        return familyFavouriteNotifFrequency;
    }

    @JsonProperty("pushParentContent")
    public NotificationFrequency getParentContentNotificationFrequency() {
        return parentContentNotifFrequency;
    }

    @JsonProperty("pushParentFavourite")
    public NotificationFrequency getParentFavouriteNotificationFrequency() {
        return parentFavouriteNotifFrequency;
    }

    @JsonProperty("pushParentComment")
    public NotificationFrequency getparentCommentNotificationFrequency() {
        return parentCommentNotifFrequency;
    }

    @JsonProperty("custom")
    public ObjectNode getCustom() {
        return custom;
    }

    public DeviceCustomPreferences getCurrentDeviceCustomSettings(Context context) {
        // Each call reparses the custom JSON through getAllDeviceCustomSettings and returns the
        // first entry whose device id equals the id from Security.getDeviceUid. Missing settings,
        // a parse failure or no match all give null.
        String deviceId = Security.getDeviceUid(context);
        ArrayList<DeviceCustomPreferences> deviceCustomPreferences = getAllDeviceCustomSettings();

        if (deviceCustomPreferences != null) {
            for (DeviceCustomPreferences customPreference : deviceCustomPreferences) {
                // The comparison calls equals on deviceId, so entries whose getDeviceId is null
                // simply do not match.
                if (deviceId.equals(customPreference.getDeviceId())) {
                    return customPreference;
                }
            }
        }

        return null;
    }

    /**
     * JsonIgnore keeps this computed list out of the serialized output; otherwise Jackson would
     * treat the getter as a property and emit it.
     */
    @JsonIgnore
    public ArrayList<DeviceCustomPreferences> getAllDeviceCustomSettings() {
        // Returns null both when custom or its device-settings-android entry is absent and when
        // parsing fails, so callers cannot tell these cases apart.
        if (getCustom() != null && getCustom().get("device-settings-android") != null) {
            ObjectMapper mapper = ObjectMapperProvider.getInstance();
            // toString renders the node as JSON, so a text value comes back wrapped in quotes with
            // its inner quotes escaped.
            String deviceSettingsSource = getCustom().get("device-settings-android").toString();
            ObjectReader reader = mapper.readerFor(new TypeReference<List<DeviceCustomPreferences>>() {
            });

            try {

                // the settings are stored as an escaped JSON string; unescape and strip the surrounding quotes
                String tempString = StringEscapeUtils.unescapeJava(deviceSettingsSource);
                // Example: a text node holding [{"a":1}] renders as "[{\"a\":1}]". unescapeJava
                // turns each \" into a plain quote, and the substring drops the outer quotes,
                // leaving [{"a":1}] for the reader.
                tempString = tempString.startsWith("\"") ? tempString.substring(1, tempString.length() - 1) : null;
                // The cast relies on Jackson building an ArrayList for a List target, which is its
                // default.
                return (ArrayList<DeviceCustomPreferences>) reader.readValue(tempString);

            } catch (IOException e) {
                e.printStackTrace();
                DevLog.e(e);
                return null;
            }
        } else {
            return null;
        }

    }

    @JsonProperty("marketingChoiceMade")
    public boolean isMarketingChoiceMade() {
        return marketingChoiceMade;
    }

    @JsonProperty("marketingChoiceMade")
    public void setMarketingChoiceMade(boolean marketingChoiceMade) {
        this.marketingChoiceMade = marketingChoiceMade;
    }
}
