/*
 * Notifies observers with an album name on every setValue call, repeated names included, since
 * setChanged precedes each notify.
 */
package com.pelbevia.android.observable;

import java.util.Observable;

public class AlbumContentObservable extends Observable {

    public void setValue(String albumName) {
        setChanged();
        notifyObservers(albumName);
    }
}
