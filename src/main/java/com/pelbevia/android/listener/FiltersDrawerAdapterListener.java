/*
 * Callbacks from the filters drawer adapter: a category is selected, or a single filter item is
 * added or removed.
 */
package com.pelbevia.android.listener;

import com.pelbevia.android.model.FilterCategoryItem;
import com.pelbevia.android.model.FilterCategoryType;

public interface FiltersDrawerAdapterListener {
	void onFiltersCategorySelected(FilterCategoryType itemType);

	void onFilterAdded(FilterCategoryItem filterCategoryItem);

	void onFilterRemoved(FilterCategoryItem filterCategoryItem);
}
