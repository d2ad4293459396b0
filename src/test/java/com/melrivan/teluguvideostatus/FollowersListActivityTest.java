/*
 * Robolectric tests for the followers and following lists. Accounts are created through
 * REGISTRATION and follow links are set through SET_FOLLOWERS. Each test builds the follow graph
 * first, then opens the list with the flag, user_id and type extras. Rows are read through
 * Taps.rows, which lays out the RecyclerView so its view holders exist. Follow buttons are checked
 * both on screen and on the backend with follows, and the signed-out case shows a follow waiting
 * for a login result.
 */
package com.melrivan.teluguvideostatus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melrivan.teluguvideostatus.utils.PreferenceManager;
import com.melrivan.teluguvideostatus.utils.URLs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public class FollowersListActivityTest extends BackendTestCase {

    /**
     * Passes the extras the list reads. With flag 2, type 1 and ravi, the first test sees ravi's
     * followers, kiran first.
     */
    private FollowersListActivity open(int flag, String userId, int type) {
        Intent intent = new Intent().putExtra("flag", flag).putExtra("user_id", userId).putExtra("type", type);
        return Robolectric.buildActivity(FollowersListActivity.class, intent).setup().get();
    }

    /** Waits until the list shows count rows and returns it laid out with the given height. */
    private static RecyclerView rows(Activity activity, int count, int height) throws Exception {
        return Taps.rows(activity.findViewById(R.id.rv_followers), count, height);
    }

    private static View row(Activity activity, int count, int position) throws Exception {
        // Uses an 8000-pixel layout so every loaded row gets a view holder; with a short layout,
        // off-screen positions would have none.
        return rows(activity, count, 8000).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String button(View row) {
        return ((TextView) row.findViewById(R.id.btn_follow)).getText().toString();
    }

    private String register(String name) throws Exception {
        // Creates a password account directly on the backend without signing in, so the signed-in
        // user stays unchanged, and returns its account id.
        return backend.call(URLs.REGISTRATION, "accountFirstname", name, "accountEmail", name + "@example.org",
                "accountPassword", "secret", "accountConfPassword", "secret").getJSONArray("userDetails").getJSONObject(0).getString("accountId");
    }

    private void follow(String who, String whom) throws Exception {
        // Action "1" adds a link in which the first user follows the second, so follow(kiran,
        // ravi) makes kiran a follower of ravi.
        backend.call(URLs.SET_FOLLOWERS, "userid", who, "followerid", whom, "action", "1");
    }

    private boolean follows(String who, String whom) throws Exception {
        // Asks for whom's profile as seen by who; isFollowingMe equal to 1 means who follows whom.
        return backend.call(URLs.GET_USER_PROFILE_STATUS, "userid", whom, "loggeduserid", who).getJSONObject("listDetails").getInt("isFollowingMe") == 1;
    }

    @Test
    public void followAndUnfollowFromTheLists() throws Exception {
        String ravi = register("ravi"), kiran = register("kiran");
        String asha = signIn("asha");
        follow(kiran, ravi);
        follow(asha, ravi);
        // Ravi follows kiran, which gives the following tab its single row later.
        follow(ravi, kiran);
        FollowersListActivity activity = open(2, ravi, 1);

        assertEquals("kiran", ((TextView) row(activity, 2, 0).findViewById(R.id.tv_username)).getText().toString());
        // Rows follow the order in which the follows were made: kiran at 0 and asha at 1. Asha's
        // own row shows "You" instead of a follow action.
        assertEquals("You", button(row(activity, 2, 1)));
        assertEquals("Follow", button(row(activity, 2, 0)));
        row(activity, 2, 0).findViewById(R.id.btn_follow).performClick();
        // The button text flips only after the backend call returns, so the test waits before
        // checking the link.
        waitFor(() -> button(row(activity, 2, 0)).equals("UnFollow"));
        assertEquals(true, follows(asha, kiran));
        row(activity, 2, 0).findViewById(R.id.btn_follow).performClick();
        waitFor(() -> button(row(activity, 2, 0)).equals("Follow"));
        assertEquals(false, follows(asha, kiran));

        activity.findViewById(R.id.rb_following).performClick();
        waitFor(() -> ((TextView) row(activity, 1, 0).findViewById(R.id.tv_username)).getText().toString().equals("kiran"));
        row(activity, 1, 0).findViewById(R.id.followCardView).performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProfileActivityFullScroll.class.getName(), profile.getComponent().getClassName());
        assertEquals(kiran, profile.getStringExtra("user_id"));
        activity.onBackPressed();
        // Leaving the list reports RESULT_OK to the caller.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void followersPageOnScroll() throws Exception {
        String asha = signIn("asha");
        for (int i = 0; i < 12; i++) follow(register("fan" + i), asha);
        FollowersListActivity activity = open(1, asha, 1);
        rows(activity, 10, 8000);
        // Twelve followers arrive ten at a time. A 300-pixel layout scrolled far down reaches the
        // end and loads the next page, after which all twelve rows are present.
        rows(activity, 10, 300).scrollBy(0, 10000);
        rows(activity, 12, 8000);
    }

    @Test
    public void emptyListShowsNoData() throws Exception {
        String asha = signIn("asha");
        FollowersListActivity activity = open(1, asha, 2);
        waitFor(() -> activity.findViewById(R.id.tv_no_result_found).getVisibility() == View.VISIBLE);
        // With no rows, the list itself is hidden, not just left empty.
        assertEquals(View.GONE, activity.findViewById(R.id.rv_followers).getVisibility());
    }

    @Test
    public void signedOutFollowWaitsForLogin() throws Exception {
        String ravi = register("ravi"), kiran = register("kiran");
        follow(kiran, ravi);
        PreferenceManager.getInstance(RuntimeEnvironment.getApplication()).clearUserDetails();
        FollowersListActivity activity = open(2, ravi, 1);
        // With the stored user cleared, a follow tap starts LoginActivity for a result instead of
        // calling the backend.
        row(activity, 1, 0).findViewById(R.id.btn_follow).performClick();
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());

        String asha = signIn("asha");
        // The pending follow is sent only when the login result arrives, so asha must be signed in
        // before that result is delivered.
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, new Intent());
        waitFor(() -> follows(asha, kiran));
    }
}
