/*
 * Keeps app-wide and per-user settings in Android SharedPreferences. Device-wide values live in
 * the injected store: upload-tracking time, dismissible-message flags, auth breadcrumbs, the
 * recent-album list, sync cursors and albums order. Tutorial flags, the onboarding flag and the
 * uploads count live in a per-user file opened through getPrefs. Setters with a syncRemotely
 * argument write locally first and then, when asked, send the same value to the server. They wrap
 * it in a CustomPreferences tagged with this device's uid and pass it to the user manager's
 * editCustomPrefs. The user and content managers are resolved lazily on first use.
 */
package com.pelbevia.android.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.manager.interfaces.IContentManager;
import com.pelbevia.android.manager.interfaces.IUserManager;
import com.pelbevia.android.manager.interfaces.IUserPreferencesManager;
import com.pelbevia.android.model.AlbumItem;
import com.pelbevia.android.model.CustomPreferences;
import com.pelbevia.android.model.DeviceCustomPreferences;
import com.pelbevia.android.util.DevLog;
import com.pelbevia.android.util.Security;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;

public class UserPreferencesManager implements IUserPreferencesManager {

    /**
     * Dagger Lazy wrapper: the user manager is only obtained on the first get(), by the
     * remote-sync setters or the uploads-count methods.
     */
    @Inject
    Lazy<IUserManager> userManager;
    /**
     * Read only by getPhotosUploadsCount, to supply the default count.
     */
    @Inject
    Lazy<IContentManager> contentManager;

    /**
     * Used to open the per-user preference files and to read the device uid for remote sync.
     */
    private final Context context;
    /**
     * Shared store for every value that is not keyed by user id.
     */
    private final SharedPreferences preferences;

    public UserPreferencesManager(final Context context, final SharedPreferences sharedPreferences) {
        // Fills userManager and contentManager before any method can run, so later get() calls on
        // them do not see null fields.
        PelbeviaApplication.appComponent().inject(this);

        this.context = context;
        preferences = sharedPreferences;
    }

    /**
     * Each user gets its own preferences file, e.g. user "42" maps to
     * "com.pelbevia.android.APP_PREFS_42"; a null id yields the file suffix "null".
     */
    private SharedPreferences getPrefs(final String userId) {
        final String preferencesName = String.format("com.pelbevia.android.APP_PREFS_%s", userId);
        return context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
    }

    @Override
    public boolean canSendUploadTrackEvent(final long currentTime) {

        // A missing key reads as 0, so the first check passes for any currentTime above
        // 86,400,000. With a stored 1,000,000 the result becomes true only once currentTime
        // exceeds 87,400,000; the comparison is strict, so exactly 87,400,000 still returns false.
        final long lastUploadTime = preferences.getLong("com.pelbevia.android.PREFS_KEY_LAST_UPLOAD_TRACK_TIME", 0);

        // one day in milliseconds
        return lastUploadTime + 86400000L < currentTime;
    }

    @Override
    public void saveUploadTime(final long uploadTime) {
        // Written with apply, so the file is saved in the background and canSendUploadTrackEvent
        // sees the new value at once from memory.
        preferences.edit().putLong("com.pelbevia.android.PREFS_KEY_LAST_UPLOAD_TRACK_TIME", uploadTime).apply();
    }

    @Override
    public boolean canShowStorageLimitApproachingMessage() {
        // Defaults to true, so the message may show until a caller stores false.
        return preferences.getBoolean("com.pelbevia.android.PREFS_KEY_SHOW_STORAGE_LIMIT_APPROACHING", true);
    }

    @Override
    public void setCanShowStorageLimitApproachingMessage(final boolean canShow) {
        preferences.edit().putBoolean("com.pelbevia.android.PREFS_KEY_SHOW_STORAGE_LIMIT_APPROACHING", canShow).apply();
    }

    @Override
    public boolean canShowStorageLimitReachedMessage() {
        return preferences.getBoolean("com.pelbevia.android.PREFS_KEY_SHOW_STORAGE_LIMIT_REACHED", true);
    }

