/*
 * Pages through timeline items full screen. A fragment opens it for a result with a start
 * position, and it hands back the position shown last when the user leaves. onCreate injects
 * itself before the superclass runs, reads the start position, passes it to the presenter and
 * marks the adapter as opened from the timeline. Deletes and date changes are forwarded to the
 * presenter. A logout event closes the pager and opens the intro screen.
 */
package com.pelbevia.android.feature.timeline;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.R;
import com.pelbevia.android.eventbus.ExitOnLogoutEvent;
import com.pelbevia.android.feature.common.ContentPagerActivity;
import com.pelbevia.android.feature.intro.IntroActivity;
import com.pelbevia.android.fragment.BaseFragment;
import com.pelbevia.android.model.TimelineItem;
import com.pelbevia.android.util.Toaster;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class TimelineItemPagerActivity extends ContentPagerActivity<TimelineItemPagerPresenter> implements TimelineItemPagerView {

    public static final String EXTRA_POSITION_IN_TIMELINE = "com.pelbevia.android.EXTRA_POSITION_IN_TIMELINE";
    public static final String EXTRA_SHOW_FILTERED_TIMELINE = "com.pelbevia.android.EXTRA_SHOW_FILTERED_TIMELINE";
    /**
     * Result extra holding the page position when the user leaves, read by the caller in
     * onActivityResult.
     */
    public static final String EXTRA_CURRENT_POSITION_IN_TIMELINE = "com.pelbevia.android.EXTRA_CURRENT_POSITION_IN_TIMELINE";
    public static final String EXTRA_TIMELINE_FILTERING_TAG = "com.pelbevia.android.EXTRA_TIMELINE_FILTERING_TAG";

    /**
     * The result comes back to the starting fragment's onActivityResult with this request code.
     */
    public static final int REQUEST_CODE_DETAIL_VIEW = 4000;

    public static void navigate(BaseFragment baseFragment, int positionInTimeline, boolean showFilteredTimeline) {
        Intent intent = new Intent(baseFragment.getContext(), TimelineItemPagerActivity.class);
        intent.putExtra(EXTRA_POSITION_IN_TIMELINE, positionInTimeline);
        intent.putExtra(EXTRA_SHOW_FILTERED_TIMELINE, showFilteredTimeline);
        // With FLAG_ACTIVITY_CLEAR_TOP, if this activity is already in the task, the activities
        // above it are closed instead of stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        baseFragment.startActivityForResult(intent, REQUEST_CODE_DETAIL_VIEW);
    }

    @Inject
    TimelineItemPagerPresenter presenter;

    @Override protected void onCreate(Bundle savedInstanceState) {
        // Injecting before super.onCreate means presenter is already set during the superclass's
        // creation work, including createPresenter, which returns this field.
        PelbeviaApplication.appComponent().inject(this);
        super.onCreate(savedInstanceState);
        int timelinePosition = 0;
        // The position stays 0 when there is no intent or no extras. getIntExtra also falls back
        // to 0 when the key is missing.
        if(getIntent() != null && getIntent().getExtras() != null) {
            timelinePosition = getIntent().getIntExtra(EXTRA_POSITION_IN_TIMELINE, 0);
        }
        presenter.setView(this);
        presenter.init(timelinePosition);
        // This runs after init, so the presenter already has its start position when the adapter
        // is marked.
        getAdapter().setOpenedFromTimeline(true);
    }

    @Override protected TimelineItemPagerPresenter createPresenter() {
        return presenter;
    }

    @Override protected void sendViewCountData(int timelinePosition) {
        // No view count is sent from this screen.
    }

    @Override public void onDeleteContent(TimelineItem timelineItem) {
        presenter.deleteContent(timelineItem);
    }

    @Override
    public void showDeleteToast() {
        // Quantity 1 selects the singular form of the photos plural, which is then formatted into
        // the delete-failed message.
        String deleteMsg = getResources().getQuantityString(R.plurals.photos, 1);
        Toaster.longToast(this, String.format(getString(R.string.msg_delete_failed), deleteMsg));
    }

    /**
     * The result is set before super.onBackPressed finishes the activity, so the caller receives
     * it. For example, opening at position 3 and paging to 5 returns 5 with RESULT_OK.
     */
    @Override public void onBackPressed() {
        Intent data = new Intent();
        data.putExtra(EXTRA_CURRENT_POSITION_IN_TIMELINE, getCurrentPosition());
        setResult(Activity.RESULT_OK, data);
        super.onBackPressed();
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar home button takes the same path as Back, so the current position is
            // returned in that case too.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override public void onTimelineItemDateChanged(TimelineItem timelineItem) {
        super.onTimelineItemDateChanged(timelineItem);

        // The superclass handles the change first, then the presenter is told with null as its
        // second argument.
        presenter.contentDateChanged(timelineItem, null);
    }

    /**
     * Otto calls this when an ExitOnLogoutEvent is posted on a bus this activity is registered
     * with. finish() does not end the method, so the intro screen is still started from this
     * activity afterwards.
     */
    @Subscribe
    public void onEvent(ExitOnLogoutEvent event) {
        if(shouldExitOnLogout()){
            finish();
            IntroActivity.navigate(this);
        }
    }
}
