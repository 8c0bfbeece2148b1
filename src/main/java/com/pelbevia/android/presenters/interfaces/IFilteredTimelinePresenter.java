/*
 * Declares a filtered timeline presenter that takes its view through setView and is driven by
 * attach, view creation, resume, pause and destroy calls, plus calls to set listeners, set the
 * scroll position and filter the timeline.
 */
package com.pelbevia.android.presenters.interfaces;

import android.app.Activity;
import android.view.View;

import com.pelbevia.android.feature.common.actionmode.ActionModeListener;
import com.pelbevia.android.feature.timeline.IFilteredTimelineView;
import com.pelbevia.android.listener.TimelineItemClickListener;

public interface IFilteredTimelinePresenter {

    void setView(IFilteredTimelineView view);

    void onAttach(Activity activty);

    void onCreateView(View inflatedView);

    void onResume();

    void onPause();

    void onDestroyView();

    void onDestroy();

    void dispose();

    /**
     * Passes in the handlers for item clicks and for action mode events.
     */
    void setListeners(TimelineItemClickListener itemClickListener, ActionModeListener actionModeListener);

    void setTimelinePosition(int currentPosition);

    void filterTimeline();
}
