/*
 * Contract for search state: it holds the current filter and a cached list of filtered timeline
 * items, fetches content for a tag, updates after item removals, and handles tag suggestions and
 * search history.
 */
package com.pelbevia.android.feature.search.manager;

import com.pelbevia.android.model.TagItem;
import com.pelbevia.android.model.TimelineItem;

import java.util.List;

import org.greenrobot.greendao.query.LazyList;

public interface ISearchManager {
    LazyList<TimelineItem> getCachedList();

    String currentFilter();

    void setCurrentFilter(String filter);

    void setFilter(String filter);

    void timelineItemRemoved(TimelineItem timelineItem);

    void contentIdsRemoved(List<String> contentIds);

    void refreshTags();

    void deleteHistory();

    void cancelPendingFilteredFetch();

    void retrieveTimelineItems(TagItem tagItem);

    void openTimelineWithFilter(String sectionName);
}
