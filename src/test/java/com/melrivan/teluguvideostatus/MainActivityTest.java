/*
 * Robolectric tests for the home screen, run against a local test backend. They cover the paged
 * video feed and its offline retry, and the strip of saved statuses read from the status folder
 * once storage is granted. They also cover the drawer's share, rate, help, policy and logout
 * items, and leaving the app on a second back press. Most tests reach home the way the app does,
 * through the splash screen, so the configuration it stores is present; the others build the home
 * activity directly. Idling the main looper runs posted layout and delayed work, and started
 * activities are read off the shadow queue in the order the taps happened.
 */
package com.melrivan.teluguvideostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.melrivan.teluguvideostatus.utils.Constants;
import com.melrivan.teluguvideostatus.utils.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

public class MainActivityTest extends BackendTestCase {

    /**
     * Both storage permissions are granted or denied together, and are passed back as the
     * permission result for request code 1.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** The status folder is fixed in a static: each test starts and ends without statuses. */
    @Before
    @After
    public void clean() {
        // listFiles returns null when the folder has not been created yet, which the loop
        // condition allows for.
        File[] statuses = Constants.STATUS_DIRECTORY.listFiles();
        for (int i = 0; statuses != null && i < statuses.length; i++) statuses[i].delete();
    }

    /** The home screen as the app reaches it, storage granted: the splash stores the configuration, then opens it. */
    private MainActivity home() throws Exception {
        // Granted before the splash starts, so home has no need to ask for storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // A non-empty feedback_email means the splash has fetched and stored the configuration;
        // the help item and the logout test read it.
        waitFor(() -> !PreferenceManager.getInstance(splash).getStringValue("feedback_email").isEmpty());
        // Two seconds of looper time lets the splash's delayed start of the next screen run, so
        // its intent is queued for getNextStartedActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    private static void layout() {
        // Runs work posted within 100 ms, such as the layout pass after an adapter change, so view
        // holders exist for the positions asserted next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Triggers a drawer item as the menu would and returns the intent it started. It returns null
     * when the item starts nothing, as logout does by showing a dialog first.
     */
    private static Intent drawerItem(MainActivity main, int id) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
        return shadowOf(main).getNextStartedActivity();
    }

