/*
 * Shows one user's videos in a three-column grid, pages through them from the server, and lets the
 * owner edit or delete their own posts. getProfileVideos sends a POST whose reply arrives in
 * onPostCompleted with request code 1; that branch appends the parsed items and stores the
 * next-page token on the adapter. Reaching the end of the list adds a null footer row and requests
 * the next page. The adapter's selected index is shared state: a tap sets it, and the edit, delete
 * and activity-result paths all read it to find the item they act on.
 */
package com.melrivan.teluguvideostatus.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.melrivan.teluguvideostatus.FragmentReplaceActivity;
import com.melrivan.teluguvideostatus.MyApplication;
import com.melrivan.teluguvideostatus.R;
import com.melrivan.teluguvideostatus.adapters.ProfileVideoContentAdapter;
import com.melrivan.teluguvideostatus.bean.UpdateContentBean;
import com.melrivan.teluguvideostatus.bean.VideosBean;
import com.melrivan.teluguvideostatus.dialog.PostDeleteDialog;
import com.melrivan.teluguvideostatus.interfaces.Listeners;
import com.melrivan.teluguvideostatus.interfaces.PostOptions;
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

public class ProfileVideoContentFragment extends Fragment implements Response.ErrorListener, Response.Listener<String>, PostDeleteDialog.onCompletion, Listeners.POSTMethodListener, PostOptions {

    View rootView;
    RecyclerView recyclerView;
    ProfileVideoContentAdapter adapter;
    /**
     * Backing list for the loaded items. While a page is loading, its last entry is a null
     * placeholder that onPostCompleted or onErrorResponse removes.
     */
    ArrayList<VideosBean> videos;
    private String mUserId;
    private int mActionFlag;
    private LinearLayout mLinearContent;
    public TextViewFont tv_no_more;
    TextViewFont noResultText;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public ProfileVideoContentFragment() {

    }

