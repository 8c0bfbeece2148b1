/*
 * Exposes the timeline, its count and a section map, along with a loading state. Callers trigger
 * server fetches or cache recomputation, then hear about changes through java.util.Observer
 * registrations. Timeline updates, the first timeline load and album loads each have their own add
 * and delete pair.
 */
package com.pelbevia.android.manager.interfaces

import com.pelbevia.android.manager.ContentManager
import com.pelbevia.android.model.AlbumItem
import com.pelbevia.android.model.SectionInfo
import com.pelbevia.android.model.TimelineItem
import org.greenrobot.greendao.query.LazyList
import java.util.Observer

/**
 * The timeline and album contents, loaded from cache and server, with observers for each.
 */
interface IContentManager {

    /**
     * Nullable, so callers must check for null; greenDAO's LazyList reads its entries from the
     * database as they are accessed.
     */
    val timeline: LazyList<TimelineItem>?

    val timelineCount: Int

    val timelineMap: Map<String, SectionInfo>?

    fun getState(): ContentManager.LoadingState

    fun fetchFullTimeline()

    fun refreshTimeline()

    fun fetchAlbumContents(albumItems: List<AlbumItem>, albumLastRequestTime: String)

    fun addAlbumLoadObserver(observer: Observer)

    fun deleteAlbumLoadObserver(observer: Observer)

    /**
     * The forced flag lets a caller ask for recomputation even when the timeline type has not
     * changed.
     */
    fun computeCachedTimeline(timelineType: ContentManager.TimelineType, forced: Boolean)

    fun addTimelineObserver(observer: Observer)

    fun deleteTimelineObserver(observer: Observer)

    /**
     * Every add has a matching delete, and an observer that is never deleted keeps receiving
     * notifications.
     */
    fun addTimelineFirstLoadObserver(observer: Observer)

    fun deleteTimelineFirstLoadObserver(observer: Observer)

    fun clear()

    fun clearTimelinePreferences()

    fun hasTimeLineItems(): Boolean
}
