package ly.img.android.sdk.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.MainThread;
import android.support.annotation.WorkerThread;
import android.text.TextPaint;

import java.util.Arrays;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import ly.img.android.sdk.models.chunk.MultiRect;
import ly.img.android.sdk.models.chunk.RectRecycler;

/**
 * Splits text at '\n' into lineRanges, then wraps each line into segments no wider than width.
 * Both arrays hold [start, end) rows ended by a row whose start is -1.
 */
public class TextInBoundsDrawer {

    // region TextInBoundsDrawer - Constructor and getter&setter
    public static final float DEFAULT_RENDER_FONT_SIZE = 1000f;
    private TextPaint paint;
    private String text = "";
    private Paint.FontMetrics fontMetricsCache;
    private int width = 0;
    /**
     * Grows by 100 rows when full; rows after the -1 sentinel are stale.
     */
    private int[][] lineRanges = new int[100][2];
    private int lineCount = 0;
    private int[][] segments = new int[100][2];
    /**
     * Pixels by which glyphs reach left of x=0; the real bounds start at -leftOverhang.
     */
    private int leftOverhang = 0;
    private WorkerSafe workerSafe = new WorkerSafe();

    /**
     * TextInBoundsDrawer is a class to draw a text wrapped into lines that fit a given width.
     *
     * @param textPaint the paint to draw.
     *                  If null, a default paint with DEFAULT_RENDER_FONT_SIZE is created.
     */
    @MainThread
    public TextInBoundsDrawer(TextPaint textPaint) {
        if (textPaint == null) {
            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setTextSize(DEFAULT_RENDER_FONT_SIZE);
            textPaint.setTextAlign(Paint.Align.LEFT);
            textPaint.setAntiAlias(true);
            textPaint.setSubpixelText(true);
            textPaint.setHinting(Paint.HINTING_OFF);
        }
        this.paint = textPaint;
        this.width = 0;
    }

    /**
     * Create a new TextInBoundsDrawer with a default paint of DEFAULT_RENDER_FONT_SIZE
     */
    @MainThread
    public TextInBoundsDrawer() {
        this(null);
    }

    @WorkerThread
    public WorkerSafe getWorkerSafe() {
        return workerSafe;
    }

    /**
     * Get the paint object which is used by this object.
     * If you use a custom text paint, you should set a font size into it.
     *
     * @return the paint object
     */
    @MainThread
    public TextPaint getPaint() {
        return paint;
    }

    /**
     * Sets a paint object, which will be used by this object.
     * If you use a custom text paint, you should set a font size into it.
     *
     * @param paint new paint object
     */
    @MainThread
    public void setPaint(TextPaint paint) {
        fontMetricsCache = null;
        this.paint = paint;
    }

    /**
     * Invalidate all chached precalculated values.
     * If you update the paint object, please call this method.
     *
     * @param adjustLayoutSize recalculate or adjust the layouts size.
     */
    @MainThread
    public void invalidate(boolean adjustLayoutSize) {
        fontMetricsCache = null;
        updateLayout(adjustLayoutSize);
    }

    @MainThread
    private void updateLayout(boolean adjustLayoutSize) {
        // Must run first, because calculateFitSize and calculateStops both read lineRanges.
        splitLines();
        if (adjustLayoutSize) {
            this.width = calculateFitSize();
        }
        calculateStops();
    }

    @MainThread
    public void pushStateToWorker() {
        // The pooled rect is recycled once its values are copied into the worker's pending data.
        MultiRect realBounds = MultiRect.obtain();
        getRealBounds(realBounds);

        workerSafe.setReadyData(realBounds, segments, paint, text, getWidth());

        realBounds.recycle();
    }

    // endregion

    // region Bounds definition
    @MainThread
    public void setWidth(int width) {
        this.width = width;
        calculateStops();
    }

    @MainThread
    public int getWidth() {
        return width;
    }

    /**
     * Sets the horizontal width to the largest line measure.
     *
     * @return the new width
     */
    @MainThread
    public int resetBoundsToFitSize() {
        this.width = calculateFitSize();
        return width;
    }

