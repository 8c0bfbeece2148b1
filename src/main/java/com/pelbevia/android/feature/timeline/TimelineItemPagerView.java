/*
 * View contract for the timeline pager that adds a message for a failed delete.
 */
package com.pelbevia.android.feature.timeline;

import com.pelbevia.android.feature.common.ContentPagerView;

public interface TimelineItemPagerView extends ContentPagerView {
    void showDeleteToast();
}
