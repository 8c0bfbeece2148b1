/*
 * Loads the signed-in user, the user's preferences and contacts through the injected API service's
 * request queue, and reports each request's outcome as an event on BusProvider's bus. Results of
 * edit requests set the edited flag on that event. Loaded users and preferences are cached as JSON
 * strings in private shared preferences, and the getStored methods parse those strings back. That
 * cache is the state every step shares: the storage handling compares a freshly loaded user
 * against the cached one, so caching has to come after that comparison. Preference loads also copy
 * this device's tutorial flags and album order into the user preferences manager.
 */
package com.pelbevia.android.manager;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectReader;
import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.data.ObjectMapperProvider;
import com.pelbevia.android.data.auth.remote.response.SynchronizationResponse;
import com.pelbevia.android.data.common.PelbeviaJsonRequest;
import com.pelbevia.android.data.upload.UploadRepository;
import com.pelbevia.android.eventbus.BusProvider;
import com.pelbevia.android.eventbus.PelbeviaContactsEvent;
import com.pelbevia.android.eventbus.UserEvent;
import com.pelbevia.android.eventbus.UserPrefsEvent;
import com.pelbevia.android.feature.album.content.OrderOption;
import com.pelbevia.android.manager.interfaces.IUserManager;
import com.pelbevia.android.manager.interfaces.IUserPreferencesManager;
import com.pelbevia.android.model.CustomPreferences;
import com.pelbevia.android.model.DeviceCustomPreferences;
import com.pelbevia.android.model.PelbeviaUserContactsResponse;
import com.pelbevia.android.model.User;
import com.pelbevia.android.model.UserPreferences;
import com.pelbevia.android.model.UserPreferencesBuilder;
import com.pelbevia.android.network.interfaces.IApiService;
import com.pelbevia.android.rest.EditUserPreferencesRequest;
import com.pelbevia.android.rest.EditUserRequest;
import com.pelbevia.android.rest.GetUserPreferencesRequest;
import com.pelbevia.android.rest.GetUserRequest;
import com.pelbevia.android.util.DevLog;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Fetches and edits the user and the user preferences over the request queue, caches them as JSON
 * in the "com.pelbevia.android.PREFS" shared preferences, and reports results as events on
 * BusProvider's bus.
 */
public class UserManager implements IUserManager {

    /**
     * Resolved at injection time and used for requests, shared preferences and the storage
     * broadcast.
     */
    @Inject
    Context context;

    /**
     * The injector wraps this and the two fields below with DoubleCheck.lazy, so each service is
     * obtained on the first get() and the same instance is returned afterwards.
     */
    @Inject
    Lazy<IApiService> apiService;

    @Inject
    Lazy<IUserPreferencesManager> userPreferencesManager;

    @Inject
    Lazy<UploadRepository> uploadRepository;

    /**
     * Only getStoredUser reads through this field; the other methods call
     * ObjectMapperProvider.getInstance() directly.
     */
    private final ObjectMapper objectMapper;

    /**
     * Action of the ordered broadcast sent by broadcastStorageChange; the three extras below carry
     * the previous state, the new state and the user's available quota.
     */
    public static final String INTENT_STORAGE_STATUS = "com.pelbevia.android.manager.UserManager.INTENT_STORAGE_STATUS";
    public static final String INTENT_EXTRA_PREV_STORAGE_STATE = "com.pelbevia.android.manager.UserManager.INTENT_EXTRA_PREV_STORAGE_STATE";
    public static final String INTENT_EXTRA_NEW_STORAGE_STATE = "com.pelbevia.android.manager.UserManager.INTENT_EXTRA_NEW_STORAGE_STATE";
    public static final String INTENT_EXTRA_STORAGE_AVAILABLE_SPACE = "com.pelbevia.android.manager.UserManager.INTENT_EXTRA_STORAGE_AVAILABLE_SPACE";

    public UserManager() {
        PelbeviaApplication.appComponent().inject(this);
        objectMapper = ObjectMapperProvider.getInstance();
    }

