package com.pelbevia.android.feature.common;

import com.pelbevia.android.model.TimelineItem;

import org.greenrobot.greendao.query.LazyList;

/**
 * Screen that pages through content items one at a time.
 */
public interface ContentPagerView {

    /**
     * initialPosition is the index in items of the page to open first.
     */
    void showItems(LazyList<TimelineItem> items, int initialPosition);

    /**
     * The list changed (an item was deleted or moved); the pages are rebuilt from it.
     */
    void updateContentDisplay(LazyList<TimelineItem> items);

    void closeScreen();
}
