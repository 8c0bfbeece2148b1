/*
 * A horizontal RecyclerView for item lists. It scrolls quickly to a target, halves the horizontal
 * fling speed and reacts to single-pointer touches only. A touch whose event time equals the
 * static ignoredEvent is refused, so other code can keep one specific event away from every
 * instance. scrollItemToVisibleArea scrolls a DataSourceListAdapter far enough that the item after
 * the given one comes into view.
 */
package ly.img.android.ui.widgets;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import ly.img.android.sdk.models.config.interfaces.DataSourceInterface;
import ly.img.android.ui.adapter.DataSourceListAdapter;
import ly.img.android.ui.adapter.EmptyAdapter;

public class HorizontalListView extends RecyclerView {

    /**
     * Shared by every instance; -1 matches no real event time, since event times are counted up
     * from boot.
     */
    public static long ignoredEvent = -1;

    private int[] touchLocation = new int[2];

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setAdapter(new EmptyAdapter());
        LinearLayoutManager linearLayoutManager = new SmoothLinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Six items are prefetched when this list is nested inside another RecyclerView.
        linearLayoutManager.setItemPrefetchEnabled(true);
        linearLayoutManager.setInitialPrefetchItemCount(6);
        setLayoutManager(linearLayoutManager);
        setItemAnimator(null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The ignored event and any multi-pointer event return false, so the list does not scroll
        // for them.
        if (ignoredEvent != event.getEventTime() && event.getPointerCount()==1) {
            return super.onTouchEvent(event);
        }
        return false;
    }

    /**
     * Marked deprecated because scrollItemToVisibleArea only works with a DataSourceListAdapter,
     * which the overload below takes.
     */
    @Deprecated
    @Override
    public void setAdapter(final Adapter adapter) {
        super.setAdapter(adapter);
    }

    public void setAdapter(DataSourceListAdapter adapter) {
        super.setAdapter(adapter);
    }

    public void scrollItemToVisibleArea(@NonNull DataSourceInterface<?> clickedItem) {
        Adapter adapter = getAdapter();
        if(adapter instanceof DataSourceListAdapter) {
            DataSourceListAdapter dataSourceListAdapter = (DataSourceListAdapter) adapter;
            // Targets the position after the item, capped at the item count, so the item is
            // followed by its neighbour; e.g. an item at 3 scrolls to 4. Other adapter types are
            // not scrolled.
            smoothScrollToPosition(Math.min( dataSourceListAdapter.getPosition(clickedItem) + 1, dataSourceListAdapter.getItemCount()));
        }
    }

    private static final class SmoothLinearLayoutManager extends LinearLayoutManager {
        public SmoothLinearLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
                @Override
                protected int calculateTimeForScrolling(int dx) {
                    // Any distance of 1 px or more gets 60 ms and shorter ones 5 ms, so even long
                    // scrolls finish quickly.
                    return dx < 1 ? 5 : 60;
                }
            };
            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
        }
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // Only the horizontal velocity is halved, e.g. 4000 px/s becomes 2000; the vertical
        // velocity is passed unchanged.
        return super.fling((int) (velocityX*0.5),velocityY);
    }
}
