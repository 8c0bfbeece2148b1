package ly.img.android.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import ly.img.android.R;
import ly.img.android.sdk.utils.LayoutUtils;
import ly.img.android.sdk.utils.UnusedBitmapPool;
import ly.img.android.sdk.views.abstracts.ImgLyUIView;

/**
 * Horizontal slider whose track is split at the value 0. The selected range is drawn from 0 to the
 * thumb, and each side of 0 gets its own scale.
 */
public class SeekSlider extends ImgLyUIView {
    // To keep track of active pointer id during a drag
    public static final int INVALID_POINTER_ID = 255;
    // Pointer index mask
    public static final int ACTION_POINTER_INDEX_MASK = 0x0000ff00;
    // Action pointer shift
    public static final int ACTION_POINTER_INDEX_SHIFT = 8;
    private static final int defaultSelectedRangeColor = Color.argb(0xFF, 0x33, 0xB5, 0xE5);
    //flag to detect layout rtl
    private static boolean rtl = LayoutUtils.isRtl();
    private final float thumbHalfWidth;
    private final float thumbHalfHeight;
    private final float trackHeight;
    private final float trackPadding;
    private final int rangeBackgroundColor;
    private final int selectedRangeBackgroundColor;
    // Drawing util
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // x-coordinate where the touch started
    private float touchX;
    // the active pointer id in the Motion event stream
    private int pointerId = INVALID_POINTER_ID;
    /**
     * Normalized position in 0..1 between absoluteMin and absoluteMax.
     */
    private float percentageProgress = 0f;
    private float absoluteMin;

    private float absoluteMax;
    // the "docking" state of progress for custom use
    private int steps = -1;
    // the rect of track for drawing
    final RectF trackRect = new RectF();
    private boolean dragging;
    private boolean thumbTouched;
    // drawing the thumb image, when not pressed.
    private Bitmap normalThumb;
    //drawing the thumb image, when pressed.
    private Bitmap pressedThumb;
    // The distance a touch may move before it counts as a drag.
    private int touchSlop;
    // Listener to listen for change events
    private OnSeekBarChangeListener listener;
    // This is the minimal value of progress between thumb and the touch point.
    // The progress should snap with the thumb when touched. But we need to
    // make the progress back with the touch point, when move away from thumb
    // or down.
    private int touchThreshold = Math.round(uiDensity * 10);

    public SeekSlider(Context context) {
        this(context, null);
    }

    public SeekSlider(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeekSlider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //get the attrs values from the attrs.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SeekSlider, defStyleAttr, 0);
        Drawable thumbDrawable = a.getDrawable(R.styleable.SeekSlider_thumbDrawable);
        if (thumbDrawable == null) {
            // if the thumb is not set, use the default one.
            thumbDrawable = getResources().getDrawable(R.drawable.imgly_slider_thumb);
        }
        // The drawable is rendered once per state into bitmaps, because the same drawable instance
        // is reused for both images.
        thumbDrawable.setState(ENABLED_STATE_SET);
        normalThumb = drawDrawable(thumbDrawable);
        //if we are moving it, then change the image.
        thumbDrawable.setState(PRESSED_ENABLED_STATE_SET);
        pressedThumb = drawDrawable(thumbDrawable);
        absoluteMin = a.getFloat(R.styleable.SeekSlider_minValue, -100);
        absoluteMax = a.getFloat(R.styleable.SeekSlider_maxValue, 100);
        rangeBackgroundColor = a.getColor(R.styleable.SeekSlider_rangeBackgroundColor, Color.GRAY);
        selectedRangeBackgroundColor = a.getColor(R.styleable.SeekSlider_selectedRangeBackgroundColor, defaultSelectedRangeColor);
        a.recycle();
        //Calculate half the width of the image as base width
        thumbHalfWidth = 0.5f * normalThumb.getWidth();
        //Calculate half the height of the image as base width
        thumbHalfHeight = 0.5f * normalThumb.getHeight();
        //Set the height of track to a up scaled 2dp
        trackHeight = 2f * uiDensity;
        //Set the padding to have an padding of the thumb
        trackPadding = thumbHalfWidth;
        setFocusable(true);
        setFocusableInTouchMode(true);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        //Render on a hardware layer
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        rtl = LayoutUtils.isRtl();
    }

