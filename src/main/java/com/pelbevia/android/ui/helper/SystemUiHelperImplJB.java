/*
 * Hides or shows the navigation bar on the decor view and slides a toolbar to match. The
 * constructor registers this object as the decor view's visibility listener. toggle stores the
 * toolbar and applies createFlags, which XORs SYSTEM_UI_FLAG_HIDE_NAVIGATION into the current
 * flags so that each call flips only that bit. The callback reads that bit, reports the state
 * through setIsShowing, and animates the toolbar.
 */
package com.pelbevia.android.ui.helper;

import android.app.Activity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

public class SystemUiHelperImplJB extends SystemUiHelper.SystemUiHelperImpl
        implements View.OnSystemUiVisibilityChangeListener {

    private Toolbar toolbar;

    SystemUiHelperImplJB(Activity activity, int level, int flags, SystemUiHelper.OnVisibilityChangeListener listener) {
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
        // XOR flips only this bit: if it is set, the bar is shown, and if it is clear, the bar is
        // hidden, with all other flags kept.
        return vis ^ View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        // the listener is registered before toggle() supplies a toolbar
        if (toolbar == null) return;

        boolean visible = (visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0;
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
