/*
 * GET request with a null body to the user-management endpoint, naming User.class as the response
 * type. It hands both listeners to PelbeviaJsonRequest, which does the work.
 */
package com.pelbevia.android.rest;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.pelbevia.android.data.common.PelbeviaJsonRequest;
import com.pelbevia.android.model.User;

public class GetUserRequest extends PelbeviaJsonRequest<User> {

    public GetUserRequest(Context context, Response.Listener<User> listener, Response.ErrorListener errorListenter) {
        super(context, Request.Method.GET, "https://www.photo-service.example/lc-api/api/android/44/user/manage", null, listener, errorListenter,
                User.class);
    }

}
