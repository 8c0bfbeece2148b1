/*
 * Tracks which timeline items are selected during an action mode, grouping the selections by each
 * item's date string with one MultiSelectionHelper per date. Item clicks toggle an id in its
 * date's helper, and header buttons select or clear a whole date group; both paths then invalidate
 * the action mode so its title and menu can refresh. Row binding reads the same map to show
 * checkboxes, dim the icons of selected items and label each section header Select or Unselect.
 * startActionMode must run before item clicks are handled, because handleItemClickInActionMode
 * calls invalidate on mActionMode without a null check.
 */
package com.pelbevia.android.ui.adapter;

import android.support.annotation.NonNull;
import android.view.ActionMode;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelbevia.android.R;
import com.pelbevia.android.activity.BaseActivity;
import com.pelbevia.android.feature.common.actionmode.ActionModeListener;
import com.pelbevia.android.feature.common.actionmode.ActionModeType;
import com.pelbevia.android.model.ContentType;
import com.pelbevia.android.model.SectionInfo;
import com.pelbevia.android.model.SubType;
import com.pelbevia.android.model.TimelineItem;
import com.pelbevia.android.util.TimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base adapter that implements MultiSelection and use ActionMode to handle updates. Is expected to be used
 * in conjunction with {@link SectionedAdapter}. Also implements ActionMode callback to be able to start
 * action mode from adapter.
 */
public abstract class MultiSelectionAdapter extends BaseAdapter implements ActionMode.Callback
{
	/**
	 * Starts the action mode and supplies strings, resources and the context for date formatting.
	 */
	protected BaseActivity mActivity;
	/**
	 * isInActionMode treats any non-null value as action mode being active, so checkbox and header
	 * visibility follow this field.
	 */
	protected ActionMode mActionMode;
	protected final ActionModeListener mActionModeListener;

	/**
	 * Keyed by TimelineItem date. deselectItem and setGroupSelected(false) remove a date's entry
	 * once it is cleared, so a missing key means nothing from that date is selected.
	 */
	protected Map<String, MultiSelectionHelper> mMultiSelectionMap;
	/**
	 * Every helper is given this same list instance, so any change to it affects the enabled
	 * counts and select-all results of all groups.
	 */
	protected List<String> mDisabledItems;

	protected MultiSelectionAdapter(BaseActivity activity,
			ActionModeListener actionModeListener)
	{
		mMultiSelectionMap = new HashMap<>();
		mDisabledItems = new ArrayList<>();

		mActivity = activity;
		mActionModeListener = actionModeListener;
	}

	protected boolean isInActionMode()
	{
		return mActionMode != null;
	}

	/**
	 * Flattens the ids of every date group into one list. Order follows HashMap iteration, not
	 * date order.
	 */
	protected List<String> getSelectedItems()
	{
		List<String> selectedItems = new ArrayList<>();

		for (Map.Entry<String, MultiSelectionHelper> entry : mMultiSelectionMap.entrySet())
		{
			selectedItems.addAll(entry.getValue().getSelectedItems());
		}
		return selectedItems;
	}

	/**
	 * Drops every group at once without calling requestDeselectAll, so this triggers no
	 * notifyDataSetChanged by itself.
	 */
	protected void clearSelected()
	{
		mMultiSelectionMap.clear();
	}

	protected int getSelectedItemsCount()
	{
		int count = 0;
		for (Map.Entry<String, MultiSelectionHelper> entry : mMultiSelectionMap.entrySet())
		{
			count += entry.getValue().getSelectedItemsCount();
		}
		return count;
	}

	/**
	 * Toggles the item in its date group and redraws the row's checkbox and icon, then invalidates
	 * the action mode so the callback can refresh the count.
	 */
	protected void handleItemClickInActionMode(CheckBox checkBox, ImageView icon, TimelineItem item)
	{
		if (isItemSelected(item))
		{
			deselectItem(item);
			setItemSelectedState(icon, checkBox, false, true);
		}
		else
		{
			selectItem(item);
			setItemSelectedState(icon, checkBox, true, true);
		}

		mActionMode.invalidate();
	}

