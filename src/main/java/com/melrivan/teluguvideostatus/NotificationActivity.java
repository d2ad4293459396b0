/*
 * Pages notifications into notificationBeanList through the adapter's load-more callback and
 * routes every reply into onPostCompleted by its message id. The adapter holds the paging state
 * (nxtpage, totalPages, loading flag) and the row the user last acted on, and onPostCompleted
 * updates that row after a follow or unfollow. A sort change clears the list and the cursor before
 * fetching again, so new pages are not appended to the old order. Volley's plain onResponse and
 * onErrorResponse are empty.
 */
package com.melrivan.teluguvideostatus;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.melrivan.teluguvideostatus.adapters.NotificationAdapter;
import com.melrivan.teluguvideostatus.bean.NotificationBean;
import com.melrivan.teluguvideostatus.fragments.NotificationSortByFragment;
import com.melrivan.teluguvideostatus.interfaces.Listeners;
import com.melrivan.teluguvideostatus.network.StringMethodRequest;
import com.melrivan.teluguvideostatus.utils.CommonUtils;
import com.melrivan.teluguvideostatus.utils.Constants;
import com.melrivan.teluguvideostatus.utils.GetURL;
import com.melrivan.teluguvideostatus.utils.JSONParser;
import com.melrivan.teluguvideostatus.utils.PreferenceManager;
import com.melrivan.teluguvideostatus.utils.URLs;
import com.melrivan.teluguvideostatus.views.TextViewFont;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in user's notifications, paged and sorted by the saved notification sort. Rows call
 * back into the public methods below. Replies arrive by message id: 1 notifications, 2 follow,
 * 3 unfollow, and 3 + statusType for a content fetched to be opened.
 */