    @Override
    public void requestUser() {

        // On success the response goes through handleLoadedUser (storage sync, cache, event); on
        // failure only an error UserEvent is posted and the cache is left as it was.
        GetUserRequest request = new GetUserRequest(
                context,
                this::handleLoadedUser,
                this::postUserError
        );

        apiService.get().addToRequestQueue(request);
    }

    /**
     * Same request as requestUser(), but the caller's listener is also called after the event is
     * posted: with the user on success, or with null on failure.
     */
    @Override
    public void requestUser(final Response.Listener<User> listener) {

        GetUserRequest request = new GetUserRequest(
                context,
                user -> deliverUser(listener, user),
                error -> deliverUserError(listener, error)
        );

        apiService.get().addToRequestQueue(request);
    }

    /**
     * The full load handling runs first, so the cache and storage flags are already current when
     * the listener receives the user.
     */
    private void deliverUser(Response.Listener listener, User user) {
        handleLoadedUser(user);
        listener.onResponse(user);
    }

    /**
     * The listener gets null rather than the error; the error itself travels only in the
     * UserEvent.
     */
    private void deliverUserError(Response.Listener listener, VolleyError error) {
        postUserError(error);
        listener.onResponse(null);
    }

    @Override
    public void requestUserPrefs() {
        // On success the preferences are cached, the tutorial flags are synced and a
        // UserPrefsEvent is posted; on failure only an error event is posted.
        GetUserPreferencesRequest request = new GetUserPreferencesRequest(
                context,
                this::onUserPrefsLoaded,
                this::onUserPrefsError
        );

        apiService.get().addToRequestQueue(request);
    }

    private void onUserPrefsLoaded(UserPreferences preferences) {
        handleUserPrefs(preferences);
    }

    private void onUserPrefsError(VolleyError error) {
        postUserPrefsError(error);
    }

    @Override
    public void requestUserPrefs(Response.Listener<UserPreferences> listener) {
        // Listener variant: the listener is called after the handling, with the preferences, or
        // with null on failure.
        GetUserPreferencesRequest request = new GetUserPreferencesRequest(
                context,
                preferences -> deliverUserPrefs(listener, preferences),
                error -> deliverUserPrefsError(listener, error)
        );

        apiService.get().addToRequestQueue(request);
    }

    private void deliverUserPrefs(Response.Listener listener, UserPreferences preferences) {
        handleUserPrefs(preferences);
        listener.onResponse(preferences);
    }

    private void deliverUserPrefsError(Response.Listener listener, VolleyError error) {
        postUserPrefsError(error);
        listener.onResponse(null);
    }

    @Override
    public void requestUserContacts() {
        // Contacts are never cached; the response is only forwarded through the bus.
        String url = "https://www.photos.example/app/android/44/user/relationships/users";

        // method 0 is GET
        PelbeviaJsonRequest<PelbeviaUserContactsResponse> request = new PelbeviaJsonRequest<>(
                context,
                0,
                url,
                null,
                response -> postContacts(response),
                this::postContactsError,
                PelbeviaUserContactsResponse.class);

        apiService.get().addToRequestQueue(request);
    }

    /**
     * The error event carries a null contact list, so subscribers branch on which of the two
     * fields is set.
     */
    private void postContactsError(VolleyError error) {
        BusProvider.getInstance().post(new PelbeviaContactsEvent(null, error));
        DevLog.d(error.getMessage());
    }

    /**
     * Only the contact list taken from the response is posted, not the response object.
     */
    private void postContacts(PelbeviaUserContactsResponse response) {
        BusProvider.getInstance().post(new PelbeviaContactsEvent(response.getPelbeviaContacts(), null));
    }

    /**
     * The order matters: syncUserStorage runs before the cache is written, because getStorageState
     * reads the cache, so the "current" state it compares against is still the previous one. Moving
     * saveUserToPrefs before syncUserStorage changes which storage flags and broadcasts fire.
     */
    private void handleLoadedUser(User user) {
        syncUserStorage(user);

        saveUserToPrefs(user);

        BusProvider.getInstance().post(new UserEvent(user, null));
    }

    private void postUserError(VolleyError error) {
        BusProvider.getInstance().post(new UserEvent(null, error));
    }