    @Override
    protected void finalize() throws Throwable {
        // Bitmaps go back to the shared pool when this view is collected.
        UnusedBitmapPool.get().recycle(normalThumb).recycle(pressedThumb);
        normalThumb = null;
        pressedThumb = null;
    }

    /**
     * this function is used for set the custom progress steps
     */
    public void setSteps(int steps) {
        this.steps = steps;
    }

    /**
     * This method scale and draw the give an drawable to a new bitmap. So we can
     * get the image size of the given drawable.
     */
    public static Bitmap drawDrawable(Drawable drawable) {
        // Width and height come from the drawable's intrinsic size, so the drawable must have one
        // or bitmap creation gets invalid dimensions.
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap bm = UnusedBitmapPool.get().createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bm;
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    /**
     * This method manages the bounds min and max of progress
     */
    public void setAbsoluteMinMaxValue(float dScaleMin, float dScaleMax) {
        absoluteMin = dScaleMin;
        absoluteMax = dScaleMax;
    }

    /**
     * @param max the max value that this SeekBar should display
     */
    public void setMax(float max) {
        absoluteMax = max;
    }

    /**
     * @param min the min value that this SeekBar should display
     */
    public void setMin(float min) {
        absoluteMin = min;
    }

    /**
     * Sets the current progress to specified value
     */
    public void setValue(float i) {
        // Not clamped, so values outside min..max give a progress outside 0..1.
        percentageProgress = normalizeValue(i);
        // redraw
        invalidate();
    }

    /**
     * This method reverse the normalized value to raw value
     *
     * @return the scale of the seekbar
     */
    public float getValue() {
        return denormalizeValue(percentageProgress);
    }

    public float getPercentageProgress() {
        return percentageProgress;
    }

    public void setPercentageProgress(float percentageProgress) {
        // Unlike setValue, this does not invalidate, so the view is not redrawn until something
        // else triggers it.
        this.percentageProgress = percentageProgress;
    }

    /**
     * @param value value
     * @return the scale of the seekbar
     */
    private float normalizeValue(float value) {
        // Prevents division by zero when min equals max; every value then maps to 0.
        if (0 == absoluteMax - absoluteMin) {
            return 0;
        }
        return (value - absoluteMin) / (absoluteMax - absoluteMin);
    }

    /**
     * on draw track and thumb
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //Calculate the new background for the slider
        trackRect.set(trackPadding, (getHeight() - trackHeight) * 0.5f, getWidth() - trackPadding, (getHeight() + trackHeight) * 0.5f);
        //Set the default range color for the range background
        paint.setColor(rangeBackgroundColor);
        //Draw the full range background
        canvas.drawRect(trackRect, paint);
        //Check if the progress lies right of the normalized 0 point
        if (normalizedToX(normalizeValue(0f)) < normalizedToX(percentageProgress)) {
            //Set the left side to the normalized 0 point
            trackRect.left = normalizedToX(normalizeValue(0f));
            //Set the right side to the current progress point
            trackRect.right = normalizedToX(percentageProgress);
        } else {
            //Set the right side to the normalized 0 point
            trackRect.right = normalizedToX(normalizeValue(0f));
            //Set the left side to the current progress point
            trackRect.left = normalizedToX(percentageProgress);
        }
        //set the flat color based on the changes from the xml attributes
        paint.setColor(selectedRangeBackgroundColor);
        //Draw the rect on the canvas
        canvas.drawRect(trackRect, paint);

        drawThumb(normalizedToX(percentageProgress), thumbTouched, canvas);
    }

    /**
     * resize the slider
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 200;
        // Uses a 200px width only when the parent gives no constraint.
        if (View.MeasureSpec.getMode(widthMeasureSpec) != View.MeasureSpec.UNSPECIFIED) {
            width = View.MeasureSpec.getSize(widthMeasureSpec);
        }
        // Height is the thumb's height, reduced to fit any constraint from the parent.
        int height = normalThumb.getHeight();
        if (View.MeasureSpec.getMode(heightMeasureSpec) != View.MeasureSpec.UNSPECIFIED) {
            height = Math.min(height, View.MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    /**
     * This method called from every touch of the view and pass to the progress either block all touch of call the default parent method
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Remember where the motion event started
                pointerId = event.getPointerId(event.getPointerCount() - 1);
                touchX = event.getX(event.findPointerIndex(pointerId));
                thumbTouched = isTouchOnThumb(touchX);
                if (!thumbTouched) {
                    // A touch that misses the thumb is not tracked further. Later MOVE events are
                    // ignored because thumbTouched is false.
                    return super.onTouchEvent(event);
                }
                setPressed(true);
                invalidate();
                startDragging();
                moveToEvent(event);
                disallowParentIntercept();
                break;
            case MotionEvent.ACTION_MOVE:
                if (thumbTouched) {
                    if (dragging) {
                        moveToEvent(event);
                    } else {
                        float x = event.getX(event.findPointerIndex(pointerId));
                        // Scroll to follow the motion event
                        // Check if the Touch position is moved greater than the touch slop
                        if (Math.abs(x - touchX) > touchSlop) {
                            // User has moved far enough for this to be a drag
                            setPressed(true);
                            invalidate();
                            startDragging();
                            moveToEvent(event);
                            disallowParentIntercept();
                        }
                    }
                    if (listener != null) {
                        listener.onOnSeekBarValueChange(this, denormalizeValue(percentageProgress));
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Tap-seek: an UP event without a drag still moves the thumb to the lift point.
                if (dragging) {
                    // thumbTouched is cleared only after the final move, so the listener gets the
                    // value at the lift point.
                    moveToEvent(event);
                    stopDragging();
                    setPressed(false);
                } else {
                    // Touch up when we never crossed the touch slop threshold
                    // should be interpreted as a tap-seek to that location.
                    startDragging();
                    moveToEvent(event);
                    stopDragging();
                }
                // Send listeners the value when the user pulled the finger from the screen
                thumbTouched = false;
                invalidate();
                if (listener != null) {
                    float value = denormalizeValue(percentageProgress);
                    listener.onOnSeekBarValueChange(this, value);
                    listener.onOnSeekBarThumbLeaved(this, value);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // Cancel keeps the last progress and does not notify the listener.
                if (dragging) {
                    stopDragging();
                    setPressed(false);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_DOWN: {
                // Assumes the new pointer is the last index, then switches tracking to it.
                final int index = event.getPointerCount() - 1;
                touchX = event.getX(index);
                pointerId = event.getPointerId(index);
                invalidate();
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
                // ensure progress is not changed by this invisible pointer
                handlePointerUp(event);
                invalidate();
                break;
            default:
                break;
        }

        return true;
    }

    /**
     * On touch make sure the track handle is touched
     */
    private boolean isTouchOnThumb(float pTouchX) {
        return isNear(pTouchX, percentageProgress);
    }

    void startDragging() {
        dragging = true;
    }

    /**
     * Set the normalizedValue of seekbar by touch a point.
     */
    private void moveToEvent(MotionEvent event) {
        setNormalizedValue(xToNormalizedValue(event.getX(event.findPointerIndex(pointerId))));
    }

    private void disallowParentIntercept() {
        if (getParent() != null)
            getParent().requestDisallowInterceptTouchEvent(true);
    }

    /**
     * Made to get the true seekbar value
     *
     * @param normalizedValue normalized value
     * @return actual value
     */
    private float denormalizeValue(float normalizedValue) {
        return absoluteMin + (normalizedValue) * (absoluteMax - absoluteMin);
    }

    void stopDragging() {
        dragging = false;
    }

    /**
     * on pointer up event
     */
    private void handlePointerUp(MotionEvent event) {
        // Index of the pointer going up. If it was the tracked one, tracking moves to index 1, or
        // to index 0 when the lifting pointer was at index 0.
        final int pointerIndex = (event.getAction() & ACTION_POINTER_INDEX_MASK) >> ACTION_POINTER_INDEX_SHIFT;
        final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
        final int pointerId = event.getPointerId(pointerIndex);
        if (pointerId == this.pointerId) {
            // continue tracking with the remaining pointer
            touchX = event.getX(newPointerIndex);
            this.pointerId = event.getPointerId(newPointerIndex);
        }
    }

    /**
     * Check if the current touch is near the thumb to move it
     */
    private boolean isNear(float touchX, float normalizedThumbValue) {
        return Math.abs(touchX - normalizedToX(normalizedThumbValue)) <= thumbHalfWidth;
    }

    /**
     * Set the normalized value to the current progress and redraw the seekbar
     */
    private void setNormalizedValue(float normalizedValue) {
        // Only the lower bound is clamped here; xToNormalizedValue already limits the result to at
        // most 1.
        percentageProgress = Math.max(0, normalizedValue);
        invalidate();
    }

    /**
     * Convert a coordinate in the view to a normalized value (progress)
     *
     * @param touchX the x-coordinate in the touch
     * @return the normalized x-coordinate
     */
    private float xToNormalizedValue(float touchX) {
        final float width = getWidth();
        // Too narrow to have a track, so every touch maps to 0.
        if (width <= trackPadding * 2) {
            return 0;
        }

        final int scrubberWidth = Math.round(width - trackPadding * 2);
        float x = touchX - trackPadding;

        // Zero's position is mirrored in RTL so the maths below can work left to right.
        float zeroX = rtl ? 1f - normalizeValue(0f) : normalizeValue(0f);
        float zeroPX = zeroX * scrubberWidth;
        float restX = x - zeroPX;

        //The progress is between the touch_threshold from 0
        if (Math.abs(restX) < touchThreshold) {
            return rtl ? 1f - zeroX : zeroX;
        }
        //Decrease or increase the absolute x offset based on the x progress left and right side of the marker
        restX += restX > 0 ? -touchThreshold : touchThreshold;


        //if the x-axis is on the right side, calculate the new offset
        if (restX > 0) {
            // Maps the right segment, from zero plus the gap up to the track end, onto zeroX..1.
            // Example: width 220, padding 10, so scrubber 200, zero at 0.5 (100px), gap 10. A
            // touch at x=160 gives rest 50, then 40, then 40/90*0.5+0.5, about 0.72.
            x = (restX / (scrubberWidth - zeroPX - touchThreshold)) * (1 - zeroX);
            x += zeroX;
        } else {
            //if the x-axis is on the left side, calculate the new offset
            x = (restX / (zeroPX - touchThreshold)) * zeroX;
            x += zeroX;
        }

        //Return the new progress between 0 and 1
        return Math.min(1f, Math.max(0f, rtl ? 1f - x : x));
    }

    /**
     * Convert normalized x-coordinate to pixel-coordinate
     *
     * @param normalizedX the normalized x-coordinate
     * @return the x-coordinate in the view
     */
    private float normalizedToX(float normalizedX) {
        // Inverse of xToNormalizedValue. Positions either side of zero are pushed out by the gap,
        // so the value 0 has a dead band around it.
        float position = rtl ? 1f - normalizedX : normalizedX;
        int scrubberWidth = Math.round(getWidth() - trackPadding * 2);
        float zeroX = rtl ? 1f - normalizeValue(0f) : normalizeValue(0f);
        float zeroPX = zeroX * scrubberWidth;
        float restX = position - zeroX;

        //Check if the progress is on the right side
        if (restX > 0) {
            // When zeroX is 1 (max is 0), nothing is above zero, but this branch would divide by
            // zero.
            position = (restX / (1 - zeroX)) * (scrubberWidth - zeroPX - touchThreshold);
            position += trackPadding + zeroPX + touchThreshold;
            //Check if the progress is on the left side
        } else if (restX < 0 && zeroX > 0) {
            position = (restX / zeroX) * (zeroPX - touchThreshold);
            position += trackPadding + zeroPX - touchThreshold;
        } else {
            position = zeroPX;
            position += trackPadding;
        }
        return position;
    }

    /**
     * Draw thumb on the current progress
     *
     * @param screenCoordinate x-coordinate in view
     * @param pressed          normal or press thumb
     * @param canvas           the canvas to draw on
     */
    private void drawThumb(float screenCoordinate, boolean pressed, Canvas canvas) {
        canvas.drawBitmap(pressed ? pressedThumb : normalThumb, screenCoordinate - thumbHalfWidth, 0.5f * canvas.getHeight() - thumbHalfHeight, paint);
    }

    /**
     * A callback class to listen progress and seekbar events.
     */
    public interface OnSeekBarChangeListener {
        //on progress value change
        void onOnSeekBarValueChange(SeekSlider bar, float value);
        //on seekbar thumb leave
        void onOnSeekBarThumbLeaved(SeekSlider bar, float value);
    }
}
