/*
 * Shows a three-column grid of status videos for one hashtag, content item or category, loading
 * further pages as the user scrolls. getVideos builds each request from the adapter's paging
 * token, content type and sort order. onPostCompleted with method code 1 appends the parsed videos
 * and stores the next token. Errors and empty first pages switch to the offline panel or the
 * no-data text. The isFrom extra sets the adapter's source and content type, and the content type
 * also decides whether the excludeRec value is stored. The click and video-option callbacks have
 * empty bodies.
 */
package com.melrivan.teluguvideostatus;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.melrivan.teluguvideostatus.adapters.HashTagAdapter;
import com.melrivan.teluguvideostatus.adapters.VideosAdapter;
import com.melrivan.teluguvideostatus.bean.VideosBean;
import com.melrivan.teluguvideostatus.interfaces.Listeners;
import com.melrivan.teluguvideostatus.interfaces.VideoOptionUpdateListener;
import com.melrivan.teluguvideostatus.network.StringMethodRequest;
import com.melrivan.teluguvideostatus.utils.CommonUtils;
import com.melrivan.teluguvideostatus.utils.Constants;
import com.melrivan.teluguvideostatus.utils.GetURL;
import com.melrivan.teluguvideostatus.utils.JSONParser;
import com.melrivan.teluguvideostatus.utils.PreferenceManager;
import com.melrivan.teluguvideostatus.utils.URLs;
import com.melrivan.teluguvideostatus.views.ButtonFont;
import com.melrivan.teluguvideostatus.views.TextViewFont;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HashTagActivity extends BaseActivity implements View.OnClickListener, Response.ErrorListener, Response.Listener<String>, VideosAdapter.OnClickListener, Listeners.POSTMethodListener, VideoOptionUpdateListener {

    /**
     * Selects the request key in getVideos: 1 sends param1 as hashtagid, 2 as contentid, and any
     * other value as categoryId.
     */
    private int type;

    private String param1;
    private int sub_type;
    private int videoType,isFrom;

    private HashTagAdapter hashTagAdapter;

    private TextViewFont txtNoDataFound;

    private RecyclerView recyclerViewHashTag;

    private LinearLayout linearNetworkCheck;

    private String hashTagName = "";

    ArrayList<VideosBean> videosList;

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Retry repeats the first-load check, so while offline it only shows the network panel
            // again and sends nothing.
            case R.id.btnRetry:
                if(CommonUtils.isOnline(this)){
                    getVideos(true); // SHOW DIALOG
                } else {
                    linearNetworkCheck.setVisibility(View.VISIBLE);
                    txtNoDataFound.setVisibility(View.GONE);
                    recyclerViewHashTag.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarRequired(true);

        CommonUtils.setStatusBarColor(this, ContextCompat.getColor(HashTagActivity.this, R.color.colorCyanDark));

        sub_type = getIntent().getIntExtra("sub_type", 0);

        videoType = getIntent().getIntExtra("videoType", 0);

        isFrom = getIntent().getIntExtra("isFrom", 0);

        if(getIntent().hasExtra("tagName")){
            hashTagName = getIntent().getStringExtra("tagName");
        }

        setContentView(R.layout.activity_hastag);

        // Initialize List
        videosList = new ArrayList<>();

        type = getIntent().getIntExtra("type", 0);

        param1 = getIntent().getStringExtra("param1");

        txtNoDataFound = findViewById(R.id.txtNoDataFound);

        linearNetworkCheck = findViewById(R.id.linearNetworkCheck);

        TextViewFont txtHashTagTitle = findViewById(R.id.txtHashTagTitle);

        txtHashTagTitle.setText("#"+hashTagName);

        ButtonFont btnRetry = findViewById(R.id.btnRetry);
        btnRetry.setOnClickListener(this);

        recyclerViewHashTag = findViewById(R.id.recyclerViewHashTag);

        hashTagAdapter = new HashTagAdapter(HashTagActivity.this, videosList, recyclerViewHashTag);

        GridLayoutManager manager = new GridLayoutManager(HashTagActivity.this, 3);
        // View type 2 takes all three columns, such as a full-width row, while type 1 and any
        // other type take a single cell.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                switch (hashTagAdapter.getItemViewType(position)) {
                    case 1:
                        return 1;
                    case 2:
                        return 3;
                    default:
                        return 1;
                }
            }

        });

        recyclerViewHashTag.setLayoutManager(manager);
        recyclerViewHashTag.setAdapter(hashTagAdapter);

        hashTagAdapter.setVideoOptionUpdateListener(this);

        // The for-you source uses content type 1, and every other source uses type 2. getVideos
        // sends this as contentType, and onPostCompleted checks it before storing excludeRec.
        if(isFrom == Constants.FROM_FOR_YOU){
            hashTagAdapter.setIsFrom(Constants.FROM_FOR_YOU);
            hashTagAdapter.setVideoType(1);
        } else {
            hashTagAdapter.setIsFrom(Constants.FROM_STATUS);
            hashTagAdapter.setVideoType(2);
        }

        if(CommonUtils.isOnline(this)){
            getVideos(true); // SHOW DIALOG
        } else {
            linearNetworkCheck.setVisibility(View.VISIBLE);
            txtNoDataFound.setVisibility(View.GONE);
            recyclerViewHashTag.setVisibility(View.GONE);
        }

        hashTagAdapter.setOnLoadMoreListener(new HashTagAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Later pages pass false so no progress dialog appears, and no online check is
                // made before requesting.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        getVideos(false);
                    }
                });

            }
        });
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        // A failed page ends the loading state; with nothing listed the offline panel offers a retry.
        hashTagAdapter.setLoading(false);
        // Only an empty grid is replaced by the offline panel; after earlier pages, the loaded
        // videos stay visible.
        if (videosList.size() == 0) {
            linearNetworkCheck.setVisibility(View.VISIBLE);
            recyclerViewHashTag.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResponse(String string) {

    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onPostCompleted(JSONObject response, int method) throws JSONException {
        if(method == 1){

            if(hashTagAdapter.isLoading())
                hashTagAdapter.setLoading(false);

            if(response.getString("result").equalsIgnoreCase("1")){
                JSONArray videosArray = response.getJSONArray("listDetails");
                for(int i=0; i<videosArray.length(); i++){
                    JSONObject eachVideo = videosArray.getJSONObject(i);
                    videosList.add(JSONParser.parseVideoObject(eachVideo));
                    // Each appended video is announced as a single insert at the end, so the
                    // existing cells are not rebound.
                    hashTagAdapter.notifyItemInserted(videosList.size() - 1);
                }
                hashTagAdapter.setPage_count(response.getInt("totalPages"));
                hashTagAdapter.setNxt_page(response.getString("nxtpage"));
                hashTagAdapter.setParam1(param1);
                // excludeRec is stored only for content type 1, the for-you source.
                if(hashTagAdapter.getVideoType()==1){
                    hashTagAdapter.setExcludeRec(response.getString("excludeRec"));
                }
                recyclerViewHashTag.setVisibility(View.VISIBLE);
                txtNoDataFound.setVisibility(View.GONE);
            } else{
                // A non-success reply after earlier pages returns here, leaving the grid as it is
                // and skipping the offline-panel reset below.
                if(videosList.size()!=0) {
                    return;
                }
                recyclerViewHashTag.setVisibility(View.GONE);
                txtNoDataFound.setVisibility(View.VISIBLE);
            }

            // Any successful page, or an empty first page, hides the offline panel shown by an
            // earlier error or offline start.
            linearNetworkCheck.setVisibility(View.GONE);
        }
    }

    // Hitting the get Videos URL
    public void getVideos(boolean isProgressbarNeeded){

        Map<String,String> params = new HashMap<>();
        params.put("statusType", String.valueOf(Constants.STATUS_TYPE_VIDEOS));
        params.put("nxtpage", hashTagAdapter.getNxt_page());
        params.put("contentType", String.valueOf(hashTagAdapter.getVideoType()));
        // If the param1 extra is absent, String.valueOf turns the null into the text null.
        params.put(type==1?"hashtagid":(type==2?"contentid":"categoryId"), String.valueOf(param1));
        params.put("sortby", String.valueOf(hashTagAdapter.getSortBy()));
        // loggeduserid is sent only when a user is signed in, and languagecode only when languages
        // are stored.
        if(!PreferenceManager.getInstance(HashTagActivity.this).getUserId().equals(""))
            params.put("loggeduserid", PreferenceManager.getInstance(HashTagActivity.this).getUserId());
        params.put("refappid", String.valueOf(Constants.APP_TYPE));
        if(!PreferenceManager.getInstance(HashTagActivity.this).getLanguages().isEmpty())
            params.put("languagecode", PreferenceManager.getInstance(HashTagActivity.this).getLanguages());

        // The trailing 1 is the method code that onPostCompleted checks before parsing the page.
        StringMethodRequest myReq = new StringMethodRequest(HashTagActivity.this, Request.Method.POST,
                GetURL.getInstance().getURL(URLs.GET_STATUS_CONTENT_LIST), params, isProgressbarNeeded, this,
                this, this, 1);

        // Add the request to VOLLEY REQUEST QUEUE
        MyApplication.getInstance().addToRequestQueue(myReq);
    }

    @Override
    public void onLike() {

    }

    @Override
    public void onUnlike() {

    }

    @Override
    public void onShare() {

    }

    @Override
    public void onDownload() {

    }

    @Override
    public void onCommentAdded() {

    }

    @Override
    public void onCommentRemoved() {

    }
}