    @Override
    public void setCanShowStorageLimitReachedMessage(final boolean canShow) {
        preferences.edit().putBoolean("com.pelbevia.android.PREFS_KEY_SHOW_STORAGE_LIMIT_REACHED", canShow).apply();
    }

    @Override
    public boolean canShowDeprecationMessage() {
        return preferences.getBoolean("com.pelbevia.android.PREFS_KEY_CAN_SHOW_PRE_KITKAT_DEPRECATION_MESSAGE", true);
    }

    @Override
    public void setCanShowDeprecationMessage(final boolean canShow) {
        preferences.edit().putBoolean("com.pelbevia.android.PREFS_KEY_CAN_SHOW_PRE_KITKAT_DEPRECATION_MESSAGE", canShow).apply();
    }

    @Override
    public void setSelectTutorialFinished(final String userId, final boolean finished, final boolean syncRemotely) {
        // The local flag is written whether or not syncRemotely is set, and before any server
        // call.
        getPrefs(userId).edit().putBoolean("com.pelbevia.android.PREFS_KEY_SELECT_TUTORIAL_FINISHED", finished).apply();

        if (syncRemotely) {
            final String deviceId = Security.getDeviceUid(context);
            // The CustomPreferences sent carries only this one flag set here, with the device uid
            // from the previous line attached.
            final CustomPreferences customPreferences = new CustomPreferences().withMultiselectShown(finished);
            final DeviceCustomPreferences deviceCustomPreferences = new DeviceCustomPreferences(deviceId, customPreferences);
            userManager.get().editCustomPrefs(deviceCustomPreferences);
        }
    }

    @Override
    public boolean isSelectTutorialFinished(final String userId) {
        return getPrefs(userId).getBoolean("com.pelbevia.android.PREFS_KEY_SELECT_TUTORIAL_FINISHED", false);
    }

    @Override
    public void setGalleryCreateTutorialFinished(final String userId, final boolean finished, final boolean syncRemotely) {
        getPrefs(userId).edit().putBoolean("com.pelbevia.android.PREFS_KEY_GALLERY_CREATE_TUTORIAL_FINISHED", finished).apply();

        if (syncRemotely) {
            final String deviceId = Security.getDeviceUid(context);
            // Same pattern as the select tutorial, but the flag goes to the create-gallery field.
            final CustomPreferences customPreferences = new CustomPreferences().withCreateGalleryShown(finished);
            final DeviceCustomPreferences deviceCustomPreferences = new DeviceCustomPreferences(deviceId, customPreferences);
            userManager.get().editCustomPrefs(deviceCustomPreferences);
        }
    }

    @Override
    public boolean isGalleryCreateTutorialFinished(final String userId) {
        return getPrefs(userId).getBoolean("com.pelbevia.android.PREFS_KEY_GALLERY_CREATE_TUTORIAL_FINISHED", false);
    }

    @Override
    public void setShareTutorialFinished(final String userId, final boolean finished, final boolean syncRemotely) {
        getPrefs(userId).edit().putBoolean("com.pelbevia.android.PREFS_KEY_SHARE_TUTORIAL_FINISHED", finished).apply();

        if (syncRemotely) {
            final String deviceId = Security.getDeviceUid(context);
            // Same pattern, mapped to the share-gallery field.
            final CustomPreferences customPreferences = new CustomPreferences().withShareGalleryShown(finished);
            final DeviceCustomPreferences deviceCustomPreferences = new DeviceCustomPreferences(deviceId, customPreferences);
            userManager.get().editCustomPrefs(deviceCustomPreferences);
        }
    }

    @Override
    public boolean isShareTutorialFinished(final String userId) {
        return getPrefs(userId).getBoolean("com.pelbevia.android.PREFS_KEY_SHARE_TUTORIAL_FINISHED", false);
    }

