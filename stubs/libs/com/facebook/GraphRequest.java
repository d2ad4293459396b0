/* Stand-in for the social SDK's graph request (not rebuilt): nothing is ever fetched, so the
 * callback is never called. */
package com.facebook;

import android.os.Bundle;

import org.json.JSONObject;

public class GraphRequest {

    private Bundle parameters;

    private GraphRequest() {
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest();
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }
}
