/*
 * Relays album load results from the content manager to the event bus, and lets callers subscribe
 * to a shared destroy-action-mode observable. The constructor injects dependencies and then
 * registers one observer with the content manager, so the injected content manager has to exist
 * before observeAlbumLoads runs. Each load result is a date string. A non-empty string is saved as
 * the last fetch time and followed by success events that carry the repository's normal albums.
 * Null posts error events, and an empty string posts nothing. Creating or picking an album calls
 * setValue on the observable.
 */
package com.pelbevia.android.manager;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.data.album.AlbumRepository;
import com.pelbevia.android.data.album.metadata.AlbumMetadataStore;
import com.pelbevia.android.eventbus.AlbumsEvent;
import com.pelbevia.android.eventbus.AlbumsFetchedEvent;
import com.pelbevia.android.eventbus.BusProvider;
import com.pelbevia.android.manager.interfaces.IAlbumManager;
import com.pelbevia.android.manager.interfaces.IContentManager;
import com.pelbevia.android.observable.DestroyActionModeObservable;

import java.util.Observable;
import java.util.Observer;

import javax.inject.Inject;

public class AlbumManager implements IAlbumManager {
    @Inject
    Context context;
    @Inject
    IContentManager contentManager;
    @Inject
    AlbumMetadataStore albumMetadataStore;
    @Inject
    AlbumRepository albumRepository;

    private DestroyActionModeObservable destroyActionModeObservable = new DestroyActionModeObservable();
    private Observer albumLoadObserver;

    public AlbumManager() {
        PelbeviaApplication.appComponent().inject(this);
        observeAlbumLoads();
    }

    @Override
    public void addDestroyActionModeObserver(Observer destroyActionMode) {
        destroyActionModeObservable.addObserver(destroyActionMode);
    }

    @Override
    public void removeDestroyActionModeObserver(Observer destroyActionMode) {
        destroyActionModeObservable.deleteObserver(destroyActionMode);
    }

    @Override
    public void onAlbumCreated() {
        destroyActionModeObservable.setValue();
    }

    @Override
    public void onAlbumPicked() {
        destroyActionModeObservable.setValue();
    }

    private void observeAlbumLoads() {
        if (albumLoadObserver == null) {
            // The observer is built once and reused, so the content manager holds this same
            // instance.
            albumLoadObserver = (o, arg) -> onAlbumLoadResult(o, arg);
        }
        contentManager.addAlbumLoadObserver(albumLoadObserver);
    }

    private void onAlbumLoadResult(Observable observable,
                                   Object object) {
        String date = (String) object;
        if (date != null) {
            if (!TextUtils.isEmpty(date)) {
                albumMetadataStore.setLastFetchTime(date);
                sendAlbumFetchEvent(null);
            }
        } else {
            sendAlbumFetchEvent(new VolleyError());
        }
    }

    /**
     * Each outcome posts two events: the album list event first, then the fetch status event. An
     * error sends a null album list with the error.
     */
    public void sendAlbumFetchEvent(VolleyError volleyError) {
        if (volleyError != null) {
            BusProvider.getInstance().post(new AlbumsEvent(null, volleyError));
            BusProvider.getInstance().post(AlbumsFetchedEvent.createError(volleyError));
        } else {
            BusProvider.getInstance().post(new AlbumsEvent(
                    albumRepository.getNormalAlbums(), null));
            BusProvider.getInstance().post(AlbumsFetchedEvent.createSuccess());
        }
    }

    @Override
    public void clear() {
        clearTimelinePreferences();
    }

    @Override
    public void clearTimelinePreferences() {
        // Setting the fetch time to null forgets when albums were last fetched.
        albumMetadataStore.setLastFetchTime(null);
    }
}
