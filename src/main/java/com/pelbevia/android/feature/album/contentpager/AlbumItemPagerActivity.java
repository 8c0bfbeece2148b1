/*
 * Full-screen pager over the items of one album. onCreate injects dependencies, reads the start
 * position and album id from the intent, and asks the presenter to load the album's items. The
 * presenter answers through showItems. When a page is shown, its view count is recorded after a
 * one-second delay. Deletions and date changes go to the presenter together with the album id. A
 * logout event closes the screen and opens the intro screen.
 */
package com.pelbevia.android.feature.album.contentpager;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.R;
import com.pelbevia.android.activity.BaseActivity;
import com.pelbevia.android.data.album.AlbumRepository;
import com.pelbevia.android.eventbus.ExitOnLogoutEvent;
import com.pelbevia.android.feature.common.ContentPagerActivity;
import com.pelbevia.android.feature.intro.IntroActivity;
import com.pelbevia.android.model.TimelineItem;
import com.pelbevia.android.util.Toaster;
import com.squareup.otto.Subscribe;

import dagger.Lazy;

import javax.inject.Inject;

import org.greenrobot.greendao.query.LazyList;

public class AlbumItemPagerActivity extends ContentPagerActivity<AlbumItemPagerPresenter> implements AlbumItemPagerView {

    public static final String EXTRA_POSITION_IN_ALBUM = "com.pelbevia.android.EXTRA_POSITION_IN_ALBUM";
    public static final String EXTRA_ALBUM_ID = "com.pelbevia.android.EXTRA_ALBUM_ID";

    @Inject
    Lazy<AlbumRepository> albumRepository;

    @Inject
    AlbumItemPagerPresenter presenter;

    private String albumId;

    public String getAlbumId() {
        return albumId;
    }

    /**
     * Starts the pager for a result with request code 5, so the calling activity must match that
     * code in onActivityResult.
     */
    public static void navigate(BaseActivity activity, int position, String albumId) {
        Intent intent = new Intent(activity, AlbumItemPagerActivity.class);
        intent.putExtra(EXTRA_POSITION_IN_ALBUM, position);
        intent.putExtra(EXTRA_ALBUM_ID, albumId);
        activity.startActivityForResult(intent, 5);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so the presenter and other injected fields are
        // already set when the base class's onCreate runs.
        PelbeviaApplication.appComponent().inject(this);
        super.onCreate(savedInstanceState);
        // Without extras there is no album to show: the screen shows an error toast, finishes, and
        // returns before the presenter is touched.
        if (getIntent() == null || getIntent().getExtras() == null) {
            Toaster.longToast(this, getString(R.string.general_error));
            finish();
            return;
        }

        // A missing position extra falls back to 0, the first item.
        final int position = getIntent().getIntExtra(EXTRA_POSITION_IN_ALBUM, 0);
        albumId = getIntent().getStringExtra(EXTRA_ALBUM_ID);
        presenter.setView(this);
        presenter.init(position, albumId);
        getAdapter().setOpenedFromTimeline(false);
    }

    @Override
    protected void sendViewCountData(int position) {
        // Cancels any count still pending, so only a page left on screen for a full second is
        // counted. Swiping from page 2 to 3 to 4 within one second records page 4 only.
        if (delayedViewCountHandler != null) {
            delayedViewCountHandler.removeCallbacksAndMessages(null);
        }
        // Re-reads albumId from the intent whenever it is still null at this point.
        if (albumId == null && getIntent() != null && getIntent().getExtras() != null) {
            albumId = getIntent().getStringExtra(EXTRA_ALBUM_ID);
        }
        // A Handler created this way posts to the looper of the calling thread.
        delayedViewCountHandler = new Handler();
        delayedViewCountHandler.postDelayed(() -> recordViewCount(position), 1000); // 1 sec
    }

    private void recordViewCount(int position) {
        TimelineItem item = contentAdapter.getTimelineItem(position);
        // Nothing is recorded when the adapter has no item at that position or the presenter is
        // null.
        if (item == null || presenter == null) return;
        presenter.increaseViewCount(item, this);
    }

    @Override
    protected AlbumItemPagerPresenter createPresenter() {
        return presenter;
    }

    @Override
    public void showItems(LazyList<TimelineItem> timelineItemLazyList, int initialPosition) {
        showViewPager(timelineItemLazyList, initialPosition, albumId);
    }

    @Override
    public void onDeleteContent(TimelineItem item) {
        presenter.deleteAlbumContent(item);
    }

    @Override
    public void onTimelineItemDateChanged(TimelineItem item) {
        super.onTimelineItemDateChanged(item);
        presenter.contentDateChanged(item, albumId);
    }

    /**
     * Otto delivers this only while the activity is registered on the bus. Whether to leave is
     * decided by shouldExitOnLogout.
     */
    @Subscribe
    public void onEvent(ExitOnLogoutEvent event) {
        if (shouldExitOnLogout()) {
            finish();
            IntroActivity.navigate(this);
        }
    }
}
