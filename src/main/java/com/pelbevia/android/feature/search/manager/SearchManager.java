/*
 * Runs tag-based content search. retrieveTimelineItems cancels any earlier fetch, clears the
 * collected content ids and requests the first result page. Each response adds its ids, loads the
 * matching timeline items from the content repository on an IO thread and, on the main thread,
 * posts a FilteredTimelineEvent on the bus. It then requests the next page while a cursor exists
 * and the result is non-empty. contentIds and cachedList are shared across pages and with the
 * removal callbacks, which query the repository again and republish. Tag suggestions and history
 * deletion are separate requests whose outcomes are only logged or posted.
 */
package com.pelbevia.android.feature.search.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.data.common.PelbeviaJsonRequest;
import com.pelbevia.android.data.common.PelbeviaStringRequest;
import com.pelbevia.android.data.content.ContentRepository;
import com.pelbevia.android.eventbus.BusProvider;
import com.pelbevia.android.eventbus.FilteredTimelineEvent;
import com.pelbevia.android.eventbus.TagsRefreshedEvent;
import com.pelbevia.android.model.SearchContentItem;
import com.pelbevia.android.model.TagItem;
import com.pelbevia.android.model.TimelineItem;
import com.pelbevia.android.network.interfaces.IApiService;
import com.pelbevia.android.rest.SearchContentResponse;
import com.pelbevia.android.rest.SearchTagsResponse;
import com.pelbevia.android.util.DevLog;
import com.pelbevia.android.util.interfaces.IAuthUtil;

import dagger.Lazy;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.greendao.query.LazyList;

public class SearchManager implements ISearchManager {
    private Context context;
    /**
     * Holds the latest content page request so that a new search or back navigation can cancel it.
     */
    private PelbeviaJsonRequest<SearchContentResponse> searchRequest;
    /**
     * Holds the subscription for the latest repository load; it is replaced on every page and
     * disposed on cancel.
     */
    private Disposable filteredFetch;
    /**
     * Ids collected from all pages of the current search, in response order. It is null until the
     * first search and is reset to an empty list for each search and on error.
     */
    private List<String> contentIds;
    private LazyList<TimelineItem> cachedList;
    private String filter;

    @Inject IAuthUtil authUtil;
    @Inject IApiService apiService;
    @Inject Lazy<ContentRepository> contentRepository;
    private static String TAG = "SEARCH_MANAGER";

    @Override
    public LazyList<TimelineItem> getCachedList() {
        return cachedList;
    }

    public SearchManager(Context context) {
        PelbeviaApplication.appComponent().inject(this);
        this.context = context;
    }

    @Override
    public String currentFilter() {
        return filter;
    }

    /**
     * Both setters write the same field, which loadFilteredTimeline and onFilteredTimelineError
     * also set to the tag name.
     */
    @Override
    public void setCurrentFilter(String section) {
        this.filter = section;
    }

    @Override
    public void setFilter(String name) {
        filter = name;
    }

    @Override
    public void timelineItemRemoved(TimelineItem removedItem) {
        // With no ids there is nothing to remove, but subscribers still receive an empty event so
        // their views stay in step.
        if (contentIds == null || contentIds.size() == 0) {
            publishFilteredTimeline();
            return;
        }

        for ( String contentId : contentIds) {
            if (removedItem.getId().equals(contentId)) {
                // Removing inside the for-each never reaches the iterator again because the method
                // returns right after, so only the first matching id is removed.
                contentIds.remove(contentId);
                publishFilteredTimeline();
                return;
            }
        }

        publishFilteredTimeline();
    }

    @Override
    public void contentIdsRemoved(List<String> removedIds) {
        if (contentIds != null) {
            // Iterates over a copy so contentIds can shrink inside the loop; for example, ids [a,
            // b, c] with removedIds [b] leave [a, c].
            List<String> ids = new ArrayList<>(contentIds);
            for (String contentId : ids) {
                for (String removedId : removedIds) {
                    if (contentId.equals(removedId)) {
                        contentIds.remove(contentId);
                        break;
                    }
                }
            }
        }
        publishFilteredTimeline();
    }

