/*
 * Builds a GET request to a fixed endpoint that reports social import status and parses the reply
 * as SocialImportStatusResponse.
 */
package com.pelbevia.android.rest.socialimport.request;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.pelbevia.android.data.common.PelbeviaJsonRequest;
import com.pelbevia.android.rest.socialimport.response.SocialImportStatusResponse;

public class SocialImportStatusRequest extends PelbeviaJsonRequest<SocialImportStatusResponse> {

    public SocialImportStatusRequest(Context context,
                                   Response.Listener<SocialImportStatusResponse> listener,
                                   Response.ErrorListener errorListener) {
        // There is no path parameter, so every instance targets the same URL. The body argument is
        // null, like the disable request and unlike the POST init request.
        super(context,
                Request.Method.GET,
                "https://www.photos.example/lc-api/api/android/44/social/import/status",
                null,
                listener,
                errorListener,
                SocialImportStatusResponse.class);
    }

}
