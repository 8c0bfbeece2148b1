package com.pelbevia.android.feature.common;

import android.content.Context;

import com.android.volley.Request;
import com.pelbevia.android.data.album.AlbumRepository;
import com.pelbevia.android.data.common.PelbeviaStringRequest;
import com.pelbevia.android.data.content.ContentRepository;
import com.pelbevia.android.manager.ContentManager;
import com.pelbevia.android.manager.interfaces.IContentManager;
import com.pelbevia.android.model.TimelineItem;
import com.pelbevia.android.network.interfaces.IApiService;
import com.pelbevia.android.util.Constants;
import com.pelbevia.android.util.DevLog;

import io.reactivex.schedulers.Schedulers;

import org.greenrobot.greendao.query.LazyList;

/**
 * Common part of the content pagers: the list being paged, a date change made in the info panel,
 * and the view count of a shown item.
 */
public abstract class ContentPagerPresenter<V extends ContentPagerView> {

    private final ContentRepository contentRepository;
    private final AlbumRepository albumRepository;
    private final IContentManager contentManager;
    private final IApiService apiService;
    /**
     * Null until setView is called.
     */
    private V view;

    public ContentPagerPresenter(ContentRepository contentRepository, AlbumRepository albumRepository,
                                 IContentManager contentManager, IApiService apiService) {
        this.contentRepository = contentRepository;
        this.albumRepository = albumRepository;
        this.contentManager = contentManager;
        this.apiService = apiService;
    }

    public void setView(V view) {
        this.view = view;
    }

    public V getView() {
        return view;
    }

    protected abstract boolean isFiltered();

    public abstract LazyList<TimelineItem> getContent();

    /**
     * The server already has the new date (the info panel sent it); the stored item gets it too and
     * the timeline is rebuilt so the item moves to its new day. Inside an album the album is
     * reloaded, since its date range may have changed.
     */
    public void contentDateChanged(TimelineItem item, String albumId) {
        // Blocks until the item is stored, so the timeline rebuilt next sees the new date.
        contentRepository.saveContent(item).blockingAwait();
        contentManager.computeCachedTimeline(ContentManager.TimelineType.CACHED, true);
        if (albumId != null) {
            // Fire and forget: both the result and any error are dropped, and the subscription is
            // not kept.
            albumRepository.getAlbum(albumId).subscribeOn(Schedulers.io()).subscribe((album, error) -> { });
        }
    }

    /**
     * Queued on the request queue, so this returns before the server answers.
     */
    public void increaseViewCount(TimelineItem item, Context context) {
        String url = String.format(Constants.Urls.CONTENT_VIEW_COUNT, item.getId());
        // A failed count is only logged and never retried.
        apiService.addToRequestQueue(new PelbeviaStringRequest(context, Request.Method.GET, url, null,
                response -> DevLog.d("View counted: " + item.getId()),
                error -> DevLog.d("View count failed: " + item.getId())));
    }
}
