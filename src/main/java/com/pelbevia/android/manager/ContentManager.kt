/*
 * ContentManager downloads the user's content in pages, stores each page through the content
 * repository, rebuilds an in-memory timeline and date sections on a background thread, and tells
 * registered observers when loading finishes or fails. A timeline load runs fetchFullTimeline,
 * fetchNextPage, requestTimelinePage and handleTimelineResponse, then either loadNextTimelinePage
 * for the next page or finishTimelineLoad. The paging cursor and last mtime live in user
 * preferences, so each step reads the state the previous step stored there. A non-zero
 * loadStartTime marks a load in progress. Album loads run fetchAlbumContents, prepareAlbumFetch,
 * requestAlbumPage and handleAlbumResponse, and end by pruning content no album owns.
 */
package com.pelbevia.android.manager

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.os.Handler
import android.os.HandlerThread
import android.os.Process
import android.text.TextUtils
import com.pelbevia.android.PelbeviaApplication
import com.pelbevia.android.R
import com.pelbevia.android.data.album.AlbumRepository
import com.pelbevia.android.data.auth.AuthRepository
import com.pelbevia.android.data.common.PelbeviaJsonRequest
import com.pelbevia.android.data.content.ContentRepository
import com.pelbevia.android.dependencies.qualifiers.AppPreferences
import com.pelbevia.android.manager.interfaces.IContentManager
import com.pelbevia.android.manager.interfaces.IUserPreferencesManager
import com.pelbevia.android.model.AlbumItem
import com.pelbevia.android.model.AlbumType
import com.pelbevia.android.model.NViewsPosition
import com.pelbevia.android.model.SectionInfo
import com.pelbevia.android.model.TimelineItem
import com.pelbevia.android.model.TimelineResponse
import com.pelbevia.android.observable.AlbumContentObservable
import com.pelbevia.android.observable.ContentFirstLoadObservable
import com.pelbevia.android.observable.ContentObservable
import com.pelbevia.android.util.DevLog
import com.pelbevia.android.util.TimeUtil
import dagger.Lazy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Observer
import javax.inject.Inject
import javax.inject.Singleton
import org.greenrobot.greendao.query.LazyList

/**
 * A singleton, so the single cache thread, timeline and observer lists are shared by every caller
 * that gets it injected.
 */
