/*
 * Shows a full-screen dialog that lists the comments on one content item and lets the user post,
 * reply to, report and delete them. Every server call goes through StringMethodRequest with a
 * request-type number, and onPostCompleted routes each result by that number. Top-level comments
 * and their replies build up in parentComments across pages. prepareList flattens them into
 * displayList, the list the CommentsAdapter shows. Row taps reach back to a parent through
 * parent_pos, so prepareList must run after every change to parentComments. A successful post
 * clears both lists and reloads starting from page 0.
 */
package com.melrivan.teluguvideostatus.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.melrivan.teluguvideostatus.LoginActivity;
import com.melrivan.teluguvideostatus.MyApplication;
import com.melrivan.teluguvideostatus.R;
import com.melrivan.teluguvideostatus.adapters.CommentsAdapter;
import com.melrivan.teluguvideostatus.adapters.ReportReasonAdapter;
import com.melrivan.teluguvideostatus.bean.CommentsBean;
import com.melrivan.teluguvideostatus.interfaces.CommentListeners;
import com.melrivan.teluguvideostatus.interfaces.Listeners;
import com.melrivan.teluguvideostatus.network.StringMethodRequest;
import com.melrivan.teluguvideostatus.utils.CommonUtils;
import com.melrivan.teluguvideostatus.utils.Constants;
import com.melrivan.teluguvideostatus.utils.GetURL;
import com.melrivan.teluguvideostatus.utils.NSNonLossyASCIIStringEncoding;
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

/**
 * Acts as its own click listener, Volley listener and POST listener, so the requests it starts
 * report back to this same instance.
 */
public class CommentDialogFragment extends DialogFragment implements View.OnClickListener, Response.ErrorListener, Response.Listener<String>, ReportReasonAdapter.OnReportItemClickListener, Listeners.POSTMethodListener {
    /**
     * Bundle keys for the content id, screen type and media type that newInstance stores and
     * onCreate reads back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    /**
     * Flat rows shown by the adapter: each parent followed by its replies, plus a null footer row
     * while a page loads. prepareList rebuilds it whole.
     */
    ArrayList<CommentsBean> displayList;
    View rootView;
    /**
     * Top-level comments, each holding its replies, gathered across every loaded page. parent_pos
     * and deletePosition are indexes into this list.
     */
    ArrayList<CommentsBean> parentComments;
    String contentId;
    CommentsAdapter commentsAdapter;
    TextViewFont tvTotal, tvNotFound;
    ImageView closeButton;
    RecyclerView commentsRecyclerView;
    ImageView sendButton;
    EditTextFont messageEditText;
    LinearLayout rootLayout;
    /**
     * Hold the target of a delete between the option popup and the reqType 4 response. A second
     * delete started before the first answers overwrites them.
     */
    int deletePosition;
    String deleteCommentId;
    /**
     * Optional. It is told when a comment is added or removed, and skipped while null.
     */
    CommentListeners.CommentListener commentListener;
    int screenType, mediaType;
    /**
     * Shared analytics map built in onCreateView. Each logged event overwrites its action entry.
     */
    Map<String, String> analyticsParams;
    private BottomSheetBehavior<View> behavior;

