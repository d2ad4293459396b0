/*
 * Tests the profile screen against a test backend, both for the signed-in user's own profile and
 * for another user's. It covers header counts and buttons, the videos, images, quotes and likes
 * tabs, paging, follow, block and sharing. It also covers editing and deleting posts, quote card
 * actions, and the sign-in redirect for a signed-out viewer. Data is set up with backend calls,
 * and the screen is built from an intent carrying a flag and a user id. The list loads
 * asynchronously, so tests wait on its row count, with the header counted as row 0. Popup menus
 * and dialogs are reached through the Robolectric shadows of the latest one shown.
 */
package com.melrivan.teluguvideostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.melrivan.teluguvideostatus.bean.LanguageBean;
import com.melrivan.teluguvideostatus.bean.VideosBean;
import com.melrivan.teluguvideostatus.database.AppDatabase;
import com.melrivan.teluguvideostatus.fragments.ShareDialogFragment;
import com.melrivan.teluguvideostatus.utils.Constants;
import com.melrivan.teluguvideostatus.utils.PreferenceManager;
import com.melrivan.teluguvideostatus.utils.URLs;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;

public class ProfileActivityFullScrollTest extends BackendTestCase {

    /**
     * Builds and shows the screen for the given user. The tests pass flag 1 for the signed-in
     * user's own profile and 2 for another user's.
     */
    static ProfileActivityFullScroll open(int flag, String userId) {
        Intent intent = new Intent().putExtra("flag", flag).putExtra("user_id", userId);
        return Robolectric.buildActivity(ProfileActivityFullScroll.class, intent).setup().get();
    }

    /** Waits until the profile shows count rows (header included) and returns the list laid out at the height. */
    private static RecyclerView rows(Activity activity, int count, int height) throws Exception {
        return Taps.rows(activity.findViewById(R.id.recyclerViewProfile), count, height);
    }