    private void publishFilteredTimeline() {
        // Null or empty ids give a null cachedList and an event with a null timeline, the same
        // signal as an empty query result.
        if (contentIds == null || contentIds.size() == 0) {
            cachedList = null;
            BusProvider.getInstance().post(new FilteredTimelineEvent(null, null));
            return;
        }

        // blockingGet runs the repository query on the calling thread and waits for its result.
        cachedList = (LazyList) contentRepository.get().getContentsByIds(contentIds).blockingGet();
        if (cachedList == null || cachedList.size() == 0)
            BusProvider.getInstance().post(new FilteredTimelineEvent(null, null));
        else
            BusProvider.getInstance().post(new FilteredTimelineEvent(cachedList, null));
    }

    @Override
    public void refreshTags() {
        // A successful response is split into camera, category, recent and autocomplete tags on
        // one TagsRefreshedEvent; an error is only logged.
        PelbeviaJsonRequest<SearchTagsResponse> tagsRequest = new PelbeviaJsonRequest<>(context,
                Request.Method.GET,
                "https://www.photos.example/lc-api/api/android/44/search/content?signing=true",
                null,
                response -> postTagsRefreshed(response),
                error -> onTagsRefreshError(error),
                SearchTagsResponse.class);

        apiService.addToRequestQueue(tagsRequest);
    }

    private static void postTagsRefreshed(SearchTagsResponse response) {
        TagsRefreshedEvent event = new TagsRefreshedEvent();
        event.setCameraTags(response.getSuggestions().getCameras());
        event.setCategoryTags(response.getSuggestions().getCategories());
        event.setRecentTags(response.getAllRecents());
        event.setAutoCompleteTags(response.getAutoCompleteTags());

        BusProvider.getInstance().post(event);
    }

    private static void onTagsRefreshError(VolleyError error) {
        Log.d(TAG, "Error while refreshing tags");
    }

    @Override
    public void deleteHistory() {
        PelbeviaStringRequest deleteTagHistoryRequest = new PelbeviaStringRequest(context,
                Request.Method.DELETE,
                "https://www.photos.example/lc-api/api/android/44/search/history",
                null,
                result -> onHistoryDeleted(result),
                error -> onHistoryDeleteError(error));
        // Response caching is switched off for this request, and both outcomes are only logged.
        deleteTagHistoryRequest.setShouldCache(false);
        apiService.addToRequestQueue(deleteTagHistoryRequest);
    }

    private static void onHistoryDeleted(String result) {
        Log.d(TAG, "History deleted");
    }

    private static void onHistoryDeleteError(VolleyError error) {
        Log.d(TAG, "Error while deleting history");
    }

    @Override
    public void cancelPendingFilteredFetch() {
        Log.i(TAG, "Content fetching interrupted cause back nav");
        // Either handle can be null before the first search. They are checked separately because
        // the request may have finished while the repository load is still running.
        if (searchRequest != null)
            searchRequest.cancel();
        if (filteredFetch != null)
            filteredFetch.dispose();
    }

    @Override
    public void retrieveTimelineItems(TagItem tag) {
        Log.i(TAG, "Content fetching starts");
        if (searchRequest != null)
            searchRequest.cancel();
        if (filteredFetch != null)
            filteredFetch.dispose();

        // Resetting here, before the first page request, starts every search from an empty id
        // list, which the paging overload needs.
        contentIds = new ArrayList<>();
        retrieveTimelineItems(tag, null);
    }

