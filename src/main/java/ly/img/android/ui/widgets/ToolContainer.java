/*
 * Hosts the panels of editor tools and routes touches to its topmost child. On each tool-stack
 * change, every tool not yet attached attaches its panel here with the container's state handler.
 */
package ly.img.android.ui.widgets;

import android.content.Context;
import android.support.annotation.MainThread;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import ly.img.android.sdk.models.state.EditorMenuState;
import ly.img.android.sdk.tools.AbstractEditorTool;
import ly.img.android.sdk.views.abstracts.ImgLyUIRelativeContainer;

public class ToolContainer extends ImgLyUIRelativeContainer {

    public ToolContainer(Context context) {
        this(context, null, -1);
    }

    public ToolContainer(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ToolContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @MainThread
    protected void onToolStackChanged(EditorMenuState menuState) {
        // Tools already attached are skipped, so repeated notifications do not attach them again.
        for (AbstractEditorTool editorTool : menuState.getToolStack()) {
            if (!editorTool.isAttached()) {
                editorTool.attachPanel(this, getStateHandler());
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = getChildCount();
        // With no children, getChildAt(-1) yields null and the event is reported as unhandled.
        View view = getChildAt(count - 1);
        if (view != null) {
            return view.onTouchEvent(event);
        }
        return false;
    }
}