	protected void setItemSelectedState(ImageView icon, CheckBox checkBox, TimelineItem item, boolean animate)
	{
		setItemSelectedState(icon, checkBox, isItemSelected(item), animate);
	}

	/**
	 * The INVISIBLE checkbox keeps its layout space outside action mode. Selected icons drop to
	 * 0.55 alpha.
	 */
	protected void setItemSelectedState(ImageView icon, CheckBox checkBox, boolean selected, boolean animate)
	{
		checkBox.setVisibility(isInActionMode() ? View.VISIBLE : View.INVISIBLE);
		checkBox.setChecked(selected);
		icon.setAlpha(selected ? 0.55f : 1.0f);
	}

	/**
	 * Looks up the date group first and then the id inside it. An item whose date has no group
	 * counts as unselected.
	 */
	protected boolean isItemSelected(TimelineItem item)
	{
		String key = item.getDate();

		if (!mMultiSelectionMap.containsKey(key))
		{
			return false;
		}

		return mMultiSelectionMap.get(key).containsItem(item.getId());
	}

	/**
	 * Creates the date's group on first selection. The helper's constructor runs a repository
	 * query to count that date's enabled ids.
	 */
	private void selectItem(TimelineItem item)
	{
		String key = item.getDate();

		if (mMultiSelectionMap.containsKey(key))
		{
			mMultiSelectionMap.get(key).addItem(item.getId());
		}
		else
		{
			MultiSelectionHelper group = new MultiSelectionHelper(this, key, mDisabledItems);
			group.addItem(item.getId());
			mMultiSelectionMap.put(key, group);
		}
	}

	/**
	 * Removes the group once its last id is gone, which keeps a missing map key meaning "nothing
	 * selected" for isItemSelected and setupHeader.
	 */
	private void deselectItem(TimelineItem item)
	{
		String key = item.getDate();
		MultiSelectionHelper groupSession = mMultiSelectionMap.get(key);
		if (groupSession != null)
		{
			groupSession.removeItem(item.getId());
		}
		if (groupSession.isEmpty())
		{
			mMultiSelectionMap.remove(key);
		}
	}

