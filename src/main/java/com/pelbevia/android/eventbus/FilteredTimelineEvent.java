/*
 * Delivers a filtered timeline list with a Volley error, plus a deletion flag set after
 * construction.
 */
package com.pelbevia.android.eventbus;

import com.android.volley.VolleyError;
import com.pelbevia.android.model.TimelineItem;

import java.util.List;

public class FilteredTimelineEvent {
    private List<TimelineItem> filteredTimeline;
    private VolleyError error;
    private boolean onDeletion;

    public FilteredTimelineEvent(List<TimelineItem> filteredTimeline, VolleyError error) {
        this.filteredTimeline = filteredTimeline;
        this.error = error;
    }

    public VolleyError getError() {
        return error;
    }

    public List<TimelineItem> getFilteredTimeline() {
        return filteredTimeline;
    }

    /**
     * This setter is the only way to change onDeletion. The flag stays false unless the sender
     * calls it, and the event remains mutable after it is built.
     */
    public void setOnDeletion(boolean onDeletion) {
        this.onDeletion = onDeletion;
    }

    public boolean isOnDeletion() {
        return onDeletion;
    }
}
