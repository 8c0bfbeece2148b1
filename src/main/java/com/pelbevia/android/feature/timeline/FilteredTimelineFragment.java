/*
 * Shows a timeline filtered by the injected filter presenter, with multiselect handled by a second
 * presenter. Both presenters are lazily injected and follow the fragment's lifecycle. onAttach
 * injects the fields and wires the listeners. onCreateView inflates the layout, gives it to both
 * presenters, starts filtering and reports the filter title to the host activity when that
 * activity listens. A list header shows the number of results, and a click opens the item pager at
 * the clicked position.
 */
package com.pelbevia.android.feature.timeline;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.R;
import com.pelbevia.android.feature.album.content.AlbumViewerActivity;
import com.pelbevia.android.feature.common.actionmode.ActionModeListener;
import com.pelbevia.android.listener.TimelineItemClickListener;
import com.pelbevia.android.presenters.interfaces.IFilteredTimelinePresenter;
import com.pelbevia.android.presenters.interfaces.IMultiselectTimelinePresenter;
import com.pelbevia.android.util.DevLog;

import dagger.Lazy;

import javax.inject.Inject;

public class FilteredTimelineFragment extends BaseTimelineFragment implements IFilteredTimelineView, TimelineItemClickListener {
    @Inject
    Lazy<IFilteredTimelinePresenter> filteredTimelinePresenter;
    @Inject
    Lazy<IMultiselectTimelinePresenter> multiselectTimelinePresenter;

    private View filterHeaderView;
    private TextView filterResultsText;

    //title for filtered timeline
    private String filterTitle;

    /**
     * Stays null when the host activity does not implement the interface, and then no title
     * changes are sent.
     */
    private FilterTitleListener filterTitleListener;

    public String getFilterTitle() {
        return filterTitle;
    }
    public void setFilterTitle(String filterTitle) {
        this.filterTitle = filterTitle;
    }

    public static FilteredTimelineFragment newInstance() {
        return new FilteredTimelineFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Injection must come before any get() below, because the Lazy fields are null until the
        // injector fills them.
        PelbeviaApplication.appComponent().inject(this);
        this.filteredTimelinePresenter.get().onAttach(getActivity());
        // The multiselect presenter also acts as the action mode listener of the filter presenter.
        this.filteredTimelinePresenter.get().setListeners(this, (ActionModeListener) multiselectTimelinePresenter.get());
        this.multiselectTimelinePresenter.get().setView(this);
        try {
            filterTitleListener = (FilterTitleListener) activity;
        } catch (ClassCastException ex) {
            DevLog.i("FilterTitleListener not implemented, activity will not receive filtet title changes");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setLayout(R.layout.fragment_filtered_timeline);
        super.onCreateView(inflater, container, savedInstanceState);
        final View view = inflater.inflate(R.layout.fragment_filtered_timeline, container, false /*attach to root*/);
        // The filter presenter receives the inflated view and then this fragment as its view,
        // before filterTimeline starts the query.
        this.filteredTimelinePresenter.get().onCreateView(view);
        this.filteredTimelinePresenter.get().setView(this);
        this.multiselectTimelinePresenter.get().onCreateView(view);
        this.filteredTimelinePresenter.get().filterTimeline();
        // The title is sent after filtering has been started, and only when the host activity
        // implements FilterTitleListener.
        if (filterTitleListener != null) {
            filterTitleListener.onFilterTitleChanged(filterTitle);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.filteredTimelinePresenter.get().onResume();
        this.multiselectTimelinePresenter.get().onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the multiselect presenter is paused here. The filter presenter has no pause call.
        this.multiselectTimelinePresenter.get().onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // When an album viewer hosts this fragment, its title is reset to an empty string as the
        // filtered view goes away.
        if (filterTitle != null && getActivity() instanceof AlbumViewerActivity) {
            ((FilterTitleListener) getActivity()).onFilterTitleChanged("");
        }

        this.filteredTimelinePresenter.get().onDestroyView();
        this.multiselectTimelinePresenter.get().onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Subscriptions are disposed before the presenter is told it is destroyed.
        this.filteredTimelinePresenter.get().dispose();
        this.filteredTimelinePresenter.get().onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onItemClick(int position) {
        TimelineItemPagerActivity.navigate(this, position, true);
    }

    @Override
    protected Snackbar showSnackbar(String text, String action, View.OnClickListener onClickListener) {
        // Delegates to the host activity with no extra option value and the snackbar background
        // colour.
        return mActivity.showSnackbar(text, action, onClickListener, 0, R.color.snackbar_background);
    }

    @Override
    public void contentSizeUpdated(int timelineItemCount, ListView listView) {
        // The header is inflated and added only while the list has no header, so repeated updates
        // reuse the same header and text view.
        if (listView.getHeaderViewsCount() == 0) {
            filterHeaderView = getLayoutInflater().inflate(R.layout.search_results_header, null);
            filterResultsText = (TextView) filterHeaderView.findViewById(R.id.search_results_text);
            listView.addHeaderView(filterHeaderView);
        }
        // For example, a count of 3 fills the plural format with 3, a count of 1 uses the singular
        // string, and a count of 0 hides the header.
        if (timelineItemCount != 1) {
            filterResultsText.setText(String.format(getString(R.string.type_to_search_results), timelineItemCount));
        } else {
            filterResultsText.setText(R.string.type_to_search_result);
        }
        filterHeaderView.setVisibility(timelineItemCount == 0 ? View.GONE : View.VISIBLE);
    }

    public interface FilterTitleListener {
        public void onFilterTitleChanged(String newTitle);
    }
}