    @Override
    public void setEditTutorialFinished(final String userId, final boolean finished, final boolean syncRemotely) {
        getPrefs(userId).edit().putBoolean("com.pelbevia.android.PREFS_KEY_EDIT_TUTORIAL_FINISHED", finished).apply();

        if (syncRemotely) {
            final String deviceId = Security.getDeviceUid(context);
            // Same pattern, mapped to the edit-photo field.
            final CustomPreferences customPreferences = new CustomPreferences().withEditPhotoShown(finished);
            final DeviceCustomPreferences deviceCustomPreferences = new DeviceCustomPreferences(deviceId, customPreferences);
            userManager.get().editCustomPrefs(deviceCustomPreferences);
        }
    }

    @Override
    public boolean isEditTutorialFinished(final String userId) {
        return getPrefs(userId).getBoolean("com.pelbevia.android.PREFS_KEY_EDIT_TUTORIAL_FINISHED", false);
    }

    @Override
    public boolean canShowOnboarding(final String userId) {
        final SharedPreferences prefs = getPrefs(userId);
        // Defaults to true, so a user with no stored value may see onboarding.
        return prefs.getBoolean("com.pelbevia.android.PREFS_KEY_CAN_SHOW_ONBOARDING", true);
    }

    @Override
    public void setCanShowOnboarding(final String userId, final boolean can, final boolean syncRemotely) {
        getPrefs(userId).edit().putBoolean("com.pelbevia.android.PREFS_KEY_CAN_SHOW_ONBOARDING", can).apply();

        if (syncRemotely) {
            final String deviceId = Security.getDeviceUid(context);
            // The local flag means "may still show" while the remote field means "was shown", so
            // the value is inverted: can = false sends onboardingShown = true.
            final CustomPreferences customPreferences = new CustomPreferences().withOnboardingShown(!can);
            final DeviceCustomPreferences deviceCustomPreferences = new DeviceCustomPreferences(deviceId, customPreferences);
            userManager.get().editCustomPrefs(deviceCustomPreferences);
        }
    }

    @Override
    public boolean getAuthBreadcrumb(final String key) {
        // The key is chosen by the caller and read from the shared store, with unknown keys
        // reading as false.
        return preferences.getBoolean(key, false);
    }

    @Override
    public void setAuthBreadcrumb(final String key, final boolean value) {
        // Unlike the other setters this uses commit, which writes to disk on the calling thread;
        // its boolean result is not checked.
        preferences.edit().putBoolean(key, value).commit();
    }

    @Override
    public void addRecentAlbum(final AlbumItem album) {
        // Moves the id to the front. With [b, a, c], adding a removes it, giving [b, c], then
        // inserts it at index 0, giving [a, b, c]. Ids stay unique and the list has no length cap.
        List<String> albums = getRecentAlbumIds();

        if (albums.contains(album.getId())) {
            albums.remove(album.getId());
        }

        albums.add(0, album.getId());

        preferences.edit().putString("com.pelbevia.android.PREFS_KEY_RECENT_ALBUM_IDS", toJsonArray(albums).toString()).apply();
    }

    @Override
    public void removeRecentAlbum(final AlbumItem album) {
        // Removing an id that is not present rewrites the list unchanged.
        List<String> albums = getRecentAlbumIds();

        if (albums.contains(album.getId())) {
            albums.remove(album.getId());
        }

        preferences.edit().putString("com.pelbevia.android.PREFS_KEY_RECENT_ALBUM_IDS", toJsonArray(albums).toString()).apply();
    }

    @Override
    public List<String> getRecentAlbumIds() {

        try {

            // A missing key reads as "[]" and gives an empty list. A stored string that is not a
            // valid JSON array throws JSONException, which is caught below.
            return toStringList(new JSONArray(preferences.getString("com.pelbevia.android.PREFS_KEY_RECENT_ALBUM_IDS", "[]")));

        } catch (JSONException e) {
            return Collections.emptyList();
        }

    }

    /**
     * Keeps list order, so the most recent id stays first in the stored JSON.
     */
    private JSONArray toJsonArray(final List<String> recentAlbumIds) {

        JSONArray jsonArray = new JSONArray();

        for (String albumId : recentAlbumIds) {
            jsonArray.put(albumId);
        }

        return jsonArray;

    }