    // endregion

    // region Text definition

    /**
     * Define the text, which should draw.
     *
     * @param text                the text to draw.
     * @param adjustLayoutSize boolean
     */
    @MainThread
    public void setText(String text, boolean adjustLayoutSize) {
        setText(text, adjustLayoutSize, null);
    }

    /**
     * Define the text, which should draw.
     *
     * @return the text.
     */
    @MainThread
    public String getText() {
        return text;
    }

    /**
     * Define the text, which should draw and adjust the paint.
     *
     * @param text                the text to draw.
     * @param adjustLayoutSize boolean
     * @param newPaint     the new paintobject
     */
    @MainThread
    public void setText(String text, boolean adjustLayoutSize, TextPaint newPaint) {
        this.text = text;
        if (newPaint != null) {
            fontMetricsCache = null;
            paint = newPaint;
        }

        updateLayout(adjustLayoutSize);
    }

    // endregion

    // region Fitting
    @MainThread
    public float getHeight() {
        return lineCount * getLineHeight();
    }

    @MainThread
    private int[][] splitLines() {
        int startIndex = 0;
        int endIndex = 0;
        int copyIndex = 0;
        for (; endIndex < text.length(); endIndex++) {
            if (text.charAt(endIndex) == '\n') {
                if (copyIndex >= lineRanges.length) {
                    lineRanges = updateSplitArraySize(lineRanges);
                }
                lineRanges[copyIndex][0] = startIndex;
                lineRanges[copyIndex][1] = endIndex;
                copyIndex++;
                startIndex = endIndex + 1;
            }
        }

        if (startIndex < text.length()) {
            if (copyIndex >= lineRanges.length) {
                lineRanges = updateSplitArraySize(lineRanges);
            }
            lineRanges[copyIndex][0] = startIndex;
            lineRanges[copyIndex][1] = text.length();
            copyIndex++;
        }

        // copyIndex is now the line count
        // set on copyIndex a dummy value as end flag
        if (copyIndex >= lineRanges.length) {
            lineRanges = updateSplitArraySize(lineRanges);
        }
        lineRanges[copyIndex][0] = -1;

        return lineRanges;
    }

    @MainThread
    protected int calculateFitSize() {
        int maxLinewidth = 0;
        int l = 0;
        for (int len = lineRanges.length; l < len && lineRanges[l][0] != -1; l++) {
            int lineWidth = measureTextWidth(text, lineRanges[l][0], lineRanges[l][1]);
            if (maxLinewidth < lineWidth) {
                maxLinewidth = lineWidth;
            }
        }

        // Adds one pixel of slack over the widest measured line.
        return maxLinewidth + 1;
    }

    @MainThread
    protected void calculateStops() {
        lineCount = 0;

        int x = 0;
        int e = 0;
        int l = 0;
        for (int len = lineRanges.length; l < len && lineRanges[l][0] != -1; l++) {
            e = lineRanges[l][1];
            x = lineRanges[l][0];
            // An empty line is kept as a zero-length segment so it still takes one line of height.
            if (x == e) {
                if (lineCount >= segments.length) {
                    segments = updateSplitArraySize(segments);
                }
                segments[lineCount][0] = x;
                segments[lineCount][1] = e;
                lineCount += 1;
            } else {
                // binarySearchSplit always returns more than x, so this loop ends.
                while (x < e) {
                    int splitAt = binarySearchSplit(text, x, e);
                    if (lineCount >= segments.length) {
                        segments = updateSplitArraySize(segments);
                    }
                    segments[lineCount][0] = x;
                    segments[lineCount][1] = splitAt;
                    lineCount += 1;
                    x = splitAt;
                }
            }
        }

        if (lineCount >= segments.length) {
            segments = updateSplitArraySize(segments);
        }
        segments[lineCount][0] = -1;

        // Largest leftward glyph overhang over all segments, clamped below at 0.
        int leftStart = 0;
        Rect bounds = RectRecycler.obtain();
        l = 0;
        for (int len = segments.length; l < len && segments[l][0] != -1; l++) {
            paint.getTextBounds(text, segments[l][0], segments[l][1], bounds);
            leftStart = Math.max(leftStart, -bounds.left);
        }
        RectRecycler.recycle(bounds);
        leftOverhang = Math.max(0, leftStart);
    }

