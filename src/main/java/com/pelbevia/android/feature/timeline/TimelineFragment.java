/*
 * Shows the timeline inside its host activity by passing each lifecycle callback on to three
 * lazily created presenters. The constructor injects the fragment through the app component, so
 * the fields are set before the first callback uses them. onCreate connects the timeline presenter
 * to this fragment and to the multiselect presenter. onCreateView inflates fragment_timeline,
 * hands the root view to both presenters, then binds views. Item clicks open
 * TimelineItemPagerActivity for a result. The re-auth presenter gets attach, resume, pause and
 * activity results. Snackbars are shown through the host activity.
 */
package com.pelbevia.android.feature.timeline;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.R;
import com.pelbevia.android.eventbus.FinishWelcomeEvent;
import com.pelbevia.android.feature.common.actionmode.ActionModeListener;
import com.pelbevia.android.fragment.InputDialogFragment;
import com.pelbevia.android.listener.TimelineItemClickListener;
import com.pelbevia.android.presenters.interfaces.IMultiselectTimelinePresenter;
import com.pelbevia.android.presenters.interfaces.ISocialImportReAuthPresenter;
import com.pelbevia.android.presenters.interfaces.ITimelinePresenter;

import dagger.Lazy;

import javax.inject.Inject;

public class TimelineFragment extends BaseTimelineFragment implements AlbumCreatorView, InputDialogFragment.InputDialogClickListener, TimelineItemClickListener {

    /**
     * Key under which newInstance(String) stores the content id in the fragment arguments.
     */
    public final static String ARG_CONTENT_ID = "com.pelbevia.android.ARG_CONTENT_ID";

    /**
     * Each Lazy creates its presenter on the first get() and returns that same object on every
     * later call, so the many get() calls below all reach one presenter.
     */
    @Inject
    Lazy<ITimelinePresenter> timelinePresenter;
    @Inject
    Lazy<IMultiselectTimelinePresenter> multiSelectionPresenter;
    @Inject
    Lazy<ISocialImportReAuthPresenter> socialImportReAuthPresenter;

    private View rootView;

    /**
     * Creates the fragment without an arguments Bundle, so ARG_CONTENT_ID is absent.
     */
    public static TimelineFragment newInstance() {
        TimelineFragment fragment = new TimelineFragment();
        return fragment;
    }

    public static TimelineFragment newInstance(String str) {
        TimelineFragment fragment = new TimelineFragment();
        Bundle args = new Bundle();
        args.putString(TimelineFragment.ARG_CONTENT_ID, str);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Action mode is always set to the opposite of the FAB state. For example, false turns action
     * mode on and disables the FAB. The first get() here may create the presenter if nothing has
     * used it yet.
     */
    public void setFabEnabled(boolean fabEnabled) {
        if(timelinePresenter.get() != null) {
            timelinePresenter.get().setActionMode(!fabEnabled);
            timelinePresenter.get().setFabEnabled(fabEnabled);
        }
    }

    //  region Lifecycle

    public TimelineFragment() {
        // Injection happens at construction, so a fragment the system recreates through this
        // no-argument constructor is injected again before onAttach runs.
        PelbeviaApplication.appComponent().inject(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        timelinePresenter.get().onAttach(activity);
        // The re-auth presenter receives this fragment along with the activity.
        socialImportReAuthPresenter.get().onAttach(activity, this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        timelinePresenter.get().onConfigurationChanged();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // mBus is the inherited bus field, filled by the BaseFragment injector. The event is
        // posted every time onCreate runs, including after recreation.
        mBus.get().post(new FinishWelcomeEvent());
        timelinePresenter.get().onCreate();
        // The multiselect presenter object must also implement ActionModeListener; otherwise this
        // cast throws ClassCastException.
        timelinePresenter.get().setListeners(this, (ActionModeListener) multiSelectionPresenter.get());
        multiSelectionPresenter.get().setView(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout id is set before the superclass onCreateView runs. The view the superclass
        // returns is not used; this method inflates fragment_timeline itself and returns that
        // view.
        setLayout(R.layout.fragment_timeline);
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_timeline, container, false);
        // Both presenters get the root view before ButterKnife.bind, so views they look up
        // themselves already exist but this fragment's bound fields are not set yet.
        timelinePresenter.get().onCreateView(rootView);
        multiSelectionPresenter.get().onCreateView(rootView);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        timelinePresenter.get().onActivityCreated();
    }

    @Override
    public void onResume() {
        super.onResume();
        timelinePresenter.get().onResume();
        multiSelectionPresenter.get().onResume();
        socialImportReAuthPresenter.get().onResume();
    }

    @Override
    public void onPause() {
        // The superclass runs first, then the three presenters in the same order as in onResume.
        super.onPause();
        timelinePresenter.get().onPause();
        multiSelectionPresenter.get().onPause();
        socialImportReAuthPresenter.get().onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the timeline and multiselect presenters are notified here and in onDestroyView.
        timelinePresenter.get().onDestroy();
        multiSelectionPresenter.get().onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All results, including REQUEST_CODE_DETAIL_VIEW from the pager, are passed to the
        // re-auth presenter after the superclass.
        socialImportReAuthPresenter.get().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        timelinePresenter.get().onDestroyView();
        multiSelectionPresenter.get().onDestroyView();
    }

    //  endregion

    //  region Listeners

    @Override
    public void onItemClick(int position) {
        // The clicked position is passed as the start position, with the filtered flag false. The
        // pager's result comes back to this fragment's onActivityResult.
        TimelineItemPagerActivity.navigate(this, position, false);
    }


    //  region Protected methods

    @Override
    protected Snackbar showSnackbar(String text, String action, View.OnClickListener listener) {
        // The snackbar is built by the host activity, with the snackbar_background color and 0
        // passed as given.
        return mActivity.showSnackbar(text, action, listener, 0, R.color.snackbar_background);
    }


    //  endregion


}