    /**
     * Puts the action flag and user id in the arguments bundle, which onCreate reads back, so they
     * survive fragment re-creation.
     */
    public static ProfileVideoContentFragment newInstance(int actionFlag, String userId) {
        ProfileVideoContentFragment fragment = new ProfileVideoContentFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, actionFlag);
        args.putString(ARG_PARAM2, userId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the request from the current flag, the user id and the adapter's next-page token, so
     * each call fetches the page after the last one received. In the calls shown, isProgress is
     * true only for the first load.
     */
    public void getProfileVideos(boolean isProgress) {

        Map<String, String> params = new HashMap<>();
        params.put("statusType", String.valueOf(Constants.STATUS_TYPE_VIDEOS));
        params.put("actionflag", String.valueOf(mActionFlag));
        params.put("userid", mUserId);
        params.put("nxtpage", adapter.getNxt_page());

        // When no logged-in id is stored, the loggeduserid field is left out of the request.
        if (!PreferenceManager.getInstance(getActivity()).getUserId().equals("")) {
            params.put("loggeduserid", PreferenceManager.getInstance(getActivity()).getUserId());
        }
        params.put("refappid", String.valueOf(Constants.APP_TYPE));
        // Request code 1 marks this as a page load in onPostCompleted. The fragment itself is
        // passed as the error, response and POST listener.
        StringMethodRequest serverRequest = new StringMethodRequest(getActivity(), Request.Method.POST, GetURL.getInstance().getURL(URLs.GET_STATUS_DB_HISTORY), params, isProgress, this, this, this, 1);
        MyApplication.getInstance().addToRequestQueue(serverRequest);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        // Only the result code is checked. The returned bean's language, category, hashtags and
        // title are copied onto the item at the selected index, which must still be the item
        // onEditClicked sent.
        if (resultCode == activity.RESULT_OK) {
            UpdateContentBean contentBean = (UpdateContentBean) data.getSerializableExtra("bean");
            VideosBean videosBean = videos.get(adapter.getSelected_index());
            videosBean.setLanguagename(contentBean.getLanguage());
            videosBean.setCategoryTitle(contentBean.getCategory());
            videosBean.setHashtags(contentBean.getHashtags());
            videosBean.setStatusTitle(contentBean.getContentTitle());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mActionFlag = getArguments().getInt(ARG_PARAM1);
            mUserId = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_profile_content, container, false);
        recyclerView = rootView.findViewById(R.id.rv_videos);
        mLinearContent = rootView.findViewById(R.id.linearContent);
        tv_no_more = rootView.findViewById(R.id.tv_no_more);
        tv_no_more.setVisibility(View.GONE);

        noResultText = rootView.findViewById(R.id.tv_no_result_found);

        // The adapter is given a separate empty list and receives this one through updateResults
        // once the first page arrives.
        videos = new ArrayList<>();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);

        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(null);
        adapter = new ProfileVideoContentAdapter(getActivity(), new ArrayList<VideosBean>(), recyclerView)
        ;
        recyclerView.setAdapter(adapter);


        // Post options are only offered on the logged-in user's own uploads
        adapter.setmOnClickListener(position -> {
            if (mActionFlag == Constants.PROFILE_POSTS && mUserId.equalsIgnoreCase(PreferenceManager.getInstance(getActivity()).getUserId())) {
                adapter.setSelected_index(position);
                CommonUtils.postOptionPopup(getActivity(), getLayoutInflater(), ProfileVideoContentFragment.this);
            }
        });

        adapter.setOnLoadMoreListener(new ProfileVideoContentAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Posting to a Handler delays the footer insert and the fetch until the load-more
                // callback has returned, so the adapter is not changed inside that callback.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        // The null entry is the loading footer. The next page is requested with
                        // isProgress false.
                        videos.add(null);
                        adapter.notifyItemInserted(videos.size() - 1);
                        getProfileVideos(false);
                    }
                });
            }
        });

        getProfileVideos(true);
        return rootView;
    }

    @Override
    public void onDeleteClicked() {
        // Shows a confirmation dialog with the selected item's thumbnail and this fragment as its
        // completion target. The delete request itself is sent in onSuccess.
        PostDeleteDialog dialog = PostDeleteDialog.newInstance();
        dialog.setContent(videos.get(adapter.getSelected_index()).getVideoThumb(), this);
        dialog.show(getFragmentManager(), "Delete Post");
    }

    @Override
    public void onEditClicked() {
        // Copies the selected item's editable fields into an UpdateContentBean and opens the edit
        // screen for a result. onActivityResult writes the edited values back onto the same index.
        VideosBean videosBean = videos.get(adapter.getSelected_index());
        UpdateContentBean bean = new UpdateContentBean(videosBean.getStatusdbId(), videosBean.getLanguagename(),
                videosBean.getCategoryTitle(), videosBean.getStatusTitle(), videosBean.getVideoURL(), "", videosBean.getHashtags());
        Intent intent = new Intent(getActivity(), FragmentReplaceActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("sub_type", 4);
        intent.putExtra("bean", bean);
        startActivityForResult(intent, Constants.REQUEST_CODE_EDIT_CONTENT);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The null footer row added by onLoadMore is dropped with the loading flag.
        if (adapter.isLoading()) {
            videos.remove(videos.size() - 1);
            // After the removal, the old last index equals the new size, so that is the position
            // reported as removed. For example, 10 rows including the footer become 9, and row 9
            // is removed.
            adapter.notifyItemRemoved(videos.size());
        }
        adapter.setLoading(false);
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onPostCompleted(JSONObject jsonObject, int requestCode) throws JSONException {

        if (requestCode == 1) {

            // The footer is removed before new items are appended, so the parsed videos land where
            // the placeholder was rather than after it.
            if (adapter.isLoading()) {
                adapter.setLoading(false);
                videos.remove(videos.size() - 1);
                adapter.notifyItemRemoved(videos.size());
            }

            // On result "1", every entry of listDetails is parsed and appended. The whole list,
            // the page count and the next-page token then go to the adapter for the next
            // getProfileVideos call.
            if (jsonObject.getString("result").equalsIgnoreCase("1")) {
                JSONArray jsonArray = jsonObject.getJSONArray("listDetails");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jobj = jsonArray.getJSONObject(i);
                    videos.add(JSONParser.parseVideoObject(jobj));
                }
                adapter.updateResults(videos);
                adapter.setPage_count(jsonObject.getInt("totalPages"));
                adapter.setNxt_page(jsonObject.getString("nxtpage"));
                mLinearContent.setVisibility(View.VISIBLE);
                noResultText.setVisibility(View.GONE);
            }else if(videos.size()==0)
            {
                mLinearContent.setVisibility(View.GONE);
                noResultText.setVisibility(View.VISIBLE);
            }
        } else if (requestCode == 2) {
            // Request code 2 is the delete reply: the row at the selected index is removed from
            // the list and from the adapter.
            videos.remove(adapter.getSelected_index());
            adapter.notifyItemRemoved(adapter.getSelected_index());
        }
    }

    @Override
    public void onResponse(String response) {

    }

    @Override
    public void onSuccess() {
        // Sends the delete for the selected item's id with request code 2, so its reply reaches
        // the code-2 branch of onPostCompleted.
        CommonUtils.deleteUserContent(getActivity(), videos.get(adapter.getSelected_index()).getStatusdbId(), Constants.STATUS_TYPE_VIDEOS, this, this, this, 2);
    }

    public void showNoMore() {
        tv_no_more.setVisibility(View.VISIBLE);
    }

    public void updateLikeCount() {
        // Each loaded item is checked against every entry of the shared like-count map. On an id
        // match, the liked flag is set by whether the map's count exceeds the stored one, and the
        // stored count is then replaced. For example, a stored 4 and a map value "5" give liked
        // true and a count of 5, while a map value "4" gives liked false and a count of 4.
        for (int i = 0; i < videos.size(); i++) {
            VideosBean statusBean = videos.get(i);
            for (Map.Entry entry : Constants.mVideoLikeCount.entrySet()) {
                if (entry.getKey().equals(statusBean.getStatusdbId())) {
                    if (statusBean.getContentliked() < Integer.parseInt(entry.getValue().toString())) {
                        statusBean.setContentliked(true);
                    } else {
                        statusBean.setContentliked(false);
                    }
                    statusBean.setContentliked(Integer.parseInt(entry.getValue().toString()));
                    adapter.notifyItemChanged(i);
                }
            }
        }
    }
}
