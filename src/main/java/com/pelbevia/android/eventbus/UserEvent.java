/*
 * Carries a user and a Volley error, plus an edited flag that defaults to false.
 */
package com.pelbevia.android.eventbus;

import com.android.volley.VolleyError;
import com.pelbevia.android.model.User;

public class UserEvent {
    private boolean isEdited;
    private User user;
    private VolleyError error;

    public UserEvent(User user, VolleyError error) {
        this.user = user;
        this.error = error;
    }

    public User getUser() {
        return user;
    }

    public VolleyError getError() {
        return error;
    }

    public boolean getIsEdited() {
        return isEdited;
    }

    /**
     * The flag stays mutable after construction, so a reader sees whatever value was set last.
     */
    public void setIsEdited(boolean edited) {
        isEdited = edited;
    }
}
