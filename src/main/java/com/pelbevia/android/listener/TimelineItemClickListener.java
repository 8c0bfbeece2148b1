package com.pelbevia.android.listener;

/**
 * Receives clicks on timeline items by adapter position.
 */
public interface TimelineItemClickListener {
	/**
	 * When timeline item is clicked.
	 * @param position position of timeline item in adapter
	 */
	void onItemClick(int position);
}
