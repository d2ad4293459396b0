/*
 * Robolectric tests for the hashtag video grid, built on VideoTestCase helpers that post tagged
 * videos and open the grid. They cover an empty result, a reply that is not JSON, and starting
 * offline. The last two end with the retry button loading the two posted videos.
 */
package com.melrivan.teluguvideostatus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.melrivan.teluguvideostatus.utils.URLs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class HashTagActivityTest extends VideoTestCase {

    @Test
    public void hashtagWithoutVideosShowsNoData() throws Exception {
        // ADD_HASHTAGS creates a tag with no videos, so the grid opens straight into its no-data
        // state.
        String tag = backend.call(URLs.ADD_HASHTAGS, "userid", signIn("ravi"), "hashtagname", "rain").getString("hashtagid");
        HashTagActivity grid = openHashtag(hashtagIntent(tag));
        assertEquals(View.VISIBLE, grid.findViewById(R.id.txtNoDataFound).getVisibility());
        assertEquals(View.GONE, grid.findViewById(R.id.recyclerViewHashTag).getVisibility());
    }

    @Test
    public void unreadableReplyShowsRetry() throws Exception {
        String tag = postTagged(signIn("ravi"), "love", 2);
        // The terms page stands in for the list: an HTML body where JSON is expected.
        System.setProperty("api.base.url", backend.baseUrl() + "/26?page=");
        HashTagActivity grid = Robolectric.buildActivity(HashTagActivity.class, hashtagIntent(tag)).setup().get();
        waitFor(() -> grid.findViewById(R.id.linearNetworkCheck).getVisibility() == View.VISIBLE);
        // The base URL is restored before tapping retry, so the retry reaches the real list and
        // loads both videos.
        System.setProperty("api.base.url", backend.baseUrl());
        grid.findViewById(R.id.btnRetry).performClick();
        waitFor(() -> grid.videosList.size() == 2);
    }

    @Test
    public void offlineShowsRetryThatLoadsOnceOnline() throws Exception {
        String tag = postTagged(signIn("ravi"), "love", 2);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network, the grid shows the retry panel at once, without sending any
        // request. The saved NetworkInfo is put back before retry.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        HashTagActivity grid = Robolectric.buildActivity(HashTagActivity.class, hashtagIntent(tag)).setup().get();
        assertEquals(View.VISIBLE, grid.findViewById(R.id.linearNetworkCheck).getVisibility());
        shadowOf(connectivity).setActiveNetworkInfo(network);
        grid.findViewById(R.id.btnRetry).performClick();
        waitFor(() -> grid.videosList.size() == 2);
        // Once the retry loads, the retry panel hides and the grid shows.
        assertEquals(View.GONE, grid.findViewById(R.id.linearNetworkCheck).getVisibility());
        assertEquals(View.VISIBLE, grid.findViewById(R.id.recyclerViewHashTag).getVisibility());
    }
}
