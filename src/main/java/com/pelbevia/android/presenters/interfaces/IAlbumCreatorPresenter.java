/*
 * Declares the presenter contract for putting content, given by id, into an existing album or a
 * new private or shared album, plus pause and resume hooks.
 */
package com.pelbevia.android.presenters.interfaces;

import com.pelbevia.android.feature.base.BasePresenter;
import com.pelbevia.android.feature.timeline.AlbumCreatorView;

import java.util.ArrayList;

public interface IAlbumCreatorPresenter<V extends AlbumCreatorView> extends BasePresenter<V> {

    void onAddToAlbum(ArrayList<String> contentIds, String albumId);

    void onCreatePrivateAlbum(ArrayList<String> contentIds);

    void onCreateSharedAlbum(ArrayList<String> contentIds, String albumTitle);

    void onPause();

    void onResume();
}
