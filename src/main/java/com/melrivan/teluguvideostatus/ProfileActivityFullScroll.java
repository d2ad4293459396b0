/*
 * Shows a user's profile as a three-column grid: a profile section, then that user's videos,
 * images or quotes, loaded a page at a time from the server. A segmented tab group picks which of
 * the three kinds is shown. Every network request is sent with this activity as its listener, and
 * onPostCompleted routes each response by method type and action flag. Parsed items are appended
 * to one of three lists and pushed to the profile adapter. The adapter's selected index ties a
 * tapped post to the later edit, delete-confirmation, delete-response and edit-result steps, so it
 * must not change between them. Like counts cached in Constants are read back in onResume to
 * reconcile loaded items.
 */
package com.melrivan.teluguvideostatus;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.RadioGroup;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.melrivan.teluguvideostatus.adapters.ProfileUserAdapter;
import com.melrivan.teluguvideostatus.adapters.ProfileVideoContentAdapter;
import com.melrivan.teluguvideostatus.adapters.ReportReasonAdapter;
import com.melrivan.teluguvideostatus.bean.ImagesBean;
import com.melrivan.teluguvideostatus.bean.QuotesBean;
import com.melrivan.teluguvideostatus.bean.UpdateContentBean;
import com.melrivan.teluguvideostatus.bean.VideosBean;
import com.melrivan.teluguvideostatus.databinding.ActivityProfileScrollBinding;
import com.melrivan.teluguvideostatus.dialog.PostDeleteDialog;
import com.melrivan.teluguvideostatus.fragments.ShareDialogFragment;
import com.melrivan.teluguvideostatus.interfaces.Listeners;
import com.melrivan.teluguvideostatus.interfaces.PostOptions;
import com.melrivan.teluguvideostatus.network.StringMethodRequest;
import com.melrivan.teluguvideostatus.utils.CommonUtils;
import com.melrivan.teluguvideostatus.utils.Constants;
import com.melrivan.teluguvideostatus.utils.GetURL;
import com.melrivan.teluguvideostatus.utils.JSONParser;
import com.melrivan.teluguvideostatus.utils.PreferenceManager;
import com.melrivan.teluguvideostatus.utils.URLs;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the listener for its own views, the adapter, the report and delete dialogs, the share
 * sheet and each request it sends, so all of these callbacks read and write the same lists and
 * selection fields.
 */
