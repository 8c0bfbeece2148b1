/*
 * Most server requests come in two forms: one with no callback, and one that also takes a Volley
 * listener for the parsed result. The getStored methods read the locally kept copies rather than
 * asking the server. updateStoredUser refreshes the local user from a synchronization response.
 */
package com.pelbevia.android.manager.interfaces;

import com.android.volley.Response;
import com.pelbevia.android.data.auth.remote.response.SynchronizationResponse;
import com.pelbevia.android.model.DeviceCustomPreferences;
import com.pelbevia.android.model.User;
import com.pelbevia.android.model.UserPreferences;

import java.util.ArrayList;

/**
 * The signed-in user, their preferences and contacts, fetched from the server and kept locally.
 */
public interface IUserManager {

    void requestUser();

    /**
     * Same request as above, but the caller also receives the fetched User through the listener.
     */
    void requestUser(Response.Listener<User> listener);

    void requestUserPrefs();

    void requestUserPrefs(Response.Listener<UserPreferences> listener);

    void requestUserContacts();

    void editUser(User user);

    void editCustomPrefs(DeviceCustomPreferences deviceCustomPreferences);

    void editUserPrefs(UserPreferences userPreferences);

    User getStoredUser();

    void updateStoredUser(SynchronizationResponse response);

    ArrayList<DeviceCustomPreferences> getStoredCustomPrefs();

    UserPreferences getStoredUserPrefs();

    /**
     * The same stored preferences as a String instead of an object.
     */
    String getStoredUserPrefsAsString();

    User.StorageState getStorageState();
}