@Singleton
class ContentManager @Inject
constructor(
    private val context: Context,
    private val contentRepository: Lazy<ContentRepository>,
    private val albumRepository: Lazy<AlbumRepository>,
    private val userPreferencesManager: Lazy<IUserPreferencesManager>,
    private val authRepository: Lazy<AuthRepository>,
    @param:AppPreferences private val preferences: Lazy<SharedPreferences>
) : IContentManager {
    // Date-keyed section layout from buildTimelineSections, in the cursor's order because a
    // LinkedHashMap is used.
    private var sectionMap: Map<String, SectionInfo>? = null
    // Zero means no timeline load is running, and fetchFullTimeline treats any other value as
    // busy.
    private var loadStartTime: Long = 0

    // Set on every page request and cleared in finishTimelineLoad, and getState compares it with
    // the stored mtime.
    private var timelineRequestTime: String? = null

    private val timelineObservable = ContentObservable()
    private val firstLoadObservable = ContentFirstLoadObservable()
    private val albumObservable = AlbumContentObservable()


    // Replaced on the cache thread by computeCachedTimeline and closed in clear().
    override var timeline: LazyList<TimelineItem>? = null
        private set
    private var viewPositions: MutableList<NViewsPosition>? = null
    private var contentIds: MutableList<String>? = null
    private var positions: MutableList<Int>? = null
    // Counts album pages for logging and returns to zero when an album load ends or is restarted.
    private var pageCount: Int = 0
    // Number of list-view rows, not items, computed in buildTimelineSections.
    override var timelineCount = 0
        private set

    // Held from fetchAlbumContents until the last album page arrives, then saved and set to null.
    private var albumItems: List<AlbumItem>? = null
    private var albumLastRequestTime: String? = null

    // Posted work runs one task at a time in order on this background-priority thread, and clear()
    // replaces the thread.
    private var cacheThread: HandlerThread? = null
    private var cacheHandler: Handler? = null

    private var timelineRequest: PelbeviaJsonRequest<TimelineResponse>? = null


    // The thread must exist before any computeCachedTimeline call, because that call posts to
    // cacheHandler without a null check.
    init {
        PelbeviaApplication.appComponent().inject(this)

        startCacheThread()
    }

    // Only the first page of a load sets the start time, so the logged duration covers all pages.
    private fun startLoadTimer() {
        if (loadStartTime == 0L) {
            loadStartTime = System.currentTimeMillis()
        }
    }

    // Prints milliseconds divided by 1000; for example 2500 ms logs "2.5 secs". Resetting to zero
    // lets fetchFullTimeline start again.
    private fun logLoadFinished() {
        DevLog.d("ContentManager Content loading finished in " + (System.currentTimeMillis() - loadStartTime).toFloat() / 1000 + " secs")

        loadStartTime = 0
    }

    // First load wins over everything else. Otherwise the state is IDLE when no request time is
    // set or when it equals the stored mtime, and REFRESHING when they differ.
    override fun getState(): LoadingState {
        var loadingState: LoadingState = LoadingState.IDLE
        if (userPreferencesManager.get().isFirstLoad) {
            loadingState = LoadingState.INITIAL_LOADING
        } else if (timelineRequestTime != null) {
            loadingState = if (timelineRequestTime!! == userPreferencesManager.get().mtime) {
                LoadingState.IDLE
            } else {
                LoadingState.REFRESHING
            }
        }

        return loadingState
    }

    private fun startCacheThread() {
        cacheThread = HandlerThread("CACHE_BKG", Process.THREAD_PRIORITY_BACKGROUND)
        cacheThread!!.start()
        cacheHandler = Handler(cacheThread!!.looper)
    }

    // Calls made while a load is running are dropped, not queued.
    override fun fetchFullTimeline() {
        if (loadStartTime != 0L) {
            return
        }

        fetchNextPage()
    }

    // An empty page parameter means no paging is in progress. On first load this signals
    // first-load observers and resets the media-scan time before requesting page one. Otherwise it
    // refreshes. A stored parameter continues paging from it.
    private fun fetchNextPage() {
        val nextPageParam = userPreferencesManager.get().nextPageParam
        if (TextUtils.isEmpty(nextPageParam)) {
            if (userPreferencesManager.get().isFirstLoad) {
                firstLoadObservable.setValue(true)
                // commit() writes synchronously, so the reset is stored before the request goes
                // out.
                preferences.get().edit().putLong("com.pelbevia.android.PREFS_KEY_LAST_MEDIA_SCAN_TIME", 0L).commit()
                requestFirstPage()
            } else {
                refreshTimeline()
            }
        } else {
            requestTimelinePage(nextPageParam)
        }
    }

    private fun requestFirstPage() {
        DevLog.d("ContentManager Request: First timeline request's first page")
        requestTimelinePage(null)
    }

    // pendingMtime is non-null only when this is not the first load and no paging parameter is
    // stored.
    override fun refreshTimeline() {
        val mtime = pendingMtime
        if (mtime != null) {
            DevLog.d("ContentManager Refreshing started: $mtime")
            requestTimelinePage(null)
        } else {
            DevLog.d("ContentManager Refreshing not started cause there is a pending refresh")
        }
    }

    @SuppressLint("CheckResult")
    private fun requestTimelinePage(nextPageParam: String?) {
        DevLog.d("ContentManager Request: Timeline page with nextPageParam: $nextPageParam")
        timelineRequestTime = TimeUtil.getCurrentTime()
        startLoadTimer()

        val mtime = userPreferencesManager.get().mtime
        val pageParam = userPreferencesManager.get().nextPageParam

        val parameters = ContentRepository.GetContentParameters(mtime, pageParam)

        contentRepository.get()
            .fetchContents(parameters)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { o -> handleTimelineResponse(o as TimelineResponse) },
                { e -> handleTimelineError(e) }
            )
    }

    @SuppressLint("CheckResult")
    private fun handleTimelineResponse(response: TimelineResponse) {
        val accessToken = authRepository.get().accessToken
        if (accessToken == null) {
            DevLog.d("ContentManager onTimelineInitialResponse: accessToken is null")
            clear()
            return
        }

        val manager = userPreferencesManager.get()
        // Stored before saving, so the following fetchNextPage continues from this response's
        // parameter.
        manager.setNextPageParam(response.nextPageParam)

        if (response.hasContent()) {
            DevLog.d("ContentManager Response: " + response.contents.size + " contents")
            // The save runs in the background and the next step waits for it, so the cache
            // rebuilt afterwards already holds this page.
            contentRepository.get().saveContents(response.contents)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Only a full page of 1000 items with a next parameter asks for more. For
                        // example, 999 items with a parameter still finish the load.
                        if (response.nextPageParam != null && response.contents.size == 1000) {
                            loadNextTimelinePage()
                        } else {
                            finishTimelineLoad()
                        }
                    },
                    { e -> handleTimelineError(e) }
                )
        } else {
            finishTimelineLoad()
        }
    }

    // Sends true for CLOUD, which the success paths never send. It also clears the busy flag and
    // paging parameter, so the next fetch starts from the beginning or refreshes.
    private fun handleTimelineError(e: Throwable) {
        timelineObservable.setValue(true, TimelineType.CLOUD)
        loadStartTime = 0

        userPreferencesManager.get().resetNextPageParam()
    }

    // Used by refreshTimeline to decide whether a refresh may start.
    private val pendingMtime: String?
        get() = if (userPreferencesManager.get().isFirstLoad) {
            null
        } else if (TextUtils.isEmpty(userPreferencesManager.get().nextPageParam)) {
            userPreferencesManager.get().mtime
        } else {
            null
        }

    @SuppressLint("CheckResult")
    private fun requestAlbumPage(albumIds: List<String>, nextPageParam: String?) {
        val parameters = ContentRepository.GetContentParameters(after = nextPageParam, albumIds = albumIds)

        contentRepository.get()
            .fetchContents(parameters)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { o -> handleAlbumResponse(o as TimelineResponse, albumIds) },
                { e -> handleAlbumError(e) }
            )
    }

    // Runs on the main thread, and blockingAwait holds it until the page is saved.
    private fun handleAlbumResponse(response: TimelineResponse, albumIds: List<String>) {
        contentRepository.get().saveContents(response.contents).blockingAwait()

        // Post-increment logs the index before counting this page, so the first page logs 0.
        DevLog.i("ContentManager current page: " + pageCount++)
        // The same 1000-item rule as the timeline decides whether another album page is requested.
        if (response.nextPageParam != null && response.contents.size == 1000) {
            requestAlbumPage(albumIds, response.nextPageParam)
        } else {
            if (albumItems != null) {
                albumRepository.get().save(albumItems!!)
            }

            albumItems = null
            pageCount = 0

            deleteOrphanedContents()
            albumObservable.setValue(albumLastRequestTime)
        }
    }

    // Observers get null instead of a request time. The timeline is then rebuilt and the load is
    // finished as on success.
    private fun handleAlbumError(e: Throwable) {
        albumObservable.setValue(null)
        finishTimelineLoad()
    }

    // Unowned content stays only if one of its album IDs matches a stored album, unaccepted ones
    // included. Despite its name, deletable = true means keep. For example, albumIds [a, b]
    // against albums {b} is kept, and against {c} it is deleted.
    private fun deleteOrphanedContents() {
        val contents = contentRepository.get().getUnownedContents().blockingGet() as List<TimelineItem>
        val albums = albumRepository.get().getAllAlbumsIncludingUnaccepted()
        val deletableContentIds = ArrayList<String>()

        if (contents != null && contents.isNotEmpty()) {
            for (content in contents) {
                var deletable = false
                for (album in albums) {
                    if (content.albumIds.contains(album.id)) {
                        deletable = true
                    }
                }

                if (!deletable) {
                    deletableContentIds.add(content.getId())
                }
            }
        }

        for (deletableContentId in deletableContentIds) {
            contentRepository.get().deleteByContentId(deletableContentId).blockingAwait()
        }
    }


    // Cancels any stored timeline request before the album load takes over its page counter.
    override fun fetchAlbumContents(albumItems: List<AlbumItem>, albumLastRequestTime: String) {
        if (timelineRequest != null) {
            timelineRequest!!.cancel()
            timelineRequest = null
            pageCount = 0
        }

        this.albumItems = albumItems
        this.albumLastRequestTime = albumLastRequestTime

        prepareAlbumFetch()
    }

    // MAIN albums are left out of the request IDs, but their unowned content is still deleted
    // below. The HashSet stores each content ID once even when it matches several albums.
    private fun prepareAlbumFetch() {
        val albumIds = ArrayList<String>()

        for (item in albumItems!!) {
            if (item.type != AlbumType.MAIN.toString()) {
                albumIds.add(item.id)
            }
        }

        val contents = contentRepository.get().getUnownedContents().blockingGet() as List<TimelineItem>
        val albums = albumItems
        val deletableContentIds = HashSet<String>()

        for (content in contents) {
            for (album in albums!!) {
                if (content.albumIds.contains(album.id)) {
                    deletableContentIds.add(content.getId())
                }
            }
        }

        if (deletableContentIds.size > 0) {
            contentRepository.get().deleteByContentIds(deletableContentIds)
                .blockingAwait()
        }

        requestAlbumPage(albumIds, null)
    }

    override fun addAlbumLoadObserver(observer: Observer) {
        albumObservable.addObserver(observer)
    }

    override fun deleteAlbumLoadObserver(observer: Observer) {
        albumObservable.deleteObserver(observer)
    }

    // Blocking repository reads run on the cache thread. PAGING continues fetching from that
    // thread, and other types notify observers from it.
    override fun computeCachedTimeline(timelineType: TimelineType, forced: Boolean) {
        cacheHandler!!.post {
            val accessToken = authRepository.get().accessToken
            if (accessToken == null) {
                DevLog.d("ContentManager computeCachedTimeline: accessToken is null")
                clear()
                return@post
            }

            if (forced) {
                buildTimelineSections()
            }

            timeline = contentRepository.get().getContents().blockingGet() as LazyList<TimelineItem>

            if (timelineType === TimelineType.PAGING) {
                fetchNextPage()
            } else {
                timelineObservable.setValue(false, timelineType)
            }
        }
    }

    // Cursor column 0 is the date and column 1 its item count. Each date takes ceil(count /
    // viewsPerRow) rows. With 3 per row and counts 5 and 3, the sections start at row 0 and item
    // 0, then at row 2 and item 5, and timelineCount is 3.
    private fun buildTimelineSections() {
        val viewsPerRow = context.resources.getInteger(R.integer.mod_value)
        val cursor = contentRepository.get().getGroupByDateCursor().blockingGet() as Cursor
        // On an empty cursor isAfterLast is already true, leaving an empty map and a count of 0.
        cursor.moveToFirst()

        val studentIdsSectionHashMap = LinkedHashMap<String, SectionInfo>()

        // number of list-view rows so far
        var length = 0

        // number of items so far
        var count = 0
        while (!cursor.isAfterLast) {
            val dateCount = cursor.getInt(1)
            val date = cursor.getString(0)

            val sectionInfo = SectionInfo()
            sectionInfo.setDateCount(dateCount)
            sectionInfo.setStartIndexInListView(length)
            sectionInfo.setStartIndexInList(count)

            studentIdsSectionHashMap[date] = sectionInfo
            length +=
                dateCount / viewsPerRow + if (dateCount % viewsPerRow == 0) 0 else 1

            count += dateCount

            cursor.moveToNext()
        }

        sectionMap = studentIdsSectionHashMap

        timelineCount = length
        cursor.close()
    }

    override val timelineMap: Map<String, SectionInfo>?
        get() = sectionMap

    override fun addTimelineObserver(observer: Observer) {
        timelineObservable.addObserver(observer)
    }

    override fun deleteTimelineObserver(observer: Observer) {
        timelineObservable.deleteObserver(observer)
    }

    override fun addTimelineFirstLoadObserver(observer: Observer) {
        firstLoadObservable.addObserver(observer)
    }

    override fun deleteTimelineFirstLoadObserver(observer: Observer) {
        firstLoadObservable.deleteObserver(observer)
    }

    // Only timeline and first-load observers are removed, and album observers stay registered.
    // quit() drops tasks still queued on the old cache thread before a new thread starts.
    override fun clear() {
        timelineObservable.deleteObservers()
        firstLoadObservable.deleteObservers()

        val isBackgroundThreadStopped = cacheThread!!.quit()
        cacheThread!!.interrupt()

        DevLog.d("ContentManager Cache BKG thread quit? $isBackgroundThreadStopped")
        if (timeline != null) {
            timeline!!.close()
            timeline = null
        }
        if (viewPositions != null) {
            viewPositions!!.clear()
            viewPositions = null
        }
        if (contentIds != null) {
            contentIds!!.clear()
            contentIds = null
        }
        if (positions != null) {
            positions!!.clear()
            positions = null
        }

        DevLog.d("ContentManager Clear ContentManager end")

        // Blocks the caller until the repository is emptied.
        contentRepository.get().clear().blockingAwait()

        startCacheThread()

        clearTimelinePreferences()
    }

    override fun clearTimelinePreferences() {
        userPreferencesManager.get().resetMtime()
        userPreferencesManager.get().resetNextPageParam()
    }

    // The cache rebuild is only posted, so DEVICE observers may be notified before it completes.
    // The mtime is read from the saved contents, making it the basis for the next refresh.
    private fun finishTimelineLoad() {
        computeCachedTimeline(TimelineType.CACHED, true)
        timelineRequestTime = null

        val lastMtime = contentRepository.get().getMtime().blockingGet() as String
        userPreferencesManager.get().setMtime(lastMtime)

        userPreferencesManager.get().setFirstLoad(false)
        userPreferencesManager.get().resetNextPageParam()

        timelineObservable.setValue(false, TimelineType.DEVICE)
        firstLoadObservable.setValue(false)

        logLoadFinished()
    }

    // Rebuilds from the pages saved so far, then requests the next page using the parameter
    // handleTimelineResponse stored.
    private fun loadNextTimelinePage() {
        computeCachedTimeline(TimelineType.CACHED, true)
        fetchNextPage()
    }

    // Blocks the calling thread until the repository answers.
    override fun hasTimeLineItems(): Boolean {
        return contentRepository.get().hasTimelineItems().blockingGet() as Boolean
    }

    // Passed to timeline observers, and PAGING makes computeCachedTimeline fetch the next page
    // instead of notifying.
    enum class TimelineType {
        CACHED, CLOUD, DEVICE, PAGING
    }

    enum class LoadingState {
        REFRESHING, IDLE, INITIAL_LOADING
    }

    companion object
}