    /**
     * The lambda keeps the caller's user object, which is changed in place on success.
     */
    @Override
    public void editUser(User user) {
        EditUserRequest request = new EditUserRequest(
                context,
                user,
                response -> handleEditUserResponse(user, response),
                this::postEditUserError
        );

        apiService.get().addToRequestQueue(request);
    }

    private void handleEditUserResponse(User oldUser, User newUser) {
        applyUserEdit(oldUser, newUser);
    }

    /**
     * Only email, forename and surname are copied from the server's answer; other fields keep the
     * caller's values. Storage sync runs against this object, but the cache is not rewritten here,
     * so getStoredUser keeps returning the previously cached name and email until the next load or
     * updateStoredUser.
     */
    private void applyUserEdit(User oldUser, User newUser) {
        oldUser.setEmail(newUser.getEmail());
        oldUser.setForename(newUser.getForename());
        oldUser.setSurname(newUser.getSurname());

        syncUserStorage(oldUser);

        UserEvent event = new UserEvent(oldUser, null);
        // Loads and edits post the same event type, so this flag is how subscribers tell an edit
        // result from a plain load.
        event.setIsEdited(true);

        BusProvider.getInstance().post(event);
    }

    private void postEditUserError(VolleyError error) {
        UserEvent event = new UserEvent(null, error);
        event.setIsEdited(true);
        BusProvider.getInstance().post(event);
    }

    /**
     * The preferences are cached before the event is posted, so subscribers that call
     * getStoredUserPrefs already see the new values.
     */
    private void handleUserPrefs(UserPreferences userPreferences) {
        savePrefs(userPreferences);

        syncTutorialPrefs(userPreferences);
        BusProvider.getInstance().post(new UserPrefsEvent(userPreferences, null));
    }

    private void syncTutorialPrefs(UserPreferences userPreferences) {
        // Tutorial flags are stored per user id. Without a cached user that has a non-empty id,
        // nothing is written, so a preferences response that arrives before any user load is still
        // cached and posted but skips this sync.
        if (getStoredUser() == null || TextUtils.isEmpty(getStoredUser().getUserId())) {
            return;
        }

        String userId = getStoredUser().getUserId();

        // These defaults apply when the response has no settings entry for this device: onboarding
        // may show, no tutorial counts as finished, and albums are ordered newest first.
        boolean showOnboarding = true;
        boolean multiselectShown = false;
        boolean galleryShown = false;
        boolean shareShown = false;
        boolean editShown = false;
        int preferredOrder = OrderOption.NEWEST_FIRST.getRawValue();
        DeviceCustomPreferences deviceCustomPreferences = userPreferences.getCurrentDeviceCustomSettings(
                context);
        if (deviceCustomPreferences != null) {
            CustomPreferences customPreferences = deviceCustomPreferences.getCustomPreferences();
            // The server stores whether onboarding was already shown, so the value is inverted to
            // get whether it may still be shown.
            showOnboarding = !customPreferences.isOnboardingShown();
            multiselectShown = customPreferences.isMultiselectShown();
            galleryShown = customPreferences.isCreateGalleryShown();
            shareShown = customPreferences.isShareGalleryShown();
            editShown = customPreferences.isEditPhotoShown();
            preferredOrder = customPreferences.getPreferredAlbumsOrder();
        }

        // Every value is written on each sync, so if the device entry is missing, the local flags
        // are reset to the defaults. The album order is set without a user id, unlike the tutorial
        // flags.
        userPreferencesManager.get().setCanShowOnboarding(userId, showOnboarding, false);
        userPreferencesManager.get().setSelectTutorialFinished(userId, multiselectShown, false);
        userPreferencesManager.get().setGalleryCreateTutorialFinished(userId, galleryShown, false);
        userPreferencesManager.get().setShareTutorialFinished(userId, shareShown, false);
        userPreferencesManager.get().setEditTutorialFinished(userId, editShown, false);
        userPreferencesManager.get().setPreferredAlbumsOrder(preferredOrder, false);
    }

    private void postUserPrefsError(VolleyError error) {
        BusProvider.getInstance().post(new UserPrefsEvent(null, error));
    }

