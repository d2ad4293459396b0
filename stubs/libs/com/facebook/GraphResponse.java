/* Stand-in for the social SDK's graph response (not rebuilt): no request ever answers, so none is
 * made. */
package com.facebook;

import org.json.JSONObject;

public abstract class GraphResponse {

    public abstract JSONObject getJSONObject();
}
