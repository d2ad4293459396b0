/*
 * Shows the comments on one piece of content and lets the signed-in user post new threads and
 * replies to them. onCreate wires a RecyclerView to CommentsAdapter over displayList and starts a
 * POST load whose JSON answer onPostCompleted turns into threads, each holding its replies as
 * children. prepareList flattens threads into displayList, so it must run after any change to
 * threads or to a thread's children before the screen shows it. New comments go to the server
 * through setComments while a local copy with id 0 is added at once, and a type-2 answer later
 * gives new threads their real id.
 */
package com.melrivan.teluguvideostatus;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.melrivan.teluguvideostatus.adapters.CommentsAdapter;
import com.melrivan.teluguvideostatus.bean.CommentsBean;
import com.melrivan.teluguvideostatus.databinding.ActivityCommentsBinding;
import com.melrivan.teluguvideostatus.interfaces.Listeners;
import com.melrivan.teluguvideostatus.network.StringMethodRequest;
import com.melrivan.teluguvideostatus.utils.CommonUtils;
import com.melrivan.teluguvideostatus.utils.Constants;
import com.melrivan.teluguvideostatus.utils.GetURL;
import com.melrivan.teluguvideostatus.utils.PreferenceManager;
import com.melrivan.teluguvideostatus.utils.URLs;
import com.melrivan.teluguvideostatus.views.ButtonFont;
import com.melrivan.teluguvideostatus.views.EditTextFont;
import com.melrivan.teluguvideostatus.views.TextViewFont;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * Acts as its own click, Volley and POST listener, so every request this screen queues reports
 * back into these methods.
 */
public class CommentsActivity extends AppCompatActivity implements View.OnClickListener, Response.ErrorListener, Response.Listener<String>, Listeners.POSTMethodListener {

