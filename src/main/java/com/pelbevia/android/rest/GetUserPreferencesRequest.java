/*
 * GET request to the same preferences endpoint that the edit request PUTs to. It passes a null
 * body and UserPreferences.class as the response type and leaves the rest to PelbeviaJsonRequest.
 */
package com.pelbevia.android.rest;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.pelbevia.android.data.common.PelbeviaJsonRequest;
import com.pelbevia.android.model.UserPreferences;

public class GetUserPreferencesRequest extends PelbeviaJsonRequest<UserPreferences> {
    public GetUserPreferencesRequest(Context context, Response.Listener<UserPreferences> listener,
                                     Response.ErrorListener errorListener) {
        super(context, Request.Method.GET, "https://www.photo-service.example/lc-api/api/android/44/user/manage/preferences", null, listener, errorListener,
                UserPreferences.class);

    }
}
