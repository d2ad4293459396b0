/* Stand-in for the cloud SDK's credentials provider (not rebuilt): an inert holder of its
 * arguments; it never fetches credentials. The S3 client stand-in takes its context. */
package com.amazonaws.auth;

import android.content.Context;

import com.amazonaws.regions.Regions;

public class CognitoCachingCredentialsProvider {

    private final Context context;
    private final String identityPoolId;
    private final Regions region;

    public CognitoCachingCredentialsProvider(Context context, String identityPoolId, Regions region) {
        this.context = context;
        this.identityPoolId = identityPoolId;
        this.region = region;
    }

    public Context getContext() {
        return context;
    }
}
