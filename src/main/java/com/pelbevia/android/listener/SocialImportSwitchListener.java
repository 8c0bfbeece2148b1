/*
 * Reports a social import source's switch being turned on or off.
 */
package com.pelbevia.android.listener;

import com.pelbevia.android.model.SocialImportSource;

public interface SocialImportSwitchListener {
	void onSocialSwitchChecked(boolean checked, SocialImportSource socialImportSource);
}
