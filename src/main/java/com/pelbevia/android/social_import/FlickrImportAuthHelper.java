/*
 * Starts the Flickr import login by asking the server for a request token. initiateFlickrLogin
 * queues a GET with caching off, and the answer comes back asynchronously. On success the OAuth
 * token and secret are handed to FlickrAuthActivity, with the owning fragment as the starting
 * point. On failure a general error toast is shown, and the Flickr source's progress flag and
 * display value are reset to OFF. The API service and import manager are injected in the
 * constructor and are only resolved on first use, through their Lazy wrappers.
 */
package com.pelbevia.android.social_import;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.R;
import com.pelbevia.android.activity.FlickrAuthActivity;
import com.pelbevia.android.data.common.PelbeviaJsonRequest;
import com.pelbevia.android.fragment.BaseFragment;
import com.pelbevia.android.manager.interfaces.ISocialImportManager;
import com.pelbevia.android.model.FlickrRequestToken;
import com.pelbevia.android.model.SocialImportDisplay;
import com.pelbevia.android.model.SocialImportSourceName;
import com.pelbevia.android.network.interfaces.IApiService;
import com.pelbevia.android.util.DevLog;
import com.pelbevia.android.util.Toaster;

import dagger.Lazy;

import javax.inject.Inject;

/**
 * Helper class that is responsible for initiating Flickr auth process.
 *
 */
public class FlickrImportAuthHelper {

    public static final int REQUEST_CODE_FLICKR_USER_AUTHORIZATION = 2000;

    /**
     * Dagger's Lazy defers getting the service until the first get(), then returns that same
     * object on every later call.
     */
    @Inject
    Lazy<IApiService> apiService;

    @Inject
    Lazy<ISocialImportManager> socialImportManager;

    /**
     * Supplies the context and strings for requests and errors, and is passed on as the origin of
     * the auth screen.
     */
    private final BaseFragment fragment;

    public FlickrImportAuthHelper(BaseFragment fragment) {
        // Fills both Lazy fields; this has to happen before any method here calls get() on them.
        PelbeviaApplication.appComponent().inject(this);
        this.fragment = fragment;
    }

    /**
     * Calls server for request token. Open Flickr auth dialog.
     */
    public void initiateFlickrLogin() {
        // Returns as soon as the request is queued; the result arrives later in onTokenReceived or
        // onTokenError.
        requestFlickrToken();
    }

    private void requestFlickrToken() {
        PelbeviaJsonRequest<FlickrRequestToken> getFlickrTokenRequest =
                new PelbeviaJsonRequest<>(
                        fragment.getContext(),
                        Request.Method.GET,
                        "https://www.photos.example/photoapp/android/44/social/import/requesttoken/flickr",
                        null,
                        this::onTokenReceived,
                        this::onTokenError,
                        FlickrRequestToken.class);
        // With caching off, a repeated login attempt gets a fresh server response rather than a
        // stored one.
        getFlickrTokenRequest.setShouldCache(false);
        apiService.get().addToRequestQueue(getFlickrTokenRequest);
    }

    private void onTokenReceived(FlickrRequestToken response) {
        DevLog.d("Get flickr token onResponse");
        FlickrAuthActivity.navigate(fragment, response.getOauthToken(), response.getOauthTokenSecret());
    }

    private void onTokenError(VolleyError error) {
        DevLog.e("Get flickr token failed");
        Toaster.longToast(fragment.getContext(), fragment.getString(R.string.general_error));
        // Without this reset, the Flickr source would keep its in-progress state after the failed
        // token call.
        resetImportStatus();
    }

    private void resetImportStatus() {
        // Both updates target FLICKR only; the other sources' states are left as they are.
        socialImportManager.get().updateSocialImportSourceProgress(SocialImportSourceName.FLICKR, false);
        socialImportManager.get().updateSocialImportDisplayValue(SocialImportSourceName.FLICKR, SocialImportDisplay.OFF);
    }

}
