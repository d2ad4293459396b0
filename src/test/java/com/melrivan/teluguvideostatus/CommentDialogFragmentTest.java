/*
 * Exercises the comment sheet opened from the video player: reading and paging comments, a failed
 * page, posting, replying, reporting and deleting. Each is checked both on screen and on the
 * backend. postVideos signs in an owner and posts two tagged videos. comment and threads call the
 * backend directly to seed and read comments. The sheet is found by its fragment tag, and the row
 * helpers wait for the list to lay out before reading a holder, because rows appear only after
 * responses reach the main looper.
 */
package com.melrivan.teluguvideostatus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.melrivan.teluguvideostatus.utils.URLs;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CommentDialogFragmentTest extends VideoTestCase {

    private String owner, tag, id;

    /** Two videos by ravi; id is the first in the grid. */
    private void postVideos() throws Exception {
        owner = signIn("ravi");
        tag = postTagged(owner, "love", 2);
        id = backend.call(URLs.GET_STATUS_CONTENT_LIST, "hashtagid", tag).getJSONArray("listDetails").getJSONObject(0).getString("statusdbId");
    }

    private String comment(String userId, String contentId, String text, String parentId) throws Exception {
        // An empty parentid posts a top-level thread; passing another comment's id posts a reply
        // under it.
        return backend.call(URLs.SET_COMMENTS, "contentid", contentId, "userid", userId, "description", text, "parentid", parentId).getString("commentid");
    }

    private JSONArray threads(String contentId) throws Exception {
        // optJSONArray gives null, not an exception, when listDetails is absent.
        return backend.call(URLs.GET_COMMENTS, "contentid", contentId).optJSONArray("listDetails");
    }

    /** Taps the player's comment count and returns the sheet's view once the first page is shown. */
    private View openComments(VideoPlayerActivity player) throws Exception {
        view(player, R.id.tv_comments).performClick();
        // The header reads just "Comments" until the first page loads, so waiting for any other
        // text waits for that response.
        waitFor(() -> sheet(player) != null && !text(sheet(player), R.id.tv_total).equals("Comments"));
        return sheet(player);
    }

    private static View sheet(VideoPlayerActivity player) {
        android.support.v4.app.Fragment fragment = player.getSupportFragmentManager().findFragmentByTag("Bottom Sheet Dialog Fragment");
        // Returns null once the sheet is dismissed; the tests use this to wait for it to close.
        return fragment == null ? null : fragment.getView();
    }

    private static RecyclerView rows(View sheet) throws Exception {
        RecyclerView list = sheet.findViewById(R.id.rv_comments);
        waitFor(() -> list.getChildCount() > 0);
        return list;
    }

    private static String row(View sheet, int position) throws Exception {
        RecyclerView list = rows(sheet);
        // A holder exists only for a laid-out row, so this waits until the position is on screen.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return text(list.findViewHolderForAdapterPosition(position).itemView, R.id.tv_comment);
    }

    /** Long-presses the row and returns the option sheet. */
    private static Dialog options(View sheet, int position) throws Exception {
        RecyclerView list = rows(sheet);
        list.findViewHolderForAdapterPosition(position).itemView.performLongClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void readComments() throws Exception {
        postVideos();
        VideoPlayerActivity player = openPlayer(tag, 0).get();
        for (int i = 0; i < 12; i++)
            comment(owner, id, "comment " + i, "");
        signOut();
        View sheet = openComments(player);
        // The header counts loaded comments: ten on the first page, newest first, so comment 11
        // leads; scrolling loads the last two and the header then reads 12.
        assertEquals("10 Comments", text(sheet, R.id.tv_total));
        assertEquals("comment 11", row(sheet, 0));
        RecyclerView list = rows(sheet);
        list.scrollBy(0, 5000);
        waitFor(() -> text(sheet, R.id.tv_total).equals("12 Comments"));
        assertEquals(12, list.getAdapter().getItemCount());

        sheet.findViewById(R.id.iv_close).performClick();
        // Moving the pager to the second video closes the sheet; that video has no comments, so
        // the sheet reopened for it shows zero and the not-found text.
        player.binding.verticalviewpager.setCurrentItem(1);
        waitFor(() -> sheet(player) == null);
        View empty = openComments(player);
        assertEquals("0 Comments", text(empty, R.id.tv_total));
        assertEquals(View.VISIBLE, empty.findViewById(R.id.txtNotFound).getVisibility());
    }

    @Test
    public void failedPageDropsItsLoadingRow() throws Exception {
        postVideos();
        VideoPlayerActivity player = openPlayer(tag, 0).get();
        for (int i = 0; i < 12; i++)
            comment(owner, id, "comment " + i, "");
        View sheet = openComments(player);
        // Stopping the backend after the first page makes the next page fail: a network-error
        // toast shows, the loading row is removed to leave ten items, and the total stays at 10.
        backend.stop();
        RecyclerView list = rows(sheet);
        list.scrollBy(0, 5000);
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Network Error") && list.getAdapter().getItemCount() == 10);
        assertEquals("10 Comments", text(sheet, R.id.tv_total));
    }

    @Test
    public void postComment() throws Exception {
        postVideos();
        String viewer = signIn("sita");
        VideoPlayerActivity player = openPlayer(tag, 0).get();
        View sheet = openComments(player);
        sheet.findViewById(R.id.iv_send).performClick();
        // Sending empty text is refused on the screen with a toast.
        assertEquals("Please enter the comment", ShadowToast.getTextOfLatestToast());
        ((EditText) sheet.findViewById(R.id.chat_bottom_message_edittext)).setText("  Lovely song ");
        // The text is trimmed before posting, as the row "Lovely song" shows.
        sheet.findViewById(R.id.iv_send).performClick();
        waitFor(() -> text(sheet, R.id.tv_total).equals("1 Comments"));
        assertEquals("Lovely song", row(sheet, 0));
        assertEquals(viewer, threads(id).getJSONObject(0).getString("userid"));
        // The player page's comment count follows the sheet.
        assertEquals("1", text(page(player).getView(), R.id.tv_comments));
    }

    @Test
    public void replyComment() throws Exception {
        postVideos();
        String thread = comment(owner, id, "First", "");
        VideoPlayerActivity player = openPlayer(tag, 0).get();
        signIn("sita");
        View sheet = openComments(player);
        options(sheet, 0).findViewById(R.id.txt_reply).performClick();
        Dialog reply = ShadowDialog.getLatestDialog();
        assertEquals("Reply Comment", text(reply.getWindow().getDecorView(), R.id.tv_title));
        reply.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please enter comment.", ShadowToast.getTextOfLatestToast());
        ((EditText) reply.findViewById(R.id.edt_comments)).setText("Agreed");
        reply.findViewById(R.id.btn_submit).performClick();
        // The reply shows at once as the row after its thread; the backend and the total of 2 are
        // checked only after waiting.
        assertEquals("Agreed", row(sheet, 1));
        waitFor(() -> threads(id).getJSONObject(0).getJSONArray("childData").length() == 1);
        assertEquals(thread, threads(id).getJSONObject(0).getJSONArray("childData").getJSONObject(0).getString("parentid"));
        waitFor(() -> text(sheet, R.id.tv_total).equals("2 Comments"));
    }

    @Test
    public void reportComment() throws Exception {
        postVideos();
        String thread = comment(owner, id, "Spam link", "");
        VideoPlayerActivity player = openPlayer(tag, 0).get();
        String viewer = signIn("sita");
        View sheet = openComments(player);
        options(sheet, 0).findViewById(R.id.txt_report).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        ((EditText) popup.findViewById(R.id.edt_comments)).setText("Advertising");
        popup.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "Report message posted successfully.".equals(ShadowToast.getTextOfLatestToast()));
        // Reads reports() by the key built from 29, the comment id and the reporter's id, joined
        // by colons.
        assertEquals("Advertising", reports().get("29:" + thread + ":" + viewer));
    }

    @Test
    public void deleteComment() throws Exception {
        postVideos();
        comment(owner, id, "Older", "");
        comment(owner, id, "Newest", "");
        VideoPlayerActivity player = openPlayer(tag, 0).get();
        View sheet = openComments(player);
        options(sheet, 0).findViewById(R.id.txt_delete).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Deleting one's own thread first asks for confirmation, and the positive button sends the
        // delete.
        assertEquals("Are you sure you want to delete this comment?", shadowOf(confirm).getTitle().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> text(sheet, R.id.tv_total).equals("1 Comments"));
        // The newest thread was removed, leaving Older as the sole row and one thread on the
        // backend.
        assertEquals("Older", row(sheet, 0));
        assertEquals(1, threads(id).length());
        assertEquals("1", text(page(player).getView(), R.id.tv_comments));
    }

    @Test
    public void deleteOfferedOnlyToThreadOwnerAndConfirmedOnlyForAThread() throws Exception {
        postVideos();
        VideoPlayerActivity player = openPlayer(tag, 0).get();
        String sita = signIn("sita");
        comment(sita, id, "Reply", comment(sita, id, "Mine", ""));
        comment(owner, id, "Theirs", "");
        View sheet = openComments(player);
        Dialog theirs = options(sheet, 0);
        // The owner's newest thread comes first, and its delete option is hidden for sita.
        assertEquals(View.GONE, theirs.findViewById(R.id.txt_delete).getVisibility());
        theirs.dismiss();
        // Keeps the latest alert so the check below can show that deleting a reply opens no new
        // confirmation.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        View reply = Taps.row(rows(sheet), 1920, 2, 0);
        assertEquals("Reply", text(reply, R.id.tv_comment));
        reply.performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_delete).performClick();
        // The reply is deleted without confirmation; sita's thread on the backend then has no
        // children, and the total drops to 2.
        waitFor(() -> threads(id).getJSONObject(1).getJSONArray("childData").length() == 0);
        assertEquals(before, ShadowAlertDialog.getLatestAlertDialog());
        waitFor(() -> text(sheet, R.id.tv_total).equals("2 Comments"));
        assertEquals("Mine", row(sheet, 1));

        // Deleting sita's own thread does need confirmation; after it, only the owner's thread
        // remains.
        options(sheet, 1).findViewById(R.id.txt_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> threads(id).length() == 1);
        assertEquals("Theirs", row(sheet, 0));
    }
}
