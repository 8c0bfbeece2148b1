package ly.img.android.sdk.tools;

import android.os.Parcel;
import android.support.annotation.DrawableRes;
import android.support.annotation.IntRange;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RestrictTo;
import android.support.annotation.StringRes;
import android.support.annotation.VisibleForTesting;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import ly.img.android.Feature;
import ly.img.android.R;
import ly.img.android.sdk.models.config.AbstractConfig;
import ly.img.android.sdk.models.config.interfaces.ToolConfigInterface;
import ly.img.android.sdk.models.constant.ERROR;
import ly.img.android.sdk.models.state.HistoryState;
import ly.img.android.sdk.models.state.PESDKConfig;
import ly.img.android.sdk.models.state.manager.Settings;
import ly.img.android.sdk.models.state.manager.StateHandler;

/**
 * Base class for editor tools. It owns the lazily created panel, the state handler that
 * attachPanel supplies, and access to the history at toolHistoryLevel.
 */
public abstract class AbstractEditorTool extends AbstractConfig implements ToolConfigInterface {

  /**
   * These fields are filled by overridable calls while the object is being built, so subclass
   * overrides must not read subclass fields, which are not set yet at that point.
   */
  @IntRange(from = 0)
  protected int toolHistoryLevel = this.getHistoryLevel();

  protected Class<? extends Settings>[] historySettings = getHistorySettings();

  private StateHandler stateHandler;
  @NonNull
  protected final Class<? extends AbstractToolPanel> panelClass;
  private AbstractToolPanel panel;

  /**
   * The Constructor of a general EditorTool
   *
   * @param nameRes    The string resource used as a title for this Tool.
   * @param iconRes    The drawable resource used as a icon for this Tool.
   * @param panelClass The {@link AbstractToolPanel} of this Tool.
   */
  @MainThread
  public AbstractEditorTool(@StringRes int nameRes,
                            @DrawableRes int iconRes,
                            @NonNull Class<? extends AbstractToolPanel> panelClass) {
    super(nameRes, iconRes);

    this.panelClass = panelClass;

    /*
     * Throws if the feature of this tool is not available.
     * A tool can return the feature it is based on by overriding {@link AbstractEditorTool#feature()}.
     */
    ERROR.throwIfFeatureNotAvailable(feature());
  }

  @RestrictTo(RestrictTo.Scope.SUBCLASSES)
  public Feature feature() {
    return null;
  }

  /**
   * The Constructor of a general EditorTool
   * This function should be called by the {@link Parcelable.Creator}.
   *
   * @param in The Parcel where the Settings are stored.
   */
  protected AbstractEditorTool(Parcel in) {
    super(in);
    // The panel class is the only extra field stored in the parcel. It is read after the parent
    // state, matching writeToParcel.
    panelClass = (Class<? extends AbstractToolPanel>) in.readSerializable();
    panel = null;

    // Tools restored from a parcel go through the same feature check as newly built ones.
    ERROR.throwIfFeatureNotAvailable(feature());
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeSerializable(panelClass);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Equality depends only on the runtime class, so two instances of the same tool class compare
    // equal whatever their state.
    return o != null && getClass() == o.getClass();
  }

  protected final void setupHistory() {
    @Nullable HistoryState h = getHistoryState();
    if (h != null) {
      // This clears stored states at this tool's level, so each time the panel is attached the
      // tool's history starts fresh.
      h.removeAll(toolHistoryLevel);
    }
  }

  /**
   * The History Level of the Tool and determines how many prior history states can access from
   * your tool.
   * (used by {@link AbstractEditorTool#undoLocalState()} or {@link AbstractEditorTool#redoLocalState()})
   *
   * @return an {@code int} where 0 means can access only the current history state
   * and any value greater 0 this levels can be accessed.
   */
  @IntRange(from = 0)
  protected int getHistoryLevel() {
    return 1;
  }

  /**
   * @return a index where the tool should be ordered when it is visible in a vertical list
   */
  @Override
  public int getVerticalLayout() {
    return 0;
  }

  /**
   * Override this method if your Tool should be selectable.
   *
   * @return {@code boolean} is your tool selectable
   */
  @MainThread
  @Override
  public boolean isSelectable() {
    return false;
  }

  /**
   * Should this Tool provide a button that finalize the result or should it finalize immediately?
   *
   * @return {@code boolean} should your tool finalize immediately
   */
  @Override
  public boolean isAcceptable() {
    return true;
  }

  /**
   * Should this Tool provide a button that illustrate to cancel the current progress or not?
   *
   * @return {@code boolean} should your tool be cancelable
   */
  @Override
  public boolean isCancelable() {
    return true;
  }

  /**
   * Should this Tool provide a button to reverse the progress of the entire Tool?
   *
   * @return same as {@code isClickable()}
   * @deprecated please use {@link AbstractEditorTool#isCancelable()} and {@link AbstractEditorTool#isAcceptable()}
   */
  @Deprecated
  protected final boolean isRevertible() {
    Log.w("DEPRECATED", "Method AbstractEditorTool.isRevertible() is removed since v5.0, please use isCancelable() and isAcceptable() instead.");
    return isClickable();
  }

  /**
   * This function should call the modifier of the tool the first time to save its initial state.
   * After this the tool can always return to its initial state.
   * The Tool should call {@link AbstractEditorTool#setupHistory()} to init the History.
   */
  protected void saveInitialState() {
    // historySettings defaults to an empty array and is null only if an override returns null, so
    // that is the one case this rejects.
    if (historySettings == null) {
      throw new RuntimeException("You need to call setupHistory before you can call saveInitialState");
    }

    @Nullable HistoryState h = getHistoryState();
    if (h != null) {
      // Initial and end states are stored one level below the tool's own level. With the default
      // level 1, they go to level 0.
      h.updateMissingStates(toolHistoryLevel - 1, historySettings);
    }
  }

