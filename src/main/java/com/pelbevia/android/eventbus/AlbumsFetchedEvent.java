/*
 * Signals that an album fetch finished. Both constructors are private, so instances are built only
 * through createSuccess or createError.
 */
package com.pelbevia.android.eventbus;

public class AlbumsFetchedEvent {

    private final Throwable error;

    private AlbumsFetchedEvent() {
        this.error = null;
    }

    private AlbumsFetchedEvent(Throwable error) {
        this.error = error;
    }

    /**
     * True whenever an error was given; createError(null) yields an event that reads as success.
     */
    public boolean isError() {
        return error != null;
    }

    public Throwable getError() {
        return error;
    }

    public static AlbumsFetchedEvent createSuccess() {
        return new AlbumsFetchedEvent();
    }

    public static AlbumsFetchedEvent createError(Throwable e) {
        return new AlbumsFetchedEvent(e);
    }
}