	/**
	 * INVISIBLE rather than GONE keeps the indicator's space, so rows of every content type share
	 * one layout.
	 */
	protected void showIndicatorIfVideo(ViewGroup videoIndicator, TextView durationLabel, TimelineItem item)
	{
		if (videoIndicator == null || item == null)
		{
			return;
		}

		if (item.getType() == ContentType.VIDEO)
		{
			videoIndicator.setVisibility(View.VISIBLE);
			durationLabel.setText(item.getPrintableDuration());
		}
		else
		{
			videoIndicator.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Only images with the PHOTO_360 subtype show the indicator.
	 */
	protected void showIndicatorIf360(ViewGroup indicator, TimelineItem item)
	{
		if (indicator == null || item == null)
		{
			return;
		}
		if (item.getType() == ContentType.IMAGE
				&& item.getSubType() == SubType.PHOTO_360)
		{
			indicator.setVisibility(View.VISIBLE);
		}
		else
		{
			indicator.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Selecting fills the existing or a new helper with all enabled ids of the date. Deselecting
	 * clears the helper and removes its entry. The helper calls notifyDataSetChanged, so rows and
	 * headers redraw before the action mode is invalidated.
	 */
	private void setGroupSelected(boolean selected, String date)
	{
		if (selected)
		{
			if (mMultiSelectionMap.containsKey(date))
			{
				mMultiSelectionMap.get(date).requestSelectAll();
			}
			else
			{
				MultiSelectionHelper selectionHelper = new MultiSelectionHelper(this, date, mDisabledItems);
				selectionHelper.requestSelectAll();
				mMultiSelectionMap.put(date, selectionHelper);
			}
		}
		else
		{
			if (mMultiSelectionMap.containsKey(date))
			{
				mMultiSelectionMap.get(date).requestDeselectAll();
				mMultiSelectionMap.remove(date);
			}
		}

		mActionMode.invalidate();
	}

	/**
	 * Passes this adapter as the ActionMode callback and reports the new mode and its type to the
	 * listener.
	 */
	protected void startActionMode(ActionModeType mode)
	{
		mActionMode = mActivity.startActionMode(this);
		mActionModeListener.onActionModeCreated(mActionMode, mode);
	}

	private View.OnClickListener createHeaderClickListener(String key)
	{
		// Captures the section's date so each header button acts only on its own group.
		return view -> MultiSelectionAdapter.this.onHeaderClicked(key, view);
	}

	/**
	 * The header button's current label decides the direction. For example, with the label Select,
	 * selectionRequest becomes true, the label flips to Unselect and the group is selected. With
	 * any other label, or if the view is not a Button, selectionRequest stays false and the group
	 * is cleared.
	 */
	private void onHeaderClicked(String date, View view)
	{
		if (isInActionMode())
		{
			boolean selectionRequest = false;
			if(view instanceof Button) {
				Button button = (Button)view;
				selectionRequest = button.getText().toString().equalsIgnoreCase(mActivity.getString
						(R.string.button_label_select));
				setActionState(button, selectionRequest, false);
			}
			setGroupSelected(selectionRequest, date);
		}
	}

	protected void setupHeader(int index, TimelineViewHolder holder, SectionInfo section, TimelineItem item)
	{
		// Only the first row of a section shows the header. Later rows in the section hide it.
		if (index == section.getStartIndexInListView())
		{
			String key = item.getDate();
			holder.headerContainer.setVisibility(View.VISIBLE);
			holder.headerSelector.setOnClickListener(createHeaderClickListener(item.getDate()));
			holder.headerSelector.setText(R.string.button_label_select);
			holder.headerSelector.setVisibility(isInActionMode() ? View.VISIBLE : View.GONE);

			boolean selected = false;
			boolean disabled = false;
			// Outside action mode the button stays hidden and is reset to Select and enabled.
			if(isInActionMode()) {
				if (!mMultiSelectionMap.containsKey(key))
				{
					// This helper only checks whether every id of the date is disabled. It is not
					// stored, so the map keeps only groups that were selected.
					MultiSelectionHelper helper = new MultiSelectionHelper(this, key, mDisabledItems);
					disabled = helper.areAllItemsInGroupDisabled();
				}
				else
				{
					selected = mMultiSelectionMap.get(key).areAllItemsInGroupSelected();
				}
			}
			setActionState(holder.headerSelector, selected, disabled);

			String printableDate = TimeUtil.getFormattedTimelineDateHeader(mActivity, item.getDate());
			holder.headerDateLabel.setText(printableDate);

			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)holder.headerContainer.getLayoutParams();
			int margin = mActivity.getResources().getDimensionPixelOffset(R.dimen.tl_item_margin);
			// The first section gets a top margin as well, so the top header is not flush with the
			// list edge.
			if(index == 0) {
				params.setMargins(0, margin, 0, margin);
			} else {
				params.setMargins(0, 0, 0, margin);
			}

		}
		else
		{
			holder.headerContainer.setVisibility(View.GONE);
		}
	}

	/**
	 * A disabled button keeps whatever label it had. Otherwise true shows Unselect (the group is
	 * fully selected) and false shows Select.
	 */
	private void setActionState(@NonNull Button actionButton, boolean selectAll, boolean disabled)
	{
		actionButton.setEnabled(!disabled);
		if(disabled) return;

		int buttonTextRes = selectAll ?
				R.string.button_label_unselect : R.string.button_label_select;
		actionButton.setText(buttonTextRes);
	}

	protected void setActionModeTitle(int count)
	{
		if (mActionMode != null)
		{
			// A zero count gives an empty title instead of the formatted count.
			String newTitle = count > 0 ?
					mActivity.getString(R.string.toolbar_label_selected_formattable, count) : "";
			mActionMode.setTitle(newTitle);
		}
	}
}
