/*
 * A vertical RecyclerView grid whose column count follows its width. The layout manager divides
 * the usable width by a fixed column width. That width comes from the spanSize XML attribute, or
 * is 48 dp when the attribute is absent or not positive. The constructor sets an EmptyAdapter so
 * the list has an adapter before one is supplied, turns off item animations and declares a fixed
 * size.
 */
package ly.img.android.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;

import ly.img.android.R;
import ly.img.android.ui.adapter.EmptyAdapter;

public class GridListView extends RecyclerView {

    public GridListView(Context context) {
        this(context, null);
    }

    public GridListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray styleAttributes = null;

        if (attrs != null) {
            styleAttributes = context.getTheme().obtainStyledAttributes(
                    attrs,
                    R.styleable.GridListView,
                    0, 0
            );
        }

        // -1 means not set; resolveColumnWidth then uses 48 dp.
        int spanSize = -1;
        if (styleAttributes != null) {
            // Read as a pixel dimension, so spanSize is the width of one column, not a number of
            // columns.
            spanSize = styleAttributes.getDimensionPixelSize(R.styleable.GridListView_spanSize, -1);
        }

        // Declares that adapter content changes never change this view's own size.
        this.setHasFixedSize(true);
        this.setAdapter(new EmptyAdapter());

        LinearLayoutManager linearLayoutManager = new GridAutofitLayoutManager(getContext(), spanSize);

        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.setLayoutManager(linearLayoutManager);
        this.setItemAnimator(null);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
    }

    public class GridAutofitLayoutManager extends GridLayoutManager {
        private int columnWidth;
        /**
         * Starts true so the first layout with a known size computes the span count; cleared after
         * that.
         */
        private boolean needsSpanUpdate = true;

        public GridAutofitLayoutManager(Context context, int columnWidth) {
            super(context, 1);

            int calculatedColumnWidth = resolveColumnWidth(context, columnWidth);
            setColumnWidth(calculatedColumnWidth);
        }

        public void setColumnWidth(int newColumnWidth) {
            // Zero, negative or unchanged widths are ignored and leave the flag alone.
            if (newColumnWidth > 0 && newColumnWidth != columnWidth) {
                this.columnWidth = newColumnWidth;
                needsSpanUpdate = true;
            }
        }

        private int resolveColumnWidth(Context context, int columnWidth) {
            return columnWidth <= 0
                    ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, context.getResources().getDisplayMetrics())
                    : columnWidth;
        }

        @Override
        public void onLayoutChildren(Recycler recycler, State state) {
            int width = getWidth();
            int height = getHeight();
            int measure;
            // The span count is computed only when the column width and view size are known and
            // the flag is set, so it is computed once per column-width change.
            if (columnWidth > 0 && width > 0 && height > 0 && needsSpanUpdate) {
                measure = getOrientation() == VERTICAL ? width - getPaddingRight() - getPaddingLeft() : height - getPaddingTop() - getPaddingBottom();

                // Usable width divided by column width, rounded down, at least 1; e.g. 1080 px
                // minus 16 + 16 padding with 144 px columns gives 1048 / 144 = 7.
                int spanCount = Math.max(1, measure / this.columnWidth);
                setSpanCount(spanCount);
                needsSpanUpdate = false;
            }

            super.onLayoutChildren(recycler, state);
        }
    }
}
