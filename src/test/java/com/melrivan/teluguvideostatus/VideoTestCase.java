package com.melrivan.teluguvideostatus;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melrivan.teluguvideostatus.fragments.VideoPlayerFragment;
import com.melrivan.teluguvideostatus.utils.PreferenceManager;
import com.melrivan.teluguvideostatus.utils.URLs;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;

/** Player tests: a loopback server for the video files, tagged videos on the backend, the player opened from the hashtag grid. */
public abstract class VideoTestCase extends BackendTestCase {

    /**
     * Only the length of this body is checked, never its content.
     */
    static final byte[] VIDEO = new byte[50000];

    private HttpServer files;

    @Before
    public void startFileServer() throws Exception {
        // Port 0 takes a free loopback port, so parallel runs do not clash.
        files = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Every path gets the same bytes, so any posted video URL plays this file.
        files.createContext("/", ex -> {
            ex.sendResponseHeaders(200, VIDEO.length);
            ex.getResponseBody().write(VIDEO);
            ex.close();
        });
        files.start();
        // Granting the write permission up front lets downloads go ahead without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stopFileServer() {
        files.stop(0);
    }

    static void signOut() {
        PreferenceManager.getInstance(RuntimeEnvironment.getApplication()).clearUserDetails();
    }

    /** Posts count videos by the user under the hashtag, each with its own file name; returns the hashtag id. */
    String postTagged(String userId, String hashtag, int count) throws Exception {
        String tag = backend.call(URLs.ADD_HASHTAGS, "userid", userId, "hashtagname", hashtag).getString("hashtagid");
        // System.nanoTime() in the file name keeps each video's URL distinct, even across tests
        // that post the same hashtag.
        for (int i = 0; i < count; i++)
            backend.call(URLs.ADD_STATUS_VIDEO, "userid", userId, "categoryId", "1", "languageId", "1", "statusType", "1", "contentType", "2", "tag", tag,
                    "statusTitle", hashtag + i, "contentURL", "http://127.0.0.1:" + files.getAddress().getPort() + "/" + hashtag + i + "-" + System.nanoTime() + ".mp4");
        return tag;
    }

    static HashTagActivity openHashtag(Intent intent) throws Exception {
        HashTagActivity activity = Robolectric.buildActivity(HashTagActivity.class, intent).setup().get();
        // Waits for either outcome, so an empty hashtag does not block until the timeout.
        waitFor(() -> activity.videosList.size() > 0 || activity.findViewById(R.id.txtNoDataFound).getVisibility() == View.VISIBLE);
        return activity;
    }

    static Intent hashtagIntent(String tagId) {
        return new Intent(RuntimeEnvironment.getApplication(), HashTagActivity.class).putExtra("type", 1).putExtra("sub_type", 1)
                .putExtra("param1", tagId).putExtra("tagName", "love");
    }

    /** Opens the hashtag grid, taps the video at pos and starts the player with the intent the grid sent. */
    ActivityController<VideoPlayerActivity> openPlayer(String tagId, int pos) throws Exception {
        HashTagActivity grid = openHashtag(hashtagIntent(tagId));
        RecyclerView list = grid.findViewById(R.id.recyclerViewHashTag);
        // The row exists only once the grid has bound it; tapping before that would hit null.
        waitFor(() -> list.findViewHolderForAdapterPosition(pos) != null);
        list.findViewHolderForAdapterPosition(pos).itemView.performClick();
        // The player is built from the intent the grid started, with the extras that the grid put
        // on it.
        ActivityController<VideoPlayerActivity> player = Robolectric.buildActivity(VideoPlayerActivity.class, shadowOf(grid).getNextStartedActivity()).setup();
        waitFor(() -> page(player.get()).getView() != null);
        return player;
    }

    static VideoPlayerFragment page(VideoPlayerActivity player) {
        // The fragments are indexed by pager position, so this is the page on screen.
        return player.fragments.get(player.binding.verticalviewpager.getCurrentItem());
    }

    static View view(VideoPlayerActivity player, int id) {
        return page(player).getView().findViewById(id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Lets any request the app might still send reach the backend. */
    static void settle() throws Exception {
        // Sends no signal itself; the pause only gives late requests time to reach the backend.
        Thread.sleep(500);
        waitFor(() -> true);
    }

    /** The backend's reports, "<request id>:<content or comment id>:<user id>" to the message. */
    @SuppressWarnings("unchecked")
    Map<String, String> reports() throws Exception {
        // Reads the private map by name; renaming the backend field breaks this.
        Field field = backend.getClass().getDeclaredField("reports");
        field.setAccessible(true);
        return (Map<String, String>) field.get(backend);
    }

    /** The video as the backend lists it to the viewer (with likedbyuser, favbyuser). */
    JSONObject seenBy(String viewerId, String contentId) throws Exception {
        // Filtering by contentid leaves just this video, so item 0 is the one asked for.
        return backend.call(URLs.GET_STATUS_CONTENT_LIST, "contentid", contentId, "loggeduserid", viewerId).getJSONArray("listDetails").getJSONObject(0);
    }
}
