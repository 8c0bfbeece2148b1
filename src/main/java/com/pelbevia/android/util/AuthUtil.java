/*
 * Stores, reads and removes the invite code under one fixed key in the given SharedPreferences.
 * getHeader gives a new empty map for any auth type.
 */
package com.pelbevia.android.util;

import android.content.SharedPreferences;

import com.pelbevia.android.util.interfaces.IAuthUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the invite code in the user preferences. No login service needs extra headers.
 */
public class AuthUtil implements IAuthUtil {

    private static final String KEY_INVITE_CODE = "com.pelbevia.android.PREFS_KEY_INVITE_CODE";

    private final SharedPreferences preferences;

    public AuthUtil(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public Map<String, String> getHeader(AuthType authType) {
        // A new map on each call, so a caller may add entries without affecting other callers.
        return new HashMap<>();
    }

    @Override
    public void storeInviteCode(String inviteCode) {
        // apply() updates the in-memory values at once, so getInviteCode sees the new code right
        // away even before the disk write ends.
        preferences.edit().putString(KEY_INVITE_CODE, inviteCode).apply();
    }

    @Override
    public String getInviteCode() {
        // Null when no code was stored or after clearInviteCode.
        return preferences.getString(KEY_INVITE_CODE, null);
    }

    @Override
    public void clearInviteCode() {
        preferences.edit().remove(KEY_INVITE_CODE).apply();
    }
}