    /**
     * The values go into the arguments Bundle, which Android restores along with the fragment when
     * it is recreated.
     */
    public static CommentDialogFragment newInstance(String contentId, int screenType, int mediaType) {
        CommentDialogFragment fragment = new CommentDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, contentId);
        args.putInt(ARG_PARAM2, screenType);
        args.putInt(ARG_PARAM3, mediaType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Asks before deleting a parent comment, since the reqType 4 success branch then drops the
     * parent entry together with its replies. Choosing no only closes the dialog.
     */
    private void showDeleteAlertDialog(String commentid) {
        new AlertDialog.Builder(getActivity())
                .setTitle(getResources().getString(R.string.are_youe_sure_to_delete))
                .setMessage(getResources().getString(R.string.all_reply_msg_will_be_deleted))
                .setPositiveButton(android.R.string.yes, (dialog, which) -> deleteComments(commentid))
                .setNegativeButton(android.R.string.no, (dialog, which) -> dialog.dismiss())
                .show();

    }

    /**
     * Shows the reply, report and delete options as a full-width sheet pinned to the bottom.
     * commentId is the tapped row, parentId is the comment a reply attaches to, and position is
     * the parent's index in parentComments.
     */
    public void commentOptionPopup(String commentId, String parentId, int position) {
        View view = getLayoutInflater().inflate(R.layout.popup_comment_option, null);
        Dialog mBottomSheetDialog = new Dialog(getActivity(), R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        mBottomSheetDialog.show();

        TextViewFont reply = view.findViewById(R.id.txt_reply);
        TextViewFont report = view.findViewById(R.id.txt_report);
        TextViewFont delete = view.findViewById(R.id.txt_delete);
        // Delete is shown only when the parent at position was written by the logged-in user. For
        // a reply row this checks the parent's author, not the reply's.
        delete.setVisibility(parentComments.get(position).getUserid().equalsIgnoreCase(PreferenceManager.getInstance(getActivity()).getUserId()) ? View.VISIBLE : View.GONE);
        report.setOnClickListener(v -> {
            mBottomSheetDialog.cancel();
            CommonUtils.reportAbusePopup(getActivity(), commentId, CommentDialogFragment.this, this, CommentDialogFragment.this, 3, 2, screenType, mediaType, this, rootLayout);
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.cancel();
                // deletePosition is a parent index. The delete response removes that whole parent
                // entry from parentComments, or only the reply when the comment is one.
                deletePosition = position;
                deleteCommentId = commentId;
                // The confirmation dialog is shown only when this entry is the parent itself and
                // belongs to the logged-in user. Every other case sends the delete request at
                // once.
                if (commentId.equals("" + parentComments.get(position).getId()) && parentComments.get(position).getUserid().equalsIgnoreCase(PreferenceManager.getInstance(getActivity()).getUserId())) {
                    showDeleteAlertDialog(commentId);
                } else
                    deleteComments(commentId);

            }
        });
        // The reply goes to parentId. onItemClick resolves that to the parent's own id for a
        // parent row and to the row's parentid for a reply row.
        reply.setOnClickListener(v -> {
            mBottomSheetDialog.cancel();
            replyComment(parentId, position);
        });
    }

    /**
     * Sends the delete as reqType 4 with the show flag set. The local lists change only after a
     * successful response.
     */
    public void deleteComments(String commentId) {
        Map<String, String> map = new HashMap<>();
        map.put("commentid", commentId);
        map.put("userid", PreferenceManager.getInstance(getActivity()).getUserId());
        map.put("refappid", String.valueOf(Constants.APP_TYPE));
        StringMethodRequest serviceRequest = new StringMethodRequest(getActivity(), Request.Method.POST, GetURL.getInstance().getURL(URLs.DELETE_COMMENTS), map, true,
                this, this, this, 4);
        MyApplication.getInstance().addToRequestQueue(serviceRequest);
    }

    public CommentListeners.CommentListener getCommentListener() {
        return commentListener;
    }

    /**
     * Requests the page held in the adapter's nxt_page, newest first by creation date. Scroll
     * loads pass false because the null footer row already marks that load.
     */
    public void getComments(boolean isShow) {
        Map<String, String> map = new HashMap<>();
        map.put("contentid", String.valueOf(contentId));
        map.put("loggeduserid", PreferenceManager.getInstance(getActivity()).getUserId());
        map.put("sortfield", "createddate");
        map.put("sortby", "DESC");
        map.put("nxtpage", String.valueOf(commentsAdapter.getNxt_page()));
        map.put("refappid", String.valueOf(Constants.APP_TYPE));
        StringMethodRequest serviceRequest = new StringMethodRequest(getActivity(), Request.Method.POST, GetURL.getInstance().getURL(URLs.GET_COMMENTS), map, isShow,
                this, this, this, 1);
        MyApplication.getInstance().addToRequestQueue(serviceRequest);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;

            case R.id.iv_send:
                // Whitespace-only input counts as empty. Otherwise the trimmed text is sent with
                // an empty parent id, unlike replies, which send the parent's id.
                if (messageEditText.getText().toString().trim().isEmpty())
                    CommonUtils.showToast(getActivity(), "Please enter the comment");
                else {
                    setComments("", messageEditText.getText().toString().trim());
                    // The box is cleared as soon as the request is queued, before the server
                    // answers.
                    messageEditText.setText("");
                }

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults: contentId stays null and both types
        // stay 0.
        if (getArguments() != null) {
            contentId = getArguments().getString(ARG_PARAM1);
            screenType = getArguments().getInt(ARG_PARAM2);
            mediaType = getArguments().getInt(ARG_PARAM3);
        }
        // No frame and a translucent, full-screen, title-less theme make the dialog cover the
        // whole screen.
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_comments, container, false);
        analyticsParams = new HashMap<>();
        analyticsParams.put("ContentId", contentId);
        analyticsParams.put("Event", "Click");
        // Picks the analytics Type label. screenType decides For You or the status screens, and
        // any mediaType other than videos or images counts as quotes. Example: FROM_FOR_YOU with
        // STATUS_TYPE_IMAGES gives For You(Images).
        if (screenType == Constants.FROM_FOR_YOU) {
            if (mediaType == Constants.STATUS_TYPE_VIDEOS) {
                analyticsParams.put("Type", "For You(Videos)");
            } else if (mediaType == Constants.STATUS_TYPE_IMAGES) {
                analyticsParams.put("Type", "For You(Images)");

            } else {
                analyticsParams.put("Type", "For You(Quotes)");

            }
        } else {
            if (mediaType == Constants.STATUS_TYPE_VIDEOS) {
                analyticsParams.put("Type", "Status Videos Screen");

            } else if (mediaType == Constants.STATUS_TYPE_IMAGES) {
                analyticsParams.put("Type", "Status Images Screen");

            } else {
                analyticsParams.put("Type", "Status Quotes Screen");

            }

        }
        rootLayout = rootView.findViewById(R.id.root_view);
        tvTotal = rootView.findViewById(R.id.tv_total);
        tvNotFound = rootView.findViewById(R.id.txtNotFound);
        closeButton = rootView.findViewById(R.id.iv_close);
        commentsRecyclerView = rootView.findViewById(R.id.rv_comments);
        sendButton = rootView.findViewById(R.id.iv_send);
        messageEditText = rootView.findViewById(R.id.chat_bottom_message_edittext);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The empty view gets one fifth of the screen height. On a 1920-pixel-tall display that is
        // 1920 / 5 = 384 pixels.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, displayMetrics.heightPixels / 5);
        rootView.findViewById(R.id.emptyView).setLayoutParams(lp);
        messageEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Guests are sent to login before they can type a comment
                if (b && PreferenceManager.getInstance(getActivity()).getUserId().equals("")) {
                    CommonUtils.hidekeyBoard(getActivity());
                    // Started for a result with REQUEST_CODE_COMMENT, so the login outcome comes
                    // back to this fragment.
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class).putExtra("request_from", true), Constants.REQUEST_CODE_COMMENT);
                }
            }
        });

        // displayList is handed to the adapter here, and prepareList later passes it again through
        // updateResults.
        displayList = new ArrayList<>();
        parentComments = new ArrayList<>();
        commentsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        commentsAdapter = new CommentsAdapter(getActivity(), displayList, commentsRecyclerView);
        commentsRecyclerView.setAdapter(commentsAdapter);
        sendButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        commentsAdapter.setmOnClickListener(new CommentsAdapter.OnClickListener() {
            @Override
            public void onItemClick(int position) {
                // Maps a display row to its option popup. Example: rows P (id 7, parent_pos 0) and
                // R (id 9, parentid 7, parent_pos 0). Tapping R gives commentId 9, parentId 7 and
                // position 0. Tapping P gives 7, 7 and 0, because parentid 0 falls back to the
                // parent's own id.
                commentOptionPopup("" + displayList.get(position).getId(), displayList.get(position).getParentid() == 0 ? "" + parentComments.get(displayList.get(position).getParent_pos()).getId() : "" + displayList.get(position).getParentid(), displayList.get(position).getParent_pos());
            }
        });

        // Runs when the adapter asks for the next page.
        commentsAdapter.setOnLoadMoreListener(new CommentsAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The footer insert and the page request are posted to the current thread's
                // message queue. They run after the adapter's callback returns rather than inside
                // it.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        // A null entry is the loading footer. onErrorResponse and the reqType 1
                        // success branch remove the last entry to drop it.
                        displayList.add(null);
                        commentsAdapter.notifyItemInserted(displayList.size() - 1);
                        getComments(false);
                    }
                });
            }
        });

        // The first page loads with the show flag on, at whatever page number the new adapter
        // holds.
        getComments(true);
        CommonUtils.logScreenVisit("Comment Screen");
        analyticsParams.put("action", "Comment Viewed");
        CommonUtils.logEvent("Comment", analyticsParams, getActivity());
        return rootView;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A failed page drops its loading footer, so a later scroll can load it again.
        if (commentsAdapter.isLoading()) {
            commentsAdapter.setLoading(false);
            // Removing first makes displayList.size() equal the footer's old index. Example: 5
            // rows plus the footer leave 5 after removal, and notifyItemRemoved(5) names the
            // footer's slot.
            displayList.remove(displayList.size() - 1);
            commentsAdapter.notifyItemRemoved(displayList.size());
        }
    }

    // Request types: 1 = get comments, 2 = post comment, 3 = report, 4 = delete comment
    @Override
    public void onPostCompleted(JSONObject response, int reqType) throws JSONException {
        if (reqType == 1) {
            if (response.getString("result").equalsIgnoreCase("1")) {
                // Drops the footer and tells the adapter of its removal before updateResults hands
                // over the rebuilt list.
                if (commentsAdapter.isLoading()) {
                    commentsAdapter.setLoading(false);
                    displayList.remove(displayList.size() - 1);
                    commentsAdapter.notifyItemRemoved(displayList.size());
                }
                JSONArray array = response.getJSONArray("listDetails");
                // Each entry is a top-level comment whose childData array holds its replies.
                // Descriptions arrive in non-lossy ASCII and are decoded here.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.getJSONObject(i);
                    JSONArray childArray = jsonObject.getJSONArray("childData");
                    ArrayList<CommentsBean> childList = new ArrayList<>();
                    for (int j = 0; j < childArray.length(); j++) {
                        JSONObject childObj = childArray.getJSONObject(j);
                        childList.add(new CommentsBean(childObj.getString("userid"),
                                childObj.getInt("id"), childObj.getString("contentid"),
                                NSNonLossyASCIIStringEncoding.decodeFromNonLossyAscii(childObj.getString("description")), childObj.getInt("parentid"),
                                childObj.getString("createdon"), childObj.getString("accountIdentifier"), childObj.getString("accountProfileImage"), new ArrayList<CommentsBean>()));
                    }
                    // New parents are appended, so successive pages stack up in the order the
                    // server sends them.
                    parentComments.add(new CommentsBean(jsonObject.getString("userid"),
                            jsonObject.getInt("id"), jsonObject.getString("contentid"),
                            NSNonLossyASCIIStringEncoding.decodeFromNonLossyAscii(jsonObject.getString("description")), jsonObject.getInt("parentid"), jsonObject.getString("createdon"), jsonObject.getString("accountIdentifier"), jsonObject.getString("accountProfileImage"), childList));
                }
                // The adapter's paging state comes from the server's totalPages and nxtpage.
                commentsAdapter.setPage_count(response.getInt("totalPages"));
                commentsAdapter.setNxt_page(response.getInt("nxtpage"));
                // prepareList, just below, overwrites this with displayList.size(), which counts
                // replies as well as parents.
                tvTotal.setText(array.length() + " Comments");
                tvNotFound.setVisibility(View.GONE);
                prepareList();
            } else if (response.getString("result").equalsIgnoreCase("0")) {
                // Result 0 is treated as no comments. Any other result value changes nothing.
                tvTotal.setText("0 Comments");
                tvNotFound.setVisibility(View.VISIBLE);
            }

        } else if (reqType == 2) {
            if (response.getString("result").equalsIgnoreCase("1")) {
                // After any successful post, top-level or reply, the loaded pages and any local
                // reply are dropped. The list reloads from page 0, so the new comment appears as
                // the server orders it, with its real id.
                parentComments.clear();
                displayList.clear();
                commentsAdapter.updateResults(displayList);
                commentsAdapter.setNxt_page(0);
                commentsAdapter.setLoading(false);
                getComments(true);
                if (commentListener != null)
                    commentListener.onCommentAdded();
                tvNotFound.setVisibility(View.GONE);
            }

        } else if (reqType == 3) {
            // Only success shows a toast. Other results pass silently.
            if (response.getString("result").equalsIgnoreCase("1")) {
                CommonUtils.showToast(getActivity(), "Report message posted successfully.");
            }
        } else if (reqType == 4) {
            if (response.getString("result").equalsIgnoreCase("1")) {
                // replies is the parent's own child list, so removing from it edits parentComments
                // directly. The loop runs from the end so a removal doesn't shift entries still to
                // be checked.
                ArrayList<CommentsBean> replies = parentComments.get(deletePosition).getChild();
                for (int i = replies.size() - 1; i >= 0; i--)
                    if (deleteCommentId.equals("" + replies.get(i).getId())) replies.remove(i);
                // If the deleted id is the parent itself, the whole entry goes. Example: parent 7
                // with reply 9 at index 0. Deleting 9 leaves parent 7 with no replies, while
                // deleting 7 removes index 0.
                if (deleteCommentId.equals("" + parentComments.get(deletePosition).getId()))
                    parentComments.remove(deletePosition);
                prepareList();
                if (commentListener != null)
                    commentListener.onCommentRemoved();

                if (parentComments.size() == 0) {
                    tvNotFound.setVisibility(View.VISIBLE);
                }


            }
        }
    }

    @Override
    public void onReportItemClick(int action, String message) {
        CommonUtils.showReportMessage(action, getActivity(), message);
    }

    /**
     * Does nothing with the raw string. Each request type is handled in onPostCompleted.
     */
    @Override
    public void onResponse(String response) {
    }

    /**
     * Rebuilds displayList from parentComments: each parent, then its replies, all tagged with the
     * parent's index. Example: parents A (replies a1, a2) and B give A, a1, a2, B with parent_pos
     * 0, 0, 0, 1.
     */
    public void prepareList() {
        displayList.clear();
        for (CommentsBean parentObj : parentComments) {
            // indexOf searches the list again for each parent, so the rebuild time grows with the
            // square of the parent count.
            parentObj.setParent_pos(parentComments.indexOf(parentObj));
            displayList.add(parentObj);
            for (CommentsBean childObj : parentObj.getChild()) {
                // Replies are shown flat, one level deep, so their own child list is set to null.
                childObj.setChild(null);
                childObj.setParent_pos(parentComments.indexOf(parentObj));
                displayList.add(childObj);
            }
        }

        commentsAdapter.updateResults(displayList);
        // The total counts every row, replies included. The example above shows 4 Comments.
        tvTotal.setText(displayList.size() + " Comments");
    }

    /**
     * Opens a centered reply dialog for the parent at position. It reuses the report layout with
     * its reason widgets hidden.
     */
    public void replyComment(String parentid, final int position) {
        View view = getLayoutInflater().inflate(R.layout.report_abuse_popup, null);
        final EditTextFont editText = view.findViewById(R.id.edt_comments);
        editText.setCursorVisible(true);
        ButtonFont submit = view.findViewById(R.id.btn_submit);
        TextViewFont title = view.findViewById(R.id.tv_title);
        TextViewFont tvReportReason = view.findViewById(R.id.txtReportReason);
        LinearLayout linearReport = view.findViewById(R.id.linearReport);
        linearReport.setVisibility(View.GONE);
        tvReportReason.setVisibility(View.GONE);
        ImageView close = view.findViewById(R.id.imgClose);
        close.setColorFilter(Color.BLACK);
        title.setText("Reply Comment");
        editText.setHint("Enter your comments here");
        final Dialog mBottomSheetDialog = new Dialog(getActivity(), R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.CENTER);
        mBottomSheetDialog.show();

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.cancel();

            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editText.getText().toString().trim().isEmpty())
                    CommonUtils.showToast(getActivity(), "Please enter comment.");
                else {
                    // Sends the reply and also adds it at once to the parent's replies so it shows
                    // before the server answers. The local entry has id 0, parentid 0 and the
                    // current time in milliseconds as createdon. The reqType 2 success reload
                    // replaces it.
                    setComments(parentid, editText.getText().toString().trim());
                    parentComments.get(position).getChild().add(new CommentsBean(PreferenceManager.getInstance(getActivity()).getUserId(), 0, contentId, editText.getText().toString().trim(), 0, String.valueOf(Calendar.getInstance().getTimeInMillis()), PreferenceManager.getInstance(getActivity()).getKeyAccountIdentifier(), PreferenceManager.getInstance(getActivity()).getStringValue("userImage"), null));
                    prepareList();
                    mBottomSheetDialog.cancel();
                }
            }
        });

    }

    public void setCommentListener(CommentListeners.CommentListener commentListener) {
        this.commentListener = commentListener;
    }

    /**
     * Posts a comment as reqType 2, or a reply when parentId is not empty. The text is encoded to
     * non-lossy ASCII, the form onPostCompleted decodes on load. Logging sets the shared action
     * entry to Comment Posted.
     */
    public void setComments(String parentId, String comment) {
        analyticsParams.put("action", "Comment Posted");
        CommonUtils.logEvent("Post Comment", analyticsParams, getActivity());
        Map<String, String> map = new HashMap<>();
        map.put("contentid", contentId);
        map.put("userid", PreferenceManager.getInstance(getActivity()).getUserId());
        map.put("description", NSNonLossyASCIIStringEncoding.encodeToNonLossyAscii(comment));
        map.put("parentid", parentId);
        map.put("refappid", String.valueOf(Constants.APP_TYPE));
        StringMethodRequest serviceRequest = new StringMethodRequest(getActivity(), Request.Method.POST, GetURL.getInstance().getURL(URLs.SET_COMMENTS), map, true,
                this, this, this, 2);
        MyApplication.getInstance().addToRequestQueue(serviceRequest);
    }
}
