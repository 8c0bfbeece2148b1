/*
 * Shows the search manager's cached filtered timeline in a ListView and switches between the list,
 * an empty state and an error state. onAttach must come before onCreateView, because view binding,
 * adapter setup and bus registration all happen in onCreateView and use the activity. setListeners
 * must also come before onCreateView, because the adapter captures the listeners when it is built.
 * Results arrive as FilteredTimelineEvent on the bus and refill the adapter from the cached list,
 * and the attached IFilteredTimelineView is then told the new item count. dispose drops pending
 * handler posts and unregisters from the bus, while onDestroyView releases the view bindings.
 */
package com.pelbevia.android.presenters;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.R;
import com.pelbevia.android.activity.BaseActivity;
import com.pelbevia.android.eventbus.FilteredTimelineEvent;
import com.pelbevia.android.feature.common.actionmode.ActionModeListener;
import com.pelbevia.android.feature.search.manager.ISearchManager;
import com.pelbevia.android.feature.tagging.ITagsManager;
import com.pelbevia.android.feature.timeline.IFilteredTimelineView;
import com.pelbevia.android.listener.TimelineItemClickListener;
import com.pelbevia.android.presenters.interfaces.IFilteredTimelinePresenter;
import com.pelbevia.android.ui.adapter.FilteredTimelineAdapter;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import dagger.Lazy;

import javax.inject.Inject;

public class FilteredTimelinePresenter implements IFilteredTimelinePresenter {
    @Inject Lazy<Bus> bus;
    @Inject Lazy<ITagsManager> tagsManager;
    @Inject Lazy<ISearchManager> searchManager;

    private Activity activity;
    private Unbinder unbinder;
    private TimelineItemClickListener itemClickListener;
    private ActionModeListener actionModeListener;
    private IFilteredTimelineView filteredView;
    private FilteredTimelineAdapter adapter;

    /**
     * Created in the constructor, so it uses the looper of the thread that builds the presenter.
     * It is used only to delay list scrolling.
     */
    private Handler handler;

    @BindView(R.id.filtered_timeline_listview)
    ListView mFilteredTimelineListview;

    @BindView(R.id.filtered_timeline_empty_view_container)
    FrameLayout mEmptyViewLayout;

    @BindView(R.id.empty_view_title)
    TextView mEmptyViewTitle;

    @BindView(R.id.empty_view_message)
    TextView mEmptyViewMessage;

    @BindView(R.id.empty_view_button)
    Button mErrorViewButton;

    public FilteredTimelinePresenter() {
        PelbeviaApplication.appComponent().inject(this);
        handler = new Handler();
    }

    @Override
    public void setListeners(TimelineItemClickListener itemClickListener, ActionModeListener actionModeListener) {
        this.itemClickListener = itemClickListener;
        this.actionModeListener = actionModeListener;
    }

    @Override
    public void dispose() {
        // Passing null removes every pending callback, including a scroll queued by
        // setTimelinePosition.
        handler.removeCallbacksAndMessages(null);
        bus.get().unregister(this);
    }

    @Override
    public void onAttach(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCreateView(View root) {
        unbinder = ButterKnife.bind(this, root);
        // The empty container starts hidden, and setupAdapter shows the empty state if nothing is
        // cached yet.
        mEmptyViewLayout.setVisibility(View.GONE);
        setupAdapter();

        bus.get().register(this);
    }

    private void showErrorState() {
        mEmptyViewTitle.setVisibility(View.GONE);
        mEmptyViewMessage.setText(activity.getString(R.string.empty_timeline_message_error));
        mErrorViewButton.setVisibility(View.VISIBLE);
        mErrorViewButton.setText(activity.getString(R.string.try_again_text));
        mEmptyViewLayout.setVisibility(View.VISIBLE);
    }

    private void showEmptyState() {
        mEmptyViewTitle.setVisibility(View.VISIBLE);
        mEmptyViewTitle.setText(activity.getString(R.string.empty_timeline_no_photos_title));
        mEmptyViewMessage.setText(activity.getString(R.string.type_to_search_empty_detail));
        mErrorViewButton.setVisibility(View.INVISIBLE);
        mEmptyViewLayout.setVisibility(View.VISIBLE);
    }

    private void setupAdapter() {
        // The adapter is always created. The empty state is shown when the cached list is empty.
        adapter = new FilteredTimelineAdapter((BaseActivity) activity, itemClickListener, actionModeListener);
        mFilteredTimelineListview.setAdapter(adapter);
        if (searchManager.get().getCachedList() == null || searchManager.get().getCachedList().size() == 0) {
            showEmptyState();
        }
    }

    @Override
    public void onResume() {
        filterTimeline();
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        searchManager.get().cancelPendingFilteredFetch();
    }

    @Subscribe
    public void onFilteredTimeline(FilteredTimelineEvent event) {
        // The title is updated for every event, whether or not it carries an error.
        activity.setTitle(searchManager.get().currentFilter());

        if (event.getError() == null) {
            // A null or empty result shows the empty state without refreshing the adapter, so the
            // adapter keeps its earlier rows.
            if (event.getFilteredTimeline() != null && event.getFilteredTimeline().size() > 0) {
                mEmptyViewLayout.setVisibility(View.GONE);
                filterTimeline();
            } else {
                showEmptyState();
            }
        } else {
            showErrorState();
        }
    }

    @Override
    public void filterTimeline() {
        // If there is no cached list or no adapter, the items stay unchanged. The view is still
        // told the count, which is 0 when the adapter does not exist yet.
        if (searchManager.get().getCachedList() != null && adapter != null) {
            adapter.updateItems(searchManager.get().getCachedList());
        }

        if (filteredView != null) {
            filteredView.contentSizeUpdated(adapter == null ? 0 : adapter.getTimelineItemCount(), mFilteredTimelineListview);
        }
    }

    @Override
    public void setTimelinePosition(int positionToCenterOn) {
        // A result of -1 is treated as no match in this list, and nothing is scrolled.
        final int filteredPosition = adapter.getFilteredTimelinePositionFromAbsolutePosition(positionToCenterOn);

        if (filteredPosition != -1) {
            // The selection runs 50 ms later on the handler, and dispose cancels it if it is still
            // pending.
            handler.postDelayed(() -> doSetTimelinePosition(filteredPosition), 50);
        }
    }

    private void doSetTimelinePosition(final int filteredPosition) {
        mFilteredTimelineListview.setSelection(filteredPosition);
    }

    @OnClick(R.id.empty_view_button)
    public void retry() {
        // Retry only hides the empty or error container and requests no new data.
        mEmptyViewLayout.setVisibility(View.GONE);
    }

    public IFilteredTimelineView getView() {
        return filteredView;
    }

    @Override
    public void setView(IFilteredTimelineView view) {
        this.filteredView = view;
    }
}
