/*
 * Signals observers with a null argument on each setValue call.
 */
package com.pelbevia.android.observable;

import java.util.Observable;

public class DestroyActionModeObservable extends Observable {

    public void setValue() {
        setChanged();
        notifyObservers();
    }
}
