/*
 * A Volley JSON-object request that optionally shows a progress HUD and supplies headers from
 * CommonUtils. It decodes the reply as UTF-8 JSON and delivers it to a plain Response.Listener,
 * then, when one was given, to a POSTMethodListener along with msgId. The HUD is shown in every
 * constructor, so it appears as soon as the request object is built rather than when it is queued.
 * It is dismissed on successful delivery, on a network error and on a parse failure. Timeout,
 * no-connection and generic network errors also raise a toast on the UI thread.
 */
package com.melrivan.teluguvideostatus.network;

import android.app.Activity;

import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.melrivan.teluguvideostatus.interfaces.Listeners;
import com.melrivan.teluguvideostatus.utils.AppLog;
import com.melrivan.teluguvideostatus.utils.CommonUtils;
import com.melrivan.teluguvideostatus.views.ProgressHUD;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PostMethodRequest extends JsonObjectRequest {

    /**
     * Created only when isShowLoading is true. Every dismissal site checks it for null and
     * isShowing, so a request built without loading skips them all.
     */
    private ProgressHUD mProgressHUD;
    private Listeners.POSTMethodListener methodListener;
    private Response.ErrorListener erroListener;
    private String url;
    private JSONObject jsonRequest;
    private int method;
    private Activity activity;
    /**
     * Passed back unchanged to onPostCompleted with the parsed response. It stays 0 when the first
     * constructor is used.
     */
    private int msgId = 0;
    private Response.Listener<JSONObject> listener;
    private boolean isShowLoading = false;

    /**
     * Plain-listener form. methodListener stays null here, so deliverResponse notifies only
     * listener.
     */
    public PostMethodRequest(Activity activity, int method, String url, JSONObject jsonRequest, boolean isShowLoading, final Response.Listener<JSONObject> listener,
                             Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);

        this.listener = listener;
        this.isShowLoading = isShowLoading;
        this.activity = activity;
        showProgressDialogBox();
    }

    public PostMethodRequest(final Activity activity, int method, String url, JSONObject jsonRequest, boolean isShowLoading, final Response.Listener<JSONObject> listener,
                             Listeners.POSTMethodListener methodListener, Response.ErrorListener erroListener, int msgId) {
        super(method, url, jsonRequest, listener, erroListener);

        this.listener = listener;
        this.jsonRequest = jsonRequest;
        this.url = url;
        this.method = method;

        this.msgId = msgId;
        this.methodListener = methodListener;
        this.isShowLoading = isShowLoading;
        this.erroListener = erroListener;
        this.activity = activity;
        showProgressDialogBox();
    }

    public PostMethodRequest(final Activity activity, int method, String url, JSONObject jsonRequest, boolean isShowLoading, final Response.Listener<JSONObject> listener,
                             Listeners.POSTMethodListener methodListener, Response.ErrorListener errorListener, int msgId, Map<String, String> params) {
        super(method, url, jsonRequest, listener, errorListener);

        this.listener = listener;
        this.msgId = msgId;
        this.methodListener = methodListener;
        this.isShowLoading = isShowLoading;
        this.activity = activity;
        showProgressDialogBox();
    }

    /**
     * Called last in each constructor because it reads isShowLoading and activity, which must
     * already be assigned.
     */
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
                    CommonUtils.showToast(activity, "Network Error.Please check your internet connection.");
                }
            });
        } else if (error.networkResponse != null) {
            int statusCode = error.networkResponse.statusCode;
        }
        return super.parseNetworkError(error);
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        AppLog.v("response:", "" + response.toString());
        if (mProgressHUD != null && mProgressHUD.isShowing())
            mProgressHUD.dismiss();
        // The plain listener fires first, then the msgId listener when one was given.
        listener.onResponse(response);
        try {
            if (methodListener != null)
                methodListener.onPostCompleted(response, msgId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Map<String, String> getHeaders() {
       return CommonUtils.getHeaders(activity);
    }

    @Override
    public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {

        try {
            String responseString;
            responseString = new String(response.data, "UTF-8");
            AppLog.e("Response", "" + responseString);

            return Response.success(new JSONObject(responseString), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            if (mProgressHUD != null && mProgressHUD.isShowing()) {
                mProgressHUD.dismiss();
            }
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            AppLog.v("JSONException", "" + je);

            if (mProgressHUD != null && mProgressHUD.isShowing()) {
                mProgressHUD.dismiss();
            }
            return Response.error(new ParseError(je));
        }
    }
}