public class NotificationActivity extends BaseActivity implements View.OnClickListener, Response.ErrorListener, Response.Listener<String>,
        NotificationSortByFragment.SortByChangeListener, Listeners.POSTMethodListener {

    /**
     * The adapter is built on this same list; rows are appended here and the adapter is notified
     * afterwards.
     */
    private ArrayList<NotificationBean> notificationBeanList;

    private NotificationAdapter notificationAdapter;

    private TextViewFont txtNoDataFound;

    /**
     * Requests the adapter's next page; nxtpage is "" for the first one.
     */
    public void getNotifications(boolean isProgressbarNeeded) {
        Map<String, String> params = new HashMap<>();
        // The sort is read from preferences on each call, so a changed sort applies from the next
        // request on.
        params.put("userid", PreferenceManager.getInstance(this).getUserId());
        params.put("nxtpage", notificationAdapter.getNxtpage());
        params.put("sortby", String.valueOf(PreferenceManager.getInstance(this).getNotificationSortBy()));
        params.put("refappid", String.valueOf(Constants.APP_TYPE));

        // Message id 1 sends the reply to the paging branch of onPostCompleted; load-more calls
        // pass false, so only the first fetch and sort changes show the progress bar.
        StringMethodRequest myReq = new StringMethodRequest(this, Request.Method.POST,
                GetURL.getInstance().getURL(URLs.GET_NOTIFICATION), params, isProgressbarNeeded, this, this, this, 1);
        MyApplication.getInstance().addToRequestQueue(myReq);
    }

    public void userProfile(String userId) {
        // flag 1 opens the signed-in user's own profile and 2 anyone else's, chosen by comparing
        // ids.
        startActivity(new Intent(this, ProfileActivityFullScroll.class)
                .putExtra("flag", PreferenceManager.getInstance(this).getUserId().equals(userId) ? 1 : 2).putExtra("user_id", userId));
    }

    /**
     * followState 1 follows and replies as 2; 2 unfollows and replies as 3.
     */
    public void followUser(String userId, int followState) {
        // For example, followState 1 sends message id 2, and on success that id marks the selected
        // row as followed.
        CommonUtils.setFollowers(this, userId, followState, this, this, this, followState == 1 ? 2 : 3);
    }

    public void getVideos(boolean showLoader, String contentId) {
        // The message id is 3 plus the status type, so onPostCompleted can tell which kind of
        // content came back. These ids stay apart from 1 to 3 only while each STATUS_TYPE constant
        // is above zero.
        CommonUtils.getContentById(this, contentId, Constants.STATUS_TYPE_VIDEOS, showLoader, this, this, this, 3 + Constants.STATUS_TYPE_VIDEOS);
    }

    public void getImages(boolean showLoader, String contentId) {
        CommonUtils.getContentById(this, contentId, Constants.STATUS_TYPE_IMAGES, showLoader, this, this, this, 3 + Constants.STATUS_TYPE_IMAGES);
    }

    public void getQuotes(boolean showLoader, String contentId) {
        CommonUtils.getContentById(this, contentId, Constants.STATUS_TYPE_QUOTES, showLoader, this, this, this, 3 + Constants.STATUS_TYPE_QUOTES);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linearSortBy:
                // The sort sheet reports a choice through sortByeChange.
                NotificationSortByFragment fragment = new NotificationSortByFragment();
                fragment.setOnSortByChangeListener(this);
                fragment.show(getSupportFragmentManager(), "NotificationSortByFragment");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarRequired(true);

        setToolbarTitle(getResources().getString(R.string.label_notifications));

        setContentView(R.layout.activity_notification);

        notificationBeanList = new ArrayList<>();

        txtNoDataFound = findViewById(R.id.txtNoDataFound);

        findViewById(R.id.linearSortBy).setOnClickListener(this);

        RecyclerView recyclerViewNotification = findViewById(R.id.rv_notifications);
        recyclerViewNotification.setLayoutManager(new LinearLayoutManager(this));
        notificationAdapter = new NotificationAdapter(this, notificationBeanList, recyclerViewNotification);
        recyclerViewNotification.setAdapter(notificationAdapter);

        // Later pages are requested when the adapter signals load-more.
        notificationAdapter.setOnLoadMoreListener(() -> getNotifications(false));

        getNotifications(true);
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }

    @Override
    public void onResponse(String response) {

    }

    @Override
    public void onPostCompleted(JSONObject response, int msgId) throws JSONException {
        if (msgId == 1) {
            // Clears the loading flag before result is checked, so a failed page still lets the
            // next scroll request another.
            notificationAdapter.setLoading(false);
            if (response.getString("result").equalsIgnoreCase("1")) {
                JSONArray listDetails = response.getJSONArray("listDetails");
                for (int i = 0; i < listDetails.length(); i++) {
                    notificationBeanList.add(JSONParser.parseNotificationObject(listDetails.getJSONObject(i)));
                }
                notificationAdapter.notifyDataSetChanged();
                // The next getNotifications sends nxtpage back exactly as it came in this reply.
                notificationAdapter.setTotalPages(response.getInt("totalPages"));
                notificationAdapter.setNxtpage(response.getString("nxtpage"));
            }
            // Shown only when nothing at all has loaded, not when a single page is empty.
            txtNoDataFound.setVisibility(notificationBeanList.isEmpty() ? View.VISIBLE : View.GONE);
        } else if (msgId == 2 || msgId == 3) {
            if (response.getString("result").equalsIgnoreCase("1")) {
                // This relies on the selected position still pointing at the row that was
                // followed: msgId 2 sets following to true and 3 sets it to false.
                notificationBeanList.get(notificationAdapter.getSelectedPosition()).setFollowing(msgId == 2);
                notificationAdapter.updateResults(notificationBeanList, notificationAdapter.getSelectedPosition());
            }
        } else if (response.getString("result").equalsIgnoreCase("1")) {
            // Only the first item is used. It is parsed for images and quotes, while the video
            // branch passes the whole reply to playContent.
            JSONObject content = response.getJSONArray("listDetails").getJSONObject(0);
            if (msgId == 3 + Constants.STATUS_TYPE_VIDEOS) {
                CommonUtils.playContent(this, response);
            } else {
                // The app has no image or quote viewer, so the content's text is shown.
                CommonUtils.showToast(this, msgId == 3 + Constants.STATUS_TYPE_IMAGES ? JSONParser.parseImageObject(content).getStatusTitle()
                        : JSONParser.parseQuotesObject(content).getStatusTitle());
            }
        }
    }

    @Override
    public void sortByeChange(int position) {
        // position is not used; getNotifications reads the sort from preferences. Clearing the
        // rows and setting nxtpage to "" makes the next request start from the first page.
        notificationBeanList.clear();
        notificationAdapter.notifyDataSetChanged();
        notificationAdapter.setNxtpage("");
        notificationAdapter.setLoading(false);
        getNotifications(true);
    }
}
