/*
 * Sends the result of a user's OAuth step for one social source to the server so that importing
 * can start. One entry point takes an authorization code, and another takes the Flickr request
 * token, token secret and OAuth verifier. Both build a SocialImportInit and pass it to
 * sendInitRequest, which puts the source into the request path and queues the request with this
 * object as both listeners. A reply with isInitialised true clears progress, sets the display ON
 * and sets the auth breadcrumb to false. Any other reply, or a network error, shows a general
 * error toast and refetches the status.
 */
package com.pelbevia.android.social_import;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.R;
import com.pelbevia.android.fragment.BaseFragment;
import com.pelbevia.android.manager.interfaces.ISocialImportManager;
import com.pelbevia.android.model.SocialImportDisplay;
import com.pelbevia.android.model.SocialImportInit;
import com.pelbevia.android.model.SocialImportSourceName;
import com.pelbevia.android.network.interfaces.IApiService;
import com.pelbevia.android.rest.socialimport.request.SocialImportInitRequest;
import com.pelbevia.android.rest.socialimport.response.SocialImportInitResponse;
import com.pelbevia.android.util.DevLog;
import com.pelbevia.android.util.Toaster;

import dagger.Lazy;

import javax.inject.Inject;

/**
 * Responsible for initiating providing oauth data to server.
 *
 */
public class SocialImportInitializer implements Response.ErrorListener, Response.Listener<SocialImportInitResponse> {

    @Inject
    Lazy<IApiService> apiService;
    @Inject
    Lazy<ISocialImportManager> socialImportManager;

    /**
     * Taken from the fragment once; build this while the fragment is attached, because
     * Fragment.getContext() returns null otherwise and the failure toast needs a context.
     */
    private Context context;
    private SocialImportSourceName sourceName;

    public SocialImportInitializer(BaseFragment fragment, SocialImportSourceName sourceName) {
        context = fragment.getContext();
        this.sourceName = sourceName;
        // Fills the Lazy fields; it must run before any request is sent.
        PelbeviaApplication.appComponent().inject(this);
    }

    /**
     * So we initiate by giving server our authorization code (used only for Google)
     */
    public void initSocialImport(String authorizationCode) {
        SocialImportInit siInit = new SocialImportInit();
        // For any source other than GOOGLE the code is dropped, and the init is sent without it.
        if (sourceName.equals(SocialImportSourceName.GOOGLE)) {
            siInit.setCode(authorizationCode);
        }
        sendInitRequest(siInit);
    }

    /**
     * OR by giving server request token, request token secret and oauth verifier.
     */
    public void initSocialImport(String flickrToken, String flickrTokenSecret, String oauthVerifier) {
        // This overload sets its three fields whatever sourceName is; the request path still comes
        // from sourceName.
        SocialImportInit siInit = new SocialImportInit();
        siInit.setRequestToken(flickrToken);
        siInit.setRequestTokenSecret(flickrTokenSecret);
        siInit.setOauthVerifier(oauthVerifier);
        sendInitRequest(siInit);
    }

    private void sendInitRequest(SocialImportInit siInit) {
        // String.format puts sourceName.toString() in place of %s, so the last path segment is
        // whatever that method returns for this source.
        String finalPathInit = String.format("https://www.photos.example/photoapp-api/api/android/44/social/import/initialise/%s", sourceName);
        SocialImportInitRequest initRequest = new SocialImportInitRequest(context, finalPathInit, siInit, this, this);
        apiService.get().addToRequestQueue(initRequest);
    }

    @Override
    public void onResponse(SocialImportInitResponse response) {
        // Cleared first so that both branches below end the in-progress state.
        socialImportManager.get().updateSocialImportSourceProgress(sourceName, false);
        DevLog.d("SOCIAL_IMPORT init " + response.isInitialised());
        if (response.isInitialised()) {
            socialImportManager.get().updateSocialImportDisplayValue(sourceName, SocialImportDisplay.ON);
            // The breadcrumb is set to false only after the server confirms initialization.
            socialImportManager.get().setAuthDialogBreadcrumb(sourceName, false);
        } else {
            handleInitFailure();
        }
    }

    private void handleInitFailure() {
        Toaster.longToast(context, context.getString(R.string.general_error));
        // The status is refetched from the server rather than set locally, so the display follows
        // the server's view after a failure.
        socialImportManager.get().fetchSocialImportStatus();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Progress is cleared here because handleInitFailure does not touch it, and the success
        // path clears it in onResponse.
        socialImportManager.get().updateSocialImportSourceProgress(sourceName, false);
        handleInitFailure();
    }
}
