package com.pelbevia.android.ui.helper;

import android.app.Activity;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * Shows and hides the system bars of a full-screen screen, and slides its toolbar with them. KitKat
 * and later use immersive mode; older versions toggle only the navigation bar.
 */
public class SystemUiHelper {

    private final SystemUiHelperImpl impl;

    public SystemUiHelper(Activity activity, int level, int flags, OnVisibilityChangeListener listener) {
        // The version is checked once, here. The chosen impl is kept for the helper's whole life.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            impl = new SystemUiHelperImplKK(activity, level, flags, listener);
        } else {
            impl = new SystemUiHelperImplJB(activity, level, flags, listener);
        }
    }

    public boolean isShowing() {
        // This is true until the impl first reports a change.
        return impl.isShowing;
    }

    /**
     * Flips the bars between shown and hidden; the toolbar follows once the system reports the
     * change.
     */
    public void toggle(Toolbar toolbar) {
        impl.toggle(toolbar);
    }

    public interface OnVisibilityChangeListener {
        void onVisibilityChange(boolean visible);
    }

    abstract static class SystemUiHelperImpl {
        protected final View mDecorView;
        final int level;
        final int flags;
        private final OnVisibilityChangeListener listener;
        /**
         * The bars start shown.
         */
        private boolean isShowing = true;

        SystemUiHelperImpl(Activity activity, int level, int flags, OnVisibilityChangeListener listener) {
            this.mDecorView = activity.getWindow().getDecorView();
            this.level = level;
            this.flags = flags;
            this.listener = listener;
        }

        protected abstract void show();

        protected abstract void hide();

        protected abstract void toggle(Toolbar toolbar);

        protected abstract int createFlags();

        /**
         * The flag is set before the listener runs, so isShowing() called inside the callback
         * already returns the new value. The listener may be null.
         */
        void setIsShowing(boolean isShowing) {
            this.isShowing = isShowing;
            if (listener != null) {
                listener.onVisibilityChange(isShowing);
            }
        }
    }
}
