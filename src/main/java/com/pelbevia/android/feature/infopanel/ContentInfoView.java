/*
 * Callbacks the presenter uses to push results back to the info panel screen: loaded details, a
 * failed or successful date edit, and a reverted item.
 */
package com.pelbevia.android.feature.infopanel;

import com.pelbevia.android.data.model.ContentDetails;
import com.pelbevia.android.feature.base.BaseView;
import com.pelbevia.android.model.TimelineItem;

import org.joda.time.DateTime;

public interface ContentInfoView extends BaseView {

    void onContentDetailsAvailable(ContentDetails details);

    void onDetailsChangeFailed();

    void onDateChanged(DateTime time);

    void showDatePicker(DateTime initialTime);

    void onEditReverted(TimelineItem item);
}