    @Override
    public void editCustomPrefs(DeviceCustomPreferences deviceCustomPreferences) {

        // A null argument sends no request and posts no event.
        if (deviceCustomPreferences == null) {
            return;
        }

        // The merge starts from the cached device list, not from the server; if the cache is
        // missing or unreadable, it starts from an empty list.
        ArrayList<DeviceCustomPreferences> deviceCustomPreferencesList = getStoredCustomPrefs();

        if (deviceCustomPreferencesList == null) {
            deviceCustomPreferencesList = new ArrayList<>();
        }

        // Matching relies on DeviceCustomPreferences.equals. With two cached entries, an equal
        // argument replaces its entry at the same index and the size stays 2; otherwise it is
        // appended and the size becomes 3.
        if (deviceCustomPreferencesList.contains(deviceCustomPreferences)) {
            deviceCustomPreferencesList.set(deviceCustomPreferencesList.indexOf(
                    deviceCustomPreferences), deviceCustomPreferences);
        }
        else {
            deviceCustomPreferencesList.add(deviceCustomPreferences);
        }

        UserPreferences userPreferences = getStoredUserPrefs();

        // getStoredUserPrefs may return null when nothing is cached or the JSON cannot be parsed;
        // the notification flags are then unknown, so nothing is sent.
        if (userPreferences == null) {
            return;
        }

        // The notification flags are copied from the cached preferences, so the complete object
        // sent to the server keeps them unchanged and only the device list differs. The merged
        // list is not cached here; it reaches the cache only through postEditedPrefs once the
        // server answers.
        UserPreferences userPreferencesForSave = new UserPreferencesBuilder()
                .withFeatureAddedNotificationEnabled(
                        userPreferences.isFeatureAddedEmailNotificationOn())
                .withFeatureAddedPushEnabled(userPreferences.isFeatureAddedPushOn())
                .withOffersNotificationEnabled(userPreferences.isOffersEmailNotificationOn())
                .withOffersPushEnabled(userPreferences.isOffersPushOn())
                .withPendingUploadsNotificationEnabled(
                        userPreferences.isPendingUploadsEmailNotificationOn())
                .withPendingUploadsPushEnabled(userPreferences.isPendingUploadsPushOn())
                .withReminderNotificationEnabled(userPreferences.isRemindersEmailNotificationOn())
                .withRemindersPushEnabled(userPreferences.isRemindersPushOn())
                .withDeviceSettings(deviceCustomPreferencesList)
                .create();

        editUserPrefs(userPreferencesForSave);
    }

    @Override
    public void editUserPrefs(UserPreferences userPreferences) {
        // On success, the preferences returned by the server, not the ones sent, are cached and
        // posted as edited.
        EditUserPreferencesRequest request = new EditUserPreferencesRequest(
                context,
                userPreferences,
                this::handleEditPrefsResponse,
                this::handleEditPrefsError
        );

        apiService.get().addToRequestQueue(request);
    }

    private void handleEditPrefsResponse(UserPreferences userPreferences) {
        postEditedPrefs(userPreferences);
    }

    private void handleEditPrefsError(VolleyError error) {
        postEditPrefsError(error);
    }

    /**
     * Unlike handleUserPrefs, edited preferences are cached and posted without re-running the
     * tutorial sync.
     */
    private void postEditedPrefs(UserPreferences newUserPreferences) {
        savePrefs(newUserPreferences);

        UserPrefsEvent event = new UserPrefsEvent(newUserPreferences, null);
        event.setIsEdited(true);
        BusProvider.getInstance().post(event);
    }

    private void postEditPrefsError(VolleyError error) {
        UserPrefsEvent event = new UserPrefsEvent(null, error);
        event.setIsEdited(true);
        BusProvider.getInstance().post(event);
    }

    /**
     * The storage steps run only for a user with billing enabled; a null user counts as not
     * enabled. All three steps read the cached state, which the load path has not yet overwritten
     * at this point.
     */
    private void syncUserStorage(User user) {
        if (isBillingEnabled(user)) {
            updateStorageFlags(user);
            broadcastStorageChange(user);
            checkAutoUpload(user);
        }
    }

    private boolean isBillingEnabled(User user) {
        if (user != null) {
            return user.isBillingEnabled();
        }
        else {
            return false;
        }
    }

