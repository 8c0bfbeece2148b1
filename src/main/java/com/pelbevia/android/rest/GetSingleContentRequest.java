package com.pelbevia.android.rest;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.pelbevia.android.data.common.PelbeviaJsonRequest;
import com.pelbevia.android.data.model.ContentDetails;

/**
 * Loads the details of one content item from the given url; the reply is parsed into
 * ContentDetails.
 */
public class GetSingleContentRequest extends PelbeviaJsonRequest<ContentDetails> {

    /**
     * The url is used as given; nothing is added to it.
     */
    public GetSingleContentRequest(Context context, String url, Response.Listener<ContentDetails> listener,
                                   Response.ErrorListener errorListener) {
        // A GET sends no body.
        super(context, Request.Method.GET, url, null, listener, errorListener, ContentDetails.class);
    }
}
