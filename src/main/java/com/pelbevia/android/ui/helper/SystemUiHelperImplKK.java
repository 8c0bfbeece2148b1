/*
 * Toggles a set of immersive full-screen flags on the decor view and slides a toolbar to match.
 * toggle stores the toolbar and sets the result of createFlags, which XORs six flags into the
 * current visibility: stable layout, layout under the navigation and status bars, immersive,
 * fullscreen and hidden navigation. The callback registered in the constructor treats a cleared
 * FULLSCREEN bit as visible, reports the state through setIsShowing, and animates the toolbar back
 * in or above its parent's top edge.
 */
package com.pelbevia.android.ui.helper;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

@TargetApi(Build.VERSION_CODES.KITKAT)
class SystemUiHelperImplKK extends SystemUiHelper.SystemUiHelperImpl
        implements View.OnSystemUiVisibilityChangeListener {

    private Toolbar toolbar;

    SystemUiHelperImplKK(Activity activity, int level, int flags, SystemUiHelper.OnVisibilityChangeListener listener) {
        super(activity, level, flags, listener);
        mDecorView.setOnSystemUiVisibilityChangeListener(this);
    }

    @Override
    protected void show() {
        // stub
    }

    @Override
    protected void hide() {
        // stub
    }

    @Override
    protected void toggle(Toolbar toolbar) {
        this.toolbar = toolbar;
        mDecorView.setSystemUiVisibility(createFlags());
    }

    @Override
    protected int createFlags() {
        int vis = mDecorView.getSystemUiVisibility();
        // Each bit flips on its own. If only LAYOUT_STABLE was set, one toggle clears it and sets
        // the other five.
        int newVis = vis ^  (View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        return newVis;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        // Changes that arrive before toggle has given a toolbar are ignored.
        if (toolbar == null) return;

        // Unlike the hidden-navigation check in the JB variant, this one keys on FULLSCREEN.
        boolean visible = (visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0;
        if(visible){
            setIsShowing(true);
            toolbar.animate()
                    .translationY(0f)
                    .setInterpolator(new DecelerateInterpolator())
                    .start();
        }else{
            setIsShowing(false);
            toolbar.animate()
                    .translationY(-toolbar.getBottom())
                    .setInterpolator(new AccelerateInterpolator())
                    .start();
        }
    }
}
