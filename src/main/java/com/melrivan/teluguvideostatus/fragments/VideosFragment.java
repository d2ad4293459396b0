/*
 * Fragment that shows a paged, scrolling list of videos fetched from the server by POST and
 * filtered by one id whose meaning depends on a filter type. onCreate reads the arguments, and
 * onCreateView builds the adapter around a list it shares with the fragment and then asks for the
 * first page. getVideos sends the adapter's next-page token and sort order, and the reply arrives
 * in onPostCompleted, which appends items and stores the next token. Swipe refresh, reloadItems,
 * loadVideosBySort and loadVideosByStatus each clear the list and token before fetching again. The
 * VideoOptionUpdateListener callbacks adjust counters on the item at the adapter's selected index.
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

public class VideosFragment extends Fragment implements View.OnClickListener, Response.ErrorListener, Response.Listener<String>, VideosAdapter.OnClickListener, Listeners.POSTMethodListener, VideoOptionUpdateListener {

    // the fragment initialization parameters

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";
    private static final String ARG_PARAM5 = "param5";
    /**
     * Interpreted through filterType in getVideos: type 1 sends it as a hashtag id, type 2 as a
     * content id, and any other value as a category id.
     */
    private String filterId;
    private int filterType;
    /**
     * Read from the arguments and overwritten by loadVideosByStatus, but getVideos takes the
     * content type from PreferenceManager, not from this field.
     */
    private int videoType;
    /**
     * Chooses the adapter's mode in onCreateView: FROM_FOR_YOU, or status mode for any other
     * value.
     */
    private int viewType;

    public FragmentForYouVideosBinding fragmentForYouVideosBinding;

    ArrayList<VideosBean> videoList;
    VideosAdapter videosAdapter;

    /**
     * Values go into the argument Bundle so the fragment can be rebuilt from them; onCreate reads
     * them back with the same keys as filter id, filter type, video type and view type, in that
     * order.
     */
    public static VideosFragment newInstance(String param1, int param2, int param3, int param4) {

        VideosFragment fragment = new VideosFragment();

        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putInt(ARG_PARAM2, param2);
        args.putInt(ARG_PARAM3, param3);
        args.putInt(ARG_PARAM4, param4);

        fragment.setArguments(args);

        return fragment;
    }

    public void hideNoMore() {

        fragmentForYouVideosBinding.tvNoMore.setVisibility(View.GONE);

    }

    public void showNoMore() {

        fragmentForYouVideosBinding.tvNoMore.setVisibility(View.VISIBLE);

    }

    /**
     * Two columns for performance videos and one otherwise, going by the stored preference rather
     * than the videoType field; the adapter is set again after the layout manager changes. The
     * view must already be created, because the binding is used directly.
     */
    public void refreshView() {

        StaggeredGridLayoutManager staggeredGridLayoutManager;

        if(PreferenceManager.getInstance(getActivity()).getVideoType()==Constants.PERFORMANCE_VIDEOS) {

            staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        } else {

            staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);

        }

        fragmentForYouVideosBinding.rvVideos.setLayoutManager(staggeredGridLayoutManager);

        fragmentForYouVideosBinding.rvVideos.setHasFixedSize(true);

        fragmentForYouVideosBinding.rvVideos.setAdapter(videosAdapter);

    }

    /**
     * Does nothing until onCreateView has created videoList. The token is cleared so the next
     * request asks for the first page, and loading is reset so onPostCompleted does not drop the
     * last item as if it were a placeholder.
     */
    public void reloadItems() {

        if(videoList!=null) {

            videoList.clear();

            videosAdapter.updateResults(videoList);

            videosAdapter.setNxt_page("");
            videosAdapter.setLoading(false);

            if (CommonUtils.isOnline(getActivity())) {

                getVideos(true);

            } else {

                fragmentForYouVideosBinding.rvVideos.setVisibility(View.GONE);

                fragmentForYouVideosBinding.linearNetworkCheck.setVisibility(View.VISIBLE);

            }

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            filterId = getArguments().getString(ARG_PARAM1);
            filterType = getArguments().getInt(ARG_PARAM2);
            videoType = getArguments().getInt(ARG_PARAM3);
            viewType = getArguments().getInt(ARG_PARAM4);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        fragmentForYouVideosBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_for_you_videos, container, false);

        // Starts with one column whatever the video type; refreshView or loadVideosByStatus switch
        // to two.
        fragmentForYouVideosBinding.tvNoMore.setVisibility(View.GONE);

        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);

        fragmentForYouVideosBinding.rvVideos.setLayoutManager(staggeredGridLayoutManager);

        fragmentForYouVideosBinding.rvVideos.setHasFixedSize(true);

        fragmentForYouVideosBinding.rvVideos.setAdapter(videosAdapter);

        // The adapter receives this same list object, so the fragment's add and remove calls must
        // be followed by the matching notify calls on the adapter.
        videoList = new ArrayList<>();

        videosAdapter = new VideosAdapter(getActivity(), videoList, this, fragmentForYouVideosBinding.rvVideos);

        fragmentForYouVideosBinding.rvVideos.setAdapter(videosAdapter);

        // For You lists pair with performance videos, and every other view type pairs with status
        // videos.
        if(viewType==Constants.FROM_FOR_YOU) {

            videosAdapter.setIsFrom(Constants.FROM_FOR_YOU);
            videosAdapter.setVideoType(Constants.PERFORMANCE_VIDEOS);

        } else {

            videosAdapter.setIsFrom(Constants.FROM_STATUS);
            videosAdapter.setVideoType(Constants.STATUS_VIDEOS);

        }

        videosAdapter.setVideoOptionUpdateListener(this);

        if(CommonUtils.isOnline(getActivity())) {

            fragmentForYouVideosBinding.linearNetworkCheck.setVisibility(View.GONE);

            fragmentForYouVideosBinding.rvVideos.setVisibility(View.VISIBLE);

            // First page, with the progress indicator shown.
            getVideos(true);

        } else {

            fragmentForYouVideosBinding.linearNetworkCheck.setVisibility(View.VISIBLE);

            fragmentForYouVideosBinding.rvVideos.setVisibility(View.GONE);

        }

        // Same reset as reloadItems, but getVideos is passed false because the swipe spinner
        // already shows progress; onPostCompleted stops that spinner.
        fragmentForYouVideosBinding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                videoList.clear();

                videosAdapter.updateResults(videoList);

                videosAdapter.setNxt_page("");
                videosAdapter.setLoading(false);

                if (CommonUtils.isOnline(getActivity())) {

                    getVideos(false);

                } else {

                    fragmentForYouVideosBinding.rvVideos.setVisibility(View.GONE);

                    fragmentForYouVideosBinding.linearNetworkCheck.setVisibility(View.VISIBLE);

                }

            }
        });

        fragmentForYouVideosBinding.btnRetry.setOnClickListener(this);

        videosAdapter.setOnLoadMoreListener(new VideosAdapter.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {

                // Posting the Runnable runs the insert after the adapter's load-more callback
                // returns instead of inside it.
                Handler handler = new Handler();

                final Runnable r = new Runnable() {
                    public void run() {

                        if (CommonUtils.isOnline(getActivity())) {

                            // A null entry acts as the load-more placeholder row; onPostCompleted
                            // removes the last entry when the adapter reports it is loading.
                            videoList.add(null);

                            videosAdapter.notifyItemInserted(videoList.size() - 1);

                            getVideos(false);

                        } else {

                            CommonUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.message_internet_connection));
                        }

                    }
                };

                handler.post(r);

            }
        });

        return fragmentForYouVideosBinding.getRoot();
    }

    /**
     * An empty next-page token requests the first page. The fragment is passed as error, response
     * and POST listener, and the trailing 1 is the request id that onPostCompleted checks before
     * handling a reply.
     */
    public void getVideos(boolean show_progress) {

        Map<String, String> params = new HashMap<String, String>();

        params.put("statusType", String.valueOf(Constants.STATUS_TYPE_VIDEOS));
        params.put("nxtpage", videosAdapter.getNxt_page());
        params.put("contentType", String.valueOf(PreferenceManager.getInstance(getActivity()).getVideoType()));

        if(filterType==1) {
            params.put("hashtagid", String.valueOf(filterId));
        } else if(filterType==2) {
            params.put("contentid", String.valueOf(filterId));
        } else {
            params.put("categoryId", String.valueOf(filterId));
        }

        params.put("sortby", String.valueOf(videosAdapter.getSortBy()));

        // Guests have an empty user id, so the key is left out; the same rule applies to an empty
        // language list below.
        if(!PreferenceManager.getInstance(getActivity()).getUserId().equals("")) {
            params.put("loggeduserid", PreferenceManager.getInstance(getActivity()).getUserId());
        }

        params.put("refappid", String.valueOf(Constants.APP_TYPE));

        if(!PreferenceManager.getInstance(getActivity()).getLanguages().isEmpty()) {
            params.put("languagecode", PreferenceManager.getInstance(getActivity()).getLanguages());
        }

        StringMethodRequest serviceRequest = new StringMethodRequest(getActivity(), Request.Method.POST,
                GetURL.getInstance().getURL(URLs.GET_STATUS_CONTENT_LIST),
                params,
                show_progress,
                this,
                this,
                this,
                1);

        MyApplication.getInstance().addToRequestQueue(serviceRequest);

    }

    /**
     * Only timeout, no-connection and network errors switch to the retry panel; any other error
     * leaves the screen unchanged.
     */
    @Override
    public void onErrorResponse(VolleyError error) {

        if (error instanceof TimeoutError || error instanceof NoConnectionError || error instanceof NetworkError) {

            fragmentForYouVideosBinding.tvNoResultFound.setVisibility(View.GONE);

            fragmentForYouVideosBinding.linearNetworkCheck.setVisibility(View.VISIBLE);

            fragmentForYouVideosBinding.rvVideos.setVisibility(View.GONE);

        }

    }

    @Override
    public void onResponse(String response) {


    }

    @Override
    public void onItemClick(final int position) {

    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        // Clears the static listener on VideoPlayerActivity so it no longer refers to this
        // fragment once it is destroyed.
        VideoPlayerActivity.videoOptionUpdateListener = null;

    }

    @Override
    public void onClick(View view) {

        // The retry button is the only view handled; it fetches again with progress shown, keeping
        // the current token.
        if(view.getId()==R.id.btnRetry) {

            if (CommonUtils.isOnline(getActivity())) {

                getVideos(true);

            } else {

                fragmentForYouVideosBinding.rvVideos.setVisibility(View.GONE);

                fragmentForYouVideosBinding.linearNetworkCheck.setVisibility(View.VISIBLE);

            }

        }

    }

    @Override
    public void onPostCompleted(JSONObject jsonObject, int method) throws JSONException {

        // Only replies tagged with request id 1 from getVideos are handled.
        if(method==1) {

            if(fragmentForYouVideosBinding.swipeRefreshLayout.isRefreshing()) {

                fragmentForYouVideosBinding.swipeRefreshLayout.setRefreshing(false);

            }

            // The placeholder is removed before new items are appended so they follow the last
            // real item. After the removal the size equals the placeholder's old index: with ten
            // videos plus the placeholder, index 10 is removed, the size becomes 10, and item 10
            // is reported removed.
            if (videosAdapter.isLoading()) {

                videosAdapter.setLoading(false);

                // drop the load-more placeholder
                videoList.remove(videoList.size() - 1);

                videosAdapter.notifyItemRemoved(videoList.size());

            }

            // Each parsed item is appended and announced on its own; three results added to a list
            // of ten are inserted at 10, 11 and 12.
            if (jsonObject.getString("result").equalsIgnoreCase("1")) {

                JSONArray jsonArray = jsonObject.getJSONArray("listDetails");

                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject object = jsonArray.getJSONObject(i);

                    VideosBean videosBean = JSONParser.parseVideoObject(object);

                    videoList.add(videosBean);

                    videosAdapter.notifyItemInserted(videoList.size() - 1);

                }

                // The next getVideos call sends this token back as nxtpage, which moves the paging
                // forward.
                videosAdapter.setPage_count(jsonObject.getInt("totalPages"));

                videosAdapter.setNxt_page(jsonObject.getString("nxtpage"));

                videosAdapter.setParam1(filterId);

                fragmentForYouVideosBinding.rvVideos.setVisibility(View.VISIBLE);

                fragmentForYouVideosBinding.tvNoResultFound.setVisibility(View.GONE);

            } else {

                // A failed reply with nothing listed shows the no-result message; with items
                // already listed, the method returns early and leaves the list and network panel
                // as they were.
                if(videoList.size()==0) {

                    fragmentForYouVideosBinding.rvVideos.setVisibility(View.GONE);

                    fragmentForYouVideosBinding.tvNoResultFound.setVisibility(View.VISIBLE);

                } else {
                    return;
                }

            }

            fragmentForYouVideosBinding.linearNetworkCheck.setVisibility(View.GONE);

        }

    }

    /**
     * The sort order is stored on the adapter because getVideos reads it from there, and the reset
     * makes the new order start again from the first page.
     */
    public void loadVideosBySort(int sortBy) {

        videoList.clear();

        videosAdapter.updateResults(videoList);

        videosAdapter.setNxt_page("");
        videosAdapter.setLoading(false);
        videosAdapter.setSortBy(sortBy);

        if (CommonUtils.isOnline(getActivity())) {

            getVideos(true);

        } else {

            fragmentForYouVideosBinding.rvVideos.setVisibility(View.GONE);

            fragmentForYouVideosBinding.linearNetworkCheck.setVisibility(View.VISIBLE);

        }

    }

    /**
     * The column count here follows the argument, whereas refreshView follows the stored
     * preference; getVideos still sends the preference value as the content type.
     */
    public void loadVideosByStatus(int videoType) {

        videoList.clear();

        videosAdapter.updateResults(videoList);

        videosAdapter.setNxt_page("");
        videosAdapter.setLoading(false);
        videosAdapter.setVideoType(videoType);

        this.videoType = videoType;

        StaggeredGridLayoutManager staggeredGridLayoutManager;

        if(videoType==Constants.PERFORMANCE_VIDEOS) {

            staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        } else {

            staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);

        }

        fragmentForYouVideosBinding.rvVideos.setLayoutManager(staggeredGridLayoutManager);

        fragmentForYouVideosBinding.rvVideos.setHasFixedSize(true);

        fragmentForYouVideosBinding.rvVideos.setAdapter(videosAdapter);

        if (CommonUtils.isOnline(getActivity())) {

            getVideos(true);

        } else {

            fragmentForYouVideosBinding.rvVideos.setVisibility(View.GONE);

            fragmentForYouVideosBinding.linearNetworkCheck.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Relies on the adapter's selected index pointing into videoList. The liked flag is set, and
     * then the like count read back is stored plus one.
     */
    @Override
    public void onLike() {

        VideosBean videosBean = videoList.get(videosAdapter.getSelected_index());
        videosBean.setContentliked(true);
        videosBean.setContentliked(videosBean.getContentliked() + 1 );

    }

    /**
     * Clears the liked flag and stores the like count minus one.
     */
    @Override
    public void onUnlike() {

        VideosBean videosBean = videoList.get(videosAdapter.getSelected_index());
        videosBean.setContentliked(false);
        videosBean.setContentliked(videosBean.getContentliked() - 1 );

    }

    /**
     * Marks the item shared and raises its share count by one.
     */
    @Override
    public void onShare() {

        VideosBean videosBean = videoList.get(videosAdapter.getSelected_index());
        videosBean.setContentshared(true);
        videosBean.setContentshared(videosBean.getContentshared() + 1 );

    }

    /**
     * Marks the item downloaded and raises its download count by one.
     */
    @Override
    public void onDownload() {

        VideosBean videosBean = videoList.get(videosAdapter.getSelected_index());
        videosBean.setContentdownloaded(true);
        videosBean.setContentdownloaded(videosBean.getContentdownloaded() + 1 );

    }

    /**
     * Raises the comment count of the selected item by one; onCommentRemoved lowers it by one.
     */
    @Override
    public void onCommentAdded() {

        VideosBean videosBean = videoList.get(videosAdapter.getSelected_index());
        videosBean.setCommentscnt(videosBean.getCommentscnt() + 1 );

    }

    @Override
    public void onCommentRemoved() {

        VideosBean videosBean = videoList.get(videosAdapter.getSelected_index());
        videosBean.setCommentscnt(videosBean.getCommentscnt() - 1 );

    }

    /**
     * Removes every listed video whose id matches, ignoring case, an entry in
     * Constants.mDislikedVideoIds, checking each disliked id against the whole list. The adapter
     * is refreshed once, and only if something was removed.
     */
    public void refreshVideoList() {

        boolean isChanged = false;

        for(int j=0; j< Constants.mDislikedVideoIds.size(); j++) {

            for (int i = 0; i < videoList.size(); i++) {

                if (Constants.mDislikedVideoIds.get(j).equalsIgnoreCase(videoList.get(i).getStatusdbId())) {

                    isChanged = true;

                    // Removing at i moves the next item into slot i, so i steps back to check it.
                    videoList.remove(i--);

                }

            }

        }

        if(isChanged) {

            videosAdapter.updateResults(videoList);
            videosAdapter.notifyDataSetChanged();

        }

    }

}