    @MainThread
    public Paint.FontMetrics getFontMetrics() {
        Paint.FontMetrics fontMetrics;
        if (fontMetricsCache != null) {
            fontMetrics = fontMetricsCache;
        } else {
            fontMetricsCache = fontMetrics = paint.getFontMetrics();
        }
        return fontMetrics;
    }

    @MainThread
    public float getLineHeight() {
        Paint.FontMetrics fontMetrics = getFontMetrics();
        return fontMetrics.bottom - fontMetrics.top;
    }

    // endregion

    // region Drawing
    @MainThread
    public void draw(Canvas canvas) {
        float startX;
        switch (paint.getTextAlign()) {
            case LEFT:
                startX = 0f;
                break;
            case CENTER:
                // Integer division, so an odd width rounds down.
                startX = getWidth() / 2;
                break;
            case RIGHT:
                startX = getWidth();
                break;
            default:
                throw new RuntimeException("Paint has not Align align");
        }

        float yPos = 0f;
        float lineHeight = getLineHeight();

        for (int l = 0, len = segments.length; l < len && segments[l][0] != -1; l++) {
            if (l == 0) {
                // The first baseline is placed at -top so that ascenders start at y=0.
                yPos -= getFontMetrics().top;
            }
            canvas.drawText(text, segments[l][0], segments[l][1], startX, yPos, paint);
            yPos += lineHeight;
        }
    }

    @MainThread
    public synchronized MultiRect getRealBounds(MultiRect rect) {
        rect.set(
                -leftOverhang,
                0,
                width,
                getHeight()
        );
        return rect;
    }

    // endregion

    @MainThread
    protected int measureTextWidth(String text, int start, int e) {
        Rect bounds = RectRecycler.obtain();

        paint.getTextBounds(text, start, e, bounds);

        int right = bounds.right;
        RectRecycler.recycle(bounds);

        return right;
    }

    @MainThread
    protected int binarySearchSplit(String text, int lineStartIndex, int lineEndIndex) {
        int l = 0;
        // The search range is up to twice the character count. Ends past the line are measured
        // only until one fits, and that case returns lineEndIndex.
        int r = (lineEndIndex - lineStartIndex) << 1;
        int endScore = lineEndIndex - lineStartIndex;

        int lineWidth = 0;

        // Binary search the char count with the max line width.
        // l and r bound the search range, m is the pivot and endScore the result.
        while (l <= r) {
            int m = l + ((r - l) >> 1);
            int e = lineStartIndex + m;

            lineWidth = measureTextWidth(text, lineStartIndex, e);
            if (width < lineWidth) {
                r = m - 1;
                endScore = m - 1;
            } else if (width > lineWidth) {
                l = m + 1;
                if (e >= lineEndIndex) {
                    return lineEndIndex; // the whole line is smaller than the space
                }
            } else {
                endScore = m;
                break; // the measure is exactly the width we looking for
            }
        }

        // endScore is the result for our operation. Now rearrange it.
        if (endScore < 1) {
            // If there is only an empty line, reduce the line to a linebreak,
            // even if the measure is not correct.
            endScore = lineStartIndex + 1;
        } else {
            // endscore is the width size in chars.
            endScore = lineStartIndex + endScore;
            // Clamps the end to the text length.
            if (endScore > text.length()) {
                return text.length();
            }

            // Iterate back to the beginning and find a space.
            // If there is a space, then use it to break the lines.
            for (int i = endScore - 1; i > lineStartIndex + 1; i--) {
                if (text.charAt(i) == ' ') {
                    endScore = i + 1;
                    break; // cut at space
                }
            }
        }

        return endScore;
    }

    @MainThread
    protected static int[][] updateSplitArraySize(int[][] array) {
        // Adds 100 rows and keeps the existing rows.
        int[][] newArray = new int[array.length + 100][2];
        System.arraycopy(array, 0, newArray, 0, array.length);
        return newArray;
    }

