/*
 * Holds the selected content ids for one date and compares them with how many of that date's ids
 * are enabled, meaning not in the shared disabled list. The enabled count comes from a blocking
 * ContentRepository query, which is rerun on construction and on each all-selected or all-disabled
 * check. Selection changes that cross the "whole group selected" boundary, and every select-all or
 * deselect-all, call notifyDataSetChanged on the owning adapter so section headers are redrawn.
 */
package com.pelbevia.android.ui.adapter;

import android.text.TextUtils;

import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.data.content.ContentRepository;
import com.pelbevia.android.util.DevLog;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class MultiSelectionHelper
{
	@Inject
	Lazy<ContentRepository> contentRepository;

	private final MultiSelectionAdapter adapter;
	private String date;
	private Set<String> selectedItems;
	private List<String> disabledItems = new ArrayList<>();
	private int totalEnabledItemsInGroup;

	public MultiSelectionHelper(MultiSelectionAdapter adapter, String date, List<String> disabledItemsToFilterWith)
	{
		PelbeviaApplication.appComponent().inject(this);
		this.adapter = adapter;
		this.date = date;
		disabledItems = disabledItemsToFilterWith;
		selectedItems = new HashSet<>();
		refreshEnabledItems();
	}

	private void refreshEnabledItems() {
		// Blocks the calling thread until the repository answers, and removeAll then changes the
		// returned list. For example, 5 ids with 2 of them disabled gives 3.
		List<String> items = (List<String>) contentRepository.get().getContentIdsForDate(date).blockingGet();
		items.removeAll(disabledItems);
		totalEnabledItemsInGroup = items.size();
	}

	public void addItem(String item)
	{
		selectedItems.add(item);

		// Notifies only when this add completes the group, so the header can switch to Unselect.
		if(areAllItemsInGroupSelected()) {
			adapter.notifyDataSetChanged();
		}
	}

	public boolean containsItem(String item)
	{
		if(selectedItems != null) {
			return selectedItems.contains(item);
		}
		return false;
	}

	public void removeItem(String item)
	{
		if (selectedItems != null && selectedItems.contains(item))
		{
			selectedItems.remove(item);
			// Notifies only when the group was full just before this removal. For example, with 4
			// enabled ids, dropping from 4 to 3 selected matches 4 - 1, so the header goes back to
			// Select.
			if(getSelectedItemsCount() == totalEnabledItemsInGroup - 1) {
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Returns the live set, so callers see later changes.
	 */
	public Set<String> getSelectedItems()
	{
		return selectedItems;
	}

	public boolean areAllItemsInGroupDisabled() {
		refreshEnabledItems();
		return totalEnabledItemsInGroup == 0;
	}

	public boolean areAllItemsInGroupSelected()
	{
		refreshEnabledItems();
		if(selectedItems != null) {
			DevLog.d("\nGroup date: " + date + ", items selected " + selectedItems.size() +
					" out of " + totalEnabledItemsInGroup);
			return selectedItems.size() == totalEnabledItemsInGroup;
		}
		return false;
	}

	public void requestSelectAll()
	{
		// With an empty date nothing is queried or selected, and only a warning is logged.
		if (!TextUtils.isEmpty(date))
		{
			selectedItems.addAll((Collection<String>) contentRepository.get().getContentIdsForDate(date).blockingGet());
			selectedItems.removeAll(disabledItems);
			adapter.notifyDataSetChanged();
		}
		else
		{
			DevLog.w("Select all group was requested but date is empty");
		}
	}

	public void requestDeselectAll()
	{
		selectedItems.clear();
		adapter.notifyDataSetChanged();
	}

	public boolean isEmpty() {
		if(selectedItems != null) {
			return selectedItems.isEmpty();
		}
		return false;
	}

	public int getSelectedItemsCount() {
		return selectedItems != null ? selectedItems.size() : 0;
	}

	public int getTotalEnabledItemsInGroupCount() {
		return totalEnabledItemsInGroup;
	}
}
