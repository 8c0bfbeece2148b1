// Stand-in for the photo editor SDK interface ToolConfigInterface.
package ly.img.android.sdk.models.config.interfaces;

import ly.img.android.sdk.models.config.AbstractConfig;

import ly.img.android.sdk.models.state.manager.StateHandler;

public interface ToolConfigInterface extends DataSourceInterface<AbstractConfig.BindData> {
    String getName();

    int getVerticalLayout();

    boolean isAcceptable();

    boolean isCancelable();

    void refreshPanel();

    StateHandler getStateHandler();

    void revertChanges();

    void detachPanel(boolean isBackstep);
}