  /**
   * Saves the last state of the Tool at level {@link AbstractEditorTool#toolHistoryLevel} - 1.
   */
  protected void saveEndState() {
    @Nullable HistoryState h = getHistoryState();
    if (h != null) {
      h.save(toolHistoryLevel - 1, historySettings);
    }
  }

  /**
   * The revertToInitialState should repeal all the progress made after the call of
   * {@link AbstractEditorTool#saveInitialState()} at the {@link AbstractEditorTool#toolHistoryLevel}.
   */
  protected void revertToInitialState() {
    @Nullable HistoryState h = getHistoryState();
    if (h != null) {
      h.revertToInitial(toolHistoryLevel);
    }
  }

  /**
   * This function saves the current progress of this tool into the current {@link HistoryState}.
   * So we can set the tool back to this state.
   */
  public void saveLocalState() {
    @Nullable HistoryState h = getHistoryState();
    // Undo, redo and save do nothing without a state handler, which means before the first
    // attachPanel, or when the history settings are null.
    if (h != null && historySettings != null) {
      h.save(toolHistoryLevel, historySettings);
    }
  }

  /**
   * This function redo the progress to the currently active level.
   */
  public void redoLocalState() {
    @Nullable HistoryState h = getHistoryState();
    if (h != null && historySettings != null) {
      h.redo(toolHistoryLevel);
    }
  }

  /**
   * This function undo the progress of the tool based on the {@link AbstractEditorTool#toolHistoryLevel}
   */
  public void undoLocalState() {
    @Nullable HistoryState h = getHistoryState();
    if (h != null && historySettings != null) {
      // The current settings are stored at this level before stepping back, so the state being
      // left can be redone afterwards.
      h.update(toolHistoryLevel, historySettings);
      h.undo(toolHistoryLevel);
    }
  }

  /**
   * Override this and provide all Settings class that changes a state in the UI and should be saved in
   * the {@link HistoryState}
   *
   * @return an array of {@link Settings} that should be listener.
   */
  @Nullable
  protected Class<? extends Settings>[] getHistorySettings() {
    return new Class[0];
  }

  /**
   * Will be called if the UI of the Tool should refresh.
   */
  @Override
  @MainThread
  public void refreshPanel() {
    // The panel is refreshed only once it is attached and inited. Earlier calls are dropped, not
    // queued.
    if (isReady()) {
      panel.refresh();
    }
  }

  /**
   * The {@link HistoryState} that should be used for this tool.
   *
   * @return {@link HistoryState} or null if no state handler is set.
   */
  @Nullable
  protected HistoryState getHistoryState() {
    if (stateHandler != null) {
      return stateHandler.getStateModel(HistoryState.class);
    } else {
      return null;
    }
  }

  /**
   * Is this tool shown in the screen (most of time this will mean active this is not true)
   *
   * @return {@code boolean} is panel shown
   */
  @MainThread
  public boolean isAttached() {
    return panel != null && panel.isAttached();
  }

  /**
   * Is the panel of this tool attached and initialized
   *
   * @return {@code boolean} is panel ready
   */
  @MainThread
  public boolean isReady() {
    return panel != null && panel.isAttached() && panel.isInited();
  }

  @VisibleForTesting
  public View getPanelView() {
    return panel != null ? panel.toolView : null;
  }

  /**
   * Creates the tools panel.
   *
   * @param container The container for this UI Tool.
   * @param handler   The model state handler
   * @return A view that will be shown in the panel.
   */
  @MainThread
  public View attachPanel(@NonNull ViewGroup container, @NonNull StateHandler handler) {
    // The handler has to be set before setupHistory, because getHistoryState reads it.
    stateHandler = handler;
    setupHistory();
    if (panel == null) {
      try {
        // The panel class needs a public no-argument constructor. If instantiation fails, the
        // exception is only printed and panel stays null, so the attach below throws
        // NullPointerException.
        panel = panelClass.newInstance();
        panel.init(this);
      } catch (InstantiationException e) {
        e.printStackTrace();
      } catch (IllegalAccessException e) {
        e.printStackTrace();
      }
    }
    // An existing panel instance is reused and attached again. A new one is created only after
    // detachPanel has cleared it.
    View view = panel.attach(container);
    return view;
  }


  /**
   * Returns the current state handler
   *
   * @return the current {@link StateHandler}
   */
  @Override
  public StateHandler getStateHandler() {
    return stateHandler;
  }

  /**
   * Returns the current State config
   *
   * @return the current {@link PESDKConfig}
   */
  public PESDKConfig getConfig() {
    // stateHandler is null until attachPanel runs, so calling this earlier throws.
    return this.stateHandler.getStateModel(PESDKConfig.class);
  }

  /**
   * Tell this tool it should revert all changes
   */
  @Override
  public void revertChanges() {
    revertToInitialState();
  }

  /**
   * If you have stored a reference of this instance please use {@link AbstractEditorTool#revertChanges()}
   * to remove the reference before you remove this instance with this function.
   *
   * @param isBackstep {@code boolean} means the panel was detached by the user going back to the previous
   *                   Panel.
   */
  @Override
  @MainThread
  public void detachPanel(boolean isBackstep) {
    // A panel that is not attached is kept, so a later attachPanel reuses it.
    if (isAttached()) {
      panel.detach(isBackstep);
      panel = null;
    }
  }

  /**
   * Default layout of the tool list item.
   *
   * @return an layout int from resources
   */
  @Override
  public int getLayout() {
    return R.layout.imgly_list_item_tool;
  }
}
