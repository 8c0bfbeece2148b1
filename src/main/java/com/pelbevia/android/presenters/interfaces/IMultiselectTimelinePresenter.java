/*
 * Declares a presenter bound to a PublicAlbumCreatorView through BasePresenter, with view
 * lifecycle hooks and a bulk request for content details.
 */
package com.pelbevia.android.presenters.interfaces;

import android.view.View;

import com.pelbevia.android.feature.base.BasePresenter;
import com.pelbevia.android.feature.timeline.PublicAlbumCreatorView;
import com.pelbevia.android.manager.ContentDetailsManager;

import java.util.List;

public interface IMultiselectTimelinePresenter<V extends PublicAlbumCreatorView> extends BasePresenter<V> {

    void onCreateView(View inflatedView);

    void onResume();

    void onPause();

    void onDestroyView();

    void onDestroy();

    /**
     * The requestTag is constrained by the ContentDetailsManager.RequestTag annotation, so callers
     * pass a value it allows.
     */
    void getBulkContentDetails(List<String> contentIds, @ContentDetailsManager.RequestTag String requestTag);
}
