/*
 * Carries a refreshed notification token string to subscribers, stored as given.
 */
package com.pelbevia.android.eventbus;

public class NotificationTokenRefreshedEvent {
    private String token;

    public NotificationTokenRefreshedEvent(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
