/*
 * Feeds a ViewPager one content fragment per timeline item, read by position from a greenDAO
 * LazyList that the adapter closes when a different list replaces it. The count stays zero until
 * updateData supplies a list. createFragment picks the fragment class from the item's type and
 * subtype, tags it with the album id, and decides video autoplay from the page the pager was
 * opened at.
 */
package com.pelbevia.android.feature.timeline.adapter;

import android.support.v4.app.FragmentManager;

import com.pelbevia.android.feature.base.SmartFragmentStatePagerAdapter;
import com.pelbevia.android.feature.timeline.ContentFragment;
import com.pelbevia.android.feature.timeline.Photo360ContentFragment;
import com.pelbevia.android.feature.timeline.PhotoContentFragment;
import com.pelbevia.android.feature.timeline.VideoContentFragment;
import com.pelbevia.android.model.ContentType;
import com.pelbevia.android.model.SubType;
import com.pelbevia.android.model.TimelineItem;
import com.pelbevia.android.util.DevLog;

import org.greenrobot.greendao.query.LazyList;

public class TimelineItemPagerAdapter extends SmartFragmentStatePagerAdapter<ContentFragment> {

    private LazyList<TimelineItem> timelineItems;
    /**
     * Both flags default to true. autoPlayVideo is only ever switched off, inside createFragment,
     * and is never set back.
     */
    private boolean openedFromTimeline = true;
    private boolean autoPlayVideo = true;
    private final int initialPosition;
    private String albumId;


    public TimelineItemPagerAdapter(FragmentManager fm, int initialPosition,String albumId) {
        super(fm);
        this.initialPosition = initialPosition;
        this.albumId = albumId;
    }

    public void updateData(LazyList<TimelineItem> timelineItems){
        // Passing the same list again skips the close and only refreshes the pages. A different
        // list closes the previous one first, so callers must not read the old list after handing
        // over a new one.
        if(this.timelineItems != timelineItems){
            if(this.timelineItems != null){
                this.timelineItems.close();
            }
            this.timelineItems = timelineItems;
        }
        notifyDataSetChanged();
    }

    public TimelineItem getTimelineItem(int position){
        return timelineItems.get(position);
    }

    @Override
    public ContentFragment getItem(int position) {
        return createFragment(position);
    }

    private ContentFragment createFragment(int position) {
        ContentFragment fragment = null;
        TimelineItem timelineItem = timelineItems.get(position);

        // If the first page shown from the timeline is not a video, autoplay stays off for every
        // video fragment created afterwards. For example, when the pager opens at position 3 on a
        // photo, a video at position 4 gets autoPlayVideo false.
        if(openedFromTimeline && position == initialPosition){
            if(timelineItem.getType() != ContentType.VIDEO){
                autoPlayVideo = false;
            }
        }

        if (timelineItem.getType() == ContentType.IMAGE) {
            SubType subType = timelineItem.getSubType();
            if (subType == SubType.PHOTO_NORMAL) {
                fragment = PhotoContentFragment.newInstance(timelineItem);
            } else if (subType == SubType.PHOTO_360) {
                fragment = Photo360ContentFragment.newInstance(timelineItem);
            }else{
                fragment = PhotoContentFragment.newInstance(timelineItem);
            }
        } else if (timelineItem.getType() == ContentType.VIDEO) {
            fragment = VideoContentFragment.newInstance(timelineItem,autoPlayVideo);
        }

        if (fragment == null) {
            DevLog.w("We only support Image and Video content");
            return null;
        }

        fragment.setAlbumId(albumId);
        return fragment;

    }


    @Override
    public int getCount() {
        return timelineItems == null ? 0 : timelineItems.size();
    }

    public void setOpenedFromTimeline(boolean openedFromTimeline) {
        this.openedFromTimeline = openedFromTimeline;
    }
    /**
     * Returning POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged,
     * so updateData also refreshes fragments already on screen.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
