package com.melrivan.teluguvideostatus.interfaces;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callbacks for parsed JSON replies; the second form also carries the request it answers.
 */
public class Listeners {

    /**
     * Implementers may throw JSONException when a reply lacks a key they read.
     */
    public interface POSTMethodListener {
        void onPostCompleted(JSONObject response, int msgId) throws JSONException;
    }

    public interface POSTMethodRequestListener {
        void onPostCompleted(JSONObject response, int msgId, int fromRequest) throws JSONException;
    }
}
