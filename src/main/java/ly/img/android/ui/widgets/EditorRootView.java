/*
 * Blocks touch input for its whole subtree while an export is running. When attached it registers
 * with the StateHandler found in its context, and it unregisters when detached.
 * onDisableStateChanged turns ProgressState into the enabled flag. While the view is disabled,
 * both touch hooks return true, so every event is intercepted and consumed before children see it.
 */
package ly.img.android.ui.widgets;

import android.content.Context;
import android.support.annotation.MainThread;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import ly.img.android.sdk.models.state.ProgressState;
import ly.img.android.sdk.models.state.manager.StateHandler;

/**
 * This viewGroup disables all touch events in the view hierarchy, depending on the export/saving progress.
 */
public class EditorRootView extends RelativeLayout {

    public EditorRootView(Context context) {
        this(context, null, 0);
    }


    public EditorRootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EditorRootView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        setEnabled(true);
    }

    @MainThread
    public void onDisableStateChanged(ProgressState state) {
        // Disabled exactly while an export is running, enabled otherwise.
        setEnabled(!state.isExportRunning());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true when disabled takes the whole gesture away from the children.
        return !isEnabled() || super.onTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !isEnabled() || super.onTouchEvent(event);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            // If no StateHandler is found, the error is only logged, and the view then never
            // receives progress updates.
            StateHandler.findInViewContext(getContext()).registerSettingsEventListener(this);
        } catch (StateHandler.StateHandlerNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        try {
            StateHandler.findInViewContext(getContext()).unregisterSettingsEventListener(this);
        } catch (StateHandler.StateHandlerNotFoundException e) {
            e.printStackTrace();
        }
        super.onDetachedFromWindow();
    }
}