    private List<String> toStringList(final JSONArray jsonArray) {

        List<String> list = new ArrayList<>();

        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                // An element that get rejects is logged and skipped, so the returned list can be
                // shorter than the array.
                list.add((String) jsonArray.get(i));
            } catch (JSONException e) {
                DevLog.e("Conversion failed");
            }
        }

        return list;

    }

    @Override
    public boolean shouldShowShareLinkInfoDialog() {
        return preferences.getBoolean("com.pelbevia.android.PREFS_KEY_SHARE_LINK_INFO_SHOW", true);
    }

    @Override
    public void setShouldShowShareLinkInfoDialog(final boolean should) {
        preferences.edit().putBoolean("com.pelbevia.android.PREFS_KEY_SHARE_LINK_INFO_SHOW", should).apply();
    }

    @Override
    public void setPhotosUploadsCount(final int val) {
        try {
            // The count is stored in the current stored user's own file. Any exception in this
            // lookup or write is printed and nothing is saved.
            final String id = userManager.get().getStoredUser().getUserId();
            getPrefs(id).edit().putInt("com.pelbevia.android.PREFS_KEY_UPLOADS_COUNT", val).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getPhotosUploadsCount() {
        try {
            final String id = userManager.get().getStoredUser().getUserId();
            // Before any count has been saved, the content manager's timeline count is returned
            // instead.
            final int defVal = contentManager.get().getTimelineCount();
            return getPrefs(id).getInt("com.pelbevia.android.PREFS_KEY_UPLOADS_COUNT", defVal);
        } catch (Exception e) {
            e.printStackTrace();
            // -1 signals that the user or count lookup failed.
            return -1;
        }
    }

    @Override
    public String getMtime() {
        // An empty string means no mtime is stored. resetMtime writes "" rather than removing the
        // key, so both cases read the same.
        return preferences.getString("com.pelbevia.android.PREFS_KEY_MTIME", "");
    }

    @Override
    public void setMtime(final String mTime) {
        preferences.edit().putString("com.pelbevia.android.PREFS_KEY_MTIME", mTime).apply();
    }

    @Override
    public void resetMtime() {
        preferences.edit().putString("com.pelbevia.android.PREFS_KEY_MTIME", "").apply();
    }

    @Override
    public String getNextPageParam() {
        // Empty string means no next-page value; resetNextPageParam stores "" to return to that
        // state.
        return preferences.getString("com.pelbevia.android.PREFS_NEXT_PAGE_PARAM", "");
    }

    @Override
    public void setNextPageParam(final String nextPageParam) {
        preferences.edit().putString("com.pelbevia.android.PREFS_NEXT_PAGE_PARAM", nextPageParam).apply();
    }

    @Override
    public void resetNextPageParam() {
        preferences.edit().putString("com.pelbevia.android.PREFS_NEXT_PAGE_PARAM", "").apply();
    }

    @Override
    public void setFirstLoad(final boolean first) {
        preferences.edit().putBoolean("com.pelbevia.android.PREFS_KEY_SP_INITIAL_FETCH", first).apply();
    }

    @Override
    public boolean isFirstLoad() {
        // Defaults to true until setFirstLoad stores a value.
        return preferences.getBoolean("com.pelbevia.android.PREFS_KEY_SP_INITIAL_FETCH", true);
    }

    @Override
    public void setPreferredAlbumsOrder(final int order, final boolean syncRemotely) {
        // Stored in the shared store, not per user, unlike the tutorial flags.
        preferences.edit().putInt("com.pelbevia.android.PREFS_KEY_ALBUMS_ORDER", order).apply();

        if (syncRemotely) {
            final String deviceId = Security.getDeviceUid(context);
            final CustomPreferences customPrefs = new CustomPreferences().withPreferredAlbumsOrder(order);
            final DeviceCustomPreferences deviceCustomPreferences = new DeviceCustomPreferences(deviceId, customPrefs);
            userManager.get().editCustomPrefs(deviceCustomPreferences);
        }
    }

    @Override
    public int getPreferredAlbumsOrder() {
        // Returns 1 when no order has been saved.
        return preferences.getInt("com.pelbevia.android.PREFS_KEY_ALBUMS_ORDER", 1);
    }
}
