/*
 * Keeps two parallel lists, results holding beans and resultsAdapter holding their display
 * strings, so a row index leads to the bean to open. Every keystroke and every segment change
 * calls search, which cancels the queued request tagged Search, empties both lists and queues a
 * new request. onPostCompleted then fills both lists together, reading fields according to the
 * current searchType. Opening a title goes through getContentById and comes back as message 2,
 * whose reply goes to the player.
 */
package com.melrivan.teluguvideostatus;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.melrivan.teluguvideostatus.bean.ContentBean;
import com.melrivan.teluguvideostatus.bean.HashtagBean;
import com.melrivan.teluguvideostatus.bean.UsersBean;
import com.melrivan.teluguvideostatus.interfaces.Listeners;
import com.melrivan.teluguvideostatus.network.StringMethodRequest;
import com.melrivan.teluguvideostatus.utils.CommonUtils;
import com.melrivan.teluguvideostatus.utils.Constants;
import com.melrivan.teluguvideostatus.utils.GetURL;
import com.melrivan.teluguvideostatus.utils.NSNonLossyASCIIStringEncoding;
import com.melrivan.teluguvideostatus.utils.PreferenceManager;
import com.melrivan.teluguvideostatus.utils.URLs;
import com.melrivan.teluguvideostatus.views.EditTextFont;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Searches users, hashtags or content titles as the user types. A user opens the profile, a
 * hashtag its videos and a title the player. Replies: 1 search results, 2 the content to play.
 */
public class SearchActivity extends BaseActivity implements Response.ErrorListener, Response.Listener<String>, Listeners.POSTMethodListener {

    private EditTextFont edtSearch;

    /**
     * Starts on users and changes only through the segment group.
     */
    private int searchType = Constants.SEARCH_TYPE_USER;

    /**
     * UsersBean, HashtagBean or ContentBean, in the order of the rows of the list.
     */
    private ArrayList<Object> results;

    private ArrayAdapter<String> resultsAdapter;

    /**
     * Cancels the earlier search and sends the current text; an empty text only clears the list.
     */
    public void search() {
        // Cancelling by tag drops the reply to an older query that is still pending, so results
        // for stale text are not appended.
        MyApplication.getInstance().cancelPendingRequests("Search");
        // Both lists are cleared together to keep their indices aligned.
        results.clear();
        resultsAdapter.clear();
        // Text that is only whitespace counts as empty and leaves the list cleared without sending
        // anything.
        if (edtSearch.getText().toString().trim().isEmpty())
            return;

        Map<String, String> params = new HashMap<>();
        params.put("searchquery", edtSearch.getText().toString().trim());
        params.put("searchtype", String.valueOf(searchType));
        params.put("loggeduserid", PreferenceManager.getInstance(this).getUserId());
        // Always the first page; no later pages are requested.
        params.put("nxtpage", "");
        params.put("refappid", String.valueOf(Constants.APP_TYPE));

        StringMethodRequest myReq = new StringMethodRequest(this, Request.Method.POST,
                GetURL.getInstance().getURL(URLs.GET_SEARCH_QUREY), params, false, this, this, this, 1);
        // The next call to search cancels requests by this tag.
        MyApplication.getInstance().addToRequestQueue(myReq, "Search");
    }

    private void openResult(Object result) {
        if (result instanceof UsersBean) {
            String userId = ((UsersBean) result).getUser_id();
            // flag 1 opens the signed-in user's own profile and 2 anyone else's.
            startActivity(new Intent(this, ProfileActivityFullScroll.class)
                    .putExtra("flag", PreferenceManager.getInstance(this).getUserId().equals(userId) ? 1 : 2).putExtra("user_id", userId));
        } else if (result instanceof HashtagBean) {
            HashtagBean hashtagBean = (HashtagBean) result;
            // The hashtag id goes as a string in param1 and its name as tagName; the video type
            // comes from preferences.
            startActivity(new Intent(this, HashTagActivity.class).putExtra("type", 1).putExtra("sub_type", 1)
                    .putExtra("param1", String.valueOf(hashtagBean.getHashtag_id())).putExtra("tagName", hashtagBean.getHashtag_name())
                    .putExtra("videoType", PreferenceManager.getInstance(this).getVideoType()).putExtra("isFrom", Constants.FROM_STATUS));
        } else {
            // Titles are always fetched as videos, and message id 2 routes the reply to the
            // player.
            CommonUtils.getContentById(this, ((ContentBean) result).getContent_id(), Constants.STATUS_TYPE_VIDEOS, true, this, this, this, 2);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarRequired(true);

        setContentView(R.layout.activity_search);

        results = new ArrayList<>();
        resultsAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);

        ListView listView = findViewById(R.id.lv_results);
        listView.setAdapter(resultsAdapter);
        // position indexes results directly, which works because onPostCompleted adds to both
        // lists in the same order.
        listView.setOnItemClickListener((parent, view, position, id) -> openResult(results.get(position)));

        ((RadioGroup) findViewById(R.id.segment_group)).setOnCheckedChangeListener((group, checkedId) -> {
            // Any id other than users or hashtags falls back to content search.
            searchType = checkedId == R.id.rb_users ? Constants.SEARCH_TYPE_USER
                    : checkedId == R.id.rb_hashtags ? Constants.SEARCH_TYPE_HASHTAG : Constants.SEARCH_TYPE_CONTENT;
            // Runs the current text again under the new type.
            search();
        });

        edtSearch = findViewById(R.id.edt_search);
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every change, so each keystroke cancels and replaces the previous
                // request.
                search();
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });

        CommonUtils.logScreenVisit(Constants.FLURRY_FV_SEARCH_SCREEN);
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }

    @Override
    public void onResponse(String response) {

    }

    @Override
    public void onPostCompleted(JSONObject response, int msgId) throws JSONException {
        // A result other than 1 leaves the list as search left it, which is empty.
        if (!response.getString("result").equalsIgnoreCase("1"))
            return;
        JSONArray listDetails = response.getJSONArray("listDetails");
        if (msgId == 1) {
            for (int i = 0; i < listDetails.length(); i++) {
                JSONObject item = listDetails.getJSONObject(i);
                // searchType is read when the reply arrives. Changing the type runs search, which
                // cancels the request sent under the old type.
                if (searchType == Constants.SEARCH_TYPE_USER) {
                    // isFollowing is optional: a missing key counts as not following, and only the
                    // value 1 means following.
                    results.add(new UsersBean(item.getString("accountIdentifier"), item.getString("userid"), item.getString("accountname"),
                            item.has("isFollowing") && item.getInt("isFollowing") == 1, item.getString("accountProfileImage")));
                    resultsAdapter.add("@" + item.getString("accountIdentifier"));
                } else if (searchType == Constants.SEARCH_TYPE_HASHTAG) {
                    results.add(new HashtagBean(item.getInt("hashtagid"), item.getString("hashtagname"), false));
                    resultsAdapter.add("#" + item.getString("hashtagname"));
                } else {
                    // The title is decoded once, and the decoded string is both stored in the bean
                    // and shown in the row.
                    String title = NSNonLossyASCIIStringEncoding.decodeFromNonLossyAscii(item.getString("statusTitle"));
                    results.add(new ContentBean(item.getString("statusdbId"), title, item.getString("accountIdentifier"),
                            item.getString("userid"), item.getString("videoURL")));
                    resultsAdapter.add(title);
                }
            }
        } else {
            // Message id 2 is only sent by openResult, so this reply is the content to play.
            CommonUtils.playContent(this, response);
        }
    }
}
