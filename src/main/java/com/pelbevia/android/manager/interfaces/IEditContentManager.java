package com.pelbevia.android.manager.interfaces;

import com.pelbevia.android.data.model.ContentDetails;
import com.pelbevia.android.model.TimelineItem;
import com.pelbevia.android.rest.BulkEditContentParams;
import com.pelbevia.android.rest.EditContentParams;

import org.joda.time.DateTime;

/**
 * Edits the date or title of one item, or the date of many.
 */
public interface IEditContentManager {

    /**
     * The bulk date edit takes the date as separate year, month and day numbers.
     */
    void edit(BulkEditContentParams bulkEditContentParams, int year, int month, int day);

    void edit(EditContentParams request);

    /**
     * Takes both the details and the timeline item of the same content.
     */
    void editDate(ContentDetails contentDetails, TimelineItem timelineItem, DateTime newDateTime);

    void editTitle(ContentDetails contentDetails, String title);
}
