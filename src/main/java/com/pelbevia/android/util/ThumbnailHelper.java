/*
 * Builds the image URI for an album's cover. It looks up the album's cover item in the content
 * repository and asks MediaUtils for that item's image at the Thumb cloud size. An album with no
 * cover id, or whose cover lookup yields null, gets a shared empty URI.
 */
package com.pelbevia.android.util;

import android.content.Context;
import android.net.Uri;

import com.pelbevia.android.data.content.ContentRepository;
import com.pelbevia.android.model.AlbumItem;
import com.pelbevia.android.model.TimelineItem;
import com.pelbevia.android.util.media.CloudThumbnailSize;
import com.pelbevia.android.util.media.MediaUtils;

public class ThumbnailHelper {

    /**
     * Shared result for every case where no cover can be found, so callers receive this same
     * instance rather than null.
     */
    private static final Uri EMPTY_URI = Uri.parse("");
    private final Context context;
    private final ContentRepository contentRepository;

    public ThumbnailHelper(Context context, ContentRepository contentRepository) {
        this.context = context;
        this.contentRepository = contentRepository;
    }

    public Uri getCoverForAlbum(AlbumItem albumItem) {
        if (albumItem.getCoverId() == null) {
            return EMPTY_URI;
        }

        // blockingGet holds the calling thread until the repository lookup completes.
        TimelineItem coverItem = contentRepository.getContentById(albumItem.getCoverId()).blockingGet();
        if (coverItem != null) {
            return MediaUtils.getFinalImageUri(context, coverItem, CloudThumbnailSize.Thumb);
        } else {
            return EMPTY_URI;
        }
    }
}
