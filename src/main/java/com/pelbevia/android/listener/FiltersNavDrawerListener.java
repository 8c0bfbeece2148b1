package com.pelbevia.android.listener;

/**
 * Callbacks from the filters navigation drawer to its host screen.
 */
public interface FiltersNavDrawerListener {
	/**
	 * Requests timeline update
	 * */
	void updateTimeline();

	/**
	 * Requests the filters drawer to be closed.
	 * */
	void closeFiltersNavDrawer();

	/**
	 * Notifies that filters are reset, so the caller can do whatever it needs to with this
	 * appropriate change.
	 * */
	void onFiltersReset();

	void onFiltersDrawerOpened();

	void onFiltersDrawerClosed();
}