    private static void tap(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Writes size zero bytes and only then sets the modification time, after the stream is closed,
     * so the write cannot overwrite it. The strip filters on size and orders on that time.
     */
    private static File status(String name, int size, long modified) throws Exception {
        File file = new File(Constants.STATUS_DIRECTORY, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        file.setLastModified(modified);
        return file;
    }

    /** Home with twelve posted videos, once the For You feed shows its first page of ten, laid out. */
    private MainActivity forYouFirstPage() throws Exception {
        // Videos are posted oldest first, so Video 12 heads the feed and the first page of ten
        // ends at Video 3.
        String user = signIn("ravi");
        for (int i = 1; i <= 12; i++) postVideo(user, "Video " + i, 1, backend.baseUrl() + "/v" + i + ".mp4");
        MainActivity main = home();
        RecyclerView list = main.findViewById(R.id.rv_videos);
        // A count of exactly ten means the first page has arrived and no loading row is left in
        // the adapter.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        layout();
        return main;
    }

    @Test
    public void forYouFeedShowsPagesAndOpensPlayer() throws Exception {
        MainActivity main = forYouFirstPage();
        RecyclerView list = main.findViewById(R.id.rv_videos);
        View card = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Video 12", ((TextView) card.findViewById(R.id.txtVideoTitle)).getText().toString());
        // Tapping the card's frame opens the player with the whole loaded page of ten videos, not
        // just the tapped one.
        card.findViewById(R.id.frameContainer).performClick();
        Intent player = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(10, ((List<?>) player.getSerializableExtra("list")).size());
        // Scrolling past the end requests the next page: its two videos plus a closing no-more row
        // take the count from 10 to 13.
        list.scrollBy(0, 3000);
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        list.scrollToPosition(12);
        layout();
        // Position 11 is the last and oldest video; position 12 is the row holding the no-more
        // view.
        assertEquals("Video 1", ((TextView) list.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.txtVideoTitle)).getText().toString());
        assertNotNull(list.findViewHolderForAdapterPosition(12).itemView.findViewById(R.id.linearNoMore));
    }

    @Test
    public void forYouFailedPageDropsItsLoadingRow() throws Exception {
        MainActivity main = forYouFirstPage();
        RecyclerView list = main.findViewById(R.id.rv_videos);
        // With the backend down the next-page request fails. The wait ends only when the error
        // toast has shown and the temporary loading row is gone, leaving the ten loaded items.
        backend.stop();
        list.scrollBy(0, 3000);
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Network Error") && list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void forYouRetryWaitsForConnection() throws Exception {
        postVideo(signIn("ravi"), "Video", 1, backend.baseUrl() + "/v.mp4");
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network, home starts in its offline state; the original info is kept so
        // connectivity can be restored later.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.rv_videos);
        View offline = main.findViewById(R.id.linearNetworkCheck);
        // A retry while still offline must keep the offline panel showing and the list hidden.
        main.findViewById(R.id.btnRetry).performClick();
        assertEquals(View.VISIBLE, offline.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        shadowOf(connectivity).setActiveNetworkInfo(online);
        main.findViewById(R.id.btnRetry).performClick();
        // Once online, the retry loads the single video plus the closing row (two items) and swaps
        // the two panels.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, offline.getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void statusStripShowsStatusesNewestFirstOnceStorageGranted() throws Exception {
        Constants.STATUS_DIRECTORY.mkdirs();
        File oldest = status("a.mp4", 2048, 1000000L), middle = status("b.mp4", 2048, 3000000L);
        File newest = status("c.mp4", 2048, 5000000L);
        // Of the five files only the three 2048-byte videos count: the 900-byte video is too small
        // and the .jpg is not a video. The strip therefore shows a leading tile plus three
        // statuses, four items.
        status("tiny.mp4", 900, 6000000L);
        status("photo.jpg", 2048, 7000000L);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Storage was never granted, so creating the screen asks for it with request code 1; the
        // strip fills only once the result reports it granted.
        assertEquals(1, shadowOf(main).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        main.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        RecyclerView strip = main.findViewById(R.id.rv_statuses);
        layout();
        assertEquals(4, strip.getAdapter().getItemCount());
        // Positions 1 to 3 are the statuses, newest first by modification time. Each tap opens the
        // fullscreen player with that file's absolute path.
        tap(strip, 1);
        assertEquals(newest.getAbsolutePath(), shadowOf(main).getNextStartedActivity().getStringExtra("video_path"));
        tap(strip, 2);
        assertEquals(middle.getAbsolutePath(), shadowOf(main).getNextStartedActivity().getStringExtra("video_path"));
        tap(strip, 3);
        Intent viewer = shadowOf(main).getNextStartedActivity();
        assertEquals(FullscreenVideoPlayerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(oldest.getAbsolutePath(), viewer.getStringExtra("video_path"));
        // Position 0 is the tile that opens the statuses screen rather than a file.
        tap(strip, 0);
        assertEquals(MyWhatsappStatusActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void statusStripHidesWhenStorageDenied() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A denied result hides both the strip and its label.
        main.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(View.GONE, main.findViewById(R.id.rv_statuses).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_label).getVisibility());
    }

    @Test
    public void drawerSharesRatesShowsPoliciesAndMailsHelp() throws Exception {
        MainActivity main = home();
        // No user is signed in here, so the logout item is hidden.
        assertFalse(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_logout).isVisible());
        // Share and help wrap their intents in a chooser, so the real intent is read from
        // EXTRA_INTENT; rate starts its view intent directly.
        Intent share = drawerItem(main, R.id.nav_share_app).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Get the app to watch and share status videos.\nhttp://play.google.com/store/apps/details?id=com.melrivan.teluguvideostatus",
                share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("market://details?id=com.melrivan.teluguvideostatus", drawerItem(main, R.id.nav_rate_us).getDataString());
        Intent mail = drawerItem(main, R.id.nav_help).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("feedback@example.org", mail.getData().getSchemeSpecificPart());
        // Each policy item opens the web screen with the backend's base URL plus a fixed page id.
        // The screen titles its toolbar and loads exactly that URL in its WebView.
        int[] items = {R.id.nav_terms_of_use, R.id.nav_privacy_policy, R.id.nav_copyright_policy};
        String[] titles = {"Terms of Use", "Privacy Policy", "Copyright Policy"};
        int[] pages = {26, 28, 27};
        for (int i = 0; i < items.length; i++) {
            Intent page = drawerItem(main, items[i]);
            assertEquals(backend.baseUrl() + "/" + pages[i], page.getStringExtra("url"));
            WebviewActivity web = Robolectric.buildActivity(WebviewActivity.class, page).setup().get();
            assertEquals(titles[i], web.toolbar.getTitle().toString());
            assertEquals(page.getStringExtra("url"), shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        }
    }

    @Test
    public void logoutAsksThenClearsUserAndOpensSignIn() throws Exception {
        signIn("ravi");
        MainActivity main = home();
        PreferenceManager prefs = PreferenceManager.getInstance(main);
        // These values are stored before logout and must survive it, along with the stored
        // configuration.
        prefs.setLanguages("hi,en");
        prefs.setFavInterestIDs("2,5");
        assertTrue(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_logout).isVisible());
        // At first logout starts nothing; it asks for confirmation in an alert dialog.
        assertNull(drawerItem(main, R.id.nav_logout));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to logout?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the work posted by the confirm button finish before the stores are checked.
        shadowOf(Looper.getMainLooper()).idle();
        // Only the user's identity is cleared; configuration, languages and favourite interests
        // are kept.
        assertEquals("", prefs.getUserId());
        assertFalse(prefs.isUserNameExists());
        assertEquals("feedback@example.org", prefs.getStringValue("feedback_email"));
        assertEquals("hi,en", prefs.getLanguages());
        assertEquals("2,5", prefs.getFavInterestIDs());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Sign-in is started with FLAG_ACTIVITY_CLEAR_TASK, so home is not left beneath it.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void secondBackPressWithinTwoSecondsExits() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first press only shows a warning and opens a two-second window in which a second
        // press exits.
        main.onBackPressed();
        assertEquals("Press back again to exit.", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // After 2.1 seconds the window has closed, so the next press warns again. Only the press
        // after it, inside the new window, finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
