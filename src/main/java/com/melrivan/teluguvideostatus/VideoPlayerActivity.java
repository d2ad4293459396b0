/*
 * Shows a vertical pager of videos, one fragment per video, opening at the index passed in the
 * launching intent and fetching more pages from the server when the last loaded video is reached.
 * Selecting a page stops the neighbouring players, starts the selected one, records its id as
 * viewed and may show an interstitial ad. Ids gathered in viewedStatusIds and watchedIds are sent
 * on each pause through updateStatues. Server replies come back through onPostCompleted, which
 * appends to videoList and fragments in the same loop so that one pager position indexes both
 * lists.
 */
package com.melrivan.teluguvideostatus;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.melrivan.teluguvideostatus.adapters.VideoPlayerAdapter;
import com.melrivan.teluguvideostatus.bean.VideosBean;
import com.melrivan.teluguvideostatus.databinding.ActivityVideoPlayerBinding;
import com.melrivan.teluguvideostatus.fragments.VideoPlayerFragment;
import com.melrivan.teluguvideostatus.interfaces.Listeners;
import com.melrivan.teluguvideostatus.interfaces.VideoOptionUpdateListener;
import com.melrivan.teluguvideostatus.network.StringMethodRequest;
import com.melrivan.teluguvideostatus.utils.AppLog;
import com.melrivan.teluguvideostatus.utils.CommonUtils;
import com.melrivan.teluguvideostatus.utils.Constants;
import com.melrivan.teluguvideostatus.utils.GetURL;
import com.melrivan.teluguvideostatus.utils.JSONParser;
import com.melrivan.teluguvideostatus.utils.PreferenceManager;
import com.melrivan.teluguvideostatus.utils.URLs;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoPlayerActivity extends AppCompatActivity implements Response.ErrorListener, Response.Listener<String>, Listeners.POSTMethodListener {

    ActivityVideoPlayerBinding binding;

    private int mPosition;

    VideoPlayerAdapter pagerAdapter;

    /**
     * Kept parallel to videoList: the fragment at index i plays entry i. onCreate, onPostCompleted
     * and hideVideoFromList change both lists together, so code can read either one with the
     * pager's current position.
     */
    ArrayList<VideoPlayerFragment> fragments = new ArrayList<>();

    /**
     * Ids of videos shown since the last updateStatues. onPageSelected adds without checking, so
     * returning to a video adds its id again, unlike watchedIds, which goes through addWatched.
     */
    ArrayList<String> viewedStatusIds = new ArrayList<>();
    ArrayList<String> watchedIds = new ArrayList<>();

    ArrayList<VideosBean> videoList = new ArrayList<>();

    int startIndex;

    /**
     * Set only by onPause, so onResume restarts the current player after a pause but not on the
     * first resume that follows onCreate.
     */
    boolean playOnResume;

    private int totalPages;

    /**
     * Paging token sent as "nxtpage". A value of "0" stops further fetching in onPageSelected, and
     * each reply replaces it.
     */
    private String nxtpage = "";
    /**
     * Chooses how more videos load: FROM_FOR_YOU uses the trending request, FROM_STATUS uses the
     * content-list request, and any other value never fetches more.
     */
    private int isFrom;
    private String mParam1 = "";
    private int mParam2 = 0; // 1 hashtag, 2 content, otherwise category
    /**
     * Sent with trending requests only when non-null, and replaced by every trending reply.
     */
    private String excludeRec = "";
    /**
     * When true, the next content-list reply builds a new adapter instead of updating the current
     * one, and clears the flag.
     */
    private boolean statusChanged = false;

    /**
     * The field starts at 2, but onCreate replaces it with the intent extra, which defaults to 1.
     * It is handed to every fragment created here.
     */
    private int videoType = 2;

    /**
     * Loaded once in onCreate with an ad unit id read from preferences, shown from onPageSelected
     * and reloaded on close by the listener from setAdListener.
     */
    private InterstitialAd mInterstitialAd;

    private boolean userInteracting;
    private int sortBy;
    /**
     * Ignores an id that is already present, so each watched id is reported at most once per
     * updateStatues call.
     */
    public void addWatched(String statusId) {
        if (!watchedIds.contains(statusId)) {
            watchedIds.add(statusId);
        }
    }

    public static VideoOptionUpdateListener videoOptionUpdateListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_player);
        viewedStatusIds = new ArrayList<>();
        watchedIds = new ArrayList<>();

        MobileAds.initialize(this, getResources().getString(R.string.google_ad_id));

        mInterstitialAd = new
                InterstitialAd(this);
        mInterstitialAd.setAdUnitId(PreferenceManager.getInstance(this).getStringValue("ads_interstitial_id_android"));

        mInterstitialAd.loadAd(new
                AdRequest.Builder().build());

        // The extras, the "list" and a valid "pos" are required: they are read without null
        // checks, and the runnable posted at the end of onCreate starts the fragment at startIndex
        // directly.
        videoList = (ArrayList<VideosBean>) getIntent().getExtras().getSerializable("list");
        startIndex = getIntent().getExtras().getInt("pos", 0);

        nxtpage = getIntent().getStringExtra("nxtPage");
        totalPages = getIntent().getIntExtra("totalPages", 0);
        excludeRec = getIntent().getStringExtra("excludeRec");
        isFrom = getIntent().getIntExtra("isFrom", 0);
        mParam1 = getIntent().getStringExtra("param1");
        mParam2 = getIntent().getIntExtra("param2", 0);
        videoType = getIntent().getIntExtra("videoType", 1);
        sortBy = getIntent().getIntExtra("sortBy", Constants.SORT_BY_DEFAULT);

        fragments = new ArrayList<>();

        // Builds every fragment up front, so fragments matches videoList index for index from the
        // start.
        for (VideosBean videoBean : videoList) {
            fragments.add(VideoPlayerFragment.newInstance(videoBean, videoType, isFrom));
        }

        if (getIntent().hasExtra("showAd")) {
            if (getIntent().getBooleanExtra("showAd", false)) {
                CommonUtils.showInterstitialAd(this);
            }
        }

        pagerAdapter = new VideoPlayerAdapter(getSupportFragmentManager(), this, fragments);
        binding.verticalviewpager.setAdapter(pagerAdapter);
        // This runs before the page-change listener is attached, so the opening page never reaches
        // onPageSelected. The posted runnable below does that page's work instead.
        binding.verticalviewpager.setCurrentItem(startIndex);

        binding.verticalviewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                if(position != 0) {
                    // Schedules an ad two seconds later on every third page. For example,
                    // positions 2, 5 and 8 give (position + 1) % 3 == 0.
                    if((position + 1) % 3 == 0) {

                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                CommonUtils.showInterstitialAd(VideoPlayerActivity.this);
                            }
                        }, 2000);
                    }
                }

                // Stops both neighbours because a swipe can arrive from either side. The bounds
                // checks keep position - 1 and position + 1 inside the list.
                if (position != 0) {
                    fragments.get(position - 1).stopMedia();
                }
                if (position + 1 != videoList.size()) {
                    fragments.get(position + 1).stopMedia();
                }
                fragments.get(position).startPlayer();
                viewedStatusIds.add(videoList.get(position).getStatusdbId());

                // Load the next page when the last loaded video is reached
                if (!"0".equals(nxtpage) && position + 1 == videoList.size()) {
                        // For example, with 10 videos loaded, selecting position 9 sends the
                        // request. The trending request shows a loader and the content-list
                        // request does not.
                        if (isFrom == Constants.FROM_FOR_YOU) {
                            getTrendingVideos(true);
                        }else if (isFrom == Constants.FROM_STATUS) {
                            getVideos(false);
                        }
                }

                // A second ad path, separate from the timed one above. Each selection raises a
                // counter kept in preferences. When the counter reaches "show_interstitial_row"
                // (say 4, on the fourth counted page) it is reset, the preloaded ad is shown if
                // ready, and the listener is installed so that an ad still loading is shown once
                // it arrives.
                if (PreferenceManager.getInstance(VideoPlayerActivity.this).getIntValue("is_show_interstitial_ads") == 1) {
                    if(CommonUtils.isDisplayADs(VideoPlayerActivity.this)){

                        PreferenceManager.getInstance(VideoPlayerActivity.this).updatePageClickCount("interstitial_page_click_count");
                        AppLog.i("Full page ad", "" + PreferenceManager.getInstance(VideoPlayerActivity.this).getIntValue("interstitial_page_click_count"));
                        if (PreferenceManager.getInstance(VideoPlayerActivity.this).getIntValue("interstitial_page_click_count") >= PreferenceManager.getInstance(VideoPlayerActivity.this).getIntValue("show_interstitial_row")) {
                            AppLog.i("Full page ad", "Condition statisfied");
                            PreferenceManager.getInstance(VideoPlayerActivity.this).resetPageClickCount("interstitial_page_click_count");
                            if (mInterstitialAd.isLoaded()) {
                                mInterstitialAd.show();
                            }
                            setAdListener();
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Posted so that it runs after the pager has attached its fragments. It starts the opening
        // video, marks it viewed and counts it toward the ad counter without testing the
        // threshold.
        binding.verticalviewpager.post(new Runnable() {
            @Override
            public void run() {
                fragments.get(startIndex).startPlayer();
                viewedStatusIds.add(videoList.get(startIndex).getStatusdbId());
                if (PreferenceManager.getInstance(VideoPlayerActivity.this).getIntValue("is_show_interstitial_ads") == 1) {
                    PreferenceManager.getInstance(VideoPlayerActivity.this).updatePageClickCount("interstitial_page_click_count");
                }
            }
        });


    }

    @Override
    public void onPause() {
        super.onPause();
        playOnResume = true;
        // Stops the visible player and then reports the collected ids, so leaving the screen
        // always flushes what was seen so far.
        fragments.get(binding.verticalviewpager.getCurrentItem()).stopMedia();
        updateStatues();
    }

    /**
     * Joins ids as ",a,b" and drops the leading comma, giving "a,b". An empty list sends nothing.
     * Type 1 reports viewed ids and type 2 reports watched ids. The lists are cleared once sent,
     * so each pause reports only the ids since the last one.
     */
    public void updateStatues() {
        String viewedIds = "";
        String watchedStr = "";

        for (String id : viewedStatusIds) {
            viewedIds += "," + id;
        }

        for (String statusId : watchedIds) {
            watchedStr += "," + statusId;
        }

        if (!viewedIds.equals("")) {
            CommonUtils.updateVideoStatus(this, viewedIds.substring(1), Constants.CONTENT_VIEWED, this, this, this, 99);
        }

        if (!watchedStr.equals("")) {
            CommonUtils.updateVideoStatus(this, watchedStr.substring(1), Constants.CONTENT_WATCHED, this, this, this, 99);
        }
        viewedStatusIds.clear();
        watchedIds.clear();

    }

    @Override
    public void onResume() {
        super.onResume();
        if (playOnResume) {
            fragments.get(binding.verticalviewpager.getCurrentItem()).startPlayer();
            playOnResume = false;
        }
    }

    /**
     * Builds the trending POST parameters. The user id and languages are added only when
     * non-empty, and excludeRec only when non-null. The trailing 1 matches the requestType branch
     * in onPostCompleted that reads trending replies, and the request is queued under the tag
     * "video_trends".
     */
    public void getTrendingVideos(boolean isShowLoader) {
        Map<String, String> params = new HashMap<String, String>();

        params.put("statusType", String.valueOf(Constants.STATUS_TYPE_VIDEOS));
        params.put("nxtpage", nxtpage);
        if (!PreferenceManager.getInstance(this).getUserId().equals("")) {
            params.put("userid", PreferenceManager.getInstance(this).getUserId());
        }
        if (excludeRec != null) {
            params.put("excludeRec", excludeRec);
        }
        params.put("refappid", String.valueOf(Constants.APP_TYPE));

        if (!PreferenceManager.getInstance(this).getLanguages().isEmpty()) {
            params.put("languagecode", PreferenceManager.getInstance(this).getLanguages());
        }
        params.put("contentType", String.valueOf(PreferenceManager.getInstance(this).getVideoType()));


        StringMethodRequest request = new StringMethodRequest(this, Request.Method.POST, GetURL.getInstance().getURL(URLs.GET_TRENDING_STATUSES), params, isShowLoader, this, this, this, 1);
        MyApplication.getInstance().addToRequestQueue(request, "video_trends");
    }

    /**
     * Builds the content-list POST parameters. The key for mParam1 comes from mParam2: for
     * example, 2 gives "contentid" and 0 gives "categoryId". The user id is sent here as
     * "loggeduserid", not "userid" as in the trending request. The trailing 2 routes the reply to
     * the second branch of onPostCompleted.
     */
    public void getVideos(boolean loader) {
        Map<String, String> params = new HashMap<String, String>();

        params.put("statusType", String.valueOf(Constants.STATUS_TYPE_VIDEOS));
        params.put("nxtpage", nxtpage);
        params.put("contentType", String.valueOf(PreferenceManager.getInstance(this).getVideoType()));
        params.put(mParam2 == 1 ? "hashtagid" : (mParam2 == 2 ? "contentid" : "categoryId"), String.valueOf(mParam1));

        if (!PreferenceManager.getInstance(this).getUserId().equals("")) {
            params.put("loggeduserid", PreferenceManager.getInstance(this).getUserId());
        }

        params.put("sortby", String.valueOf(sortBy));
        params.put("refappid", String.valueOf(Constants.APP_TYPE));
        if (!PreferenceManager.getInstance(this).getLanguages().isEmpty()) {
            params.put("languagecode", PreferenceManager.getInstance(this).getLanguages());
        }
        StringMethodRequest request = new StringMethodRequest(this, Request.Method.POST, GetURL.getInstance().getURL(URLs.GET_STATUS_CONTENT_LIST), params, loader, this, this, this, 2);
        MyApplication.getInstance().addToRequestQueue(request);

    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }

    @Override
    public void onResponse(String response) {

    }

    /**
     * Reports the current video with status type 6 and removes its fragment. Because the adapter
     * is rebuilt, the pager index is re-read afterwards.
     */
    public void hideVideoFromList() {
        if (binding.verticalviewpager.getCurrentItem() >= 0) {
            // Records the id in the shared disliked-id collection in Constants before sending it
            // to the server with status type 6.
            Constants.mDislikedVideoIds.add(fragments.get(binding.verticalviewpager.getCurrentItem()).getVideosBean().getStatusdbId());
            CommonUtils.updateVideoStatus(VideoPlayerActivity.this, fragments.get(binding.verticalviewpager.getCurrentItem()).getVideosBean().getStatusdbId(), 6, this, this, this, 99);

            // Rebuilding the adapter drops fragments the old adapter had cached for removed
            // positions, and puts the pager back at item 0.
            int hidden = binding.verticalviewpager.getCurrentItem();
            videoList.remove(binding.verticalviewpager.getCurrentItem());
            fragments.remove(binding.verticalviewpager.getCurrentItem());
            pagerAdapter = new VideoPlayerAdapter(getSupportFragmentManager(), this, fragments);
            binding.verticalviewpager.setAdapter(pagerAdapter);
            // The following video now stands at the hidden one's index; when the hidden video was
            // last, this clamps to the new last index.
            binding.verticalviewpager.setCurrentItem(Math.min(hidden, fragments.size() - 1));
        }
    }

    @Override
    public void onPostCompleted(JSONObject response, int requestType) throws JSONException {

        // Trending replies (1) nest the array under listDetails.Video, while content-list replies
        // (2) use listDetails itself as the array. A result other than "1" leaves both lists and
        // the paging fields unchanged.
        if (requestType == 1) {
            if (response.getString("result").equalsIgnoreCase("1")) {
                JSONObject jsonObjectListDetails = response.getJSONObject("listDetails");
                JSONArray videoArray = jsonObjectListDetails.getJSONArray("Video");
                for (int i = 0; i < videoArray.length(); i++) {
                    JSONObject videoObject = videoArray.getJSONObject(i);
                    // Each entry is parsed once for videoList and again for its fragment, which is
                    // why updateFollow updates the fragment beans and the list beans separately.
                    videoList.add(JSONParser.parseVideoObject(videoObject));
                    fragments.add(VideoPlayerFragment.newInstance(JSONParser.parseVideoObject(videoObject), videoType, isFrom));
                }
                // Replaces the paging state from the reply. A "0" nxtpage stops onPageSelected
                // from requesting more.
                totalPages = response.getInt("totalPages");
                nxtpage = response.getString("nxtpage");
                excludeRec = response.getString("excludeRec");

                if (fragments.size() >= 0) {
                    // Passes the grown list to the existing adapter instead of building a new one.
                    pagerAdapter.updateVideoList(this, fragments);
                }
            }
        } else if (requestType == 2) {
            if (response.getString("result").equalsIgnoreCase("1")) {
                JSONArray jsonArray = response.getJSONArray("listDetails");
                for (int index = 0; index < jsonArray.length(); index++) {
                    JSONObject jsonObjectStatusList = jsonArray.getJSONObject(index);
                    videoList.add(JSONParser.parseVideoObject(jsonObjectStatusList));
                    fragments.add(VideoPlayerFragment.newInstance(JSONParser.parseVideoObject(jsonObjectStatusList), videoType, isFrom));
                }
                totalPages = response.getInt("totalPages");
                nxtpage = response.getString("nxtpage");

                if (fragments.size() >= 0) {
                    if (statusChanged) {
                        statusChanged = false;
                        pagerAdapter = new VideoPlayerAdapter(getSupportFragmentManager(), this, fragments);
                        binding.verticalviewpager.setAdapter(pagerAdapter);
                    } else {
                        pagerAdapter.updateVideoList(this, fragments);
                    }
                    // Sets the pager to the page it is already on and starts that video again, so
                    // playback resumes after the list has grown or the adapter has been rebuilt.
                    binding.verticalviewpager.setCurrentItem(binding.verticalviewpager.getCurrentItem());

                    fragments.get(binding.verticalviewpager.getCurrentItem()).startPlayer();
                }
            }
        }
    }

    /**
     * Marks every video by the given user as followed, both in each fragment's bean (refreshing
     * that fragment's view) and in videoList. Beans with a null user id are skipped.
     */
    public void updateFollow(String userId){

        for (VideoPlayerFragment fragment : fragments) {
            if (fragment.getVideosBean() != null && fragment.getVideosBean().getUserid() != null) {
                if (fragment.getVideosBean().getUserid().equals(userId)) {
                    fragment.getVideosBean().setFollowing(true);
                    fragment.updateFollow();
                }
            }
        }

        for (VideosBean bean : videoList) {
            if (bean.getUserid() != null) {
               if (bean.getUserid().equals(userId)) {
                   bean.setFollowing(true);
               }
            }
        }

    }

    /**
     * Installs a listener that shows the ad as soon as a load finishes. On close it starts a fresh
     * load and removes itself, so that load waits for the next threshold in onPageSelected instead
     * of showing right away.
     */
    public void setAdListener() {

        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                Log.e("Ad Error", errorCode + "");
            }

            public void onAdLoaded() {
                mInterstitialAd.show();
            }

            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
            }

            public void onAdClosed() {
                mInterstitialAd.loadAd(new
                        AdRequest.Builder().build());
                mInterstitialAd.setAdListener(null);

            }

            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                // Saves the click time in milliseconds in preferences.
                PreferenceManager.getInstance(VideoPlayerActivity.this).setKeyAdClickedOn(Calendar.getInstance().getTimeInMillis());
            }
        });
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        userInteracting = true;
    }
}
