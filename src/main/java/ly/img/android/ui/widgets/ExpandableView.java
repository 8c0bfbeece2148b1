/*
 * Animates its own height to show and hide itself. expand() measures the wrap-content height and
 * grows from 1 px up to it. collapse() shrinks from the current measured height and then sets the
 * view to GONE. Both run 500 ms with a bounce interpolator and apply each frame through setHeight,
 * which rewrites the layout height and requests layout on the whole subtree. The view starts GONE,
 * and a posted task sets its height to 1 once it has layout params.
 */
package ly.img.android.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

public class ExpandableView extends RelativeLayout {

    public ExpandableView(Context context) {
        this(context, null, 0);
    }

    public ExpandableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setVisibility(GONE);
        // Deferred with post because layout params, which setHeight changes, are assigned only
        // when the view is added to a parent.
        post(new Runnable() {
            @Override
            public void run() {
                setHeight(1);
            }
        });
    }

    public void expand() {
        measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final int targtetHeight = getMeasuredHeight();

        final int targetHeight = targtetHeight;

        setHeight(1);
        setVisibility(View.VISIBLE);
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(
                    float interpolatedTime, Transformation transformation) {
                // Height grows with interpolated time, e.g. a target of 200 at 0.5 gives 100. On
                // the last frame it switches to WRAP_CONTENT, so later content changes still
                // resize the view.
                setHeight(interpolatedTime == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (targetHeight * interpolatedTime));
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        animation.setInterpolator(new BounceInterpolator());
        animation.setDuration(500);
        startAnimation(animation);
    }

    public void collapse() {
        // Shrinks from the current height, e.g. 200 at 0.25 gives 150. The last frame hides the
        // view instead of setting a height.
        final int initialHeight = getMeasuredHeight();

        Animation animation = new Animation() {

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation transformation) {
                if (interpolatedTime == 1) {
                    setVisibility(View.GONE);
                } else
                    setHeight(initialHeight - (int) (initialHeight * interpolatedTime));
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        animation.setInterpolator(new BounceInterpolator());
        animation.setDuration(500);
        startAnimation(animation);
    }

    public void setHeight(int height) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // A request for 0 becomes 1 px; negative constants such as WRAP_CONTENT pass through
        // unchanged.
        layoutParams.height = height == 0 ? 1 : height;
        setLayoutParams(layoutParams);
        requestLayoutTree(this);
    }

    /**
     * Requests layout on every descendant depth-first, children before their parent.
     */
    private void requestLayoutTree(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); ++i) {
                View child = viewGroup.getChildAt(i);
                requestLayoutTree(child);
            }
        }
        view.requestLayout();
    }
}
