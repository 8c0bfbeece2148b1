/*
 * Accepts an album invite over HTTP by queuing a Volley GET request through IApiService and
 * blocking on a request future for the parsed AcceptInviteResponse. acceptInvite wraps this in
 * Flowable.defer, so nothing is sent until a subscriber arrives, and the blocking wait runs on
 * whichever thread subscribes. A 403 authorization failure becomes AlbumAccessDenied carrying the
 * invite code; other failures pass through as errors.
 */
package com.pelbevia.android.network;

import android.content.Context;
import android.support.annotation.NonNull;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.pelbevia.android.data.common.PelbeviaJsonRequest;
import com.pelbevia.android.network.interfaces.IApiService;
import com.pelbevia.android.network.interfaces.IUserApi;
import com.pelbevia.android.rest.AcceptInviteResponse;

import io.reactivex.Flowable;

import java.util.concurrent.ExecutionException;

import javax.net.ssl.HttpsURLConnection;

import org.reactivestreams.Publisher;

public class UserApi implements IUserApi {

    private final Context context;
    private final IApiService apiService;

    public UserApi(Context context, IApiService apiService) {

        this.context = context;
        this.apiService = apiService;
    }

    @Override
    public Flowable<AcceptInviteResponse> acceptInvite(@NonNull String inviteCode) {
        // Each new subscription repeats the request, because defer calls fetchAcceptInvite again
        // for every subscriber.
        return Flowable.defer(() -> fetchAcceptInvite(inviteCode));
    }

    private Publisher fetchAcceptInvite(@NonNull String inviteCode) throws Exception {
        try {
            return Flowable.just(requestAcceptInvite(inviteCode));
        } catch (ExecutionException | InterruptedException e) {
            // The status code is read from the exception's cause; an InterruptedException normally
            // has no cause, so it reaches the generic error below.
            if (e.getCause() instanceof AuthFailureError) {
                if (((AuthFailureError) e.getCause()).networkResponse.statusCode == HttpsURLConnection.HTTP_FORBIDDEN) {
                    return Flowable.error(new AlbumAccessDenied(inviteCode));
                }
            }

            return Flowable.error(e);
        }
    }

    private AcceptInviteResponse requestAcceptInvite(@NonNull String inviteCode) throws ExecutionException, InterruptedException {
        String requestUrl = String.format("https://www.photoshare.example/photoshare/android/44/user/invite/accept/%s", inviteCode);
        PelbeviaRequestFuture<AcceptInviteResponse> future = PelbeviaRequestFuture.newFuture();
        // The same future serves as both success and error listener, so future.get() either
        // returns the parsed body or throws.
        PelbeviaJsonRequest<AcceptInviteResponse> gsonRequest = new PelbeviaJsonRequest<>(context, Request.Method.GET, requestUrl,
                null, future, future,
                AcceptInviteResponse.class);
        // Caching is off so every accept call reaches the server instead of reusing a stored
        // response.
        gsonRequest.setShouldCache(false);

        apiService.addToRequestQueue(gsonRequest);

        return future.get();
    }

    public class AlbumAccessDenied extends RuntimeException {

        private final String inviteCode;

        public AlbumAccessDenied(String inviteCode) {
            this.inviteCode = inviteCode;
        }

        public String getInviteCode() {
            return inviteCode;
        }
    }
}
