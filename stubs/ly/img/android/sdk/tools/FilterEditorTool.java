// Stand-in for the photo editor SDK tool FilterEditorTool (its editor panel is a stand-in).
package ly.img.android.sdk.tools;

import ly.img.android.Feature;

public class FilterEditorTool extends AbstractEditorTool {
    public FilterEditorTool(int nameRes, int iconRes) {
        super(nameRes, iconRes, AbstractToolPanel.class);
    }

    @Override
    public Feature feature() {
        return Feature.FILTER;
    }
}
