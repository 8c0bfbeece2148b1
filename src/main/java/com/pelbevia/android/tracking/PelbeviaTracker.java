/*
 * Sends three tracking events to the backend as HTTP requests queued on the injected API service,
 * and leaves every other Tracker event as a no-op. Each track method builds a request, hands it to
 * the queue and returns at once. The outcome arrives later in a static callback that only logs,
 * except for album invites, whose callbacks also post an InviteAcceptedEvent on the shared bus.
 * The context, primary id and API service are fixed at construction and shared by all requests.
 */
package com.pelbevia.android.tracking;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.pelbevia.android.data.common.PelbeviaStringRequest;
import com.pelbevia.android.data.common.PelbeviaUnsignedStringRequest;
import com.pelbevia.android.eventbus.BusProvider;
import com.pelbevia.android.eventbus.InviteAcceptedEvent;
import com.pelbevia.android.network.interfaces.IApiService;
import com.pelbevia.android.rest.DescribeDeviceParams;
import com.pelbevia.android.util.CustomTabsUtil;
import com.pelbevia.android.util.DevLog;

import java.util.Locale;

public class PelbeviaTracker extends Tracker {

    private final Context context;
    /**
     * Identifier sent with two of the requests: as a body parameter on resume and as a path
     * segment in stage-completion URLs.
     */
    private final String primaryId;
    private final IApiService apiService;

    public PelbeviaTracker(Context context, String primaryId, IApiService apiService) {
        this.context = context;
        this.primaryId = primaryId;
        this.apiService = apiService;
    }

    @Override
    public void trackApplicationResume(Activity activity) {
        // Device description for the resume call: the browser version string read through the
        // activity, plus text such as "Model: <manufacturer> <model> sdkVersionInt: 28" built from
        // the Build constants.
        final DescribeDeviceParams params = new DescribeDeviceParams()
                .withPrimaryId(primaryId)
                .withChrome(CustomTabsUtil.INSTANCE.chromeVersionString(activity))
                .withAndroidVersion("Model: " + Build.MANUFACTURER + " " + Build.MODEL
                        + " sdkVersionInt: " + Build.VERSION.SDK_INT);

        // Unlike the other two events, resume uses the unsigned request type and a POST that
        // carries params. The method references route the asynchronous result to the logging
        // callbacks below.
        final PelbeviaUnsignedStringRequest request = new PelbeviaUnsignedStringRequest(
                context,
                Request.Method.POST,
                "https://www.photos.example/app/android/44/device3/manage",
                params,
                PelbeviaTracker::onApplicationResumeSuccess,
                PelbeviaTracker::onApplicationResumeFailure);
        apiService.addToRequestQueue(request);
    }

    private static void onApplicationResumeSuccess(final String response) {
        DevLog.d("Track applicationResume - SUCCESS");
    }

    private static void onApplicationResumeFailure(final VolleyError error) {
        DevLog.d("Track applicationResume - FAILURE: " + error.toString());
    }

    @Override
    public void trackStageCompletion(final int stageId) {
        // Locale.ENGLISH keeps %d in ASCII digits whatever the device locale, so stage 3 always
        // produces a path ending in /3.
        final String requestUrl = String.format(Locale.ENGLISH, "https://www.photos.example/app/android/44/device3/flow/%s/%d", primaryId, stageId);
        // GET with null params. The lambdas capture stageId so the callbacks can log which stage
        // succeeded or failed.
        final PelbeviaStringRequest request = new PelbeviaStringRequest(
                context,
                Request.Method.GET,
                requestUrl,
                null,
                response -> onStageCompletionSuccess(stageId, response),
                error -> onStageCompletionFailure(stageId, error));

        apiService.addToRequestQueue(request);
    }

    private static void onStageCompletionSuccess(final int stageId, final String response) {
        DevLog.d("Track stageCompletion with stageId = " + stageId + " - SUCCESS");
    }

    private static void onStageCompletionFailure(final int stageId, final VolleyError error) {
        DevLog.d("Track stageCompletion with stageId = " + stageId + " - FAILURE: " + error.toString());
    }

    @Override
    public void trackAlbumInviteAccepted(String inviteId, final String albumId) {
        // The album id fills the single path placeholder, so the request is keyed on the album
        // alone.
        final String requestUrl = String.format(Locale.ENGLISH,
                "https://www.photos.example/app-api/api/android/44/album/%s/accept-pending-membership", albumId);
        final PelbeviaStringRequest request = new PelbeviaStringRequest(
                context,
                Request.Method.GET,
                requestUrl,
                null,
                response -> onAlbumInviteAcceptedSuccess(albumId, response),
                error -> onAlbumInviteAcceptedFailure(albumId, error));

        apiService.addToRequestQueue(request);
    }

    private static void onAlbumInviteAcceptedSuccess(final String albumId, final String response) {
        // Bus listeners learn the outcome either way: a null error here means success, and the
        // failure callback posts the same event type carrying the VolleyError.
        BusProvider.getInstance().post(new InviteAcceptedEvent(albumId, null));
        DevLog.d("Track album " + albumId + " invite accepted - SUCCESS");
    }

    private static void onAlbumInviteAcceptedFailure(final String albumId, final VolleyError error) {
        BusProvider.getInstance().post(new InviteAcceptedEvent(albumId, error));
        DevLog.d("Track album " + albumId + " invite accepted - FAILURE: " + error.toString());
    }
}
