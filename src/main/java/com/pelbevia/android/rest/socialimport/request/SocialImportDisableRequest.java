/*
 * Builds a GET request that asks the server to disable social import for one source. The source
 * name goes into the last path segment of a fixed endpoint, and the reply is parsed as
 * SocialImportDisableResponse.
 */
package com.pelbevia.android.rest.socialimport.request;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.pelbevia.android.data.common.PelbeviaJsonRequest;
import com.pelbevia.android.model.SocialImportSourceName;
import com.pelbevia.android.rest.socialimport.response.SocialImportDisableResponse;

public class SocialImportDisableRequest extends PelbeviaJsonRequest<SocialImportDisableResponse> {

    public SocialImportDisableRequest(Context context, SocialImportSourceName socialImportSourceName,
                               Response.Listener<SocialImportDisableResponse> listener,
                               Response.ErrorListener errorListener) {
        // The source is put in with %s, so its toString() text becomes the path segment; a null
        // source would give the literal text "null". The body argument is null.
        super(context,
                Request.Method.GET,
                String.format("https://www.photos.example/lc-api/api/android/44/social/import/disable/%s",
                        socialImportSourceName),
                null,
                listener,
                errorListener,
                SocialImportDisableResponse.class);
    }

}