    private static View row(Activity activity, int count, int position) throws Exception {
        // Lays the list out 8000 pixels tall, enough for every row in these tests to be bound, so
        // every asked-for position has a view holder.
        return rows(activity, count, 8000).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private String postQuote(String userId, String text) throws Exception {
        return backend.call(URLs.ADD_STATUS_VIDEO, "userid", userId, "categoryId", "1", "languageId", "1", "statusType", "3",
                "contentType", "2", "statusTitle", text).getString("contentid");
    }

    /**
     * Calls the popup's click listener directly for each item with that title, as a tap would; a
     * title that is not present does nothing.
     */
    private static void clickMenu(String title) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < popup.getMenu().size(); i++)
            if (popup.getMenu().getItem(i).getTitle().toString().equals(title))
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(i));
    }

    private static String menuTitles() {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        StringBuilder titles = new StringBuilder();
        // Joins the latest popup's titles with commas, in menu order, so a test can compare the
        // whole menu at once.
        for (int i = 0; i < popup.getMenu().size(); i++) titles.append(i > 0 ? "," : "").append(popup.getMenu().getItem(i).getTitle());
        return titles.toString();
    }

    /** The store PreferenceManager opened first (it keeps it for the whole run). */
    private static SharedPreferences prefs() throws Exception {
        // getInstance runs first so the static field is set before reflection reads it.
        PreferenceManager.getInstance(RuntimeEnvironment.getApplication());
        Field field = PreferenceManager.class.getDeclaredField("sharedPreferences");
        field.setAccessible(true);
        return (SharedPreferences) field.get(null);
    }

    private static Fragment shareAsImage(ProfileActivityFullScroll activity, int count, int position) throws Exception {
        // An earlier share fragment may still sit under the same tag, so the wait compares against
        // it to be sure a new one was shown.
        Fragment old = activity.getSupportFragmentManager().findFragmentByTag("share");
        row(activity, count, position).findViewById(R.id.tv_share).performClick();
        clickMenu("As Image");
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("share") != null && activity.getSupportFragmentManager().findFragmentByTag("share") != old);
        return activity.getSupportFragmentManager().findFragmentByTag("share");
    }

    private JSONObject profile(String userId, String viewerId) throws Exception {
        // Returns the first user's profile as the second user sees it; relation fields such as
        // isFollowingMe and isBlocked describe that pair.
        return backend.call(URLs.GET_USER_PROFILE_STATUS, "userid", userId, "loggeduserid", viewerId).getJSONObject("listDetails");
    }

    @Test
    public void viewProfile() throws Exception {
        String ravi = signIn("ravi");
        String first = postVideo(ravi, "first", 1, backend.baseUrl() + "/a.mp4");
        postVideo(ravi, "second", 1, backend.baseUrl() + "/b.mp4");
        postQuote(ravi, "Be kind.");
        String asha = signIn("asha");
        // The viewer's status update on the first video is what the header counts as its one like.
        backend.call(URLs.UPDATE_VIDEO_STATUS, "userid", asha, "contentid", first, "statusType", "5");
        ProfileActivityFullScroll activity = open(2, ravi);

        // Three rows: the header and the two videos; the quote does not appear on the videos tab.
        View header = row(activity, 3, 0);
        assertEquals("ravi", text(header, R.id.tv_username));
        assertEquals("0", text(header, R.id.tv_followers_count));
        assertEquals("1", text(header, R.id.tv_likes_count));
        // Videos are listed newest first, so row 2 is the first video. It sits at index 1 of the
        // tab's list, which the player receives whole along with pos 1.
        row(activity, 3, 2).performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(1, player.getIntExtra("pos", -1));
        assertEquals(1, player.getIntExtra("isFrom", 0));
        assertEquals(first, ((ArrayList<VideosBean>) player.getSerializableExtra("list")).get(1).getStatusdbId());

        header.findViewById(R.id.rl_followers).performClick();
        Intent followers = shadowOf(activity).getNextStartedActivity();
        assertEquals(FollowersListActivity.class.getName(), followers.getComponent().getClassName());
        assertEquals(ravi, followers.getStringExtra("user_id"));

        // The quotes tab shows the header and the one quote, two rows.
        activity.findViewById(R.id.rb_quotes).performClick();
        assertEquals("Be kind.", text(row(activity, 2, 1), R.id.tv_quotes));
        // The profile owner liked nothing, so the likes view shows the no-result text whichever
        // tab it is opened from.
        row(activity, 2, 0).findViewById(R.id.linearProfileLikes).performClick();
        waitFor(() -> activity.findViewById(R.id.tv_no_result_found).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.rb_videos).performClick();
        row(activity, 3, 0).findViewById(R.id.linearProfileLikes).performClick();
        waitFor(() -> activity.findViewById(R.id.tv_no_result_found).getVisibility() == View.VISIBLE);

        // The viewer's own profile has no posts, so only the header shows. The wait is on the
        // username because the row can be bound before the profile data arrives.
        ProfileActivityFullScroll own = open(1, asha);
        waitFor(() -> text(row(own, 1, 0), R.id.tv_username).equals("asha"));
        View ownHeader = row(own, 1, 0);
        // The follow button is hidden on one's own profile, and the edit button opens the profile
        // editor.
        assertEquals(View.GONE, ownHeader.findViewById(R.id.btn_follow).getVisibility());
        ownHeader.findViewById(R.id.btn_edit).performClick();
        assertEquals(EditProfileActivity.class.getName(), shadowOf(own).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void postsPageOnScrollAndEndWithNoMore() throws Exception {
        String me = signIn("asha");
        // Twelve posts with a first page of ten give 11 rows with the header, then 13 once the
        // scroll loads the rest. A further scroll past the end reveals the no-more text.
        for (int i = 0; i < 12; i++) postVideo(me, "v" + i, 1, backend.baseUrl() + "/" + i + ".mp4");
        ProfileActivityFullScroll activity = open(1, me);
        rows(activity, 11, 1000).scrollBy(0, 10000);
        rows(activity, 13, 1000).scrollBy(0, 10000);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_no_more).getVisibility());
    }

    @Test
    public void followAndUnfollowFromHeader() throws Exception {
        String ravi = signIn("ravi");
        String asha = signIn("asha");
        ProfileActivityFullScroll activity = open(2, ravi);
        View header = row(activity, 1, 0);
        assertEquals("Follow", text(header, R.id.btn_follow));
        // Following from the header updates the label and the followers count once the backend
        // replies, and the backend records the relation.
        header.findViewById(R.id.btn_follow).performClick();
        waitFor(() -> text(row(activity, 1, 0), R.id.btn_follow).equals("UnFollow"));
        assertEquals("1", text(row(activity, 1, 0), R.id.tv_followers_count));
        assertEquals(1, profile(ravi, asha).getInt("isFollowingMe"));
        row(activity, 1, 0).findViewById(R.id.btn_follow).performClick();
        waitFor(() -> text(row(activity, 1, 0), R.id.btn_follow).equals("Follow"));
        // Unfollowing brings the backend's follower count back to zero.
        assertEquals(0, profile(ravi, asha).getInt("followerscnt"));
    }

    @Test
    public void followBeforeTheProfileArrives() throws Exception {
        String ravi = signIn("ravi");
        signIn("asha");
        // The backend is stopped before the screen opens, so the profile never loads.
        backend.stop();
        ProfileActivityFullScroll activity = open(2, ravi);
        // The sleep and the trivial wait let the failed load finish and its effects run. Resetting
        // the toasts then ensures the awaited error comes from the follow tap, not from the load.
        Thread.sleep(300);
        waitFor(() -> true);
        ShadowToast.reset();
        Taps.row(activity.findViewById(R.id.recyclerViewProfile), 8000, 0, R.id.btn_follow).performClick();
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Network Error"));
    }

    @Test
    public void shareProfileWithOwnOrOtherTemplate() throws Exception {
        // Both share templates go straight into the preference store. The screen replaces the
        // ######## run with the username and uses the own-profile template only on one's own
        // profile.
        prefs().edit().putString("ShareOwnProfile", "Follow me, ########.").putString("ShareUserProfile", "See ########'s profile.").commit();
        String ravi = signIn("ravi");
        String asha = signIn("asha");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        StringBuilder copied = new StringBuilder();
        for (String user : new String[]{ravi, asha}) {
            // Another user's profile comes first, then the signed-in user's own; each copies its
            // share text to the clipboard, with a bar separating the two results.
            ProfileActivityFullScroll activity = open(user.equals(asha) ? 1 : 2, user);
            row(activity, 1, 0);
            activity.findViewById(R.id.iv_share).performClick();
            clickMenu("Share Profile");
            waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("share") != null);
            activity.getSupportFragmentManager().findFragmentByTag("share").getView().findViewById(R.id.linearCopyLink).performClick();
            copied.append(clipboard.getPrimaryClip().getItemAt(0).getText()).append('|');
        }
        assertTrue(copied.toString(), copied.toString().startsWith("See ravi's profile.") && copied.toString().contains("|Follow me, asha."));
        // The last menu opened was on the own profile, where Share Profile is the only item.
        assertEquals("Share Profile", menuTitles());
    }

    @Test
    public void blockAndUnblockFromMenu() throws Exception {
        String ravi = signIn("ravi");
        String asha = signIn("asha");
        ProfileActivityFullScroll activity = open(2, ravi);
        row(activity, 1, 0);
        activity.findViewById(R.id.iv_share).performClick();
        // Another user's profile also offers Block.
        assertEquals("Share Profile,Block", menuTitles());
        clickMenu("Block");
        // Each poll reopens the menu, because the titles come from the latest popup and only a new
        // popup reflects the changed state. The last item becomes UnBlock once the block lands.
        waitFor(() -> {
            activity.findViewById(R.id.iv_share).performClick();
            return menuTitles().endsWith(",UnBlock");
        });
        assertEquals(1, profile(ravi, asha).getInt("isBlocked"));
        clickMenu("UnBlock");
        waitFor(() -> {
            activity.findViewById(R.id.iv_share).performClick();
            return menuTitles().endsWith(",Block");
        });
        assertEquals(0, profile(ravi, asha).getInt("isBlocked"));
    }

    /** Long-presses the first post, edits its title in the post editor and hands the editor's result back. */
    private void editFirstPost(ProfileActivityFullScroll activity, int count, String title) throws Exception {
        // The editor reads its language list from the local database, so one language is inserted
        // first.
        AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).languageModel().insert(new LanguageBean(1, "Telugu", false, "te", 1));
        // Row 1 is the first post; long-pressing it opens the options dialog, whose edit item
        // starts the editor for a result.
        row(activity, count, 1).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_edit).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(FragmentReplaceActivity.class.getName(), edit.intent.getComponent().getClassName());

        // The editor is re-created, as on rotation, once its categories have arrived.
        ActivityController<FragmentReplaceActivity> controller = Robolectric.buildActivity(FragmentReplaceActivity.class, edit.intent).setup();
        // Waits for the categories to load (more than one entry), then recreates the editor to
        // check that the form survives. Afterwards there must be exactly one fragment in the
        // content frame, with the post's category still at index 1.
        waitFor(() -> ((MaterialSpinner) controller.get().findViewById(R.id.spinner_category)).getItems() != null
                && ((MaterialSpinner) controller.get().findViewById(R.id.spinner_category)).getItems().size() > 1);
        FragmentReplaceActivity editor = controller.recreate().get();
        assertEquals(1, ((ViewGroup) editor.findViewById(R.id.content_frame)).getChildCount());
        MaterialSpinner category = editor.findViewById(R.id.spinner_category);
        waitFor(() -> category.getItems() != null && category.getItems().size() > 1 && category.getSelectedIndex() == 1);
        ((MaterialSpinner) editor.findViewById(R.id.spinner_post_type)).setSelectedIndex(2);
        ((TextView) editor.findViewById(R.id.edt_content_title)).setText(title);
        // The post type and title are changed before submitting; the editor finishes once the
        // backend accepts the edit.
        editor.findViewById(R.id.btn_submit).performClick();
        waitFor(editor::isFinishing);
        // The editor's result is handed to the profile by hand, as a return from the editor would,
        // so the profile can refresh the edited post.
        shadowOf(activity).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    @Test
    public void editOwnPost() throws Exception {
        String me = signIn("asha");
        String id = postVideo(me, "old title", 1, backend.baseUrl() + "/a.mp4");
        ProfileActivityFullScroll activity = open(1, me);
        editFirstPost(activity, 2, "new title");
        // The backend holds the new title, and the list was refreshed from the result, so the
        // player receives the new title too.
        assertEquals("new title", backend.content(id).getString("statusTitle"));
        row(activity, 2, 1).performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals("new title", ((ArrayList<VideosBean>) player.getSerializableExtra("list")).get(0).getStatusTitle());
    }

    @Test
    public void editOwnImageStaysOnImagesTab() throws Exception {
        String me = signIn("asha");
        String id = backend.call(URLs.ADD_STATUS_VIDEO, "userid", me, "categoryId", "1", "languageId", "1", "statusType", "2",
                "statusTitle", "old", "contentURL", backend.baseUrl() + "/a.jpg").getString("contentid");
        ProfileActivityFullScroll activity = open(1, me);
        row(activity, 1, 0);
        // The image post lives on the images tab; after the edit that tab must still show the
        // header and the image, two rows.
        activity.findViewById(R.id.rb_images).performClick();
        editFirstPost(activity, 2, "new");
        assertEquals("new", backend.content(id).getString("statusTitle"));
        rows(activity, 2, 8000);
    }

    @Test
    public void deleteOwnPost() throws Exception {
        String me = signIn("asha");
        String kept = postVideo(me, "kept", 1, backend.baseUrl() + "/a.mp4");
        postVideo(me, "gone", 1, backend.baseUrl() + "/b.mp4");
        // The third video gets the owner's own status update. The videos tab lists three posts
        // newest first: liked, gone, kept.
        backend.call(URLs.UPDATE_VIDEO_STATUS, "userid", me, "contentid", postVideo(me, "liked", 1, backend.baseUrl() + "/c.mp4"), "statusType", "5");
        ProfileActivityFullScroll activity = open(1, me);
        // Deleting row 2, the post titled gone, asks for confirmation in a dialog fragment tagged
        // Delete Post.
        row(activity, 4, 2).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("Delete Post") != null);
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("Delete Post")).getDialog().findViewById(R.id.btn_delete).performClick();
        rows(activity, 3, 8000);
        // After the removal, the two remaining posts keep their own counts: 1 for the first and 0
        // for the kept post.
        assertEquals("1", text(row(activity, 3, 1), R.id.tv_views_count));
        assertEquals("0", text(row(activity, 3, 2), R.id.tv_views_count));
        // The backend history for the owner's videos now holds the two remaining posts.
        assertEquals(2, backend.call(URLs.GET_STATUS_DB_HISTORY, "userid", me, "statusType", "1", "actionflag", "7").getJSONArray("listDetails").length());
        row(activity, 3, 2).performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        // The player's pos points at the kept post in the refreshed list.
        assertEquals(kept, ((ArrayList<VideosBean>) player.getSerializableExtra("list")).get(player.getIntExtra("pos", 0)).getStatusdbId());
    }

    @Test
    public void quoteCardActions() throws Exception {
        String ravi = signIn("ravi");
        String quote = postQuote(ravi, "Be kind.");
        String asha = signIn("asha");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Removes any image left from an earlier run, so the later existence check proves this run
        // saved it.
        new File(Constants.STATUS_TEMP_DOWNLOAD_IMAGE_DIRECTORY, quote + ".jpg").delete();
        ActivityController<ProfileActivityFullScroll> controller = Robolectric.buildActivity(ProfileActivityFullScroll.class,
                new Intent().putExtra("flag", 2).putExtra("user_id", ravi)).setup();
        ProfileActivityFullScroll activity = controller.get();
        row(activity, 1, 0);
        activity.findViewById(R.id.rb_quotes).performClick();

        // Each tap on the quote's like toggles the backend flag, and the pause and resume between
        // the taps must not lose the liked state.
        row(activity, 2, 1).findViewById(R.id.tv_likes).performClick();
        waitFor(() -> backend.content(quote).getInt("contentliked") == 1);
        controller.pause().resume();
        row(activity, 2, 1).findViewById(R.id.tv_likes).performClick();
        waitFor(() -> backend.content(quote).getInt("contentliked") == 0);

        // On quote cards the comments and views buttons read Copy and Save; Copy puts the quote
        // text on the clipboard.
        assertEquals("Copy", text(row(activity, 2, 1), R.id.tv_comments));
        assertEquals("Save", text(row(activity, 2, 1), R.id.tv_views));
        row(activity, 2, 1).findViewById(R.id.tv_comments).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Be kind.", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Save writes the quote as a .jpg named by its content id and records the download on the
        // backend. A second save only reports that the quote is already saved.
        row(activity, 2, 1).findViewById(R.id.tv_views).performClick();
        assertTrue(new File(Constants.STATUS_TEMP_DOWNLOAD_IMAGE_DIRECTORY, quote + ".jpg").exists());
        waitFor(() -> backend.content(quote).getInt("contentdownloaded") == 1);
        row(activity, 2, 1).findViewById(R.id.tv_views).performClick();
        assertEquals("Quote already downloaded. You can share this Quote to your friends.", ShadowToast.getTextOfLatestToast());

        // Sharing as text opens a chooser around a text intent and records the share; sharing as
        // an image passes the saved file to the share dialog.
        row(activity, 2, 1).findViewById(R.id.tv_share).performClick();
        clickMenu("As Text");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("Be kind.", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        waitFor(() -> backend.content(quote).getInt("contentshared") == 1);
        assertTrue(shareAsImage(activity, 2, 1).getArguments().getSerializable("file").toString().endsWith(quote + ".jpg"));

        // Following from the quote card hides its follow button once the backend records the
        // follow.
        row(activity, 2, 1).findViewById(R.id.btn_follow).performClick();
        waitFor(() -> row(activity, 2, 1).findViewById(R.id.btn_follow).getVisibility() == View.GONE);
        assertEquals(1, profile(ravi, asha).getInt("isFollowingMe"));
    }

    @Test
    public void quoteFavouriteReportAndHideFromShareSheet() throws Exception {
        String ravi = signIn("ravi");
        postQuote(ravi, "First");
        postQuote(ravi, "Second");
        postQuote(ravi, "Be kind.");
        String asha = signIn("asha");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ProfileActivityFullScroll activity = open(2, ravi);
        row(activity, 1, 0);
        activity.findViewById(R.id.rb_quotes).performClick();

        // Three quotes, newest first, plus the header make four rows; row 1 is the latest quote.
        shareAsImage(activity, 4, 1).getView().findViewById(R.id.linearFavourite).performClick();
        // The dialog's favourite label, read through its static field, switches to the unfavourite
        // text at once, while the backend records the favourite for the viewer afterwards.
        assertEquals(activity.getString(R.string.label_unfavorite), ShareDialogFragment.txtFavourite.getText().toString());
        waitFor(() -> backend.call(URLs.GET_STATUS_DB_HISTORY, "userid", ravi, "loggeduserid", asha, "statusType", "3", "actionflag", "7")
                .getJSONArray("listDetails").getJSONObject(0).getInt("favbyuser") == 1);

        // Reporting posts a message but leaves the quote listed, so there are still four rows.
        shareAsImage(activity, 4, 1).getView().findViewById(R.id.linearReport).performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        ((TextView) report.findViewById(R.id.edt_comments)).setText("Spam");
        report.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "Report message posted successfully.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4, rows(activity, 4, 8000).getAdapter().getItemCount());

        // Disliking row 2, the second quote, and confirming the alert removes it, leaving the
        // latest quote and the first one.
        shareAsImage(activity, 4, 2).getView().findViewById(R.id.linearDisLike).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        RecyclerView list = activity.findViewById(R.id.recyclerViewProfile);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("Be kind.", text(Taps.row(list, 8000, 1, 0), R.id.tv_quotes));
        assertEquals("First", text(Taps.row(list, 8000, 2, 0), R.id.tv_quotes));
    }

    @Test
    public void signedOutViewerIsSentToLogin() throws Exception {
        String ravi = signIn("ravi");
        String quote = postQuote(ravi, "Be kind.");
        // Signing out clears the stored user, so the viewer's actions now need a sign-in.
        PreferenceManager.getInstance(RuntimeEnvironment.getApplication()).clearUserDetails();
        ProfileActivityFullScroll activity = open(2, ravi);
        // Follow starts sign-in for a result with request code 5, while a like starts it plainly
        // and sends nothing to the backend.
        row(activity, 1, 0).findViewById(R.id.btn_follow).performClick();
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(5, login.requestCode);

        activity.findViewById(R.id.rb_quotes).performClick();
        row(activity, 2, 1).findViewById(R.id.tv_likes).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, backend.content(quote).getInt("contentliked"));
    }

    @Test
    public void postOptionsOnlyOnOwnPosts() throws Exception {
        String ravi = signIn("ravi");
        String video = postVideo(ravi, "theirs", 1, backend.baseUrl() + "/a.mp4");
        String me = signIn("asha");
        backend.call(URLs.UPDATE_VIDEO_STATUS, "userid", me, "contentid", video, "statusType", "5");
        // Two long presses are tried: one on another user's post, and one on the own profile's
        // likes tab, whose liked post belongs to someone else. No dialog shown may offer an edit
        // item.
        row(open(2, ravi), 2, 1).performLongClick();
        ProfileActivityFullScroll own = open(1, me);
        // The likes tab lists the one post the owner liked.
        row(own, 1, 0).findViewById(R.id.linearProfileLikes).performClick();
        row(own, 2, 1).performLongClick();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) assertNull(dialog.findViewById(R.id.tv_edit));
    }
}
