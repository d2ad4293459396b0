/*
 * Shows a paged, pull-to-refresh list of video statuses fetched by POST from the trending-statuses
 * endpoint. It keeps each item's like, share, download and comment counts in step with actions
 * reported back through VideoOptionUpdateListener. onCreateView builds the list, shares one
 * ArrayList with VideosAdapter and starts the first fetch. getTrendingVideos sends the request,
 * and onPostCompleted appends the reply and stores the next-page token and excludeRec value for
 * the following call. Swipe refresh and reloadItems clear the list and paging state before
 * fetching again, load-more appends a null progress row that the reply or error handler removes,
 * and onResume drops items whose id is in Constants.mDislikedVideoIds.
 */
package com.melrivan.teluguvideostatus.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.melrivan.teluguvideostatus.MyApplication;
import com.melrivan.teluguvideostatus.R;
import com.melrivan.teluguvideostatus.VideoPlayerActivity;
import com.melrivan.teluguvideostatus.adapters.VideosAdapter;
import com.melrivan.teluguvideostatus.bean.VideosBean;
import com.melrivan.teluguvideostatus.databinding.FragmentForYouVideosBinding;
import com.melrivan.teluguvideostatus.interfaces.Listeners;
import com.melrivan.teluguvideostatus.interfaces.VideoOptionUpdateListener;
import com.melrivan.teluguvideostatus.network.StringMethodRequest;
import com.melrivan.teluguvideostatus.utils.CommonUtils;
import com.melrivan.teluguvideostatus.utils.Constants;
import com.melrivan.teluguvideostatus.utils.GetURL;
import com.melrivan.teluguvideostatus.utils.JSONParser;
import com.melrivan.teluguvideostatus.utils.PreferenceManager;
import com.melrivan.teluguvideostatus.utils.URLs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ForYouVideosFragment extends Fragment implements View.OnClickListener, Response.ErrorListener,
        Response.Listener<String>, VideosAdapter.OnClickListener, Listeners.POSTMethodListener,
        VideoOptionUpdateListener {

    FragmentForYouVideosBinding binding;
    /**
     * Same list instance the adapter displays, so every change here must be followed by an adapter
     * notify or updateResults call; a null entry stands for the load-more progress row at the end.
     */
    ArrayList<VideosBean> videos;
    VideosAdapter adapter;
    /**
     * The excludeRec value from the last successful reply, sent back with the next request; null
     * until the first reply and again after a refresh or reload.
     */
    String excludeRecIds;


    /**
     * Builds the POST parameters from the adapter's page token and saved preferences and queues
     * the request under the "video_trends" tag, with request code 1, which is the only code
     * onPostCompleted handles. showProgress is true for first loads, retries and reloadItems, and
     * false for swipe refresh and load-more, which already show their own indicator.
     */
    public void getTrendingVideos(boolean showProgress) {

        Map<String, String> mParams = new HashMap<>();
        mParams.put("statusType", String.valueOf(Constants.STATUS_TYPE_VIDEOS));
        // Empty string after a refresh or reload; otherwise the nxtpage value saved from the last
        // reply.
        mParams.put("nxtpage", adapter.getNxt_page());
        // userid is left out while no user id is stored.
        if (!PreferenceManager.getInstance(getActivity()).getUserId().equals("")) {
            mParams.put("userid", PreferenceManager.getInstance(getActivity()).getUserId());
        }
        if (excludeRecIds != null) {
            mParams.put("excludeRec", excludeRecIds);
        }

        mParams.put("refappid", String.valueOf(Constants.APP_TYPE));
        // languagecode is sent only when the saved languages value is not empty.
        if (!PreferenceManager.getInstance(getActivity()).getLanguages().isEmpty()) {
            mParams.put("languagecode", PreferenceManager.getInstance(getActivity()).getLanguages());
        }
        mParams.put("contentType", String.valueOf(PreferenceManager.getInstance(getActivity()).getVideoType()));


        StringMethodRequest serviceRequest = new StringMethodRequest(getActivity(), Request.Method.POST,
                GetURL.getInstance().getURL(URLs.GET_TRENDING_STATUSES), mParams, showProgress, this, this, this, 1);
        MyApplication.getInstance().addToRequestQueue(serviceRequest, "video_trends");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Retry hides the offline panel and fetches only when the device is online; otherwise
            // the list stays hidden behind the panel.
            case R.id.btnRetry:
                if (CommonUtils.isOnline(getActivity())) {
                    binding.rvVideos.setVisibility(View.VISIBLE);
                    binding.linearNetworkCheck.setVisibility(View.GONE);
                    getTrendingVideos(true);
                } else {
                    binding.rvVideos.setVisibility(View.GONE);
                    binding.linearNetworkCheck.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void onCommentAdded() {
        // Each option callback changes the bean at the adapter's selected index in place, so it
        // relies on that index still pointing at the item the player acted on; no notify call is
        // made here.
        VideosBean bean = videos.get(adapter.getSelected_index());
        bean.setCommentscnt(bean.getCommentscnt() + 1);
    }

    @Override
    public void onCommentRemoved() {
        VideosBean bean = videos.get(adapter.getSelected_index());
        bean.setCommentscnt(bean.getCommentscnt() - 1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_for_you_videos, container, false);
        binding.btnRetry.setOnClickListener(this);
        // One vertical span makes the staggered grid a single column; removing the item animator
        // makes inserts and removals change rows without animation.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);

        binding.rvVideos.setLayoutManager(staggeredGridLayoutManager);
        binding.rvVideos.setHasFixedSize(true);
        binding.rvVideos.setItemAnimator(null);
        videos = new ArrayList<>();
        adapter = new VideosAdapter(getActivity(), videos, this, binding.rvVideos);
        binding.rvVideos.setAdapter(adapter);
        adapter.setIsFrom(Constants.FROM_STATUS);
        adapter.setVideoType(Constants.STATUS_VIDEOS);
        adapter.setVideoOptionUpdateListener(this);
        // Drops any fetch still queued under the same tag before starting a fresh first page, so
        // an older reply cannot append to the new list.
        MyApplication.getInstance().cancelPendingRequests("video_trends");
        if (CommonUtils.isOnline(getActivity())) {
            getTrendingVideos(true);
        } else {
            binding.rvVideos.setVisibility(View.GONE);
            binding.linearNetworkCheck.setVisibility(View.VISIBLE);
        }
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh resets the list, page token, loading flag and excludeRec so paging
                // starts from scratch; the swipe spinner is the indicator, so no progress dialog
                // is requested.
                videos.clear();
                adapter.updateResults(videos);
                adapter.setNxt_page("");
                adapter.setLoading(false);
                excludeRecIds = null;
                if (CommonUtils.isOnline(getActivity())) {
                    getTrendingVideos(false);
                } else {
                    binding.rvVideos.setVisibility(View.GONE);
                    binding.linearNetworkCheck.setVisibility(View.VISIBLE);
                }
            }
        });
        adapter.setOnLoadMoreListener(new VideosAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                //Add progress item
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (CommonUtils.isOnline(getActivity())) {
                            videos.add(null);
                            adapter.notifyItemInserted(videos.size() - 1);
                            getTrendingVideos(false);
                        } else {
                            CommonUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.message_internet_connection));
                        }
                    }
                });
            }
        });
        CommonUtils.logScreenVisit("Videos - For You Screen");

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static listener slot on VideoPlayerActivity so it no longer reports to this
        // destroyed fragment.
        VideoPlayerActivity.videoOptionUpdateListener = null;
    }

    @Override
    public void onDownload() {
        VideosBean bean = videos.get(adapter.getSelected_index());
        bean.setContentdownloaded(true);
        bean.setContentdownloaded(bean.getContentdownloaded() + 1);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Only network-type failures swap the list for the offline panel; other errors leave the
        // current list visible.
        if (error instanceof TimeoutError || error instanceof NoConnectionError || error instanceof NetworkError) {
            binding.tvNoResultFound1.setVisibility(View.GONE);
            binding.linearNetworkCheck.setVisibility(View.VISIBLE);
            binding.rvVideos.setVisibility(View.GONE);
        }
        // A failed refresh or page ends the spinner and drops the progress row, as a reply does.
        binding.swipeRefreshLayout.setRefreshing(false);
        if (adapter.isLoading()) {
            adapter.setLoading(false);
            // After the progress row is removed, videos.size() equals its old index: with ten
            // items plus the row, index 10 is removed and position 10 is notified.
            videos.remove(videos.size() - 1);
            adapter.notifyItemRemoved(videos.size());
        }
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onLike() {
        VideosBean bean = videos.get(adapter.getSelected_index());
        bean.setContentliked(true);
        bean.setContentliked(bean.getContentliked() + 1);
    }

    @Override
    public void onPostCompleted(JSONObject response, int request_code) throws JSONException {

        if (request_code == 1) {
            if (binding.swipeRefreshLayout.isRefreshing()) {
                binding.swipeRefreshLayout.setRefreshing(false);
            }
            // The progress row is removed before new items are appended, so they follow the
            // existing items and not the null row.
            if (adapter.isLoading()) {
                adapter.setLoading(false);
                videos.remove(videos.size() - 1);
                adapter.notifyItemRemoved(videos.size());
            }
            // A result of "1" appends each video with its own insert notification and saves
            // totalPages, nxtpage and excludeRec for the next page. Any other result shows the
            // empty message only when nothing is loaded, so a failed later page keeps the current
            // list.
            if (response.getString("result").equalsIgnoreCase("1")) {

                JSONObject listDetails = response.getJSONObject("listDetails");
                JSONArray videoArray = listDetails.getJSONArray("Video");
                for (int j = 0; j < videoArray.length(); j++) {
                    JSONObject jsonObject = videoArray.getJSONObject(j);
                    videos.add(JSONParser.parseVideoObject(jsonObject));
                    adapter.notifyItemInserted(videos.size() - 1);
                }
                adapter.setPage_count(response.getInt("totalPages"));
                adapter.setNxt_page(response.getString("nxtpage"));
                binding.rvVideos.setVisibility(View.VISIBLE);
                binding.tvNoResultFound1.setVisibility(View.GONE);
                binding.linearNetworkCheck.setVisibility(View.GONE);
                excludeRecIds = response.getString("excludeRec");
                adapter.setExludeRec(excludeRecIds);
            } else {
                if (videos.size() == 0) {
                    binding.rvVideos.setVisibility(View.GONE);
                    binding.tvNoResultFound1.setVisibility(View.VISIBLE);
                    binding.linearNetworkCheck.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onResponse(String response) {
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean isChanged = false;

        // Removes every loaded item whose statusdbId matches a disliked id, ignoring case. The
        // inner index steps back after each removal so the element that shifts into that slot is
        // checked too: with matches at 2 and 3, removing 2 moves the next match to 2, and the
        // index returns to 2 and removes it.
        for (int mDisLikePos = 0; mDisLikePos < Constants.mDislikedVideoIds.size(); mDisLikePos++) {
            for (int mVideosPos = 0; mVideosPos < videos.size(); mVideosPos++) {

                if (Constants.mDislikedVideoIds.get(mDisLikePos).equalsIgnoreCase(videos.get(mVideosPos).getStatusdbId())) {
                    videos.remove(mVideosPos--);
                    isChanged = true;
                }
            }
        }

        // The adapter is refreshed only when something was removed.
        if (isChanged) {
            adapter.updateResults(videos);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onShare() {
        VideosBean bean = videos.get(adapter.getSelected_index());
        bean.setContentshared(true);
        bean.setContentshared(bean.getContentshared() + 1);
    }

    @Override
    public void onUnlike() {
        VideosBean bean = videos.get(adapter.getSelected_index());
        bean.setContentliked(false);
        bean.setContentliked(bean.getContentliked() - 1);
    }

    /**
     * Public counterpart of swipe refresh that also asks for the progress dialog; the null check
     * makes it do nothing before onCreateView has created the list.
     */
    public void reloadItems() {

        if (videos != null) {
            videos.clear();
            adapter.updateResults(videos);
            adapter.setNxt_page("");
            adapter.setLoading(false);
            excludeRecIds = null;
            if (CommonUtils.isOnline(getActivity())) {
                binding.rvVideos.setVisibility(View.VISIBLE);
                binding.linearNetworkCheck.setVisibility(View.GONE);
                getTrendingVideos(true);
            } else {
                binding.rvVideos.setVisibility(View.GONE);
                binding.linearNetworkCheck.setVisibility(View.VISIBLE);
            }
        }
    }
}
