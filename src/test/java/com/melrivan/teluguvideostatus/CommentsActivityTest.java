/*
 * Checks that a comment posted on CommentsActivity can be replied to during the same visit. The
 * test posts a comment and waits for the thread to get a nonzero id. It then replies from the
 * long-press options and reads the backend to confirm the reply sits under that thread.
 */
package com.melrivan.teluguvideostatus;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.melrivan.teluguvideostatus.utils.URLs;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class CommentsActivityTest extends BackendTestCase {

    @Test
    public void replyToACommentPostedInTheSameVisit() throws Exception {
        String me = signIn("asha");
        String video = postVideo(me, "song", 1, backend.baseUrl() + "/a.mp4");
        CommentsActivity screen = Robolectric.buildActivity(CommentsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommentsActivity.class).putExtra("content_id", video)).setup().get();
        ((EditText) screen.findViewById(R.id.chat_bottom_message_edittext)).setText("First");
        screen.findViewById(R.id.iv_send).performClick();
        // Waits until the posted thread's id is no longer 0, meaning the post response has set it,
        // before a reply is attempted.
        waitFor(() -> screen.threads.get(0).getId() != 0);

        RecyclerView list = Taps.rows(screen.findViewById(R.id.rv_comments), 1, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_reply).performClick();
        Dialog reply = ShadowDialog.getLatestDialog();
        ((EditText) reply.findViewById(R.id.edt_comments)).setText("Agreed");
        reply.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> backend.call(URLs.GET_COMMENTS, "contentid", video).getJSONArray("listDetails").getJSONObject(0).getJSONArray("childData").length() == 1);
        JSONArray threads = backend.call(URLs.GET_COMMENTS, "contentid", video).getJSONArray("listDetails");
        assertEquals(1, threads.length());
        // The reply's parentid on the backend must equal the id of the one thread.
        assertEquals(threads.getJSONObject(0).getString("id"), threads.getJSONObject(0).getJSONArray("childData").getJSONObject(0).getString("parentid"));
    }
}