    private String buildTagQuery(TagItem tagItem, String pageParam) {
        // The unencoded form stays as the fallback if UTF-8 encoding throws.
        String query = tagItem.getCategory() + ":" + tagItem.getName();
        try {
            query = URLEncoder.encode(tagItem.getCategory(), "UTF-8") + ":" + URLEncoder.encode(tagItem.getName(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            DevLog.d("unsupported tag encoding");
        }

        // The page cursor is added as a separate parameter; for example, category tags, name "a b"
        // and page p2 give tags:a+b&after=p2.
        if (pageParam != null)
            return query + "&after=" + pageParam;

        return query;
    }

    /**
     * Precondition: contentIds must already be a list, which the one-argument overload ensures. A
     * tag without a name or category sends no request and posts no event.
     */
    public void retrieveTimelineItems(TagItem tag, final String pageParam) {
        if (tag.getName() == null || tag.getCategory() == null)
            return;

        String url = "https://www.photos.example/lc-api/api/android/44/search/content?q=urlParams";
        // The urlParams placeholder is replaced by the encoded query, giving q=tags:a+b&after=p2
        // in the example above.
        url = url.replace("urlParams", buildTagQuery(tag, pageParam));

        searchRequest = new PelbeviaJsonRequest<>(context,
                Request.Method.GET,
                url,
                null,
                response -> onContentPage(tag, pageParam, response),
                error -> onContentError(tag, error),
                SearchContentResponse.class);

        apiService.addToRequestQueue(searchRequest);
    }

    private void onContentPage(TagItem tag, final String pageParam, SearchContentResponse response) {
        handleContentResponse(response, tag, pageParam);
    }

    private void onContentError(TagItem tag, VolleyError error) {
        onFilteredTimelineError(tag);
    }

    private void handleContentResponse(SearchContentResponse response, TagItem tag, final String pageParam) {
        List<String> newIds = new ArrayList<>();
        // Ids are appended to those from earlier pages, so each load covers the whole search so
        // far, not only this page.
        for (SearchContentItem item : response.getContents()) {
            newIds.add(item.getContentId());
        }

        contentIds.addAll(newIds);

        // The repository lookup runs on an IO scheduler, and its result arrives on the main
        // thread, where paging continues and the event is posted.
        filteredFetch = Flowable.fromCallable(() -> computeFilteredTimeline(tag))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> onFilteredTimelineReady(tag, response, event));
    }

    private FilteredTimelineEvent computeFilteredTimeline(TagItem tag) throws Exception {
        return loadFilteredTimeline(tag);
    }

    private void onFilteredTimelineReady(TagItem tag, SearchContentResponse response, FilteredTimelineEvent event) throws Exception {
        continuePaging(tag, event, response.getNextPageParam());
    }

    private FilteredTimelineEvent loadFilteredTimeline(TagItem tag) {
        FilteredTimelineEvent event = new FilteredTimelineEvent(null, null);
        // The filter is set to the tag name even when the search found no ids.
        setFilter(tag.getName());

        // With no ids the event keeps a null timeline, and cachedList keeps its previous value.
        if (contentIds.size() != 0) {
            LazyList<TimelineItem> cachedList = (LazyList) contentRepository.get().getContentsByIds(contentIds).blockingGet();
            event = new FilteredTimelineEvent(cachedList, null);
            this.cachedList = cachedList;
        }

        // Search results always carry onDeletion set to false.
        event.setOnDeletion(false);
        return event;
    }

    private void continuePaging(TagItem tag, FilteredTimelineEvent event, String nextPageParam) {

        // Paging stops when there is no next-page cursor or when the collected ids match no local
        // items; for example, cursor p3 with 40 items loaded requests p3, while an empty cursor
        // only posts.
        boolean lastPage = TextUtils.isEmpty(nextPageParam);
        boolean filteredEmpty = event.getFilteredTimeline() == null || event.getFilteredTimeline().size() == 0;

        if (!lastPage && !filteredEmpty) {
            // Populate local cache with all filtered items
            retrieveTimelineItems(tag, nextPageParam);
        }

        // The event is posted for every page, so subscribers see the list grow page by page.
        postTimelineEvent(event);
    }

    private void onFilteredTimelineError(TagItem tag) {
        Log.d(TAG, "Filtered timeline error for: " + tag.getName());
        // A failed page discards the whole search, including ids from earlier successful pages,
        // and posts an empty event.
        contentIds = new ArrayList<>();
        cachedList = null;
        FilteredTimelineEvent event = new FilteredTimelineEvent(null, null);
        setFilter(tag.getName());
        postTimelineEvent(event);
    }

    private void postTimelineEvent(FilteredTimelineEvent event) {
        // A RuntimeException thrown while posting is logged and swallowed, so the paging and error
        // paths are not interrupted.
        try {
            BusProvider.getInstance().post(event);
        } catch (RuntimeException e) {
            Log.d(TAG, "filtered timeline event only sent to search holder");
        }
    }

    @Override
    public void openTimelineWithFilter(String sectionName) {
        // Starts a new search with the category "tags", through the same path as a tag the user
        // chose.
        TagItem start = new TagItem(sectionName, null);
        start.setCategory("tags");

        retrieveTimelineItems(start);
    }
}
