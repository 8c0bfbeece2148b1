/*
 * Loads and edits the items of one album for the pager screen. init stores the album id, and
 * getContent and deleteAlbumContent read that id later, so init must run first. Every repository
 * call here blocks the calling thread until the result is ready.
 */
package com.pelbevia.android.feature.album.contentpager;

import com.pelbevia.android.data.album.AlbumRepository;
import com.pelbevia.android.data.content.ContentRepository;
import com.pelbevia.android.feature.common.ContentPagerPresenter;
import com.pelbevia.android.manager.interfaces.IContentManager;
import com.pelbevia.android.model.AlbumItem;
import com.pelbevia.android.model.TimelineItem;
import com.pelbevia.android.network.interfaces.IApiService;
import com.pelbevia.android.util.Util;

import org.greenrobot.greendao.query.LazyList;

public class AlbumItemPagerPresenter extends ContentPagerPresenter<AlbumItemPagerView> {

    /**
     * Kept alongside the copies passed to the superclass so this class can query albums and
     * contents directly.
     */
    private final AlbumRepository albumRepository;
    private final ContentRepository contentRepository;
    private String albumId;

    public AlbumItemPagerPresenter(ContentRepository contentRepository,
                                   AlbumRepository albumRepository,
                                   IContentManager contentManager,
                                   IApiService mApiService) {
        super(contentRepository, albumRepository, contentManager, mApiService);
        this.albumRepository = albumRepository;
        this.contentRepository = contentRepository;
    }

    /**
     * Looks up the locally stored album and blocks until its contents are ready, then asks the
     * view to show them at the requested position.
     */
    public void init(int initialPosition, String albumId) {
        this.albumId = albumId;
        AlbumItem album = albumRepository.getLocalAlbum(albumId);
        LazyList<TimelineItem> mItemsInList = contentRepository.getContentsByAlbum(album, false).blockingGet();
        getView().showItems(mItemsInList, initialPosition);
    }

    @Override
    protected boolean isFiltered() {
        // The album pager always shows every item of the album, unfiltered.
        return false;
    }

    public void deleteAlbumContent(TimelineItem timelineItem) {
        // The item is removed from this album only, by stripping the album id from its album list,
        // and not deleted. After the save completes, the album is reloaded: for example, removing
        // the last of 1 item leaves size 0 and the screen closes.
        timelineItem.setAlbumIds(Util.removeAlbumIdFromString(timelineItem.getAlbumIds(), albumId));
        contentRepository.saveContent(timelineItem).blockingAwait();
        LazyList<TimelineItem> albumContents = getContent();
        if (albumContents.size() > 0) {
            getView().updateContentDisplay(albumContents);
        } else {
            getView().closeScreen();
        }
    }

    @Override
    public LazyList<TimelineItem> getContent() {
        // The album is fetched again on every call, so changes saved since init are reflected.
        final AlbumItem album = albumRepository.getLocalAlbum(albumId);
        return contentRepository.getContentsByAlbum(album, false).blockingGet();
    }
}
