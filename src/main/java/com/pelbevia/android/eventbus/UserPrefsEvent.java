/*
 * Carries user preferences with a Volley error and an edited flag that is false until setIsEdited
 * is called.
 */
package com.pelbevia.android.eventbus;

import com.android.volley.VolleyError;
import com.pelbevia.android.model.UserPreferences;

public class UserPrefsEvent {
    private UserPreferences userPrefs;
    private VolleyError error;
    private boolean edited;

    public UserPrefsEvent(UserPreferences userPrefs, VolleyError error) {
        this.userPrefs = userPrefs;
        this.error = error;
    }

    public UserPreferences getUserPrefs() {
        return userPrefs;
    }

    public VolleyError getError() {
        return error;
    }

    public boolean isEdited() {
        return edited;
    }

    /**
     * Pairs with isEdited despite the different prefix; like the flag in UserEvent, it stays
     * settable after construction.
     */
    public void setIsEdited(boolean edited) {
        this.edited = edited;
    }
}
