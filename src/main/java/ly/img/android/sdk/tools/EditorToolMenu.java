/*
 * Acts as the editor's main menu tool: it shows MenuToolPanel, tracks no Settings classes and
 * works on history level 0, so its undo and redo go through the inherited methods against level 0
 * of the HistoryState. enterTool passes tools on to EditorMenuState.openMainTool. attachPanel must
 * run first, because it stores the StateHandler that both paths read.
 */
package ly.img.android.sdk.tools;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import ly.img.android.R;
import ly.img.android.sdk.models.config.interfaces.ToolConfigInterface;
import ly.img.android.sdk.models.state.EditorMenuState;
import ly.img.android.sdk.models.state.manager.Settings;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.ui.panels.MenuToolPanel;

public class EditorToolMenu extends AbstractEditorTool {

  /**
   * The creator of this parcelable class to use with intents and {@link Parcel}.
   */
  public static final Parcelable.Creator<EditorToolMenu> CREATOR
          = new Parcelable.Creator<EditorToolMenu>() {
    @Override
    public EditorToolMenu createFromParcel(Parcel in) {
      return new EditorToolMenu(in);
    }

    @Override
    public EditorToolMenu[] newArray(int size) {
      return new EditorToolMenu[size];
    }
  };

  /**
   * The info of the main menu panel
   */
  public EditorToolMenu() {
    super(R.string.imgly_photo_editor_title, 0, MenuToolPanel.class);
  }

  @Override
  @MainThread
  public View attachPanel(@NonNull ViewGroup container, @NonNull StateHandler handler) {
    View view = super.attachPanel(container, handler);
    return view;
  }

  @NonNull
  @Override
  protected Class<? extends Settings>[] getHistorySettings() {
    // An empty but non-null array lets the inherited save, undo and redo pass their null checks,
    // so history calls still run at level 0 with no settings to capture.
    return new Class[]{
    };
  }

  /**
   * The menu works on history level 0.
   */
  @Override
  protected int getHistoryLevel() {
    return 0;
  }

  @Override
  public boolean isAcceptable() {
    return true;
  }

  @Override
  public boolean isCancelable() {
    return true;
  }

  @MainThread
  public void enterTool(ToolConfigInterface tool) {
    // Any other ToolConfigInterface implementation is ignored without error.
    if (tool instanceof AbstractEditorTool) {
      getStateHandler()
              .getStateModel(EditorMenuState.class)
              .openMainTool((AbstractEditorTool) tool);
    }
  }


  /**
   * Inherited undo first updates, then undoes, level 0; with no state handler attached,
   * getHistoryState returns null and nothing happens.
   */
  public void globalUndo() {
    undoLocalState();
  }

  public void globalRedo() {
    redoLocalState();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  protected EditorToolMenu(Parcel in) {
    super(in);
  }

}
