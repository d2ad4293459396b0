/*
 * Tests the notification screen against a test backend. One user follows another and acts on her
 * video through direct backend calls; she then opens the screen from home. The test checks the
 * rows, what each row opens, the sort sheet and paging. Each action yields one notification, so a
 * setup with n comments gives n + 2 rows, listed newest first.
 */
package com.melrivan.teluguvideostatus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melrivan.teluguvideostatus.bean.VideosBean;
import com.melrivan.teluguvideostatus.utils.PreferenceManager;
import com.melrivan.teluguvideostatus.utils.URLs;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

public class NotificationActivityTest extends BackendTestCase {

    /**
     * These hold the user ids and the video id from the last setup, for the assertions to read.
     */
    private String ravi, asha, video;

    /** Ravi follows Asha, likes and comments on her video; Asha is signed in and opens the bell. */
    private NotificationActivity openBellAfterRaviActs(int comments) throws Exception {
        ravi = signIn("ravi");
        asha = signIn("asha");
        video = postVideo(asha, "Sunset", 1, "https://cdn.example/v.mp4");
        backend.call(URLs.SET_FOLLOWERS, "userid", ravi, "followerid", asha, "action", "1");
        // A status update on the video, which the screen lists as a like.
        backend.call(URLs.UPDATE_VIDEO_STATUS, "userid", ravi, "contentid", video, "statusType", "5");
        for (int i = 0; i < comments; i++)
            backend.call(URLs.SET_COMMENTS, "userid", ravi, "contentid", video, "description", "Nice " + i, "parentid", "");
        return Taps.openFromHome(R.id.tv_notification, NotificationActivity.class);
    }

    private static View row(RecyclerView list, int position, int id) {
        return Taps.row(list, 1920, position, id);
    }

    @Test
    public void bellListsFollowLikeAndCommentAndOpensThem() throws Exception {
        NotificationActivity screen = openBellAfterRaviActs(1);
        RecyclerView list = screen.findViewById(R.id.rv_notifications);
        // One comment plus the like and the follow make three rows.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // Newest first: the comment, the like, then the follow.
        assertEquals("ravi commented on your post", ((TextView) row(list, 0, R.id.tv_username)).getText().toString().trim());

        // Following back from the follow row changes its button label. The backend records it,
        // seen as isFollowingMe on the follower's profile viewed by the owner.
        row(list, 2, R.id.btn_follow).performClick();
        waitFor(() -> "UnFollow".equals(((TextView) row(list, 2, R.id.btn_follow)).getText().toString()));
        assertEquals(1, backend.call(URLs.GET_USER_PROFILE_STATUS, "userid", ravi, "loggeduserid", asha).getJSONObject("listDetails").getInt("isFollowingMe"));

        // Tapping the like row opens the player with the liked video as the first list entry.
        row(list, 1, R.id.notificationCardView).performClick();
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent player = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(video, ((ArrayList<VideosBean>) player.getSerializableExtra("list")).get(0).getStatusdbId());

        // Tapping the avatar opens the actor's profile, passing flag 2 and the actor's id.
        row(list, 1, R.id.profile_image).performClick();
        Intent profile = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProfileActivityFullScroll.class.getName(), profile.getComponent().getClassName());
        assertEquals(2, profile.getIntExtra("flag", 0));
        assertEquals(ravi, profile.getStringExtra("user_id"));
    }

    @Test
    public void sortShowsOnlyTheChosenKindOrNoData() throws Exception {
        NotificationActivity screen = openBellAfterRaviActs(1);
        RecyclerView list = screen.findViewById(R.id.rv_notifications);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        screen.findViewById(R.id.linearSortBy).performClick();
        // The sort sheet is a fragment shown asynchronously, so the test waits until it can be
        // found by its tag before reading its view.
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("NotificationSortByFragment") != null);
        View sheet = screen.getSupportFragmentManager().findFragmentByTag("NotificationSortByFragment").getView();

        // Choosing likes stores the choice in preferences and reloads the list with only the like
        // row.
        sheet.findViewById(R.id.rbLikes).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(2, PreferenceManager.getInstance(screen).getNotificationSortBy());
        assertEquals("ravi liked your post", ((TextView) row(list, 0, R.id.tv_username)).getText().toString().trim());

        // There are no post notifications, so this choice empties the list and shows the no-data
        // text.
        sheet.findViewById(R.id.rbPost).performClick();
        waitFor(() -> screen.findViewById(R.id.txtNoDataFound).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void quoteNotificationShowsTheQuoteForWantOfAViewer() throws Exception {
        ravi = signIn("ravi");
        asha = signIn("asha");
        String quote = backend.call(URLs.ADD_STATUS_VIDEO, "userid", asha, "categoryId", "1", "languageId", "1", "statusType", "3",
                "contentType", "0", "statusTitle", "Be kind").getString("contentid");
        // This notification refers to a quote; opening it shows the quote text as a toast instead
        // of starting the player.
        backend.call(URLs.UPDATE_VIDEO_STATUS, "userid", ravi, "contentid", quote, "statusType", "5");
        NotificationActivity screen = Taps.openFromHome(R.id.tv_notification, NotificationActivity.class);
        RecyclerView list = screen.findViewById(R.id.rv_notifications);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0, R.id.notificationCardView).performClick();
        waitFor(() -> "Be kind".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void scrollingDownLoadsTheNextPage() throws Exception {
        // Eleven comments give thirteen notifications: the first page holds ten, and scrolling
        // fetches the remaining three.
        NotificationActivity screen = openBellAfterRaviActs(11);
        RecyclerView list = screen.findViewById(R.id.rv_notifications);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        Taps.row(list, 300, 0, 0);
        list.scrollBy(0, 2000);
        waitFor(() -> list.getAdapter().getItemCount() == 13);
    }
}
