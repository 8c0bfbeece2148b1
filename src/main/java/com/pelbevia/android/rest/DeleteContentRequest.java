/*
 * Signed Volley request that removes content and hands the raw response text to a listener. The
 * first constructor sends a DELETE to the given URL with no body. The second sends a PUT whose
 * JSON body is the bulk delete params, serialized in getBody by the base class mapper. The
 * response bytes are decoded with the charset named in their headers and delivered along with
 * Volley's cache headers.
 */
package com.pelbevia.android.rest;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.pelbevia.android.crashreporting.CrashReportManager;
import com.pelbevia.android.data.common.SignedBaseRequest;
import com.pelbevia.android.util.DevLog;

import java.io.UnsupportedEncodingException;

public class DeleteContentRequest extends SignedBaseRequest<String> {

    private final Response.Listener<String> mListener;
    private Object mParams;

    public DeleteContentRequest(Context context, String url, Response.Listener<String> listener,
                                Response.ErrorListener errorListenter) {
        super(context, Method.DELETE, url, errorListenter);
        mListener = listener;
    }

    /**
     * Bulk form: uses PUT, and the params given here become the request body in getBody.
     */
    public DeleteContentRequest(Context context, String url, BulkDeleteContentParams params, Response.Listener<String> listener,
                                Response.ErrorListener errorListener) {
        super(context, Method.PUT, url, errorListener);
        mListener = listener;
        mParams = params;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // With no params, as from the first constructor, or when serialization fails, the body is
        // null and the request goes out without one. A serialization failure is also sent to crash
        // reporting.
        byte[] result = null;
        if (mParams != null) {
            try {
                result = mMapper.writeValueAsBytes(mParams);
            } catch (JsonProcessingException e) {
                e.printStackTrace();
                CrashReportManager.logError(e);
            }
        }
        return result;
    }

    @Override
    protected void deliverResponse(String response) {
        mListener.onResponse(response);
        DevLog.d("Content deleted");
    }

    @Override
    public void deliverError(VolleyError error) {
        super.deliverError(error);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            // If the platform does not know the header charset, the bytes are decoded with the
            // default charset and the request still succeeds.
            parsed = new String(response.data);
            e.printStackTrace();
        }
        return Response.success(parsed,
                HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected VolleyError parseNetworkError(VolleyError volleyError) {
        return super.parseNetworkError(volleyError);
    }

    @Override
    public String getBodyContentType() {
        // Declared as JSON for both constructors, even when getBody returns null.
        return "application/json";
    }
}
