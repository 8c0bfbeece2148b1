/*
 * Supplies the timeline pager with its list of items and handles deleting one item from inside the
 * pager. getContent picks the source on each call: the search manager's cached list while a filter
 * is set, otherwise the full repository contents. deleteContent marks the item deleted, rebuilds
 * the cached timeline, notifies search, and then either refreshes the view with the remaining list
 * or clears the filter and closes the screen. Repository calls use blockingGet, so these methods
 * block the calling thread until the data layer answers.
 */
package com.pelbevia.android.feature.timeline;

import com.pelbevia.android.data.album.AlbumRepository;
import com.pelbevia.android.data.content.ContentRepository;
import com.pelbevia.android.feature.common.ContentPagerPresenter;
import com.pelbevia.android.feature.search.manager.ISearchManager;
import com.pelbevia.android.manager.ContentManager;
import com.pelbevia.android.manager.interfaces.IContentManager;
import com.pelbevia.android.model.SourceStatus;
import com.pelbevia.android.model.TimelineItem;
import com.pelbevia.android.network.interfaces.IApiService;

import org.greenrobot.greendao.query.LazyList;

/**
 * Presenter for the timeline item pager.
 */

public class TimelineItemPagerPresenter extends ContentPagerPresenter<TimelineItemPagerView> {
    private final ContentRepository contentRepository;
    private final ISearchManager searchManager;
    private final IContentManager contentManager;

    public TimelineItemPagerPresenter(ContentRepository contentRepository,
                                      AlbumRepository albumRepository,
                                      IContentManager contentManager,
                                      ISearchManager searchManager,
                                      IApiService apiService) {
        super(contentRepository, albumRepository, contentManager, apiService);
        this.contentRepository = contentRepository;
        this.contentManager = contentManager;
        this.searchManager = searchManager;
    }

    /**
     * startIndex is a position in the list returned by getContent, which may be the filtered list.
     */
    public void init(int startIndex) {
        getView().showItems(getContent(), startIndex);
    }

    public void deleteContent(TimelineItem timelineItem) {
        // The blocking result is a Throwable: null is treated as success and anything else as a
        // failed delete, which only shows a toast.
        Throwable throwable = contentRepository
                .markItemDeleted(timelineItem.getId())
                .blockingGet();

        if (throwable == null) {
            // success
            contentManager.computeCachedTimeline(ContentManager.TimelineType.CACHED, true);
            searchManager.timelineItemRemoved(timelineItem);
            if (timelineItem.getStatus() == SourceStatus.PENDING) {
            }

            // This read goes through getContent, so it uses whichever source is active after the
            // removal.
            LazyList<TimelineItem> contentList = getContent();
            if (contentList != null && contentList.size() > 0) {
                getView().updateContentDisplay(contentList);
            } else {
                // no more items -> close screen
                if (searchManager.currentFilter() != null) {
                    // The filter is cleared before closing, so later calls to isFiltered and
                    // getContent fall back to the unfiltered repository list.
                    searchManager.setFilter(null);
                }
                getView().closeScreen();
            }
        } else {
            getView().showDeleteToast();
        }
    }

    @Override
    protected boolean isFiltered() {
        // Uses the same test as getContent, so "filtered" always means the cached search list is
        // the source.
        return searchManager.currentFilter() != null;
    }

    @Override
    public LazyList<TimelineItem> getContent() {
        // The repository result is cast to LazyList here; the filtered branch returns the search
        // cache without a repository query.
        return searchManager.currentFilter() != null?
                searchManager.getCachedList() :
                (LazyList<TimelineItem>) contentRepository.getContents().blockingGet();
    }
}
