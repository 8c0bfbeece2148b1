/*
 * Contract between the info panel screen and its presenter. init or onPhotoSelected sets the
 * current item, onCreateView and onDestroyView bracket event delivery, and the remaining calls
 * edit, revert or list albums for that item.
 */
package com.pelbevia.android.feature.infopanel;

import com.pelbevia.android.data.model.ContentDetails;
import com.pelbevia.android.feature.base.BasePresenter;
import com.pelbevia.android.model.AlbumItem;
import com.pelbevia.android.model.TimelineItem;

import java.util.List;

import org.joda.time.DateTime;

public interface IContentInfoPresenter extends BasePresenter<ContentInfoView> {
    void init(TimelineItem timelineItem);

    void onCreateView();

    void onDestroyView();

    void editTitle(ContentDetails details, String title);

    void editDate(ContentDetails details, DateTime time);

    void onPhotoSelected(TimelineItem timelineItem);

    List<AlbumItem> getAlbumsForTimelineItem();

    void revertToOriginal();
}
