/*
 * Builds a POST request that sends a SocialImportInit object as the body to a URL the caller
 * chooses, and parses the reply as SocialImportInitResponse.
 */
package com.pelbevia.android.rest.socialimport.request;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.pelbevia.android.data.common.PelbeviaJsonRequest;
import com.pelbevia.android.model.SocialImportInit;
import com.pelbevia.android.rest.socialimport.response.SocialImportInitResponse;

public class SocialImportInitRequest extends PelbeviaJsonRequest<SocialImportInitResponse> {

    public SocialImportInitRequest(Context context,
                                   String url,
                                   SocialImportInit socialImportInit,
                                   Response.Listener<SocialImportInitResponse> listener,
                                   Response.ErrorListener errorListener) {
        // Unlike the disable and status requests, nothing here fixes the endpoint, so the caller
        // must pass a complete URL. The listeners are handed straight to the parent request.
        super(context,
                Request.Method.POST,
                url,
                socialImportInit,
                listener,
                errorListener,
                SocialImportInitResponse.class);
    }

}
