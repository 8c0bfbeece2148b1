// Stand-in for the photo editor SDK editor state EditorMenuState: the stack of open tools.
package ly.img.android.sdk.models.state;

import java.util.ArrayList;
import java.util.List;

import ly.img.android.sdk.models.state.manager.Settings;
import ly.img.android.sdk.tools.AbstractEditorTool;

public class EditorMenuState extends Settings<EditorMenuState.Event> {

    public enum Event {
        ACCEPT_AND_LEAVE, CANCEL_AND_LEAVE, TOOL_STACK_CHANGED, ENTER_TOOL, LEAVE_TOOL, LEAVE_AND_REVERT_TOOL,
        ACCEPT_CLICKED, CANCEL_CLICKED, CLOSE_CLICKED, SAVE_CLICKED, STATE_REVERTED
    }

    private final List<AbstractEditorTool> toolStack = new ArrayList<>();

    public EditorMenuState() {
        super(Event.class);
    }

    public List<AbstractEditorTool> getToolStack() {
        return toolStack;
    }

    public AbstractEditorTool getCurrentTool() {
        return toolStack.isEmpty() ? null : toolStack.get(toolStack.size() - 1);
    }

    /** Replaces the open tools by this one. */
    public void openMainTool(AbstractEditorTool tool) {
        toolStack.clear();
        toolStack.add(tool);
        notifyPropertyChanged(Event.TOOL_STACK_CHANGED);
        notifyPropertyChanged(Event.ENTER_TOOL);
    }

    /** Opens this tool on top of the current one. */
    public void openSubTool(AbstractEditorTool tool) {
        toolStack.add(tool);
        notifyPropertyChanged(Event.TOOL_STACK_CHANGED);
        notifyPropertyChanged(Event.ENTER_TOOL);
    }

    public void onLayerListSettingsChanged(LayerListSettings layerListSettings) {
    }
}