    /**
     * Both storage messages are enabled again whenever the state improves on the cached one. For
     * example, cached FULL or ALMOST_FULL with new OK enables both, and cached FULL with new
     * ALMOST_FULL enables both. A new FULL state, or no cached state at all, changes nothing.
     */
    private void updateStorageFlags(User user) {
        User.StorageState currentStorageState = getStorageState();
        User.StorageState actualStorageState = user.getStorageState();

        if (actualStorageState == User.StorageState.OK) {
            if (currentStorageState == User.StorageState.FULL
                    || currentStorageState == User.StorageState.ALMOST_FULL) {
                userPreferencesManager.get().setCanShowStorageLimitReachedMessage(true);
                userPreferencesManager.get().setCanShowStorageLimitApproachingMessage(true);
            }
        }
        else {
            if (actualStorageState == User.StorageState.ALMOST_FULL
                    && currentStorageState == User.StorageState.FULL) {
                userPreferencesManager.get().setCanShowStorageLimitReachedMessage(true);
                userPreferencesManager.get().setCanShowStorageLimitApproachingMessage(true);
            }
        }
    }

    private void checkAutoUpload(User user) {
        User.StorageState currentStorageState = getStorageState();
        User.StorageState actualStorageState = user.getStorageState();

        // Any other new state, FULL included, falls to the default branch and does nothing.
        switch (actualStorageState) {
            case OK:
            case ALMOST_FULL:
                if (currentStorageState == User.StorageState.FULL
                        && !uploadRepository.get().isImageAutoUploadAllowed()) {
                    uploadRepository.get().isVideoAutoUploadAllowed();
                }
                break;
            default:
                break;
        }
    }

