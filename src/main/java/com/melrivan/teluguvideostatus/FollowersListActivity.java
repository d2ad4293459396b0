/*
 * Shows a paged list of follower or following accounts, either for the signed-in user (flag extra
 * 1) or for another user whose id comes in the intent, and lets the viewer follow, unfollow or
 * open a row's profile. getMyFollows posts a request tagged with method code 1; onPostCompleted
 * handles that reply by appending rows and storing the adapter's next-page token. Follow and
 * unfollow calls made through CommonUtils.setFollowers are tagged with codes 2 and 3 and are
 * handled in the same method. The segmented control clears the list and resets paging before
 * fetching the other tab. The load-more listener adds a null footer row that the response or error
 * handler later removes. Follow changes are mirrored in the shared Constants.mFollowerList and the
 * isFollowedRefresh flag.
 */
package com.melrivan.teluguvideostatus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.melrivan.teluguvideostatus.adapters.FollowersAdapter;
import com.melrivan.teluguvideostatus.bean.FollowersBean;
import com.melrivan.teluguvideostatus.interfaces.Listeners;
import com.melrivan.teluguvideostatus.network.StringMethodRequest;
import com.melrivan.teluguvideostatus.utils.CommonUtils;
import com.melrivan.teluguvideostatus.utils.Constants;
import com.melrivan.teluguvideostatus.utils.GetURL;
import com.melrivan.teluguvideostatus.utils.PreferenceManager;
import com.melrivan.teluguvideostatus.utils.URLs;
import com.melrivan.teluguvideostatus.views.TextViewFont;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FollowersListActivity extends AppCompatActivity implements View.OnClickListener, Response.ErrorListener, Response.Listener<String>, FollowersAdapter.OnClickListener,
        Listeners.POSTMethodListener
{
    RecyclerView recyclerViewFollowers;

    TextViewFont txtNoDataFound;

    /**
     * listMode is the flag extra: 1 lists the viewer's own accounts, and any other value lists
     * otherUserId's. followType 1 means followers; the tab listener sets it to 1 or 2.
     */
    int listMode, followType;

    /**
     * Read from the intent only when listMode is not 1; in own-list mode it stays null and
     * getMyFollows does not use it.
     */
    String otherUserId;

    ArrayList<FollowersBean> followersList;

    FollowersAdapter followersAdapter;

    SegmentedGroup segmentGroup;

    /**
     * Row index of the last follow or unfollow sent from onItemClick; the method 2 and 3 replies
     * read that row's user id through it.
     */
    private int mPosition = 0;

    /**
     * The adapter's next-page token selects the page, and it is empty for the first page after a
     * tab switch. First loads and tab switches pass true so a progress indicator is shown;
     * load-more passes false.
     */
    public void getMyFollows(boolean progressBar)
    {
        Map<String,String> params = new HashMap<>();
        // userid is whose list is shown and loggeduserid is always the viewer, so in own-list mode
        // both carry the same id.
        params.put("userid", listMode == 1 ? PreferenceManager.getInstance(FollowersListActivity.this).getUserId() : otherUserId);
        params.put("loggeduserid", PreferenceManager.getInstance(FollowersListActivity.this).getUserId());
        params.put("followtype", followType+"");
        params.put("nxtpage", followersAdapter.getNxt_page());
        params.put("refappid", String.valueOf(Constants.APP_TYPE));

        // The trailing 1 is the method code that routes the reply to the first branch of
        // onPostCompleted.
        StringMethodRequest myReq = new StringMethodRequest(FollowersListActivity.this, Request.Method.POST,
                GetURL.getInstance().getURL(URLs.GET_MY_FOLLOWS), params, progressBar, this,
                this, this, 1);

        MyApplication.getInstance().addToRequestQueue(myReq);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful login started from onItemClick, the click on the selected row is
        // replayed, with the request code standing in as the action type and the row's user id.
        if(resultCode == Activity.RESULT_OK) {
            onItemClick(followersAdapter.getSelected_pos(), requestCode, followType, followersList.get(followersAdapter.getSelected_pos()).getUserid());
        }
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is set on every back press, whether or not any follow state changed, so the
        // caller always sees a success result.
        setResult(RESULT_OK);
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_followers_list);

        CommonUtils.setStatusBarColor(this, ContextCompat.getColor(FollowersListActivity.this, R.color.colorCyanDark));

        // Read before the adapter is built, because both values are passed into its constructor.
        listMode = getIntent().getIntExtra("flag", 0);

        followType = getIntent().getIntExtra("type", 0);

        if (listMode != 1) {
            otherUserId = getIntent().getStringExtra("user_id");
        }
        followersList = new ArrayList<>();

        recyclerViewFollowers = findViewById(R.id.rv_followers);
        txtNoDataFound = findViewById(R.id.tv_no_result_found);
        segmentGroup = findViewById(R.id.segment_group);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerViewFollowers.setLayoutManager(layoutManager);
        recyclerViewFollowers.setHasFixedSize(true);
        // The adapter is given the same list instance that this activity appends to and clears, so
        // both always see the same rows.
        followersAdapter = new FollowersAdapter(this, followersList, this, listMode, followType, recyclerViewFollowers);
        recyclerViewFollowers.setAdapter(followersAdapter);

        findViewById(R.id.iv_back).setOnClickListener(this);

        // The first fetch starts before the matching radio button is checked. The change listener
        // is attached only afterwards, so the setChecked calls below do not trigger a second
        // request.
        getMyFollows(true);

        String screenName = "";

        if (followType == 1)
        {
            ((RadioButton) findViewById(R.id.rb_followers)).setChecked(true);
            screenName = "Followers Screen";
        }
        else
        {
            ((RadioButton) findViewById(R.id.rb_following)).setChecked(true);
            screenName = "Following Screen";
        }

        CommonUtils.logScreenVisit(screenName);

        // A tab switch clears the rows, resets the paging token and loading flag, and passes the
        // new type to the adapter. The request that follows then starts from the first page of the
        // other list.
        segmentGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                followersList.clear();
                followersAdapter.updateResults(followersList);

                if (checkedId == R.id.rb_following)
                {
                    followType = 2;
                }
                else
                {
                    followType = 1;
                }

                followersAdapter.setNxt_page("");
                followersAdapter.setLoading(false);
                followersAdapter.setType(followType);

                getMyFollows(true);
            }
        });

        followersAdapter.setOnLoadMoreListener(new FollowersAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                    // Posting runs the footer insert and request on a later pass of the main loop
                    // rather than inside the adapter's callback.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            // A next-page token of 0 marks the last page, so no footer is added
                            // and nothing is requested then.
                            if (Integer.parseInt(followersAdapter.getNxt_page()) != 0) {
                                // The null entry is the loading footer. The response and error
                                // handlers remove it as the last item while the adapter is still
                                // loading.
                                followersList.add(null);
                                followersAdapter.notifyItemInserted(followersList.size() - 1);
                                getMyFollows(false);
                            }
                        }
                    });
            }
        });
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A failed page drops its footer row, so a later scroll can load it again.
        if (followersAdapter.isLoading()) {
            followersAdapter.setLoading(false);
            followersList.remove(followersList.size() - 1);
            followersAdapter.notifyItemRemoved(followersList.size());
        }
    }

    @Override
    public void onItemClick(int position, int type, int followType, String userId) {
        // An empty stored user id means nobody is signed in. The action type is passed as the
        // request code so that onActivityResult can replay the click after login.
        if(PreferenceManager.getInstance(FollowersListActivity.this).getUserId().equals("")){
            startActivityForResult(new Intent(FollowersListActivity.this,LoginActivity.class).putExtra("request_from",true),type);
        }else {
            // Type 3 opens the row's profile; any other type is a follow or unfollow action.
            if (type == 3)
            {
                startActivity(new Intent(FollowersListActivity.this, ProfileActivityFullScroll.class).putExtra("flag", 1).putExtra("user_id", userId));
            }
            else
            {
                mPosition = position;
                // Type 1 sends method code 2, and its reply marks the row as followed. Any other
                // type sends code 3, and its reply marks the row as not followed.
                CommonUtils.setFollowers(FollowersListActivity.this, followersList.get(position).getUserid(), type,
                        FollowersListActivity.this, FollowersListActivity.this, FollowersListActivity.this, (type == 1 ? 2 : 3));
            }
        }
    }

    @Override
    public void onResponse(String string) {

    }

    @Override
    public void onPostCompleted(JSONObject response, int method) throws JSONException {
        if (method == 1)
        {
            // The footer is removed before the new rows are parsed, so they are appended after the
            // last real account rather than after the null entry.
            if (followersAdapter.isLoading())
            {
                followersAdapter.setLoading(false);
                followersList.remove(followersList.size() - 1);
                followersAdapter.notifyItemRemoved(followersList.size());
            }
            // Any other result shows the empty view when no earlier page is listed.
            if (response.getString("result").equalsIgnoreCase("1"))
            {
                JSONArray listDetails = response.getJSONArray("listDetails");
                for (int i = 0; i < listDetails.length(); i++)
                {
                    JSONObject account = listDetails.getJSONObject(i);
                    boolean isFollowing = false;
                    if (account.has("isFollowing"))
                    {
                        isFollowing = account.getInt("isFollowing") == 1;
                    }
                    // The fourth field is read from followedby on the followers tab and from
                    // follows on the following tab. The two numeric fields are passed as 0, and
                    // isFollowing defaults to false when the key is absent.
                    followersList.add(new FollowersBean(account.getString("accountname"), account.getString("accountIdentifier")
                            , account.getString("accountProfileImage"), account.getString((followType == 1 ? "followedby" : "follows")),
                                 0, 0, isFollowing));
                }

                followersAdapter.updateResults(followersList);
                // The page count and next-page token stored here are what load-more and the next
                // getMyFollows call read.
                followersAdapter.setPage_count(response.getInt("totalPages"));
                followersAdapter.setNxt_page(response.getString("nxtpage"));
                txtNoDataFound.setVisibility(View.GONE);
                recyclerViewFollowers.setVisibility(View.VISIBLE);
            }
            else if (followersList.isEmpty())
            {
                txtNoDataFound.setVisibility(View.VISIBLE);
                recyclerViewFollowers.setVisibility(View.GONE);
            }
        }
        else if (method == 2)
        {
            if (response.getString("result").equalsIgnoreCase("1"))
            {
                // The row is marked as followed, its id is added to the shared
                // Constants.mFollowerList, and the shared refresh flag is raised.
                followersList.get(followersAdapter.getSelected_pos()).setFollowing(true);
                followersAdapter.updateResults(followersList);
                Constants.isFollowedRefresh = true;
                Constants.mFollowerList.add(followersList.get(mPosition).getUserid());
            }
        }
        else if (method == 3)
        {
            if (response.getString("result").equalsIgnoreCase("1"))
            {
                // Every matching id is removed from the global list; the index steps back after a
                // removal so the entry that moves into its place is checked too.
                for (int i=0; i<Constants.mFollowerList.size(); i++) {
                    if (followersList.get(mPosition).getUserid().equalsIgnoreCase(Constants.mFollowerList.get(i))) {
                        Constants.isFollowedRefresh = true;
                        Constants.mFollowerList.remove(i--);
                    }
                }
                followersList.get(followersAdapter.getSelected_pos()).setFollowing(false);
                followersAdapter.updateResults(followersList);
            }
        }
    }
}