    ActivityCommentsBinding binding;
    /**
     * threads holds top-level comments, each carrying its replies as children; displayList is the
     * flattened form the adapter shows, rebuilt from threads by prepareList.
     */
    ArrayList<CommentsBean> displayList, threads;
    CommentsAdapter adapter;
    /**
     * Taken from the launching Intent's "content_id" extra, which getStringExtra returns as null
     * when it is absent; it is sent with every load and post.
     */
    String contentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_comments);

        displayList = new ArrayList<>();
        threads = new ArrayList<>();
        contentId = getIntent().getStringExtra("content_id");
        binding.rvComments.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given displayList itself, the same list prepareList clears and refills
        // before calling updateResults.
        adapter = new CommentsAdapter(this, displayList, binding.rvComments);
        binding.rvComments.setAdapter(adapter);

        binding.ivSend.setOnClickListener(this);
        binding.ivClose.setOnClickListener(this);

        // Example: tapping a reply with parentid 42 whose thread sits at index 3 opens the sheet
        // with parentId "42" and position 3, so a reply from there is appended to threads.get(3).
        adapter.setmOnClickListener(new CommentsAdapter.OnClickListener() {
            @Override
            public void onItemClick(int position) {
                // Top-level comments reply to themselves; replies reply to their parent thread
                commentOptionPopup(displayList.get(position).getId() + "", displayList.get(position).getParentid() == 0 ? threads.get(displayList.get(position).getParent_pos()).getId() + "" : displayList.get(position).getParentid() + "",  displayList.get(position).getParent_pos());
            }
        });
        // Runs once per creation, and onPostCompleted appends to threads without clearing it, so a
        // second load would add each thread again.
        getComments();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_send:
                // The text is trimmed first, so input of only spaces counts as empty.
                if (binding.chatBottomMessageEdittext.getText().toString().trim().isEmpty()) {
                    CommonUtils.showToast(this, "Please enter the comment");
                } else {
                    // An empty parentid marks a new top-level thread; replyComment sends the
                    // thread's id instead.
                    setComments("", binding.chatBottomMessageEdittext.getText().toString().trim());
                    // The new thread is added locally before the server answers, with id 0 until the
                    // reply gives its id, and the current time in milliseconds as createdon. It
                    // stays in the list even if the POST fails.
                    threads.add(new CommentsBean(PreferenceManager.getInstance(this).getUserId(), 0, contentId, binding.chatBottomMessageEdittext.getText().toString().trim(),
                            0, String.valueOf(Calendar.getInstance().getTimeInMillis()), PreferenceManager.getInstance(this).getKeyAccountIdentifier(), PreferenceManager.getInstance(this).getStringValue("userImage"), new ArrayList<>()));
                    // Rebuilding puts the new thread at the end of displayList and scrolls to it.
                    prepareList();
                    // The box is cleared only after the text has been read for the request and the
                    // local copy; clearing earlier would post an empty comment.
                    binding.chatBottomMessageEdittext.setText("");
                }
                break;
        }
    }

    public void getComments() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("contentid", String.valueOf(contentId));
        params.put("loggeduserid", PreferenceManager.getInstance(this).getUserId());
        params.put("refappid", String.valueOf(Constants.APP_TYPE));
        // The final 1 and the 2 in setComments are the values onPostCompleted tests to tell a load
        // answer from a post answer.
        StringMethodRequest strReq = new StringMethodRequest(this, Request.Method.POST, GetURL.getInstance().getURL(URLs.GET_COMMENTS), params, true, this, this, this, 1);
        // The request is queued on the app-wide queue, so the answer arrives later in
        // onPostCompleted and not before this method returns.
        MyApplication.getInstance().addToRequestQueue(strReq);
    }

    // Flattens each thread followed by its replies into the displayed list
    public void prepareList() {
        // Cleared and rebuilt each time, so rows follow the current order of threads and no row is
        // listed twice.
        displayList.clear();
        for (CommentsBean bean : threads) {
            // parent_pos is the thread's index in threads; onItemClick and replyComment use it to
            // find the thread that a tapped row belongs to.
            bean.setParent_pos(threads.indexOf(bean));
            displayList.add(bean);
            for (CommentsBean replyBean : bean.getChild()) {
                // Replies are shown one level deep, so a flattened reply keeps no children of its
                // own.
                replyBean.setChild(null);
                replyBean.setParent_pos(threads.indexOf(bean));
                displayList.add(replyBean);
            }
        }
        adapter.updateResults(displayList);
        // The count includes replies: two threads with three replies between them show "5
        // Comments".
        binding.tvTotal.setText(displayList.size() + " Comments");
        // Scrolls to the last row; an empty list has none.
        if (displayList.size() > 0)
            binding.rvComments.smoothScrollToPosition(displayList.size() - 1);
    }

    /**
     * Both Volley callbacks are empty: a failed request shows no message and leaves the list as it
     * is.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
    }

    @Override
    public void onResponse(String response) {
    }

    @Override
    public void onPostCompleted(JSONObject response, int methodType) throws JSONException {
        if (methodType == 1) {
            // Any result other than "1", in any letter case, leaves threads unchanged; a missing
            // key throws JSONException out of this method.
            if (response.getString("result").equalsIgnoreCase("1")) {
                JSONArray list = response.getJSONArray("listDetails");
                for (int i = 0; i < list.length(); i++) {
                    JSONObject thread = list.getJSONObject(i);

                    // Each thread must carry a "childData" array; if one lacks it, getJSONArray
                    // throws and the threads already added stay in the list.
                    JSONArray childList = thread.getJSONArray("childData");
                    ArrayList<CommentsBean> child = new ArrayList<>();
                    for (int j = 0; j < childList.length(); j++) {
                        JSONObject childThread = childList.getJSONObject(j);
                        CommentsBean bean = new CommentsBean(childThread.getString("userid"), childThread.getInt("id"),
                                childThread.getString("contentid"), childThread.getString("description"),
                                childThread.getInt("parentid"), childThread.getString("createdon"),
                                childThread.getString("accountIdentifier"), childThread.getString("accountProfileImage"), new ArrayList<>());
                        child.add(bean);
                    }

                    // The thread is appended only after all of its children are parsed, so a
                    // failure partway through a thread adds none of it.
                    threads.add(new CommentsBean(thread.getString("userid"), thread.getInt("id"),
                            thread.getString("contentid"), thread.getString("description"),
                            thread.getInt("parentid"), thread.getString("createdon"),
                            thread.getString("accountIdentifier"), thread.getString("accountProfileImage"), child));
                }
                // prepareList right after replaces this thread-only count with the count of
                // displayed rows, replies included.
                binding.tvTotal.setText(list.length() + " Comments");
                prepareList();
            }
        } else if (methodType == 2) {
            // On success every entry in threads whose id is still 0 takes the returned commentid.
            if (response.getString("result").equalsIgnoreCase("1")) {
                // A new thread takes the id the server gave it, so replies to it name their parent.
                for (CommentsBean thread : threads)
                    if (thread.getId() == 0) thread.setId(response.getInt("commentid"));
            }
        }  else if (methodType == 3) {
            if (response.getString("result").equalsIgnoreCase("1")) {
            }
        }
    }

    /**
     * parentId is "" for a new thread and the thread's id for a reply; the answer comes back under
     * methodType 2.
     */
    public void setComments(String parentId, String comment) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("contentid", contentId);
        params.put("userid", PreferenceManager.getInstance(CommentsActivity.this).getUserId());
        params.put("description", comment);
        params.put("parentid", parentId);
        params.put("refappid", String.valueOf(Constants.APP_TYPE));
        StringMethodRequest strReq = new StringMethodRequest(this, Request.Method.POST, GetURL.getInstance().getURL(URLs.SET_COMMENTS), params, false, this, this, this, 2);
        MyApplication.getInstance().addToRequestQueue(strReq);
    }

    public void commentOptionPopup(String commentId, String parentId, int position) {
        // The option sheet is built anew on each tap and shown pinned to the bottom at full width.
        View sheetView = getLayoutInflater().inflate(R.layout.popup_comment_option, null);
        final Dialog mBottomSheetDialog = new Dialog(CommentsActivity.this,
                R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(sheetView);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.getWindow().setLayout(MATCH_PARENT, WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        mBottomSheetDialog.show();

        TextViewFont reply = sheetView.findViewById(R.id.txt_reply);
        TextViewFont report = sheetView.findViewById(R.id.txt_report);

        // Report only closes the sheet; nothing is sent.
        report.setOnClickListener(v -> {
            mBottomSheetDialog.cancel();
        });

        reply.setOnClickListener(v -> {
            mBottomSheetDialog.cancel();
            // position is an index into threads, passed on so the reply is attached to the right
            // thread.
            replyComment(parentId, position);
        });
    }

    public void replyComment(String parentId, int position) {
        // Reuses the report_abuse_popup layout, renamed through its title, as the reply box.
        View view = getLayoutInflater().inflate(R.layout.report_abuse_popup, null);

        EditTextFont comment = view.findViewById(R.id.edt_comments);
        ButtonFont submit = view.findViewById(R.id.btn_submit);
        TextViewFont tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText("Reply Comment");
        final Dialog mBottomSheetDialog2 = new Dialog(CommentsActivity.this,
                R.style.MaterialDialogSheet);
        mBottomSheetDialog2.setContentView(view);
        mBottomSheetDialog2.setCancelable(true);
        mBottomSheetDialog2.getWindow().setLayout(MATCH_PARENT, WRAP_CONTENT);
        mBottomSheetDialog2.getWindow().setGravity(Gravity.CENTER);
        mBottomSheetDialog2.show();

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed like the main box, so a reply of only spaces is refused with a toast.
                if (comment.getText().toString().trim().isEmpty()) {
                    CommonUtils.showToast(CommentsActivity.this, "Please enter comment.");
                } else {
                    setComments(parentId, comment.getText().toString().trim());
                    // The local reply has id 0, parentid 0 and no children; with parentid 0, a tap
                    // on it takes its thread's id through parent_pos just as a top-level row does.
                    threads.get(position).getChild().add(new CommentsBean(PreferenceManager.getInstance(CommentsActivity.this).getUserId(), 0, contentId, comment.getText().toString().trim(),
                            0, String.valueOf(Calendar.getInstance().getTimeInMillis()), PreferenceManager.getInstance(CommentsActivity.this).getKeyAccountIdentifier(), PreferenceManager.getInstance(CommentsActivity.this).getStringValue("userImage"), null));
                    // Rebuilds the list so the reply appears under its thread before the dialog
                    // closes.
                    prepareList();
                    mBottomSheetDialog2.cancel();
                }
            }
        });
    }
}