    /**
     * With no cached user, the previous state is sent as UNKNOWN, so receivers always get that
     * extra. For example, a first load with new state ALMOST_FULL and nothing cached broadcasts
     * UNKNOWN, ALMOST_FULL and the quota.
     */
    private void broadcastStorageChange(User user) {
        User.StorageState currentStorageState = getStorageState();
        User.StorageState actualStorageState = user.getStorageState();

        if (currentStorageState == null) {
            currentStorageState = User.StorageState.UNKNOWN;
        }

        Intent statusIntent = buildStorageIntent(currentStorageState, actualStorageState,
                user.getAvailableQuota());
        // An ordered broadcast reaches receivers one at a time in priority order; the null
        // permission argument means receivers need no permission.
        context.sendOrderedBroadcast(statusIntent, null);
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE. apply() updates the in-memory preferences at once and writes
     * to disk in the background, so the next getStoredUser already sees the new JSON. If
     * serialization fails, the previously cached user stays.
     */
    private void saveUserToPrefs(User user) {
        try {
            String jsonUser = ObjectMapperProvider.getInstance().writeValueAsString(user);

            SharedPreferences preferences = context.getSharedPreferences("com.pelbevia.android.PREFS", 0);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("com.pelbevia.android.PREFS_KEY_USER", jsonUser);
            editor.apply();
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }

    private Intent buildStorageIntent(User.StorageState prevState, User.StorageState nextState,
            long availableQuota) {
        Intent intent = new Intent(INTENT_STORAGE_STATUS);
        // Enum values are put as Serializable extras, so receivers read them with
        // getSerializableExtra.
        intent.putExtra(INTENT_EXTRA_PREV_STORAGE_STATE, prevState);
        intent.putExtra(INTENT_EXTRA_NEW_STORAGE_STATE, nextState);
        intent.putExtra(INTENT_EXTRA_STORAGE_AVAILABLE_SPACE, availableQuota);

        return intent;
    }

    /* stored data section */
    @Nullable
    @Override
    public User getStoredUser() {
        // Each call parses the JSON anew and returns a fresh object, so changes to it persist only
        // when written back, as updateStoredUser does. Any exception while reading yields null.
        SharedPreferences settings = context.getSharedPreferences("com.pelbevia.android.PREFS", 0);
        String user = settings.getString("com.pelbevia.android.PREFS_KEY_USER", null);

        try {
            return objectMapper.readValue(user, User.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Copies the synchronized name and email onto the cached user and rewrites the cache. Nothing
     * happens when no user is cached, and no event or storage sync follows.
     */
    @Override
    public void updateStoredUser(SynchronizationResponse response) {
        if (getStoredUser() == null) {
            return;
        }

        User user = getStoredUser();
        user.setForename(response.getForename());
        user.setSurname(response.getSurname());
        user.setEmail(response.getEmail());

        try {
            SharedPreferences settings = context.getSharedPreferences("com.pelbevia.android.PREFS", 0);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("com.pelbevia.android.PREFS_KEY_USER",
                    ObjectMapperProvider.getInstance().writeValueAsString(user));
            editor.apply();
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Preferences are cached under two keys: the whole object under the comms key, and the device
     * settings list separately under the custom key.
     */
    private void savePrefs(UserPreferences userPreferences) {
        saveCommsPrefs(userPreferences);
        saveCustomPrefs(userPreferences);
    }

    private void saveCommsPrefs(UserPreferences preferences) {
        try {
            String jsonPrefs = ObjectMapperProvider.getInstance().writeValueAsString(preferences);

            SharedPreferences settings = context.getSharedPreferences("com.pelbevia.android.PREFS", 0);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("com.pelbevia.android.PREFS_KEY_COMMS_PREFS", jsonPrefs);
            editor.apply();
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null device list leaves the previous custom entry in place rather than clearing it.
     */
    private void saveCustomPrefs(UserPreferences userPreferences) {
        ArrayList<DeviceCustomPreferences> deviceCustomPreferencesList = userPreferences.getAllDeviceCustomSettings();

        if (deviceCustomPreferencesList != null) {
            try {
                SharedPreferences settings = context.getSharedPreferences("com.pelbevia.android.PREFS", 0);
                SharedPreferences.Editor editor = settings.edit();
                editor.putString("com.pelbevia.android.PREFS_KEY_CUSTOM_PREFS",
                        ObjectMapperProvider.getInstance().writeValueAsString(deviceCustomPreferencesList));
                editor.apply();
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public ArrayList<DeviceCustomPreferences> getStoredCustomPrefs() {
        ArrayList<DeviceCustomPreferences> deviceCustomPreferences;

        ObjectMapper objectMapper = ObjectMapperProvider.getInstance();

        SharedPreferences settings = context.getSharedPreferences("com.pelbevia.android.PREFS", 0);
        String jsonPrefs = settings.getString("com.pelbevia.android.PREFS_KEY_CUSTOM_PREFS", null);

        // The type reference makes Jackson build DeviceCustomPreferences objects instead of maps.
        // Jackson's default List implementation is ArrayList, which the ArrayList assignment below
        // relies on.
        ObjectReader reader = objectMapper.readerFor(new TypeReference<List<DeviceCustomPreferences>>() {});

        // Any failure while reading yields null, which editCustomPrefs treats as an empty list.
        try {
            deviceCustomPreferences = reader.readValue(jsonPrefs);
        } catch (Exception e) {
            e.printStackTrace();
            deviceCustomPreferences = null;
        }

        return deviceCustomPreferences;
    }

    @Nullable
    @Override
    public UserPreferences getStoredUserPrefs() {
        ObjectMapper objectMapper = ObjectMapperProvider.getInstance();

        SharedPreferences settings = context.getSharedPreferences("com.pelbevia.android.PREFS", 0);
        String jsonPrefs = settings.getString("com.pelbevia.android.PREFS_KEY_COMMS_PREFS", null);

        try {
            return objectMapper.readValue(jsonPrefs, UserPreferences.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Nullable
    @Override
    public String getStoredUserPrefsAsString() {
        // Returns the raw JSON without parsing it, so malformed content is passed through as is;
        // the result is null when nothing is cached.
        SharedPreferences settings = context.getSharedPreferences("com.pelbevia.android.PREFS", 0);
        return settings.getString("com.pelbevia.android.PREFS_KEY_COMMS_PREFS", null);
    }

    /**
     * Returns the state of the cached user, not the server's; the result is null when no user is
     * cached or the cache can't be read. The load path relies on this being read before
     * saveUserToPrefs runs.
     */
    @Override
    public User.StorageState getStorageState() {
        if (getStoredUser() != null) {
            return getStoredUser().getStorageState();
        }

        return null;
    }
}
