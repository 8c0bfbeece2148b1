package com.pelbevia.android.feature.common;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;

import com.pelbevia.android.R;
import com.pelbevia.android.activity.BaseActivity;
import com.pelbevia.android.feature.timeline.ContentFragment;
import com.pelbevia.android.feature.timeline.VideoContentFragment;
import com.pelbevia.android.feature.timeline.adapter.TimelineItemPagerAdapter;
import com.pelbevia.android.manager.interfaces.IContentDetailsManager;
import com.pelbevia.android.manager.interfaces.IUserManager;
import com.pelbevia.android.manager.interfaces.IUserPreferencesManager;
import com.pelbevia.android.model.TimelineItem;
import com.pelbevia.android.ui.helper.SystemUiHelper;

import dagger.Lazy;

import javax.inject.Inject;

import org.greenrobot.greendao.query.LazyList;

/**
 * Full-screen pager over content items, one ContentFragment per item. The info and tags panels of
 * an item open on top of the pager and close with back. Subclasses inject themselves before
 * onCreate and say where the items come from.
 */
public abstract class ContentPagerActivity<P extends ContentPagerPresenter> extends BaseActivity
        implements ContentPagerView, ContentFragment.OnFragmentInteractionListener {

    /**
     * One tag for the panel and its back-stack entry, so a single back press or popBackStack
     * removes the panel.
     */
    private static final String TAG_PANEL = "ContentPagerActivity.TAG_PANEL";

    @Inject
    Lazy<IUserManager> userManager;
    @Inject
    Lazy<IUserPreferencesManager> userPreferencesManager;
    @Inject
    Lazy<IContentDetailsManager> contentDetailsManager;

    protected Handler delayedViewCountHandler;
    protected TimelineItemPagerAdapter contentAdapter;

    private P presenter;
    private ViewPager viewPager;
    private Toolbar toolbar;
    private SystemUiHelper systemUiHelper;
    /**
     * The page last reported as shown; onPageShown uses it to tell that page it was swiped away.
     */
    private int shownPosition;

    protected abstract P createPresenter();

    /**
     * Called whenever a page becomes the current one.
     */
    protected abstract void sendViewCountData(int position);

    public abstract void onDeleteContent(TimelineItem timelineItem);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_pager);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setupToolbar();
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        systemUiHelper = new SystemUiHelper(this, 0, 0, null);
        // Created last, once the views exist.
        presenter = createPresenter();
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null only after setSupportActionBar above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Empty title, so the toolbar shows only the up button and the menu.
        getSupportActionBar().setTitle("");
    }

    private void onPageShown(int position) {
        // Looked up before shownPosition moves on; a page already destroyed gives null and is
        // skipped by the instanceof check.
        ContentFragment swiped = contentAdapter.getRegisteredFragment(shownPosition);
        if (swiped instanceof PagerFragmentLifecycle) {
            ((PagerFragmentLifecycle) swiped).onPagerFragmentSwiped();
        }
        ContentFragment shown = contentAdapter.getRegisteredFragment(position);
        if (shown instanceof PagerFragmentLifecycle) {
            ((PagerFragmentLifecycle) shown).onPagerFragmentVisible();
        }
        // Order matters: the old page is told first, then the new one, and only then is the
        // position updated.
        shownPosition = position;
        sendViewCountData(position);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.content_pager, menu);
        return true;
    }

    @Override
    public void showItems(LazyList<TimelineItem> items, int initialPosition) {
        showViewPager(items, initialPosition, null);
    }

    protected void showViewPager(LazyList<TimelineItem> items, int initialPosition, String albumId) {
        // A new adapter on each call; the previous one's registered fragments are not carried
        // over.
        contentAdapter = new TimelineItemPagerAdapter(getSupportFragmentManager(), initialPosition, albumId);
        contentAdapter.updateData(items);
        viewPager.setAdapter(contentAdapter);
        // No smooth scroll, so the pager opens straight at the chosen item.
        viewPager.setCurrentItem(initialPosition, false);
        shownPosition = initialPosition;
        // setCurrentItem runs before the listener below is added, so it fires no onPageSelected;
        // the first view count is sent here instead.
        sendViewCountData(initialPosition);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onPageShown(position);
            }
        });
    }

    @Override
    public void updateContentDisplay(LazyList<TimelineItem> items) {
        // Expects showViewPager to have run first; before that there is no adapter.
        contentAdapter.updateData(items);
    }

    @Override
    public void closeScreen() {
        finish();
    }

    public TimelineItemPagerAdapter getAdapter() {
        return contentAdapter;
    }

    public int getCurrentPosition() {
        return viewPager.getCurrentItem();
    }

    /**
     * A video shows its controls again after playing only while the system bars are shown.
     */
    public boolean enableControlsAfterPlay() {
        return !systemUiHelper.isShowing();
    }

    /**
     * A tap on a page: a video first brings back its controls; otherwise the system bars and the
     * toolbar are hidden or shown.
     */
    public void onContentClicked(ContentFragment fragment) {
        // A video that used the tap to show its controls leaves the system bars as they are.
        if (fragment instanceof VideoContentFragment
                && ((VideoContentFragment) fragment).displayPlaybackControlWhenNeeded()) {
            return;
        }
        systemUiHelper.toggle(toolbar);
    }

    public ContentFragment.OnFragmentInteractionListener getFragmentInteractionListener() {
        return this;
    }

    /**
     * Opens the info or tags panel of the current item over the pager.
     */
    public void showPanel(Fragment panel) {
        // Added over the pager rather than replacing it, so the current page keeps its state
        // underneath.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.coordinator, panel, TAG_PANEL)
                .addToBackStack(TAG_PANEL)
                .commit();
    }

    private void hidePanel() {
        // The pop is queued, not done at once; the panel leaves once the fragment manager runs it.
        getSupportFragmentManager().popBackStack();
        // The panels take over the toolbar's navigation; the pager gets it back.
        setupToolbar();
    }

    @Override
    public void onHidePhotoDetailsPanel() {
        hidePanel();
    }

    @Override
    public void onHidePhotoTagsPanel() {
        hidePanel();
    }

    /**
     * Subclasses tell their presenter; the info panel has already updated the item.
     */
    @Override
    public void onTimelineItemDateChanged(TimelineItem timelineItem) {
    }

    /**
     * The reverted item is shown again from the stored list.
     */
    @Override
    public void onEditReverted(TimelineItem timelineItem) {
        // Pages are rebuilt from the presenter's stored list.
        updateContentDisplay(presenter.getContent());
    }

    /**
     * Implemented by pages that need to know when they are swiped to or away from.
     */
    public interface PagerFragmentLifecycle {
        void onPagerFragmentVisible();

        void onPagerFragmentSwiped();
    }
}
