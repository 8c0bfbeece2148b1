/*
 * Callbacks that ask the host to open upload or social import settings.
 */
package com.pelbevia.android.listener;

public interface FirstFlowFragmentInteractionListener {

	void onRequestFirstFlowUploadSettings();

	void onRequestFirstFlowSocialImportSettings();
}
