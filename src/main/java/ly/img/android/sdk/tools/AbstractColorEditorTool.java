package ly.img.android.sdk.tools;

import android.os.Parcel;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import java.util.List;

import ly.img.android.R;
import ly.img.android.sdk.models.config.interfaces.ColorConfigInterface;
import ly.img.android.sdk.models.state.HistoryState;
import ly.img.android.sdk.models.state.PESDKConfig;
import ly.img.android.ui.panels.ColorOptionToolPanel;

/**
 * A sub tool that edits one color of type T and reports each change to a listener. It keeps no
 * history of its own; cancelling restores the color captured on entry.
 */
public abstract class AbstractColorEditorTool<T extends Enum> extends AbstractEditorTool {
  protected final T type;
  private OnColorSelected<T> colorListener = null;

  private int color;

  /**
   * @param nameRes       The name resource of the tool when it shown in the list.
   * @param colorType     The type of color
   * @param initialColor  The initial color
   * @param colorListener Will be called if the color is changed
   */
  public AbstractColorEditorTool(@StringRes int nameRes, T colorType, int initialColor,
                                 OnColorSelected<T> colorListener) {
    super(nameRes, R.drawable.imgly_icon_tool_text, ColorOptionToolPanel.class);
    this.colorListener = colorListener;
    this.type = colorType;
    this.color = initialColor;
  }

  /**
   * will be called to generate the Tool from a {@link Parcel}.
   *
   * @param in       The given Parcel
   * @param listener The same object as in {@link AbstractColorEditorTool#AbstractColorEditorTool(int, Enum, int, OnColorSelected)}
   */
  protected AbstractColorEditorTool(Parcel in, OnColorSelected listener) {
    super(in);
    // The read order must match writeToParcel: the parent fields first, then type, then color.
    type = (T) in.readSerializable();
    color = in.readInt();
    // The listener is not written to the parcel, so the caller has to supply it again here.
    colorListener = listener;
  }

  final private SaveState saveState = new SaveState();

  @Override
  public boolean isAcceptable() {
    return true;
  }

  @Override
  public boolean isCancelable() {
    return true;
  }

  @Override
  protected int getHistoryLevel() {
    // Integer.MAX_VALUE as the level keeps this sub tool clear of the history levels used by the
    // regular tools.
    return Integer.MAX_VALUE;
  }

  @Override
  @Nullable
  protected HistoryState getHistoryState() {
    // Returning null disables every HistoryState call in the base class, so the undo, redo and
    // save overrides below only have to do nothing.
    return null;
  }

  @Override
  protected void saveInitialState() {
    // Only the color is remembered. revertToInitialState sends it back through setColor, so the
    // listener sees the restored value too.
    saveState.color = color;
  }

  @Override
  protected void revertToInitialState() {
    setColor(saveState.color);
  }

  @Override
  public void saveLocalState() {
    /* Do nothing on save instance */
  }

  @Override
  public void redoLocalState() {
    /* Do nothing on redo */
  }

  @Override
  public void undoLocalState() {
    /* Do nothing on undo */
  }

  /**
   * Change The color and update the shown options.
   *
   * @param color The representation of the color as int.
   */
  public void setColor(int color) {
    this.color = color;
    // colorListener is never null checked, so a tool built with a null listener throws here on the
    // first color change, including a revert.
    colorListener.setColor(color, type);
  }

  public int getColor() {
    return color;
  }

  /**
   * @return the {@link ColorConfigInterface} list of the tool
   */
  @NonNull
  public abstract List<? extends ColorConfigInterface> getColorList(PESDKConfig config);

  @NonNull
  public List<? extends ColorConfigInterface> getColorList() {
    // getConfig reads from the state handler, so this needs the panel to be attached first.
    return getColorList(getConfig());
  }

  @Override
  public void detachPanel(boolean animated) {
    super.detachPanel(animated);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The write order must match the Parcel constructor: parent fields, then type, then color.
    super.writeToParcel(dest, flags);
    dest.writeSerializable(type);
    dest.writeInt(color);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  private class SaveState {
    int color = 0;
  }

  public interface OnColorSelected<T extends Enum> {
    /**
     * Called when a color is selected.
     *
     * @param color The selected color
     * @param type  The {@link Enum} color type
     */
    void setColor(int color, T type);
  }
}
