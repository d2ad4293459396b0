/*
 * Drives the video player screen end to end under Robolectric. Each test posts tagged videos to
 * the backend, opens the player by tapping a row of the hashtag grid, and then acts on the current
 * page's views. It checks both the screen and the counters the backend reports. Backend results
 * are polled with waitFor rather than read once, and settle gives late requests time to arrive
 * before a value is checked to stay unchanged. The signed-in account is switched between steps
 * with signIn and signOut, which decides whether an action goes through or opens the login screen.
 */
package com.melrivan.teluguvideostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.VideoView;

import com.melrivan.teluguvideostatus.adapters.HashTagAdapter;
import com.melrivan.teluguvideostatus.bean.VideosBean;
import com.melrivan.teluguvideostatus.utils.CommonUtils;
import com.melrivan.teluguvideostatus.utils.Constants;
import com.melrivan.teluguvideostatus.utils.PreferenceManager;
import com.melrivan.teluguvideostatus.utils.URLs;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class VideoPlayerActivityTest extends VideoTestCase {

    @Test
    public void watchAndPage() throws Exception {
        String tag = postTagged(signIn("ravi"), "love", 11);
        ActivityController<VideoPlayerActivity> controller = openPlayer(tag, 8);
        VideoPlayerActivity player = controller.get();
        // Eleven videos exist, but only the grid's first page of ten reaches the player, so the
        // eleventh has to come through paging below.
        assertEquals(10, player.videoList.size());
        VideosBean shown = player.videoList.get(8);
        assertEquals(shown.getStatusTitle(), text(page(player).getView(), R.id.tv_title));
        assertEquals(ShadowVideoView.START, shadowOf((VideoView) view(player, R.id.videoView)).getCurrentVideoState());
        // The loopback file server sends VIDEO, 50000 bytes, for any path, so a cache file of that
        // length means the player's proxy fetched the whole clip.
        waitFor(() -> MyApplication.getProxy(player).getCacheFile(shown.getVideoURL()).length() == VIDEO.length);

        // Moving to index 9, the last loaded page, brings in the next page, and the list grows
        // from 10 to 11.
        player.binding.verticalviewpager.setCurrentItem(9);
        waitFor(() -> player.videoList.size() == 11);
        // Calling the completion listener directly counts as the clip playing to its end, which is
        // what gives page nine its watch.
        shadowOf((VideoView) view(player, R.id.videoView)).getOnCompletionListener().onCompletion(null);
        controller.pause();
        String last = player.videoList.get(9).getStatusdbId();
        // After the pause, page eight (shown first) and page nine each count one view, and nine
        // counts one watch.
        waitFor(() -> backend.content(last).getInt("contentwatched") == 1 && backend.content(last).getInt("contentviewed") == 1
                && backend.content(shown.getStatusdbId()).getInt("contentviewed") == 1);

        // Resuming leaves page nine current. Turning back to eight and pausing must add a second
        // view to eight only, so a revisit counts again but a resume alone does not.
        controller.resume();
        player.binding.verticalviewpager.setCurrentItem(8);
        controller.pause();
        waitFor(() -> backend.content(shown.getStatusdbId()).getInt("contentviewed") == 2);
        assertEquals(1, backend.content(last).getInt("contentviewed"));
        assertEquals(1, backend.content(last).getInt("contentwatched"));
    }

    @Test
    public void likeAndUnlike() throws Exception {
        String tag = postTagged(signIn("ravi"), "love", 2);
        // The uploader signs out, so the like tap below finds no account.
        signOut();
        VideoPlayerActivity player = openPlayer(tag, 0).get();
        String id = player.videoList.get(0).getStatusdbId();
        view(player, R.id.imgLike).performClick();
        Intent login = shadowOf(player).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        String viewer = signIn("sita");
        // Signing in as another user and handing the login result back makes the like go through
        // without a second tap.
        shadowOf(player).receiveResult(login, Activity.RESULT_OK, null);
        waitFor(() -> seenBy(viewer, id).getInt("likedbyuser") == 1);
        assertEquals("1", text(page(player).getView(), R.id.tv_like));
        // A second tap on the same page undoes the like: the viewer's flag, the video's total and
        // the label all return to zero.
        view(player, R.id.imgLike).performClick();
        waitFor(() -> seenBy(viewer, id).getInt("likedbyuser") == 0);
        assertEquals(0, backend.content(id).getInt("contentliked"));
        assertEquals("0", text(page(player).getView(), R.id.tv_like));
    }

    @Test
    public void followUploader() throws Exception {
        String owner = signIn("ravi");
        String tag = postTagged(owner, "love", 2);
        // The viewer is not the uploader and does not follow them yet, so the button shows.
        signIn("sita");
        VideoPlayerActivity player = openPlayer(tag, 0).get();
        View follow = view(player, R.id.btn_follow);
        assertEquals(View.VISIBLE, follow.getVisibility());
        follow.performClick();
        waitFor(() -> follow.getVisibility() == View.GONE);
        assertEquals(1, backend.call(URLs.GET_USER_PROFILE_STATUS, "userid", owner).getJSONObject("listDetails").getInt("followerscnt"));
        // Both videos are by the same uploader, so the second, not yet shown, is flagged as
        // followed as well.
        assertTrue(player.videoList.get(1).isFollowing());
    }

    @Test
    public void openUploaderProfileAndHashtag() throws Exception {
        String owner = signIn("ravi");
        // Twelve videos is two more than the grid's first page, so the scroll below has more to
        // load.
        String tag = postTagged(owner, "love", 12);
        VideoPlayerActivity player = openPlayer(tag, 0).get();
        // The account changes before the tap, yet the profile intent still names the uploader.
        signIn("sita");
        view(player, R.id.rl_user_details).performClick();
        Intent profile = shadowOf(player).getNextStartedActivity();
        assertEquals(ProfileActivityFullScroll.class.getName(), profile.getComponent().getClassName());
        assertEquals(2, profile.getIntExtra("flag", 0));
        assertEquals(owner, profile.getStringExtra("user_id"));

        ViewGroup chips = (ViewGroup) view(player, R.id.flow_layout);
        assertEquals("#love", text(chips.getChildAt(0), R.id.tv_hashtag));
        chips.getChildAt(0).findViewById(R.id.rl_hashtags).performClick();
        Intent hashtag = shadowOf(player).getNextStartedActivity();
        // The chip's intent carries the hashtag id as param1, and openHashtag passes that intent
        // straight to the grid.
        assertEquals(tag, hashtag.getStringExtra("param1"));
        HashTagActivity grid = openHashtag(hashtag);
        assertEquals("#love", text(grid.getWindow().getDecorView(), R.id.txtHashTagTitle));
        assertEquals(10, grid.videosList.size());
        RecyclerView list = grid.findViewById(R.id.recyclerViewHashTag);
        list.scrollBy(0, 2000);
        // Thirteen rows are the twelve videos plus one footer: row 11 holds the last video, and
        // row 12 is the no-more row.
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        assertEquals(HashTagAdapter.VIDEO_VIEW, list.getAdapter().getItemViewType(11));
        assertEquals(HashTagAdapter.NO_MORE_VIEW, list.getAdapter().getItemViewType(12));
    }

    @Test
    public void download() throws Exception {
        String tag = postTagged(signIn("ravi"), "love", 2);
        ActivityController<VideoPlayerActivity> controller = openPlayer(tag, 0);
        VideoPlayerActivity player = controller.get();
        VideosBean video = player.videoList.get(0);
        File folder = Constants.STATUS_TEMP_DOWNLOAD_DIRECTORY, copy = new File(folder, CommonUtils.getFilename(video.getVideoURL()));
        // The proxy must hold the whole file before any download tap.
        waitFor(() -> MyApplication.getProxy(player).isCached(video.getVideoURL()));
        // A file where the download folder goes: the copy cannot be made.
        File[] old = folder.listFiles();
        // File.delete removes only an empty directory, so files left from earlier runs are deleted
        // first.
        for (int i = 0; old != null && i < old.length; i++) old[i].delete();
        folder.delete();
        // The parent must exist for createNewFile to succeed, and the assert proves a plain file
        // now sits at the folder's path.
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());
        view(player, R.id.tv_download).performClick();
        waitFor(() -> "Failed to save the video.".equals(ShadowToast.getTextOfLatestToast()));
        // settle gives a late request time to arrive, so the zero below means the failed save was
        // never counted.
        settle();
        assertEquals(0, backend.content(video.getStatusdbId()).getInt("contentdownloaded"));
        // Removing the blocking file lets the next tap create the folder.
        assertTrue(folder.delete());

        view(player, R.id.tv_download).performClick();
        waitFor(() -> "Video downloaded successfully. You can share this video to your friends.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(VIDEO.length, copy.length());
        waitFor(() -> backend.content(video.getStatusdbId()).getInt("contentdownloaded") == 1);
        // Advancing the main looper two seconds runs delayed posts, and after that the share sheet
        // must be present.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertNotNull(player.getSupportFragmentManager().findFragmentByTag("share"));

        view(player, R.id.tv_download).performClick();
        // No wait is needed here: the toast for an existing copy is already shown when the tap
        // returns.
        assertEquals("Video already downloaded. You can share this video to your friends.", ShadowToast.getTextOfLatestToast());
        // Tearing the screen down and settling checks that neither the repeat tap nor the teardown
        // adds a second download count.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        settle();
        assertEquals(1, backend.content(video.getStatusdbId()).getInt("contentdownloaded"));
    }

    /** Taps share and returns the new share sheet. */
    private View shareSheet(VideoPlayerActivity player) throws Exception {
        Fragment old = player.getSupportFragmentManager().findFragmentByTag("share");
        view(player, R.id.imgShare).performClick();
        // A sheet from an earlier tap may still be registered under "share", so the wait is for a
        // fragment other than that one.
        waitFor(() -> player.getSupportFragmentManager().findFragmentByTag("share") != old && player.getSupportFragmentManager().findFragmentByTag("share") != null);
        return player.getSupportFragmentManager().findFragmentByTag("share").getView();
    }

    @Test
    public void shareFavouriteAndHide() throws Exception {
        String tag = postTagged(signIn("ravi"), "love", 3);
        String viewer = signIn("sita");
        VideoPlayerActivity player = openPlayer(tag, 0).get();
        String id = player.videoList.get(0).getStatusdbId(), next = player.videoList.get(1).getStatusdbId();
        View sheet = shareSheet(player);
        // Opening the sheet saves the file first, as this toast shows.
        assertEquals("File downloaded successfully.", ShadowToast.getTextOfLatestToast());
        for (int channel : new int[]{R.id.linearWhatsApp, R.id.linearFacebook, R.id.linearCopyLink, R.id.linearSMS, R.id.linearMail, R.id.linearMore})
            assertEquals(View.VISIBLE, sheet.findViewById(channel).getVisibility());
        sheet.findViewById(R.id.linearCopyLink).performClick();
        waitFor(() -> backend.content(id).getInt("contentshared") == 1);
        assertEquals("1", text(page(player).getView(), R.id.tv_share));
        assertEquals(3, PreferenceManager.getInstance(player).getLastShared());
        // With activity checks on, Robolectric throws ActivityNotFoundException when no activity
        // matches a started intent, which is how the SMS tap meets a missing app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shareSheet(player).findViewById(R.id.linearSMS).performClick();
        assertEquals("No SMS app found", ShadowToast.getTextOfLatestToast());

        shareSheet(player).findViewById(R.id.linearFavourite).performClick();
        waitFor(() -> seenBy(viewer, id).getInt("favbyuser") == 1);
        // The sheet is opened again to read the label after the favourite was stored.
        sheet = shareSheet(player);
        assertEquals("Unfavorite", text(sheet, R.id.txtFavourite));
        sheet.findViewById(R.id.linearFavourite).performClick();
        waitFor(() -> seenBy(viewer, id).getInt("favbyuser") == 0);

        shareSheet(player).findViewById(R.id.linearDisLike).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("This will remove the content from your list. Do you want to proceed?", shadowOf(confirm).getMessage().toString());
        // Confirming hides the video: its unliked counter rises and its page leaves the pager, so
        // three pages become two and the next video takes its place.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> backend.content(id).getInt("contentunliked") == 1);
        assertEquals(2, player.fragments.size());
        assertEquals(next, page(player).getVideosBean().getStatusdbId());
    }

    @Test
    public void reportVideo() throws Exception {
        String tag = postTagged(signIn("ravi"), "love", 2);
        String viewer = signIn("sita");
        VideoPlayerActivity player = openPlayer(tag, 0).get();
        view(player, R.id.iv_more).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        // Submitting with no reason chosen is refused with a toast, and the dialog stays open.
        popup.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please enter the report message.", ShadowToast.getTextOfLatestToast());
        assertTrue(popup.isShowing());
        popup.findViewById(R.id.linearReport).performClick();
        // The reason picker is a second dialog whose content view holds the RecyclerView as its
        // first child.
        RecyclerView reasons = (RecyclerView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        waitFor(() -> reasons.getChildCount() > 0);
        reasons.getChildAt(0).performClick();
        assertEquals("Spam", text(popup.getWindow().getDecorView(), R.id.txtReportReason));
        ((EditText) popup.findViewById(R.id.edt_comments)).setText("Misleading title");
        popup.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "Report message posted successfully.".equals(ShadowToast.getTextOfLatestToast()));
        // The stored message is the reason and the typed text joined by a newline. It is keyed by
        // request 25, the video's id and the viewer's id, as reports() describes.
        assertEquals("Spam\nMisleading title", reports().get("25:" + player.videoList.get(0).getStatusdbId() + ":" + viewer));
    }

    @Test
    public void signedOutFollowFavouriteAndCommentAskForLogin() throws Exception {
        String tag = postTagged(signIn("ravi"), "love", 2);
        signOut();
        VideoPlayerActivity player = openPlayer(tag, 0).get();
        // Each of the three actions below, tried while signed out, opens the login screen.
        view(player, R.id.btn_follow).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
        shareSheet(player).findViewById(R.id.linearFavourite).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
        view(player, R.id.tv_comments).performClick();
        waitFor(() -> player.getSupportFragmentManager().findFragmentByTag("Bottom Sheet Dialog Fragment") != null);
        // The comment sheet opens for a signed-out viewer, and focusing its text box then starts
        // login.
        player.getSupportFragmentManager().findFragmentByTag("Bottom Sheet Dialog Fragment").getView().findViewById(R.id.chat_bottom_message_edittext).requestFocus();
        assertEquals(LoginActivity.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
        // The follow tap stored nothing, so the uploader still has no followers.
        assertEquals(0, backend.call(URLs.GET_USER_PROFILE_STATUS, "userid", player.videoList.get(0).getUserid()).getJSONObject("listDetails").getInt("followerscnt"));
    }

    @Test
    public void followHiddenOnOwnVideoAndFollowedUploader() throws Exception {
        String owner = signIn("ravi");
        String tag = postTagged(owner, "love", 2);
        // An uploader watching their own video sees no follow button.
        assertEquals(View.GONE, view(openPlayer(tag, 0).get(), R.id.btn_follow).getVisibility());
        String viewer = signIn("sita");
        // The follow is set directly on the backend before the player opens, so the button is
        // hidden from the start.
        backend.call(URLs.SET_FOLLOWERS, "userid", viewer, "followerid", owner, "action", "1");
        assertEquals(View.GONE, view(openPlayer(tag, 0).get(), R.id.btn_follow).getVisibility());
    }

    @Test
    public void lastPageLoadsNoMore() throws Exception {
        String tag = postTagged(signIn("ravi"), "love", 3);
        VideoPlayerActivity player = openPlayer(tag, 0).get();
        // Three videos fit in the first page, so stepping to the last of them must fetch nothing
        // more. settle allows a late reply before the size is checked.
        player.binding.verticalviewpager.setCurrentItem(1);
        player.binding.verticalviewpager.setCurrentItem(2);
        settle();
        assertEquals(3, player.videoList.size());
    }
}