    @MainThread
    public MultiRect getRealRectWithBounds() {
        MultiRect result = MultiRect.obtain();
        getRealBounds(result);
        result.addMargin(getTextPadding());
        return result;
    }

    @MainThread
    public float getTextPadding() {
        // Padding is one fifth of the line height, e.g. 100 gives 20.
        return getLineHeight() / 5f;
    }

    /**
     * Double buffer: the main thread writes the pending fields under the lock, and the worker
     * copies them into its own fields on update().
     */
    public static class WorkerSafe {
        private final Lock lock = new ReentrantLock();
        private final MultiRect pendingBounds = MultiRect.permanent();
        private final MultiRect bounds = MultiRect.permanent();
        private int[][] pendingLines = new int[100][2];
        private int[][] lines = new int[100][2];
        private TextPaint pendingPaint = new TextPaint();
        private TextPaint paint = new TextPaint();
        private String pendingText;
        private String text;
        private int pendingWidth = 0;
        private int width = 0;
        private volatile boolean dataReady;

        public WorkerSafe() {
            dataReady = false;
        }

        @MainThread
        protected void setReadyData(MultiRect bounds, int[][] segments, TextPaint paint, String text, int width) {
            lock.lock();

            pendingText = text;
            pendingWidth = width;
            pendingPaint.set(paint);
            pendingBounds.set(bounds);
            if (segments.length != pendingLines.length) {
                pendingLines = new int[segments.length][];
            }
            // Fresh rows each time, so rows already handed to the worker are never rewritten.
            for (int i = 0; i < segments.length; i++) {
                pendingLines[i] = segments[i].clone();
            }

            // Set while still holding the lock, so the worker sees the complete set of values.
            dataReady = true;

            lock.unlock();
        }

        @WorkerThread
        public WorkerSafe update() {
            copyToSafeData();
            return this;
        }

        @WorkerThread
        public TextPaint getPaint() {
            return paint;
        }

        @WorkerThread
        protected void copyToSafeData() {
            // The volatile check skips locking when nothing new was pushed.
            if (dataReady) {
                lock.lock();

                text = pendingText;
                width = pendingWidth;
                paint.set(pendingPaint);
                bounds.set(pendingBounds);
                if (pendingLines.length != lines.length) {
                    lines = Arrays.copyOf(pendingLines, pendingLines.length);
                } else {
                    System.arraycopy(pendingLines, 0, lines, 0, pendingLines.length);
                }
                dataReady = false;

                lock.unlock();
            }
        }

        @WorkerThread
        public MultiRect getRealBounds(MultiRect rect) {
            rect.set(bounds);
            return rect;
        }

        @WorkerThread
        public MultiRect getRealRectWithBounds() {
            MultiRect result = MultiRect.obtain();
            getRealBounds(result);
            result.addMargin(getTextPadding());
            return result;
        }

        @WorkerThread
        public float getTextPadding() {
            return getLineHeight() / 5f;
        }

        @WorkerThread
        public float getLineHeight() {
            Paint.FontMetrics fontMetrics = getFontMetrics();
            return fontMetrics.bottom - fontMetrics.top;
        }

        @WorkerThread
        public Paint.FontMetrics getFontMetrics() {
            // Not cached, because update() can replace the paint's settings.
            return paint.getFontMetrics();
        }

        @WorkerThread
        public void draw(Canvas canvas) {
            float startX;
            switch (paint.getTextAlign()) {
                case LEFT:
                    startX = 0f;
                    break;
                case CENTER:
                    startX = width / 2;
                    break;
                case RIGHT:
                    startX = width;
                    break;
                default:
                    throw new RuntimeException("Paint has not Align align");
            }

            float yPos = 0f;
            float lineHeight = getLineHeight();
            for (int l = 0, len = lines.length; l < len && lines[l][0] != -1; l++) {
                if (l == 0) {
                    yPos -= getFontMetrics().top;
                }
                canvas.drawText(text, lines[l][0], lines[l][1], startX, yPos, paint);
                yPos += lineHeight;
            }
        }
    }
}
