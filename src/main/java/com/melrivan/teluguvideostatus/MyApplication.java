/*
 * Keeps a static reference to itself, set in onCreate, and a Volley RequestQueue created on first
 * use, so any class can queue or cancel requests through getInstance without its own Context.
 */
package com.melrivan.teluguvideostatus;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The application class: keeps the process-wide Volley queue; the video cache proxy comes from
 * App.
 */
public class MyApplication extends App {

    private static MyApplication mInstance;
    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static synchronized MyApplication getInstance() {
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        // Built from the application context, so the queue holds no activity.
        if (mRequestQueue == null)
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        req.setTag(tag);
        getRequestQueue().add(req);
    }

    public <T> void addToRequestQueue(Request<T> req) {
        getRequestQueue().add(req);
    }

    public void cancelPendingRequests(Object tag) {
        // Does nothing if no request was ever queued, since the queue does not exist yet.
        if (mRequestQueue != null)
            mRequestQueue.cancelAll(tag);
    }
}
