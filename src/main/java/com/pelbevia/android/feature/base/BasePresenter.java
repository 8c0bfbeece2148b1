package com.pelbevia.android.feature.base;

/**
 * A presenter holds the view it currently drives.
 */
public interface BasePresenter<V> {

    void setView(V view);

    V getView();
}
