// Stand-in for the photo editor SDK base class of tool panels (editor UI; no views here).
package ly.img.android.sdk.tools;

import android.view.View;
import android.view.ViewGroup;

public abstract class AbstractToolPanel {
    protected View toolView;
    private AbstractEditorTool tool;
    private boolean attached;

    public void init(AbstractEditorTool tool) {
        this.tool = tool;
    }

    public boolean isInited() {
        return tool != null;
    }

    public View attach(ViewGroup container) {
        attached = true;
        return toolView;
    }

    public void detach(boolean isBackstep) {
        attached = false;
    }

    public boolean isAttached() {
        return attached;
    }

    public void refresh() {
    }
}
