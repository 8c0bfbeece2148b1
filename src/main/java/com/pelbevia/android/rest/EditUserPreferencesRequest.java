/*
 * Sends the given UserPreferences as a JSON PUT to the fixed preferences endpoint, with
 * UserPreferences.class as the response type. Performing the request and calling the listeners are
 * left to PelbeviaJsonRequest.
 */
package com.pelbevia.android.rest;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.pelbevia.android.data.common.PelbeviaJsonRequest;
import com.pelbevia.android.model.UserPreferences;

public class EditUserPreferencesRequest extends PelbeviaJsonRequest<UserPreferences> {
    public EditUserPreferencesRequest(Context context, UserPreferences body, Response.Listener<UserPreferences> listener,
                                      Response.ErrorListener errorListener) {
        super(context, Request.Method.PUT, "https://www.photo-service.example/lc-api/api/android/44/user/manage/preferences", body, listener, errorListener,
                UserPreferences.class);

    }
}
