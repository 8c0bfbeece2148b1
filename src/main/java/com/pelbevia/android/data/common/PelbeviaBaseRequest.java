/*
 * Serves as a common base for Volley requests. It sets a 40-second timeout with 3 retries, keeps a
 * mutable header map and a priority, and serializes a body object to JSON through a Jackson
 * mapper. It logs the method, URL, headers, body and response. On failure it may show a toast
 * chosen by connectivity, reports the error unless the device is offline, and then passes the
 * error to Volley's listener. Subclasses still have to implement Volley's parseNetworkResponse.
 */
package com.pelbevia.android.data.common;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.pelbevia.android.R;
import com.pelbevia.android.crashreporting.CrashReportManager;
import com.pelbevia.android.data.ObjectMapperProvider;
import com.pelbevia.android.util.DevLog;
import com.pelbevia.android.util.NetworkUtil;
import com.pelbevia.android.util.Toaster;
import com.pelbevia.android.util.Util;

import java.util.HashMap;
import java.util.Map;

public abstract class PelbeviaBaseRequest<T> extends Request<T> {
    protected static final String CONTENT_TYPE_JSON = "application/json";
    protected ObjectMapper mMapper = ObjectMapperProvider.getInstance();
    /**
     * Body object. When it is null, getBody sends no body.
     */
    protected Object mParams;
    protected final Context mContext;
    /**
     * Headers accumulate across calls to addHeader, addHeaders and getHeaders. A later put
     * replaces an earlier value for the same key.
     */
    protected Map<String, String> mHeader = new HashMap<>();
    private Priority mPriority = Priority.NORMAL;

    protected final int TIMEOUT_MS = 40000;
    protected final int MAX_RETRIES = 3;

    public PelbeviaBaseRequest(Context context, int method, String url,
                             Response.ErrorListener listener) {
        super(method, url, listener);
        mContext = context;

        // DefaultRetryPolicy adds the current timeout times the multiplier after each failure.
        // With the default multiplier of 1, the timeout doubles each time: 40 s on the first try,
        // then 80 s, 160 s and 320 s over the three retries.
        setRetryPolicy(
                new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        DevLog.d("Request METHOD: " + getMethodString(method) + " | URL: " + url);
    }

    public void setPriority(Priority priority) {
        mPriority = priority;
    }

    @Override
    public Priority getPriority() {
        return mPriority;
    }

    /**
     * Only logs the response. Subclasses that want the parsed result passed to a listener must
     * override this.
     */
    @Override
    protected void deliverResponse(T response) {
        DevLog.d("Request RESPONSE: " + response);
    }

    public final void addHeader(String header, String value) {
        mHeader.put(header, value);
    }

    public void addHeaders(Map<String, String> headers) {
        mHeader.putAll(headers);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // User-agent is written on every call, so it replaces any value set through addHeader for
        // that exact key. A key that differs only in letter case stays a separate entry in the
        // HashMap.
        mHeader.put("User-agent", Util.getUserAgent(mContext));

        StringBuilder headersBuilder = new StringBuilder();
        headersBuilder.append("Request HEADERS: {\n");
        for (Map.Entry<String, String> entry : mHeader.entrySet()) {
            headersBuilder.append("\t").append(entry.getKey()).append(": ").append(entry.getValue())
                    .append("\n");
        }
        headersBuilder.append("}");

        DevLog.d(headersBuilder.toString());
        // Returns the live map, not a copy, so changes the caller makes to it stay for later
        // calls.
        return mHeader;
    }

    public void setBody(Object params) {
        mParams = params;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {

        if (mParams != null) {
            try {
                // The object is serialized twice: once for the log line and once for the bytes
                // that are sent.
                DevLog.d("Request PARAMETERS: " + mMapper.writeValueAsString(mParams));

                return mMapper.writeValueAsBytes(mParams);
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Connectivity is checked when the error is delivered, not when the request failed. With
     * showError true, the toast shows connection_error when offline and general_error otherwise.
     */
    public void deliverError(VolleyError error, Boolean showError) {

        final boolean isErrorOnNetwork =
                NetworkUtil.getConnectivityStatus(mContext) == NetworkUtil.TYPE_NOT_CONNECTED;

        if (showError) {
            final int msgId = isErrorOnNetwork ? R.string.connection_error : R.string.general_error;
            Toaster.toast(mContext, msgId);
        }

        // Only report errors that are not caused by a missing connection
        if (!isErrorOnNetwork) {
            CrashReportManager.logError(error);
        }
        // Volley's base deliverError forwards the error to the ErrorListener given to the
        // constructor.
        super.deliverError(error);
    }

    @Override
    public void deliverError(VolleyError error) {
        // Volley calls this one-argument form, so errors show a toast by default. Callers that
        // want no toast use the two-argument form with false.
        deliverError(error, true);
    }

    /**
     * Maps Volley's method constants to names for the constructor's log line only.
     * DEPRECATED_GET_OR_POST (-1) and any other unmatched value are logged as UNKNOWN.
     */
    private String getMethodString(int method) {
        switch (method) {
            case Request.Method.GET:
                return "GET";
            case Request.Method.POST:
                return "POST";
            case Request.Method.PUT:
                return "PUT";
            case Request.Method.DELETE:
                return "DELETE";
            case Request.Method.HEAD:
                return "HEAD";
            case Request.Method.OPTIONS:
                return "OPTIONS";
            case Request.Method.TRACE:
                return "TRACE";
            case Request.Method.PATCH:
                return "PATCH";
        }
        return "UNKNOWN";
    }
}
