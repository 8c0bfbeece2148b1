/*
 * PUT request that sends a User as the JSON body to the fixed user-management endpoint, with
 * User.class as the response type. All request handling is left to PelbeviaJsonRequest.
 */
package com.pelbevia.android.rest;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.pelbevia.android.data.common.PelbeviaJsonRequest;
import com.pelbevia.android.model.User;

public class EditUserRequest extends PelbeviaJsonRequest<User> {

    public EditUserRequest(Context context, User user, Response.Listener<User> listener,
                           Response.ErrorListener errorListenter) {
        super(context, Request.Method.PUT, "https://www.photo-service.example/lc-api/api/android/44/user/manage", user, listener, errorListenter,
                User.class);
    }

}
