/*
 * Callbacks for a contextual action mode: its creation with a type, its end, and menu item clicks
 * passed together with the currently selected items of type T.
 */
package com.pelbevia.android.feature.common.actionmode;

import android.support.annotation.NonNull;
import android.view.ActionMode;
import android.view.MenuItem;

import java.util.List;

public interface ActionModeListener<T> {
    void onActionModeCreated(@NonNull ActionMode mode, ActionModeType type);

    void onActionModeDestroyed();

    void onActionItemClicked(@NonNull ActionMode mode, @NonNull MenuItem item,
                             @NonNull List<T> selectedItems);
}
