package com.pelbevia.android.manager.interfaces;

import java.util.Observer;

/**
 * Album-wide notifications (album created or picked, action mode ending) and cleanup.
 */
public interface IAlbumManager {

    /**
     * Pair each add with a remove, so an observer is not kept after its screen goes.
     */
    void addDestroyActionModeObserver(Observer destroyActionMode);

    void removeDestroyActionModeObserver(Observer destroyActionMode);

    void onAlbumCreated();

    void onAlbumPicked();

    void clear();

    void clearTimelinePreferences();
}
