/*
 * Turns off importing for one social source by sending a disable request and updating local state
 * from the reply. Each instance is bound to one context and one source at construction. The
 * instance serves as both the success and the error listener of its own request. Both outcomes
 * first clear the source's progress flag. Only a reply with isDisabled true sets the display to
 * OFF directly; a reply that is not disabled, or a network error, makes the manager fetch the full
 * import status from the server instead.
 */
package com.pelbevia.android.social_import;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.manager.interfaces.ISocialImportManager;
import com.pelbevia.android.model.SocialImportDisplay;
import com.pelbevia.android.model.SocialImportSourceName;
import com.pelbevia.android.network.interfaces.IApiService;
import com.pelbevia.android.rest.socialimport.request.SocialImportDisableRequest;
import com.pelbevia.android.rest.socialimport.response.SocialImportDisableResponse;
import com.pelbevia.android.util.DevLog;

import dagger.Lazy;

import javax.inject.Inject;

/**
 * This class is responsible for disabling social imports. (sending calls to server)
 *
 */
public class SocialImportDisabler implements Response.ErrorListener, Response.Listener<SocialImportDisableResponse> {

    /**
     * Resolved only when first used, on the first disableSocialImport or callback.
     */
    @Inject
    Lazy<IApiService> apiService;
    @Inject
    Lazy<ISocialImportManager> socialImportManager;

    /**
     * Kept for the request; every callback updates the state of this same sourceName.
     */
    private Context context;
    private SocialImportSourceName sourceName;

    public SocialImportDisabler(Context context, SocialImportSourceName sourceName) {
        this.context = context;
        this.sourceName = sourceName;
        // Runs after the fields are set; it fills the two Lazy fields before any method uses them.
        PelbeviaApplication.appComponent().inject(this);
    }

    /**
     * Sends disable request to the server.
     */
    public void disableSocialImport() {
        // This object is passed twice, once as the success listener and once as the error
        // listener.
        SocialImportDisableRequest disableRequest = new SocialImportDisableRequest(context, sourceName, this, this);
        apiService.get().addToRequestQueue(disableRequest);
    }

    private void refreshImportStatus() {
        socialImportManager.get().fetchSocialImportStatus();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Progress is cleared before the refresh, so the in-progress state ends even when the
        // request failed.
        socialImportManager.get().updateSocialImportSourceProgress(sourceName, false);
        DevLog.d("SOCIAL_IMPORT deactivation error");
        refreshImportStatus();
    }

    @Override
    public void onResponse(SocialImportDisableResponse response) {
        socialImportManager.get().updateSocialImportSourceProgress(sourceName, false);
        DevLog.d("SOCIAL_IMPORT disable disabled?" + response.isDisabled() + " initialized? " + response.isInitialised());
        // The display is only set OFF locally when the server confirms the disable; otherwise it
        // is reloaded from the server rather than guessed.
        if (response.isDisabled()) {
            socialImportManager.get().updateSocialImportDisplayValue(sourceName, SocialImportDisplay.OFF);
        } else {
            refreshImportStatus();
        }
    }
}
