/*
 * Declares the timeline fragment presenter, called through the fragment lifecycle from attach to
 * destroy, with extra calls to set listeners, switch the fab and action mode on or off, set the
 * scroll position and handle loading state.
 */
package com.pelbevia.android.presenters.interfaces;

import android.app.Activity;
import android.view.View;

import com.pelbevia.android.feature.common.actionmode.ActionModeListener;
import com.pelbevia.android.listener.TimelineItemClickListener;

public interface ITimelinePresenter {

    void onAttach(Activity activity);

    void onCreate();

    /**
     * Receives the inflated layout and returns the View the caller should use.
     */
    View onCreateView(View inflatedView);

    void onActivityCreated();

    void setListeners(TimelineItemClickListener itemClickListener, ActionModeListener actionModeListener);

    void setFabEnabled(boolean enabled);

    void setActionMode(boolean enabled);

    void onResume();

    void onPause();

    void onDestroyView();

    void onDestroy();

    void setTimelinePosition(int currentPosition);

    void onConfigurationChanged();

    void hideTimelineFooterIfNeeded();

    boolean isTimelineLoading();

    void onTimelineLoading();

}
