/*
 * Reports an invitation result carrying only a Throwable, which may be null.
 */
package com.pelbevia.android.eventbus;

public class InvitationEvent {
    private Throwable error;

    public InvitationEvent(Throwable error) {
        this.error = error;
    }

    public Throwable getError() {
        return error;
    }
}
