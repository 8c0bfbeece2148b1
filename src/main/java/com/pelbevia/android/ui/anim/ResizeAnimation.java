/*
 * Animates a view's layout width from its width at construction to a target width, updating the
 * layout params on each frame.
 */
package com.pelbevia.android.ui.anim;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ResizeAnimation extends Animation {

    final int targetWidth;
    View view;
    final int startWidth;

    public ResizeAnimation(View view, int targetWidth) {
        this.view = view;
        this.targetWidth = targetWidth;
        startWidth = view.getWidth();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Linear blend on the interpolated fraction: a start of 100 and target of 300 give 100 +
        // 200 * 0.5 = 200 at 0.5. startWidth is read in the constructor, so a view not yet laid
        // out starts from 0.
        int newWidth = (int) (startWidth + (targetWidth - startWidth) * interpolatedTime);
        view.getLayoutParams().width = newWidth;
        view.requestLayout();
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
    }

    /**
     * Tells the framework that the view's bounds change while the animation runs.
     */
    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
