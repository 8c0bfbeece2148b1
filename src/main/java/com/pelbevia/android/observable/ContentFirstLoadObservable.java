/*
 * Pushes a first-load flag, boxed as Boolean, to every observer on each setValue call.
 */
package com.pelbevia.android.observable;

import java.util.Observable;

public class ContentFirstLoadObservable extends Observable {

    public void setValue(boolean isFirstLoad) {
        setChanged();
        notifyObservers(isFirstLoad);
    }
}
