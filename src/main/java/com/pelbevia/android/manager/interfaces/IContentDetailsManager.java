/*
 * Gives access to per-item details through a cache keyed by String. Single-item requests take a
 * TimelineItem and a request tag, while the bulk request takes content ids and reports back
 * through Volley success and error listeners. Tag edits take content ids and tag lists.
 */
package com.pelbevia.android.manager.interfaces;

import com.android.volley.Response;
import com.pelbevia.android.data.common.cache.Cache;
import com.pelbevia.android.data.model.ContentDetails;
import com.pelbevia.android.model.TimelineItem;
import com.pelbevia.android.rest.BulkContentDetailsResponse;

import java.util.List;

/**
 * Details of single items (metadata, tags), cached and fetched on demand.
 */
public interface IContentDetailsManager {

    Cache<String, ContentDetails> getCache();

    void requestDetailsFor(TimelineItem timelineItem, String requestTag);

    void requestFreshDetailsFor(TimelineItem timelineItem, String requestTag);

    /**
     * Unlike the single-item requests, this overload returns its result only through the two
     * listeners.
     */
    void requestDetailsFor(List<String> contentIds,
                           Response.Listener<BulkContentDetailsResponse> onSuccess,
                           Response.ErrorListener onError);

    void removeTagsForItem(String contentId, List<String> userTags, List<String> systemTags);

    void addTagsToItems(List<String> ids, List<String> tags);

    ContentDetails findItemByContentId(String contentId);
}
