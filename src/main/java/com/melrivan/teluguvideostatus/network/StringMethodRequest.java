/*
 * A Volley string request that sends a form-parameter map and accepts only bodies that parse as a
 * JSON object. It hands the raw string to a plain listener and the parsed object to one of two
 * tagged listeners. The constructor used decides which tagged listener exists. The first sets
 * POSTMethodListener and leaves fromRequest at 0; the second sets POSTMethodRequestListener and
 * fromRequest. deliverResponse chooses between them by fromRequest alone. A progress HUD shown at
 * construction is dismissed on delivery, network error, parse failure or cancel.
 */
package com.melrivan.teluguvideostatus.network;

import android.app.Activity;

import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.melrivan.teluguvideostatus.interfaces.Listeners;
import com.melrivan.teluguvideostatus.utils.AppLog;
import com.melrivan.teluguvideostatus.utils.CommonUtils;
import com.melrivan.teluguvideostatus.views.ProgressHUD;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StringMethodRequest extends StringRequest {

    private ProgressHUD mProgressHUD;
    private Listeners.POSTMethodListener methodListener;
    private int msgId = 0;
    private boolean isShowLoading = false;
    private Activity activity;
    /**
     * Returned by getParams so Volley can form-encode it into the request body.
     */
    private Map<String, String> params;
    private Response.Listener<String> listener;
    private Listeners.POSTMethodRequestListener methodRequestListener;

    public StringMethodRequest(Activity activity, int method, String url, Map<String, String> params, boolean isShowLoading, final Response.Listener<String> listener,
                               Listeners.POSTMethodListener methodListener, Response.ErrorListener errorListener, int msgId) {
        super(method, url, listener, errorListener);

        this.activity = activity;
        this.msgId = msgId;
        this.listener = listener;
        this.isShowLoading = isShowLoading;
        this.params = params;
        this.methodListener = methodListener;
        showProgressDialogBox();
    }

    /**
     * fromRequest must be non-zero with this constructor. deliverResponse treats 0 as the first
     * constructor's case and calls methodListener, which this constructor leaves null.
     */
    public StringMethodRequest(Activity activity, int method, String url, Map<String, String> params, boolean isShowLoading, final Response.Listener<String> listener,
                               Listeners.POSTMethodRequestListener methodRequestListener, Response.ErrorListener errorListener, int msgId, int fromRequest) {
        super(method, url, listener, errorListener);

        this.activity = activity;
        this.msgId = msgId;
        this.listener = listener;
        this.isShowLoading = isShowLoading;
        this.params = params;
        this.methodRequestListener = methodRequestListener;
        this.fromRequest = fromRequest;
        showProgressDialogBox();
    }

    private void showProgressDialogBox() {
        if (isShowLoading)
            mProgressHUD = ProgressHUD.show(activity, "", true, false, null);
    }

    @Override
    protected VolleyError parseNetworkError(VolleyError error) {
        if (mProgressHUD != null && mProgressHUD.isShowing())
            mProgressHUD.dismiss();

        if (error instanceof TimeoutError || error instanceof NoConnectionError || error instanceof NetworkError) {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    CommonUtils.showToast(activity, "Network Error. Please check your internet connection.");
                }
            });
        } else if (error.networkResponse != null && (error.networkResponse.statusCode == 400 || error.networkResponse.statusCode == 504)) {

        } else if (error instanceof ServerError) {
        }
        return super.parseNetworkError(error);
    }

    /**
     * Chooses the tagged listener in deliverResponse. 0, the default and what the first
     * constructor leaves, means methodListener; any other value means methodRequestListener, which
     * also receives this value.
     */
    private int fromRequest;

    @Override
    protected void deliverResponse(String response) {

        try {
            // The body was checked in parseNetworkResponse, so it parses here.
            JSONObject jsonObj = new JSONObject(response);

            AppLog.v("response:", "" + jsonObj.toString());


            if (mProgressHUD != null && mProgressHUD.isShowing())
                mProgressHUD.dismiss();
            listener.onResponse(response);
            try {
                if (fromRequest == 0)
                    methodListener.onPostCompleted(jsonObj, msgId);
                else
                    methodRequestListener.onPostCompleted(jsonObj, msgId, fromRequest);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    public void cancel() {
        super.cancel();

        if (mProgressHUD != null && mProgressHUD.isShowing())
            mProgressHUD.dismiss();
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();

        return headers;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {

        try {
            String responseString;
            responseString = new String(response.data, "UTF-8");
            AppLog.e("Response", "" + responseString);

            // The raw string is returned here once it parses as JSON; a body that does not goes to
            // the error listener as a ParseError. deliverResponse parses it again.
            new JSONObject(responseString);
            return Response.success(responseString, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            if (mProgressHUD != null && mProgressHUD.isShowing()) {
                mProgressHUD.dismiss();
            }
            return Response.error(new ParseError(e));
        } catch (final Exception je) {
            AppLog.v("JSONException", "" + je);
            if (mProgressHUD != null && mProgressHUD.isShowing())
                mProgressHUD.dismiss();

            return Response.error(new ParseError(je));
        }
    }
}
