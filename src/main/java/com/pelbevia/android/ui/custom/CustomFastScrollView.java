/*
 * Wraps a list child, drawing a track and a draggable thumb along the right edge. When the list
 * scrolls, its position moves the thumb; when the thumb is dragged, its position jumps the list,
 * using the adapter's sections when it implements SectionIndexer. While dragging, a preview bubble
 * shows the current section's formatted label. mThumbPosition is shared: onScroll writes it unless
 * mDragging is set, onTouchEvent writes it during a drag, and draw and the touch hit tests read
 * it. The thumb's alpha is animated towards visible or hidden by scroll state and drag release,
 * and the optional fab hides during scrolling and reappears on idle.
 */
package com.pelbevia.android.ui.custom;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.pelbevia.android.R;
import com.pelbevia.android.util.TimeUtil;

/**
 * Fast scroll view for a list that also shows and hides the fab.
 * On scroll stop, the fast scroll thumb fades out.
 */
public class CustomFastScrollView extends FrameLayout implements ViewGroup.OnHierarchyChangeListener,
        AbsListView.OnScrollListener {

    private ListView mList;
    private Paint mPaint;
    private Drawable mThumb;
    private Drawable mPreview;
    private Drawable mTrack;
    private RectF mPreviewBounds;
    private String mPreviewText;
    private int mPreviewHeight;
    private int mPreviewPadding;
    private int mPreviewMargin;
    private int mPreviewWidth;
    private int mThumbPosition;
    private float mTextSize;
    private int mThumbHeight;
    private int mThumbWidth;
    private int mTrackWidth;
    private int mTrackMargin;
    private int mScrollState;
    private BaseAdapter mListAdapter;
    /**
     * Section labels from the adapter, or null after the list is removed; with fewer than two,
     * dragging maps linearly over items.
     */
    private Object[] mSections;
    private boolean mPreviewVisible;
    private boolean mThumbVisible;
    private boolean mDragging;
    /**
     * Cleared by scrollToFraction and set again by the next onScroll or by drag release, so a drag
     * move only jumps the list once the previous jump has been reported back.
     */
    private boolean mScrollReady;
    private Context mContext;
    /**
     * Set when the thumb size changes so onScroll recomputes the thumb bounds once.
     */
    private boolean mNeedLayout;
    /**
     * Header rows of a wrapping HeaderViewListAdapter, added to the target row because section
     * positions count only wrapped items.
     */
    private int mHeaderCount;
    private ScrollStateListener mScrollStateListener;
    private Typeface mPreviewTypeface;
    private Handler handler = new Handler();
    private FloatingActionButton fab;

    /**
     * Adapters must also extend BaseAdapter, since getSections casts to it.
     */
    public interface SectionIndexer {
        Object[] getSections();

        int getPositionForSection(int section);
    }

    public CustomFastScrollView(Context context) {
        super(context);
        init(context, null);
    }

    public CustomFastScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomFastScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public interface ScrollStateListener {
        void onScrollDragEnded();
    }

    public void setScrollStateListener(CustomFastScrollView.ScrollStateListener listener) {
        this.mScrollStateListener = listener;
    }

    /**
     * The thumb is square, taking both sides from fs_thumb_size.
     */
    private void setThumbDrawable(Drawable thumb, Context context) {
        mThumb = thumb;
        mThumbWidth = context.getResources().getDimensionPixelOffset(R.dimen.fs_thumb_size);
        mThumbHeight = mThumbWidth;
        mNeedLayout = true;
    }

    /**
     * Styled attributes are read by index (height, padding, text size, width); without attrs these
     * stay 0. setWillNotDraw(false) lets this FrameLayout's draw run, and the hierarchy listener
     * finds the list when it is added.
     */
    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomFastScrollView);
            mPreviewHeight = ta.getDimensionPixelSize(0, 0);
            mPreviewWidth = ta.getDimensionPixelSize(3, 0);
            mTextSize = ta.getDimensionPixelSize(2, 0);
            mPreviewPadding = ta.getDimensionPixelSize(1, 0);
        }
        Resources res = context.getResources();
        setThumbDrawable(res.getDrawable(R.drawable.fastscroll_thumb), context);
        mPreviewTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/gotham/GothamSSm-Medium.otf");
        mTrack = res.getDrawable(R.drawable.fastscroll_track);
        mPreview = res.getDrawable(R.drawable.fastscroll_preview);
        mPreviewMargin = res.getDimensionPixelOffset(R.dimen.fs_preview_margin);
        mTrackWidth = res.getDimensionPixelOffset(R.dimen.fs_track_width);
        mTrackMargin = res.getDimensionPixelOffset(R.dimen.fs_track_margin);
        mScrollReady = true;
        setWillNotDraw(false);
        setOnHierarchyChangeListener(this);
        mPreviewBounds = new RectF();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(mTextSize);
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    /**
     * Animates the thumb drawable's alpha from its current value to 0 over 1000 ms; once it
     * reaches 0, onInterceptTouchEvent stops claiming touches.
     */
    private void fadeOutThumb() {
        PropertyValuesHolder pvalTrans = PropertyValuesHolder.ofInt("alpha", mThumb.getAlpha(), 0); // alpha: 255 for visible.
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(mThumb, pvalTrans);
        anim.setTarget(mThumb);
        anim.setDuration(1000);
        anim.start();
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (!mThumbVisible) {
            return;
        }
        // Clamps the thumb inside the track margins: height 1000, margin 10, thumb 40, position
        // 980 gives min(990, 950) = 950.
        int top = Math.min(mThumbPosition + mTrackMargin, getHeight() - mTrackMargin - mThumbHeight);
        int width = getWidth();
        mThumb.setBounds(width - mThumbHeight - mTrackMargin, 0, width - mTrackMargin, mThumbHeight);
        mTrack.draw(canvas);
        canvas.translate(0, top);
        mThumb.draw(canvas);
        // The canvas is already translated by top, so the preview bubble and its text follow the
        // thumb; the text baseline sits at the bubble's vertical centre plus the descent.
        if (mDragging && mPreviewVisible) {
            mPreview.draw(canvas);
            Paint pt = mPaint;
            pt.setTypeface(mPreviewTypeface);
            float descent = pt.descent();
            RectF rect = mPreviewBounds;
            canvas.drawText(mPreviewText,
                    (int) (rect.right + rect.left) / 2,
                    (int) (rect.bottom + rect.top) / 2 + descent,
                    pt);
        } else {
            // Requests another redraw of the thumb area each frame it is drawn, so the animator's
            // alpha changes reach the screen.
            invalidate(
                    width - mThumbWidth,
                    top,
                    width,
                    mThumbHeight + top
            );
        }
    }

    /**
     * Places the bubble left of the thumb, separated by the preview margin, and centres the track
     * under the thumb: w 1080, thumb 48, track 4, margin 16 give track 1038 to 1042, centred on
     * 1040 like the thumb.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mThumb != null) {
            mThumb.setBounds(w - mThumbWidth - mTrackMargin, 0, w - mTrackMargin, mThumbHeight);
        }
        mPreviewBounds.left = w - mThumbWidth - mPreviewWidth - mPreviewMargin - mTrackMargin;
        mPreviewBounds.right = mPreviewBounds.left + mPreviewWidth;
        mPreviewBounds.top = 0;
        mPreviewBounds.bottom = mPreviewBounds.top + mPreviewHeight;
        mPreview.setBounds((int) mPreviewBounds.left, (int) mPreviewBounds.top, (int) mPreviewBounds.right,
                (int) mPreviewBounds.bottom);
        int left = w - mThumbWidth / 2 - mTrackWidth / 2 - mTrackMargin;
        int right = left + mTrackWidth;
        mTrack.setBounds(left, mTrackMargin, right, h - mTrackMargin);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Any state change makes the thumb drawable, animating its alpha to 0 on idle and to 255
        // otherwise.
        mScrollState = scrollState;
        mThumbVisible = true;
        invalidate();

        int alphaEndVal = scrollState == SCROLL_STATE_IDLE ? 0 : 255;
        PropertyValuesHolder pvalTrans = PropertyValuesHolder.ofInt("alpha", mThumb.getAlpha(), alphaEndVal); // alpha: 255 for visible.
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(mThumb, pvalTrans);
        anim.setTarget(mThumb);
        anim.setDuration(1000);
        anim.start();

        if (fab != null && scrollState == SCROLL_STATE_IDLE) {
            fab.show();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // A scroll state above 0 means touch scroll or fling.
        if (fab != null && (fab.isShown() && mScrollState > 0 || mDragging)) {
            fab.hide();
        }

        // count is how many items can't fit on screen; when it is 0 the thumb stays put, which
        // also avoids dividing by zero. Example: total 100, visible 10, first 45, height 1000,
        // thumb 40 gives 960 * 45 / 90 = 480.
        int count = totalItemCount - visibleItemCount;
        if ((count > 0) && !mDragging && mScrollState != SCROLL_STATE_IDLE) {
            mThumbPosition = (getHeight() - mThumbHeight) * firstVisibleItem / count;
            if (mNeedLayout) {
                int width = getWidth();
                mThumb.setBounds(width - mThumbWidth - mTrackMargin, 0, width - mTrackMargin, mThumbHeight);
                mNeedLayout = false;
            }
        }
        // Keeps the thumb opaque while the finger holds it, overriding any fade.
        if (mDragging) {
            mThumbVisible = true;
            mThumb.setAlpha(255);
            invalidate();
        }
        mScrollReady = true;
    }

    /**
     * Unwraps a header adapter and records its header count; if the adapter is not a
     * SectionIndexer, mListAdapter and mSections keep their previous values.
     */
    private void getSections() {
        ListAdapter adapter = mList.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            mHeaderCount = ((HeaderViewListAdapter) adapter).getHeadersCount();
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        if (adapter instanceof SectionIndexer) {
            mListAdapter = (BaseAdapter) adapter;
            mSections = ((SectionIndexer) mListAdapter).getSections();
        }
    }

    /**
     * The child is either the list itself or a container holding one with id timeline_listview;
     * this view becomes its scroll listener, replacing any earlier one.
     */
    @Override
    public void onChildViewAdded(View parent, View child) {
        if (child instanceof ListView) {
            mList = (ListView) child;
        } else {
            mList = (ListView) child.findViewById(R.id.timeline_listview);
            mList.setOnScrollListener(this);
            getSections();
        }

        mList.setOnScrollListener(this);
        getSections();
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        // Only removal of the list itself clears the list state.
        if (child == mList) {
            mList = null;
            mListAdapter = null;
            mSections = null;
        }
    }

    /**
     * Returning true makes the framework cancel the list's gesture and route the rest of it to
     * onTouchEvent.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercept the touch event when:
        // + The thumb is visible.
        // + Action is DOWN.
        // + X is in thumb's horizontal range.
        // + Y is in thumb's vertical range.
        if (mThumb.getAlpha() != 0 && ev.getAction() == MotionEvent.ACTION_DOWN && ev.getX() > getWidth() - mThumbWidth - mTrackMargin
                && ev.getY() >= mThumbPosition && ev.getY() <= mThumbPosition + mThumbHeight) {
            mDragging = true;
            return true;
        }
        return false;
    }

    /**
     * Picks a section by fraction, then interpolates between that section's first row and the next
     * section's. Example: sections start at 0, 10, 30, 60 in 100 rows; fraction 0.6 gives section
     * 2 (30 to 60), fractions 0.5 to 0.75, offset 30 + 30 * 0.1 / 0.25 = 42.
     */
    private void scrollToFraction(float fraction) {
        int offset;

        int listCount = mList.getCount();
        int section = -1;

        mScrollReady = false;
        if (mSections != null && mSections.length > 1) {
            int sectionIndex;
            int nSections = mSections.length;
            sectionIndex = (int) (fraction * nSections);
            if (sectionIndex >= nSections) {
                sectionIndex = nSections - 1;
            }
            section = sectionIndex;
            SectionIndexer baseAdapter = (SectionIndexer) mListAdapter;
            int position = baseAdapter.getPositionForSection(sectionIndex);
            int nextIndex = sectionIndex + 1;
            int nextPosition;
            if (sectionIndex < nSections - 1) {
                nextPosition = baseAdapter.getPositionForSection(nextIndex);
            } else {
                nextPosition = listCount;
            }
            // An empty section starts where the next one does; stepping back to an earlier start
            // gives the interpolation a non-empty row range.
            if (nextPosition == position) {
                // Step back to the nearest earlier section that starts at a different position
                int prevIndex = sectionIndex;
                while (prevIndex > 0) {
                    prevIndex--;
                    int prevPosition = baseAdapter.getPositionForSection(prevIndex);
                    if (prevPosition != position) {
                        section = prevIndex;
                        position = prevPosition;
                        break;
                    }
                }
            }
            // Later sections that share nextPosition are empty too; advancing nextIndex past them
            // widens the fraction range to cover them.
            for (int i = nextIndex + 1; i < nSections; i++) {
                if (baseAdapter.getPositionForSection(i) == nextPosition) {
                    nextIndex++;
                } else {
                    break;
                }
            }
            float prevFraction = (float) section / nSections;
            float nextFraction = (float) nextIndex / nSections;
            offset = position +
                    (int) ((nextPosition - position) * (fraction - prevFraction) / (nextFraction - prevFraction));
            if (offset > listCount - 1) offset = listCount - 1;
        } else {
            // Without sections: fraction 0.5 of 200 rows goes to row 100.
            offset = (int) (fraction * listCount);
        }

        mList.setSelectionFromTop(offset + mHeaderCount, 0);

        // The label is formatted through TimeUtil, and the bubble stays hidden when the result is
        // a single space.
        if (section >= 0) {
            String text = mSections[section].toString();
            String nameLabel = TimeUtil.getFastScrollThumbDateFormat(mContext, text);

            mPreviewText = nameLabel;
            mPreviewVisible = ((mPreviewText.length() != 1 || mPreviewText.charAt(0) != ' ') &&
                    (section < mSections.length));
        } else {
            mPreviewVisible = false;
        }
    }

    /**
     * A synthetic cancel makes the list drop its in-progress press or scroll once the thumb takes
     * over.
     */
    private void cancelListTouch() {
        if (mList == null) return;
        MotionEvent ev = MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0);
        mList.onTouchEvent(ev);
        ev.recycle();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Reached when no child consumed the down; the same thumb hit test then starts a drag,
        // loading sections first if none were found.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (ev.getX() > getWidth() - mThumbWidth - mTrackMargin && ev.getY() >= mThumbPosition
                    && ev.getY() <= mThumbPosition + mThumbHeight) {
                mDragging = true;
                if (mListAdapter == null && mList != null) getSections();
                cancelListTouch();
                return true;
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Any up ends a drag, fades the thumb and notifies the listener.
            mDragging = false;
            mScrollReady = true;
            fadeOutThumb();
            if (mScrollStateListener != null) {
                mScrollStateListener.onScrollDragEnded();
            }
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && mDragging) {
            int y = (int) ev.getY();
            int height = getHeight();
            mThumbPosition = y - mThumbHeight + 10;  // Keeps the touch point just above the thumb's bottom edge.
            // Clamping keeps the fraction in 0..1: height 1000, thumb 40, y 1000 gives 970,
            // clamped to 960, fraction 1.
            if (mThumbPosition < 0) {
                mThumbPosition = 0;
            } else if (mThumbPosition + mThumbHeight > height) {
                mThumbPosition = height - mThumbHeight;
            }
            if (mScrollReady && mList != null) {
                scrollToFraction((float) mThumbPosition / (height - mThumbHeight));
            }

            return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Call after the adapter's data changes so sections and header count are re-read.
     */
    public void listItemsChanged() {
        getSections();
    }

    /**
     * Optional; when null, scrolling leaves no fab to hide or show.
     */
    public void setFab(FloatingActionButton fab) {
        this.fab = fab;
    }
}