public class ProfileActivityFullScroll extends BaseActivity implements View.OnClickListener, Response.ErrorListener,
        Response.Listener<String>, ProfileUserAdapter.OnClickListener, ReportReasonAdapter.OnReportItemClickListener, PostDeleteDialog.onCompletion,
        ShareDialogFragment.ShareItemListener, Listeners.POSTMethodListener, Listeners.POSTMethodRequestListener, PostOptions {
    private ActivityProfileScrollBinding activityProfileScrollBinding;
    private ProfileUserAdapter profileUserAdapter;
    /**
     * Each list grows by one page per successful content response. Switching tabs clears all
     * three, so in practice only the current tab's list holds items.
     */
    private ArrayList<VideosBean> videosList = new ArrayList<>();
    private ArrayList<ImagesBean> imagesList = new ArrayList<>();
    private ArrayList<QuotesBean> quotesList = new ArrayList<>();
    /**
     * Id of the profile's owner: the logged-in user's id when flag is 1, otherwise the "user_id"
     * intent extra. It is sent with the profile, content and block requests and compared with the
     * logged-in id to decide owner-only options.
     */
    private String user_id;


    /**
     * Holds one of the STATUS_TYPE constants. It is sent as the content request's statusType and
     * decides which list each list-related callback works on.
     */
    public int selectedMainTab;
    /**
     * Read from the "flag" intent extra, defaulting to 0; the value 1 makes the logged-in user the
     * profile owner.
     */
    private int flag;
    /**
     * Sent as the content request's actionflag; only PROFILE_POSTS lets the owner open the post
     * options popup in onItemClick(int).
     */
    public int selectedSubTab;

    /**
     * Any failed request clears the adapter's loading state, including requests that were not
     * loading content.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        profileUserAdapter.setLoading(false);
    }

    @Override
    public void onResponse(String s) {
    }

    /**
     * Handles the action flags that calls in this class pass: 2 from the delete request built in
     * onSuccess, 3 from the follow request in the quote action handler, and 4 from the report
     * popup.
     */
    @Override
    public void onPostCompleted(JSONObject response, int actionFlag) throws JSONException {
        // actionFlag = 2 - content deleted, 3 - user followed, 4 - content reported
        if (actionFlag == 2) {
            // Anything other than the videos or images tab is treated as the quotes tab.
            List<?> list = null;
            if (selectedMainTab == Constants.STATUS_TYPE_VIDEOS) {
                list = videosList;
            } else if (selectedMainTab == Constants.STATUS_TYPE_IMAGES) {
                list = imagesList;
            } else {
                list = quotesList;
            }
            // The row to remove is taken from the adapter's selected index, so it must still point
            // at the post chosen before the delete dialog opened. Choosing another row before the
            // server answers would remove the wrong one. Its row is one below, under the header.
            list.remove(profileUserAdapter.getSelected_index());
            profileUserAdapter.notifyItemRemoved(profileUserAdapter.getSelected_index() + 1);
        } else if (actionFlag == 3) {
            // Follow results are applied only on the quotes tab; the author whose quotes get
            // marked comes from the quote at the adapter's selected index.
            if (selectedMainTab == Constants.STATUS_TYPE_QUOTES) {
                String result = response.getString("result");
                if (result.equalsIgnoreCase("1")) {
                    updateFollow(quotesList.get(profileUserAdapter.getSelected_index()).getUserid());
                }
            }
        } else if (actionFlag == 4) {
            if (response.getString("result").equalsIgnoreCase("1")) {
                CommonUtils.showToast(this, "Report message posted successfully.");
            }
        }
    }

    @Override
    public void onFailure() {

    }

    /**
     * Routes by method type: PROFILE_REQUEST covers profile status, follow and unfollow; videos
     * and images each have their own type; BLOCK_USER covers block changes; any other type,
     * including PROFILE_QUOTES_REQUEST, falls to the quote branch at the end.
     */
    @Override
    public void onPostCompleted(JSONObject response, int actionFlag, int methodType) throws JSONException {
        if (Constants.PROFILE_REQUEST == methodType) {
            if (actionFlag == 1) {  //fetch user profile, status
                String result = response.getString("result");
                if (result.equalsIgnoreCase("1")) {
                    profileUserAdapter.setUserProfileDetails(response.getJSONObject("listDetails"), actionFlag);
                    // Content is requested only when the current tab's list is empty, so the
                    // profile refresh started by onResume does not duplicate pages already shown.
                    // On first open this is how the first page of videos gets loaded.
                    if ((selectedMainTab == Constants.STATUS_TYPE_VIDEOS && videosList.size() == 0) || (selectedMainTab == Constants.STATUS_TYPE_IMAGES && imagesList.size() == 0) ||
                            (selectedMainTab == Constants.STATUS_TYPE_QUOTES && quotesList.size() == 0)) {
                        getProfileContents(true);
                    }
                }
            } else if (actionFlag == 2) {
                //follow
                String result = response.getString("result");
                if (result.equalsIgnoreCase("1")) {
                    // Re-fetching the profile status refreshes the header's follow state. The
                    // profile owner's id is added to the shared follower list and
                    // isFollowedRefresh is set.
                    getUserProfileStatus();
                    Constants.isFollowedRefresh = true;
                    Constants.mFollowerList.add(user_id);
                }
            } else if (actionFlag == 3) {     //unfollow
                String result = response.getString("result");
                if (result.equalsIgnoreCase("1")) {
                    getUserProfileStatus();
                    // Removes only the first entry that matches case-insensitively, and sets the
                    // refresh flag only when such an entry was found.
                    for (int i = 0; i < Constants.mFollowerList.size(); i++) {
                        if (user_id.equalsIgnoreCase(Constants.mFollowerList.get(i))) {
                            Constants.isFollowedRefresh = true;
                            Constants.mFollowerList.remove(i);
                            break;
                        }
                    }
                }
            }
        } else if (Constants.PROFILE_VIDEO_REQUEST == methodType) {
            if (actionFlag == 1) {
                String result = response.getString("result");
                if (result.equalsIgnoreCase("1")) {
                    // A successful page is appended after existing items, so a 10-item list plus a
                    // 10-item page becomes 20. The next-page token stored below is what the next
                    // getProfileContents call sends.
                    profileUserAdapter.setLoading(false);
                    JSONArray array = response.getJSONArray("listDetails");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jObj = array.getJSONObject(i);
                        videosList.add(JSONParser.parseVideoObject(jObj));
                    }
                    profileUserAdapter.updateVideoList(videosList);
                    profileUserAdapter.setPage_count(response.getInt("totalPages"));
                    profileUserAdapter.setNxt_page(response.getString("nxtpage"));
                    activityProfileScrollBinding.tvNoResultFound.setVisibility(View.GONE);
                } else {
                    // The empty message appears only when nothing has been loaded yet, so an
                    // unsuccessful later page leaves earlier items visible.
                    if (videosList.size() == 0) {
                        activityProfileScrollBinding.tvNoResultFound.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else if (Constants.PROFILE_IMAGE_REQUEST == methodType) {
            if (actionFlag == 1) {
                String result = response.getString("result");
                if (result.equalsIgnoreCase("1")) {
                    profileUserAdapter.setLoading(false);
                    JSONArray array = response.getJSONArray("listDetails");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jObj = array.getJSONObject(i);
                        imagesList.add(JSONParser.parseImageObject(jObj));
                    }
                    profileUserAdapter.updateImageList(imagesList);
                    profileUserAdapter.setPage_count(response.getInt("totalPages"));
                    profileUserAdapter.setNxt_page(response.getString("nxtpage"));
                    activityProfileScrollBinding.tvNoResultFound.setVisibility(View.GONE);
                } else {
                    if (imagesList.size() == 0) {
                        activityProfileScrollBinding.tvNoResultFound.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else if (Constants.BLOCK_USER == methodType) {
            if (actionFlag == 1) {
                String result = response.getString("result");
                if (result.equalsIgnoreCase("1")) {
                    // A block or unblock success re-fetches the profile status so the adapter
                    // receives fresh profile details; showPopupMenu reads the adapter's blocked
                    // state for its label.
                    getUserProfileStatus();
                }
            }
        } else {
            // Quote pages and any unmatched method type are parsed as quotes here, with the same
            // append, paging and empty-message rules as the other tabs.
            if (actionFlag == 1) {
                String result = response.getString("result");
                if (result.equalsIgnoreCase("1")) {
                    profileUserAdapter.setLoading(false);
                    JSONArray array = response.getJSONArray("listDetails");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jObj = array.getJSONObject(i);
                        quotesList.add(JSONParser.parseQuotesObject(jObj));
                    }
                    profileUserAdapter.updateQuoteList(quotesList);
                    profileUserAdapter.setPage_count(response.getInt("totalPages"));
                    profileUserAdapter.setNxt_page(response.getString("nxtpage"));
                    activityProfileScrollBinding.tvNoResultFound.setVisibility(View.GONE);
                } else {
                    if (quotesList.size() == 0) {
                        activityProfileScrollBinding.tvNoResultFound.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public void onReportItemClick(int reasonCode, String message) {

        CommonUtils.showReportMessage(reasonCode, this, message);
    }

    @Override
    public void onFavouriteClicked() {

    }

    @Override
    public void onFavouriteClicked(int selectedIndex) {
        // An empty stored user id means no one is logged in. The login screen opens for a result
        // under the favourite request code instead of sending anything.
        if (PreferenceManager.getInstance(this).getUserId().equals("")) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResult(intent.putExtra("request_from", true), Constants.REQUEST_CODE_FAVOURITE);
        } else {
            QuotesBean quotesBean = quotesList.get(selectedIndex);
            // The request type reads the state before the toggle below: an already favourited
            // quote sends CONTENT_UNFAVOURITE, otherwise CONTENT_FAVOURITE. The local flag and the
            // share sheet's static favourite button are then flipped without waiting for the
            // response.
            CommonUtils.updateVideoStatus(this, "" + quotesBean.getStatusdbId(), quotesBean.isFavbyuser() ? Constants.CONTENT_UNFAVOURITE : Constants.CONTENT_FAVOURITE, this, this, this, 99);
            if (quotesBean.isFavbyuser()) {
                quotesBean.setFavbyuser(false);
                ShareDialogFragment.imgFavourite.setColorFilter(Color.BLACK);
                ShareDialogFragment.imgFavourite.setBackground(getResources().getDrawable(R.drawable.bg_circle_white));
                ShareDialogFragment.txtFavourite.setText(getResources().getString(R.string.label_favorite));
            } else {
                quotesBean.setFavbyuser(true);
                ShareDialogFragment.imgFavourite.setColorFilter(Color.WHITE);
                ShareDialogFragment.imgFavourite.setBackground(getResources().getDrawable(R.drawable.bg_circle_more));
                ShareDialogFragment.txtFavourite.setText(getResources().getString(R.string.label_unfavorite));
            }
        }
    }

    @Override
    public void onDisLikeClicked() {

    }

    @Override
    public void onDisLikeClicked(int selectedIndex) {
        QuotesBean quotesBean = quotesList.get(selectedIndex);
        // The quote is removed locally right after the request is queued, without waiting for its
        // response. The adapter row is selectedIndex + 1.
        CommonUtils.updateVideoStatus(this, quotesBean.getStatusdbId(), 6, this, this, this, 99);
        quotesList.remove(selectedIndex);
        profileUserAdapter.notifyItemRemoved(selectedIndex + 1);
    }

    @Override
    public void onReportClicked() {

    }

    @Override
    public void onReportClicked(int selectedIndex) {
        QuotesBean quotesBean = quotesList.get(selectedIndex);
        // Opens the shared report popup for this quote with this activity as its listeners and the
        // profile's root layout passed along; its result comes back as action flag 4.
        CommonUtils.reportAbusePopup(this, quotesBean.getStatusdbId(), this, this, this, 4, 1, 3, 3, this, activityProfileScrollBinding.linearProfileParent);
    }

    @Override
    public void onShareClicked() {

    }

    @Override
    public void onShareClicked(int selectedIndex) {

    }

    @Override
    public void onEditClicked() {
        // Works on the post stored by onItemClick(int), so that index must still be current.
        // Quotes are edited through the quote action handler, so the quotes tab does nothing here.
        // The editor gets type 1 for videos or 2 for images, sub_type 4, and a bean with an empty
        // second text field.
        UpdateContentBean updateContentBean = null;
        if (selectedMainTab == Constants.STATUS_TYPE_VIDEOS) {
            VideosBean bean = videosList.get(profileUserAdapter.getSelected_index());
            updateContentBean = new UpdateContentBean(bean.getStatusdbId(), bean.getLanguagename(), bean.getCategoryTitle(), bean.getStatusTitle(), bean.getVideoURL(), "", bean.getHashtags());
            Intent intent = new Intent(this, FragmentReplaceActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("sub_type", 4);
            intent.putExtra("bean", updateContentBean);
            // The edited values return to onActivityResult under REQUEST_CODE_EDIT_CONTENT.
            startActivityForResult(intent, Constants.REQUEST_CODE_EDIT_CONTENT);
        } else if (selectedMainTab == Constants.STATUS_TYPE_IMAGES) {
            ImagesBean bean = imagesList.get(profileUserAdapter.getSelected_index());
            updateContentBean = new UpdateContentBean(bean.getStatusdbId(), bean.getLanguagename(), bean.getCategoryTitle(), bean.getStatusTitle(), bean.getImageURL(), "", bean.getHashtags());

            Intent intent = new Intent(this, FragmentReplaceActivity.class);
            intent.putExtra("type", 2);
            intent.putExtra("sub_type", 4);
            intent.putExtra("bean", updateContentBean);
            startActivityForResult(intent, Constants.REQUEST_CODE_EDIT_CONTENT);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorCyanDark));
        flag = getIntent().getIntExtra("flag", 0);
        // The binding must exist before init, which reaches the recycler view, buttons and tab
        // group through it.
        activityProfileScrollBinding = DataBindingUtil.setContentView(this, R.layout.activity_profile_scroll);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first open and on each return. The profile fetch also loads the first content
        // page when the current tab's list is empty, and like counts cached in Constants while
        // away are applied to loaded items.
        getUserProfileStatus();
        updateLikeCount();
    }


    @Override
    public void onItemClick(int position) {
        // Options appear only on the posts sub-tab of the user's own profile. The tapped position
        // becomes the adapter's selected index, which onEditClicked, onDeleteClicked and onSuccess
        // read later.
        if (selectedSubTab == Constants.PROFILE_POSTS && user_id.equalsIgnoreCase(PreferenceManager.getInstance(this).getUserId())) {
            profileUserAdapter.setSelected_index(position);
            CommonUtils.postOptionPopup(this, getLayoutInflater(), this);
        }
    }

    /**
     * Handles actions on a quote card: delete, edit, report, follow through item 999, and for
     * logged-in users the like, unlike, share and download counters.
     */
    @Override
    public void onItemClick(int selectedIndex, int selectedItem, int source) {
        // The bean is read from selectedIndex; the delete branch stores it as the adapter's
        // selected index first.
        QuotesBean quotesBean = quotesList.get(selectedIndex);
        if (selectedItem == Constants.CONTENT_DELETE) {
            profileUserAdapter.setSelected_index(selectedIndex);
            PostDeleteDialog fragment = PostDeleteDialog.newInstance();
            // Marks the dialog as a quote delete and shows the quote's text. When confirmed,
            // onSuccess deletes from quotesList only if the current tab is neither videos nor
            // images.
            fragment.setQuoteScreen(true);
            fragment.setContent(quotesList.get(profileUserAdapter.getSelected_index()).getStatusTitle(), this);
            fragment.show(getSupportFragmentManager(), "Delete Post");
        } else if (selectedItem == Constants.CONTENT_EDIT) {
            QuotesBean bean = quotesList.get(selectedIndex);
            // Quotes carry no media, so both URL fields are empty and the editor gets type 3 with
            // sub_type 4.
            UpdateContentBean updateContentBean = new UpdateContentBean(bean.getStatusdbId(), bean.getLanguagename(), bean.getCategoryTitle(), bean.getStatusTitle(), "", "", bean.getHashtags());
            Intent intent = new Intent(this, FragmentReplaceActivity.class);
            intent.putExtra("type", 3);
            intent.putExtra("sub_type", 4);
            intent.putExtra("bean", updateContentBean);
            startActivityForResult(intent, Constants.REQUEST_CODE_EDIT_CONTENT);
        } else if (selectedItem == Constants.CONTENT_REPORT_ABUSE) {
            CommonUtils.reportAbusePopup(this, quotesBean.getStatusdbId(), this, this, this, 4, 1, 3, 3, this, activityProfileScrollBinding.linearProfileParent);
        } else if (selectedItem == 999) {
            if (!PreferenceManager.getInstance(this).getUserId().equals("")) {
                // Already-followed authors send nothing. The follow response comes back as action
                // flag 3, which marks the author's quotes as followed.
                if (!quotesBean.isFollowing()) {
                    CommonUtils.setFollowers(this, quotesBean.getUserid(), 1, this,
                            this, this, 3);
                }
            } else {
                Intent intent = new Intent(this, LoginActivity.class);
                startActivityForResult(intent.putExtra("request_from", true), selectedItem);
            }
        } else {
            if (!PreferenceManager.getInstance(this).getUserId().equals("")) {
                if (selectedItem == Constants.CONTENT_LIKED) {
                    // Count and flag change together: liking a quote with 4 likes makes it 5 and
                    // liked. The 5 is cached under the status id so updateLikeCount can reapply it
                    // after a reload.
                    quotesBean.setContentliked(quotesBean.getContentliked() + 1);
                    quotesBean.setContentliked(true);
                    Constants.mQuotesLikeCount.put(quotesBean.getStatusdbId(), quotesBean.getContentliked());
                } else if (selectedItem == Constants.CONTENT_UNLIKED) {
                    quotesBean.setContentliked(quotesBean.getContentliked() - 1);
                    quotesBean.setContentliked(false);
                    Constants.mQuotesLikeCount.put(quotesBean.getStatusdbId(), quotesBean.getContentliked());
                } else if (selectedItem == Constants.CONTENT_SHARED) {
                    quotesBean.setContentshared(quotesBean.getContentshared() + 1);
                    quotesBean.setContentshared(true);
                    // Source 1 shares the quote as text. Any other source shares the file at the
                    // adapter's current path, passing this index and the favourite state to the
                    // share helper.
                    if (source == 1) {
                        CommonUtils.shareTextContent(this, quotesBean.getStatusTitle());
                    } else {
                        CommonUtils.shareFile(this, false, new File(profileUserAdapter.getPath()), getSupportFragmentManager(), quotesBean.getAccountIdentifier(),
                                "", quotesBean.getContentPage(), this, selectedIndex, quotesBean.isFavbyuser());
                    }

                } else if (selectedItem == Constants.CONTENT_DOWNLOADED) {
                    quotesBean.setContentdownloaded(quotesBean.getContentdownloaded() + 1);
                    quotesBean.setContentdownloaded(true);
                }
                // The row is redrawn from the local change at once, and the server request is
                // queued after it for every action in this branch.
                profileUserAdapter.notifyItemChanged(selectedIndex + 1);
                CommonUtils.updateVideoStatus(this, "" + quotesBean.getStatusdbId(), selectedItem, this, this, this, 99);
            } else {
                Intent intent = new Intent(this, LoginActivity.class);
                if (selectedItem == Constants.CONTENT_SHARED) {
                    // A logged-out share is given one of two request codes, chosen by source,
                    // before opening login. Other actions use their own item code as the request
                    // code.
                    selectedItem = source == 1 ? 4 : 7;
                }
                startActivityForResult(intent.putExtra("request_from", true), selectedItem);
            }
        }
    }

    /**
     * actionType 1 sends action flag 2 and any other value sends 3. These match the follow and
     * unfollow branches of the PROFILE_REQUEST response handler.
     */
    public void setFollowers(int actionType) {
        CommonUtils.setFollowers(this, user_id, actionType, this, this, this, actionType == 1 ? 2 : 3, Constants.PROFILE_REQUEST);
    }

    /**
     * Marks every loaded quote whose author id equals userId as followed; quotes with a null
     * author id are skipped. The adapter is given the list on each pass of the loop.
     */
    public void updateFollow(String userId) {
        for (QuotesBean b : quotesList) {
            if (b.getUserid() != null && b.getUserid().equals(userId)) {
                b.setFollowing(true);
            }
            profileUserAdapter.updateQuoteList(quotesList);
        }
    }

    /**
     * Sets the starting state to the posts sub-tab and the videos tab. No content is fetched here;
     * the first page is requested by the profile response that onResume triggers.
     */
    private void init() {
        selectedSubTab = Constants.PROFILE_POSTS;
        selectedMainTab = Constants.STATUS_TYPE_VIDEOS;
        flag = getIntent().getIntExtra("flag", 0);
        user_id = flag == 1 ? PreferenceManager.getInstance(this).getUserId() : getIntent().getStringExtra("user_id");
        profileUserAdapter = new ProfileUserAdapter(this, flag, user_id, activityProfileScrollBinding.recyclerViewProfile);
        // Three columns per row. The lookup gives view types 0, 3 and 4 all three columns and
        // every other type one column.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch (profileUserAdapter.getItemViewType(position)) {
                    case 0:
                        return 3;
                    case 1:
                        return 1;
                    case 2:
                        return 1;
                    case 3:
                        return 3;
                    case 4:
                        return 3;
                    default:
                        return 1;
                }
            }
        });
        activityProfileScrollBinding.recyclerViewProfile.setLayoutManager(manager);
        activityProfileScrollBinding.recyclerViewProfile.setAdapter(profileUserAdapter);
        activityProfileScrollBinding.ivBack.setOnClickListener(this);
        activityProfileScrollBinding.ivShare.setOnClickListener(this);
        profileUserAdapter.setmOnClickListener(this);
        profileUserAdapter.setOnLoadMoreListener(new ProfileVideoContentAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Posting to a Handler defers the fetch to a later message on this thread's looper
                // instead of starting it inside the adapter's load-more callback.
                Handler handler = new Handler();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        getProfileContents(true);
                    }
                });
            }
        });
        activityProfileScrollBinding.segmentGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // All three lists are emptied before the tab check, and the previous tab's adapter
                // data is then replaced with its now-empty list.
                videosList.clear();
                imagesList.clear();
                quotesList.clear();
                if (id == R.id.rb_videos) {
                    // Re-selecting the current tab returns here after the clear, without resetting
                    // paging or fetching.
                    if (selectedMainTab == Constants.STATUS_TYPE_VIDEOS) {
                        return;
                    } else if (selectedMainTab == Constants.STATUS_TYPE_IMAGES) {
                        profileUserAdapter.updateImageList(imagesList);
                    } else if (selectedMainTab == Constants.STATUS_TYPE_QUOTES) {
                        profileUserAdapter.updateQuoteList(quotesList);
                    }
                    activityProfileScrollBinding.tvNoMore.setVisibility(View.GONE);
                    selectedMainTab = Constants.STATUS_TYPE_VIDEOS;
                } else if (id == R.id.rb_images) {
                    if (selectedMainTab == Constants.STATUS_TYPE_IMAGES) {
                        return;
                    } else if (selectedMainTab == Constants.STATUS_TYPE_VIDEOS) {
                        profileUserAdapter.updateVideoList(videosList);
                    } else if (selectedMainTab == Constants.STATUS_TYPE_QUOTES) {
                        profileUserAdapter.updateQuoteList(quotesList);
                    }
                    activityProfileScrollBinding.tvNoMore.setVisibility(View.GONE);
                    selectedMainTab = Constants.STATUS_TYPE_IMAGES;
                } else if (id == R.id.rb_quotes) {
                    if (selectedMainTab == Constants.STATUS_TYPE_QUOTES) {
                        return;
                    } else if (selectedMainTab == Constants.STATUS_TYPE_VIDEOS) {
                        profileUserAdapter.updateVideoList(videosList);
                    } else if (selectedMainTab == Constants.STATUS_TYPE_IMAGES) {
                        profileUserAdapter.updateImageList(imagesList);
                    }
                    activityProfileScrollBinding.tvNoMore.setVisibility(View.GONE);
                    selectedMainTab = Constants.STATUS_TYPE_QUOTES;
                } else {
                    return;
                }
                // Every real tab switch returns to the posts sub-tab. It also resets the adapter's
                // paging to page count 0 and an empty next-page token, then loads the first page
                // of the new tab.
                selectedSubTab = Constants.PROFILE_POSTS;
                profileUserAdapter.setPage_count(0);
                profileUserAdapter.setNxt_page("");
                profileUserAdapter.setSubViewSelected(1);
                getProfileContents(true);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.iv_share:
                try {
                    showPopupMenu(activityProfileScrollBinding.ivShare);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Item 1 shares the profile. Item 2 appears only on another user's profile and takes its label
     * from the adapter's blocked state.
     */
    private void showPopupMenu(View view) throws JSONException {
        PopupMenu popup = new PopupMenu(this, view);
        Menu menu = popup.getMenu();
        menu.add(1, 1, 1, "Share Profile");
        if (!user_id.equalsIgnoreCase(PreferenceManager.getInstance(this).getUserId())) {
            menu.add(1, 2, 2, profileUserAdapter.isBlockedUser() ? "UnBlock" : "Block");
        }
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                int itemId = item.getItemId();
                if (itemId == 1) {
                    try {
                        // The share helper receives 2 for another user's profile and 1 for the
                        // user's own.
                        CommonUtils.shareProfile(getSupportFragmentManager(), !user_id.equalsIgnoreCase(PreferenceManager.getInstance(ProfileActivityFullScroll.this).getUserId()) ? 2 : 1,
                                profileUserAdapter.getUserName());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // The item's title decides the action: "Block" sends actionflag "1", and any
                    // other title, here "UnBlock", sends "2".
                    setBlockUnBlockUser(item.toString().equalsIgnoreCase("Block") ? "1" : "2");
                }
                // Returning false reports the click as not consumed.
                return false;
            }
        });
        popup.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 9 is the post editor's result; on the videos tab it updates the local video.
        // The selected index must still point at the edited video.
        if (requestCode == Constants.REQUEST_CODE_EDIT_CONTENT && resultCode == Activity.RESULT_OK && selectedMainTab == Constants.STATUS_TYPE_VIDEOS) {
            // The result intent is read without a null check, so a RESULT_OK from the editor must
            // carry the "bean" extra. Its values are copied into the video at the selected index.
            UpdateContentBean bean = (UpdateContentBean) data.getSerializableExtra("bean");
            VideosBean videosBean = videosList.get(profileUserAdapter.getSelected_index());
            videosBean.setLanguagename(bean.getLanguage());
            videosBean.setCategoryTitle(bean.getCategory());
            videosBean.setHashtags(bean.getHashtags());
            videosBean.setStatusTitle(bean.getContentTitle());

        }
    }

    @Override
    public void onDeleteClicked() {
        // Shows the confirmation dialog with the selected video's thumbnail or image's URL. On the
        // quotes tab nothing happens here, since quote deletes open the dialog from the quote
        // action handler.
        if (selectedMainTab == Constants.STATUS_TYPE_VIDEOS) {
            PostDeleteDialog fragment = PostDeleteDialog.newInstance();
            fragment.setContent(videosList.get(profileUserAdapter.getSelected_index()).getVideoThumb(), this);
            fragment.show(getSupportFragmentManager(), "Delete Post");
        } else if (selectedMainTab == Constants.STATUS_TYPE_IMAGES) {
            PostDeleteDialog fragment = PostDeleteDialog.newInstance();
            fragment.setContent(imagesList.get(profileUserAdapter.getSelected_index()).getImageURL(), this);
            fragment.show(getSupportFragmentManager(), "Delete Post");
        }
    }

    @Override
    public void onSuccess() {
        // With no video or image tab selected, the quote at the selected index is deleted as
        // status type 3. The result returns as action flag 2.
        String statusId = null;
        int statusType = Constants.STATUS_TYPE_QUOTES;
        if (selectedMainTab == Constants.STATUS_TYPE_VIDEOS) {
            statusId = videosList.get(profileUserAdapter.getSelected_index()).getStatusdbId();
            statusType = Constants.STATUS_TYPE_VIDEOS;
        } else if (selectedMainTab == Constants.STATUS_TYPE_IMAGES) {
            statusId = imagesList.get(profileUserAdapter.getSelected_index()).getStatusdbId();
            statusType = Constants.STATUS_TYPE_IMAGES;
        } else {
            statusId = quotesList.get(profileUserAdapter.getSelected_index()).getStatusdbId();
            statusType = Constants.STATUS_TYPE_QUOTES;
        }
        // The local row is removed only when the response arrives, using the adapter's selected
        // index at that moment.
        CommonUtils.deleteUserContent(this, statusId, statusType, this, this, this, 2);
    }

    /**
     * Builds one paged request for the current tab and sub-tab. The method type chosen by tab
     * tells onPostCompleted which list to append to. The next-page token comes from the adapter
     * and is reset to an empty string by tab switches and refreshes. loggeduserid is sent only
     * when a user is logged in.
     */
    public void getProfileContents(boolean isProgressRequired) {
        StringMethodRequest stringMethodRequest = null;
        Map<String, String> parms = new HashMap<String, String>();
        parms.put("statusType", String.valueOf(selectedMainTab));
        parms.put("actionflag", String.valueOf(selectedSubTab));
        parms.put("userid", user_id);
        parms.put("refappid", String.valueOf(5));
        parms.put("nxtpage", profileUserAdapter.getNxt_page());
        if (!PreferenceManager.getInstance(this).getUserId().equals("")) {
            parms.put("loggeduserid", PreferenceManager.getInstance(this).getUserId());
        }
        if (selectedMainTab == Constants.STATUS_TYPE_VIDEOS) {
            stringMethodRequest = new StringMethodRequest(this, Request.Method.POST, GetURL.getInstance().getURL(URLs.GET_STATUS_DB_HISTORY),
                    parms, isProgressRequired, this, this, this, 1, Constants.PROFILE_VIDEO_REQUEST);
        } else if (selectedMainTab == Constants.STATUS_TYPE_IMAGES) {
            stringMethodRequest = new StringMethodRequest(this, Request.Method.POST, GetURL.getInstance().getURL(URLs.GET_STATUS_DB_HISTORY),
                    parms, isProgressRequired, this, this, this, 1, Constants.PROFILE_IMAGE_REQUEST);
        } else {
            stringMethodRequest = new StringMethodRequest(this, Request.Method.POST, GetURL.getInstance().getURL(URLs.GET_STATUS_DB_HISTORY),
                    parms, isProgressRequired, this, this, this, 1, Constants.PROFILE_QUOTES_REQUEST);
        }
        MyApplication.getInstance().addToRequestQueue(stringMethodRequest);
    }

    public void getUserProfileStatus() {
        Map<String, String> parms = new HashMap<String, String>();
        // With flag 1 the stored user id is read again instead of using user_id. The logged-in id
        // is sent whether or not it is empty.
        parms.put("userid", flag == 1 ? PreferenceManager.getInstance(this).getUserId() : user_id);
        parms.put("loggeduserid", PreferenceManager.getInstance(this).getUserId());
        parms.put("refappid", String.valueOf(5));
        // Shows progress and returns with action flag 1 under PROFILE_REQUEST. That response
        // updates the profile section and may start the first content fetch.
        StringMethodRequest stringRequest = new StringMethodRequest(this, Request.Method.POST, GetURL.getInstance().getURL(URLs.GET_USER_PROFILE_STATUS),
                parms, true, this, this, this, 1, Constants.PROFILE_REQUEST);
        MyApplication.getInstance().addToRequestQueue(stringRequest);
    }

    public void hideNoMore() {
        activityProfileScrollBinding.tvNoMore.setVisibility(View.GONE);
    }

    public void showNoMore() {
        activityProfileScrollBinding.tvNoMore.setVisibility(View.VISIBLE);
    }

    /**
     * Reconciles each loaded item on the current tab with the like count cached for its status id
     * in Constants. Adapter positions are list index + 1, so the loop runs i from 1 and reads
     * index i - 1.
     */
    public void updateLikeCount() {
        if (selectedMainTab == Constants.STATUS_TYPE_VIDEOS) {
            for (int i = 1; i < videosList.size() + 1; i++) {
                VideosBean bean = videosList.get(i - 1);
                for (Map.Entry mapItem : Constants.mVideoLikeCount.entrySet()) {
                    if (mapItem.getKey().equals(bean.getStatusdbId())) {
                        // The liked flag comes from comparing the cached count with the bean's
                        // current count before the count is overwritten. A higher cached value,
                        // such as 5 against 4, marks the item as liked, a lower one clears the
                        // flag and an equal one keeps it, so these two steps must stay in this order.
                        if (bean.getContentliked() < Integer.parseInt(mapItem.getValue().toString())) {
                            bean.setContentliked(true);
                        } else if (bean.getContentliked() > Integer.parseInt(mapItem.getValue().toString())) {
                            bean.setContentliked(false);
                        }
                        bean.setContentliked(Integer.parseInt(mapItem.getValue().toString()));
                        profileUserAdapter.updateVideoLike(videosList, i);
                    }
                }
            }
        } else if (selectedMainTab == Constants.STATUS_TYPE_IMAGES) {
            for (int i = 1; i < imagesList.size() + 1; i++) {
                ImagesBean bean = imagesList.get(i - 1);
                for (Map.Entry mapItem : Constants.mImageLikeCount.entrySet()) {
                    if (mapItem.getKey().equals(bean.getStatusdbId())) {
                        if (bean.getContentliked() < Integer.parseInt(mapItem.getValue().toString())) {
                            bean.setContentliked(true);
                        } else if (bean.getContentliked() > Integer.parseInt(mapItem.getValue().toString())) {
                            bean.setContentliked(false);
                        }
                        bean.setContentliked(Integer.parseInt(mapItem.getValue().toString()));
                        profileUserAdapter.updateImageLike(imagesList, i);
                    }
                }
            }
        } else {
            for (int i = 1; i < quotesList.size() + 1; i++) {
                QuotesBean bean = quotesList.get(i - 1);
                for (Map.Entry mapItem : Constants.mQuotesLikeCount.entrySet()) {
                    if (mapItem.getKey().equals(bean.getStatusdbId())) {
                        if (bean.getContentliked() < Integer.parseInt(mapItem.getValue().toString())) {
                            bean.setContentliked(true);
                        } else if (bean.getContentliked() > Integer.parseInt(mapItem.getValue().toString())) {
                            bean.setContentliked(false);
                        }
                        bean.setContentliked(Integer.parseInt(mapItem.getValue().toString()));
                        profileUserAdapter.updateQuoteLike(quotesList, i);
                    }
                }
            }
        }
    }

    /**
     * The popup supplies "1" for Block and "2" for UnBlock. The response is handled under
     * BLOCK_USER, which re-fetches the profile status.
     */
    public void setBlockUnBlockUser(String actionFlag) {
        Map<String, String> parms = new HashMap<String, String>();
        parms.put("blockeduserid", user_id);
        parms.put("loggeduserid", PreferenceManager.getInstance(this).getUserId());
        parms.put("actionflag", actionFlag);
        parms.put("refappid", String.valueOf(5));
        StringMethodRequest stringMethodRequest = new StringMethodRequest(this, Request.Method.POST, GetURL.getInstance().getURL(URLs.SET_BLOCK_UNBLOCK_USER),
                parms, true, this, this, this, 1, Constants.BLOCK_USER);
        MyApplication.getInstance().addToRequestQueue(stringMethodRequest);
    }

    /**
     * Starts the current tab over: hides the empty message, resets paging and the loading state,
     * and empties only this tab's list. It then pushes the empty list to the adapter and fetches
     * the first page again.
     */
    public void refreshContentForSelectedSubTab() {
        activityProfileScrollBinding.tvNoResultFound.setVisibility(View.GONE);
        profileUserAdapter.setNxt_page("");
        profileUserAdapter.setPage_count(0);
        profileUserAdapter.setLoading(false);
        if (selectedMainTab == Constants.STATUS_TYPE_VIDEOS) {
            videosList.clear();
            profileUserAdapter.updateVideoList(videosList);
        } else if (selectedMainTab == Constants.STATUS_TYPE_IMAGES) {
            imagesList.clear();
            profileUserAdapter.updateImageList(imagesList);
        } else {
            quotesList.clear();
            profileUserAdapter.updateQuoteList(quotesList);
        }
        getProfileContents(true);
    }

}
