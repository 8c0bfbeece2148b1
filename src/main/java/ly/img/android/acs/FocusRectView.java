/*
 * Draws a touch-driven focus square over a camera preview and animates it with the auto-focus
 * result. Each touch event goes from onTouchEvent to focusAt. focusAt builds a square centred on
 * the touch point, stores a copy through setFocusRect for drawing, and converts the square into
 * camera area coordinates. It then hands the area to the shared Camera, with this view registered
 * as the callback. onAutoFocus animates focusAlpha and focusColor, and their setters invalidate
 * the view so onDraw repaints the square.
 */
package ly.img.android.acs;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import ly.img.android.sdk.models.chunk.MultiRect;

public class FocusRectView extends View implements Camera.AutoFocusCallback {
    /**
     * Pixels per density-independent pixel; it scales both the 50 dp touch square and the 2 dp
     * stroke width.
     */
    private float displayDensity = getResources().getDisplayMetrics().density;
    /**
     * Holds the running result animation so that a new touch or a new focus result can cancel it
     * before another one starts.
     */
    private Animator currentAnimator = null;

    private MultiRect focusRect;
    private ArgbEvaluator colorEvaluator = new ArgbEvaluator();
    /**
     * Opacity of the drawn square, from 0 to 1; it starts at 0, so onDraw draws nothing until the
     * first touch sets a rectangle.
     */
    private float focusAlpha;
    private int focusColor;


    @NonNull
    private final Paint paint = new Paint();

    /**
     * Sets up a white, anti-aliased stroke paint with round caps and joins; onDraw overwrites the
     * color and alpha on every draw from focusColor and focusAlpha.
     */
    public FocusRectView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.paint.setColor(Color.WHITE);
        this.paint.setStyle(Paint.Style.STROKE);

        this.paint.setAntiAlias(true);

        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setStrokeJoin(Paint.Join.ROUND);
        this.paint.setStyle(Paint.Style.STROKE);
    }

    /** {@inheritDoc} */
    @Override
    public void onAutoFocus(boolean success, final Camera camera) {
        // Cancelling first keeps two result animations from writing focusAlpha and focusColor at
        // the same time.
        if (currentAnimator != null) {
            currentAnimator.cancel();
        }

        AnimatorSet animatorSet = new AnimatorSet();
        AnimatorSet animation1 = new AnimatorSet();

        // Blends from the current color to green on success or red on failure; ArgbEvaluator
        // interpolates each channel, and each update goes through setFocusColor, which repaints.
        ValueAnimator colorAnimation = ValueAnimator.ofObject(colorEvaluator, getFocusColor(), success ? Color.GREEN : Color.RED);
        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                setFocusColor((Integer) animator.getAnimatedValue());
            }

        });

        // ObjectAnimator sets focusAlpha by reflection through setFocusAlpha and getFocusAlpha, so
        // those methods must keep their names and their float signature.
        animation1.playTogether(
                ObjectAnimator.ofFloat(this, "focusAlpha", getFocusAlpha(), 1f),
                colorAnimation
        );

        animation1.setDuration(500);

        AnimatorSet animation2 = new AnimatorSet();
        animation2.playTogether(
                ObjectAnimator.ofFloat(this, "focusAlpha", getFocusAlpha(), 0f)
        );
        // After the 500 ms fade-in and color change, the square stays visible for 1000 ms and then
        // fades out over 500 ms, about 2 seconds in all.
        animation2.setStartDelay(1000);
        animation2.setDuration(500);

        animatorSet.playSequentially(
                animation1,
                animation2
        );

        currentAnimator = animatorSet;

        animatorSet.start();
    }

    @Deprecated
    public void setFocusAlpha(float focusAlpha) {
        this.focusAlpha = focusAlpha;
        this.invalidate();
    }

    @Deprecated
    public float getFocusAlpha() {
        return focusAlpha;
    }

    @Deprecated
    protected void setFocusColor(int color) {
        focusColor = color;
        this.invalidate();
    }

    protected int getFocusColor() {
        return focusColor;
    }

    /**
     * Copies the given rectangle because the caller recycles its own right after this call; the
     * previous copy is recycled, and alpha and color reset to fully visible white while focusing
     * is pending.
     */
    private void setFocusRect(MultiRect lastFocusRect) {
        if (currentAnimator != null) {
            currentAnimator.cancel();
        }

        if (this.focusRect != null) {
            this.focusRect.recycle();
        }
        this.focusRect = MultiRect.obtain(
                lastFocusRect.getLeft(),
                lastFocusRect.getTop(),
                lastFocusRect.getRight(),
                lastFocusRect.getBottom()
        );
        this.focusAlpha = 1f;
        this.focusColor = Color.WHITE;
        this.invalidate();
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {

        // Every delivered touch event, moves included, triggers a new focus request; the measured
        // width and height fill the x and y parameters of focusAt.
        final boolean retValue = super.onTouchEvent(event);
        focusAt(event, getMeasuredWidth(), getMeasuredHeight());
        return retValue;
    }

    /**
     * x and y are the view's width and height, not a position. With density 2, minX is 100 px, so
     * a touch at (500, 300) gives the square (450, 250, 550, 350).
     */
    private synchronized void focusAt(@NonNull MotionEvent event, int x, int y) {
        final int minX = Math.round(50 * displayDensity);

        List<android.hardware.Camera.Area> list = new ArrayList<>();


        MultiRect myFocusRect = MultiRect.obtain(
                (int) (event.getX() - minX / 2),
                (int) (event.getY() - minX / 2),
                (int) (event.getX() + minX / 2),
                (int) (event.getY() + minX / 2)
        );

        // Map the view coordinates to the camera's -1000..1000 focus area space.
        MultiRect myFocus = MultiRect.obtain(
                (2000f * myFocusRect.getLeft() / x) - 1000,
                (2000f * myFocusRect.getTop() / y) - 1000,
                (2000f * myFocusRect.getRight() / x) - 1000,
                (2000f * myFocusRect.getBottom() / y) - 1000
        );

        // For a view 1000 px wide, left 450 maps to 2000*450/1000-1000 = -100; the rounded
        // rectangle becomes a single area with weight 1000.
        list.add(new android.hardware.Camera.Area(myFocus.getRounded(), 1000));
        setFocusRect(myFocusRect);
        // If getInstance returns null, only the square is shown and no focus is requested.
        Camera camera = Camera.getInstance();
        if (camera != null) {
            camera.setAutoFocusCallback(this);
            camera.setFocus(list);
        }
        // Both temporary rectangles go back to the MultiRect pool; setFocusRect kept its own copy
        // for onDraw.
        myFocusRect.recycle();
        myFocus.recycle();
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        // Skipping at exactly zero stops drawing once the fade-out ends.
        if (focusAlpha != 0f) {
            paint.setStrokeWidth(2f * displayDensity);
            paint.setColor(focusColor);
            paint.setAlpha(Math.round(focusAlpha * 255));
            canvas.drawRect(focusRect, paint);
        }
    }
}
