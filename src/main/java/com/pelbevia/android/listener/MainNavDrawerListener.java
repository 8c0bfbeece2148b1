/*
 * Callbacks for navigation drawer actions: settings, timeline, album list, logout, feedback email
 * and browser.
 */
package com.pelbevia.android.listener;

public interface MainNavDrawerListener {
	// Navigation drawer click events
	void onNavigateToSettingsActivity();

	void onAttachTimelineFragment();

	void onAttachAlbumListFragment();

	void onLogout();

	void onSendFeedbackEmail();

	void onOpenUserVoiceBrowser();
}
