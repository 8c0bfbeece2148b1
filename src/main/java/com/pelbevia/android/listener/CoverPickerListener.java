/*
 * Callback that reports the content id picked as a cover.
 */
package com.pelbevia.android.listener;

public interface CoverPickerListener {
	void onCoverPicked(String contentId);
}
