/*
 * A container that slides its children vertically between an open offset of 0 and a closed offset
 * equal to its height minus the drag thumb's height. It moves either by dragging the thumb or
 * through the animated open() and close() calls. translationY is overridden: the view keeps its
 * own currentTranslationY and applies it to each child instead of moving itself, and the
 * ObjectAnimators on "translationY" go through these overrides. A drag starts only when a touch
 * begins within the thumb's vertical band, then follows the finger, and snaps open or closed on
 * release.
 */
package ly.img.android.ui.widgets;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import ly.img.android.R;
import ly.img.android.sdk.utils.TransformedMotionEvent;
import ly.img.android.sdk.views.abstracts.ImgLyUIRelativeContainer;

public class DraggableExpandView extends ImgLyUIRelativeContainer {
    /**
     * Looked up as children are added, because they are added after construction.
     */
    private View draggerThumbView;
    private float dragStartTranslationY = 0;
    /**
     * Cancelled before a new open or close animation starts, so two animators never drive
     * translationY at once.
     */
    private Animator runningAnimator = null;
    /**
     * True while a drag that began on the thumb is in progress.
     */
    public boolean inInteractionMode = false;

    public DraggableExpandView(Context context) {
        this(context, null, 0);
    }

    public DraggableExpandView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DraggableExpandView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onViewAdded(View view) {
        super.onViewAdded(view);
        if(draggerThumbView == null) {
            draggerThumbView = findViewById(R.id.draggerThumb);
        }
    }
    public void close() {
        close(false);
    }
    public void close(boolean fast) {
        if (runningAnimator != null) {
            runningAnimator.cancel();
        }

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(DraggableExpandView.this, "translationY", getTranslationY(), getClosePos())
        );
        // A fast close takes 10 ms; a normal one takes 400 ms, as open() does.
        animatorSet.setDuration(fast ? 10 : 400);
        runningAnimator = animatorSet;
        animatorSet.start();
    }
    public void open() {
        if (runningAnimator != null) {
            runningAnimator.cancel();
        }

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(DraggableExpandView.this, "translationY", getTranslationY(), getOpenPos())
        );
        animatorSet.setDuration(400);
        runningAnimator = animatorSet;
        animatorSet.start();
    }

    /**
     * Offset applied to the children; the container itself stays in place.
     */
    private float currentTranslationY = 0;

    /**
     * Band of y positions that counts as a hit on the thumb: the thumb's top and bottom, shifted
     * by the current offset and widened by uiDensity * 10 on each side. E.g. thumb 0..40, offset
     * 300 and uiDensity 2 give 280..360. draggerThumbView must be non-null.
     */
    public float[] thumpRange() {
        return new float[]{
                currentTranslationY + draggerThumbView.getTop() - uiDensity * 10,
                currentTranslationY + draggerThumbView.getBottom() + uiDensity * 10};
    }


    @Override
    public boolean onTouchEvent(MotionEvent rawMotionEvent) {
        TransformedMotionEvent motionEvent = TransformedMotionEvent.obtain(rawMotionEvent);

        // Outside the band the event goes to the parent class and drag mode ends; inside it the
        // starting offset is recorded and the event is consumed.
        if(motionEvent.isCheckpoint()) {
            float[] pos = motionEvent.getPosition(0);
            float[] range = thumpRange();

            if(pos[1] < range[0] || pos[1] > range[1]) {
                inInteractionMode = false;
                return super.onTouchEvent(rawMotionEvent);
            } else {
                inInteractionMode = true;
                dragStartTranslationY = getTranslationY();
                return true;
            }
        } else if(motionEvent.isRelease()) {
            inInteractionMode = false;
            // The decision uses the offset from when the drag began: a drag that started more than
            // half the measured height down opens, any other drag closes.
            if(dragStartTranslationY > getMeasuredHeight() / 2) {
                open();
            } else {
                close();
            }
            return true;
        }

        if (inInteractionMode) {
            TransformedMotionEvent.TransformDiff transformDifference = motionEvent.getTransformDifference();
            // The new offset is the start offset plus the finger's vertical movement, clamped
            // between open and closed; e.g. height 500 and thumb 50 clamp it to 0..450.
            float newPos = dragStartTranslationY + transformDifference.yDiff;
            transformDifference.recycle();
            setTranslationY(Math.min(Math.max(getOpenPos(), newPos), getClosePos()));
            return true;
        } else {
            motionEvent.recycle();
            return super.onTouchEvent(rawMotionEvent);
        }
    }

    private float getOpenPos() {
        return 0;
    }

    private float getClosePos() {
        return getMeasuredHeight() - (draggerThumbView != null ? draggerThumbView.getMeasuredHeight() : 0);
    }

    @Override
    public float getTranslationY() {
        return currentTranslationY;
    }

    @Override
    public void setTranslationY(float translationY) {
        currentTranslationY = translationY;

        final int childCount = getChildCount();
        for (int childId = 0; childId < childCount; childId++) {
            getChildAt(childId).setTranslationY(translationY);
        }
    }
}
