/*
 * Drives the search screen against the backend from a signed-in start: two users, one hashtag and
 * one posted video are created, then search is opened from the home screen. For users, hashtags
 * and titles in turn, it types a partial query, waits for exactly one row, taps it, and checks
 * which activity starts and the id it carries. Each search call depends on the result count being
 * known in advance, because it blocks until the list reaches that count. An empty query closes the
 * test and must leave the list empty even after a pause.
 */
package com.melrivan.teluguvideostatus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.melrivan.teluguvideostatus.bean.VideosBean;
import com.melrivan.teluguvideostatus.utils.URLs;

import org.junit.Test;

import java.util.ArrayList;

public class SearchActivityTest extends BackendTestCase {

    /** Types the query and waits for this many results. */
    private static ListView search(SearchActivity screen, String query, int results) throws Exception {
        ((EditText) screen.findViewById(R.id.edt_search)).setText(query);
        ListView list = screen.findViewById(R.id.lv_results);
        // Results arrive asynchronously, so reading the list at once could still show the previous
        // query's rows; waitFor polls until the expected count is reached.
        waitFor(() -> list.getCount() == results);
        return list;
    }

    @Test
    public void typingFindsUsersHashtagsAndTitlesAndOpensThem() throws Exception {
        String ravi = signIn("ravi");
        // With a second user present, the single "@ravi" row shows that the query filters users
        // rather than listing all of them.
        signIn("asha");
        String tag = backend.call(URLs.ADD_HASHTAGS, "userid", ravi, "hashtagname", "sunset").getString("hashtagid");
        String video = postVideo(ravi, "Sunset walk", 1, "https://cdn.example/v.mp4");
        SearchActivity screen = Taps.openFromHome(R.id.linearSearch, SearchActivity.class);

        // No radio button is clicked before this query, so it runs in the mode the screen starts
        // in, and a user row is expected with an "@" prefix.
        ListView list = search(screen, "rav", 1);
        assertEquals("@ravi", list.getItemAtPosition(0));
        list.performItemClick(null, 0, 0);
        Intent profile = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProfileActivityFullScroll.class.getName(), profile.getComponent().getClassName());
        assertEquals(ravi, profile.getStringExtra("user_id"));

        screen.findViewById(R.id.rb_hashtags).performClick();
        list = search(screen, "sun", 1);
        assertEquals("#sunset", list.getItemAtPosition(0));
        list.performItemClick(null, 0, 0);
        Intent hashtag = shadowOf(screen).getNextStartedActivity();
        assertEquals(HashTagActivity.class.getName(), hashtag.getComponent().getClassName());
        assertEquals(tag, hashtag.getStringExtra("param1"));

        screen.findViewById(R.id.rb_titles).performClick();
        list = search(screen, "walk", 1);
        assertEquals("Sunset walk", list.getItemAtPosition(0));
        list.performItemClick(null, 0, 0);
        // Unlike the two taps before it, this start is polled for because the player may be
        // launched after the click returns; reading at once could give null.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent player = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(video, ((ArrayList<VideosBean>) player.getSerializableExtra("list")).get(0).getStatusdbId());

        // Nothing is asked for an empty query, so nothing arrives later either.
        list = search(screen, "", 0);
        // The sleep leaves time for any late response, and the trivially true waitFor runs the
        // base class's waiting step once more before the count is checked again.
        Thread.sleep(300);
        waitFor(() -> true);
        assertEquals(0, list.getCount());
    }
}
