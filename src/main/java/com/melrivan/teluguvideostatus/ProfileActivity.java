/*
 * Shows a user's profile: name, photo, follower, following and like counts, and tabs of that
 * user's posts, likes and downloads. The "flag" extra picks the mode. With 1 it is the signed-in
 * user's own profile, with edit controls. Otherwise it is another user's profile from "user_id",
 * with a follow button. getUserProfileStatus posts the profile query, and onPostCompleted fills
 * the views from its reply, switching on the request type. Type 1 is the profile reply; 2 and 3
 * are the follow and unfollow replies. The follow button's tag holds the current follow state
 * between those calls.
 */
package com.melrivan.teluguvideostatus;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RadioGroup;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.melrivan.teluguvideostatus.adapters.TabAdapter;
import com.melrivan.teluguvideostatus.bean.TabsBean;
import com.melrivan.teluguvideostatus.databinding.ActivityProfileBinding;
import com.melrivan.teluguvideostatus.fragments.ProfileVideoContentFragment;
import com.melrivan.teluguvideostatus.interfaces.Listeners;
import com.melrivan.teluguvideostatus.network.StringMethodRequest;
import com.melrivan.teluguvideostatus.utils.CommonUtils;
import com.melrivan.teluguvideostatus.utils.Constants;
import com.melrivan.teluguvideostatus.utils.GetURL;
import com.melrivan.teluguvideostatus.utils.PreferenceManager;
import com.melrivan.teluguvideostatus.utils.URLs;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileActivity extends BaseActivity implements  View.OnClickListener,Response.ErrorListener, Response.Listener<String>, Listeners.POSTMethodListener {

    /**
     * View binding for activity_profile; set in onCreate before any other member touches views.
     */
    ActivityProfileBinding binding;
    /**
     * Backing list for the view pager's tabs; resetTabs builds the adapter from it and
     * onRestart/setNoMore index it by the selected tab position.
     */
    ArrayList<TabsBean> tabList;
    /**
     * 1 means the signed-in user's own profile; any other value, including the default 0 when the
     * extra is absent, means another user's profile.
     */
    int flag;
    /**
     * Profile being shown: the stored signed-in id when flag is 1, otherwise the "user_id" extra.
     */
    String userId;

    /**
     * Requests the profile, its counts and follow state; the reply comes back as type 1 to
     * onPostCompleted.
     */
    public void getUserProfileStatus() {

        Map<String, String> params = new HashMap<>();
        // On the own profile the id is re-read from preferences rather than taken from userId;
        // loggeduserid is always the signed-in user, so the server can report whether that user
        // follows this profile.
        params.put("userid", flag == 1 ? PreferenceManager.getInstance(this).getUserId() : userId);
        params.put("loggeduserid", PreferenceManager.getInstance(this).getUserId());
        params.put("refappid", String.valueOf(Constants.APP_TYPE));

        // The trailing 1 is the request type that onPostCompleted's first case handles.
        StringMethodRequest mStringMethodRequest = new StringMethodRequest(this, Request.Method.POST, GetURL.getInstance().getURL(URLs.GET_USER_PROFILE_STATUS), params, true, this, this, this, 1);
        MyApplication.getInstance().addToRequestQueue(mStringMethodRequest);
    }

    /**
     * Handles returns from the login screen and from the followers list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == Constants.REQUEST_CODE_FOLLOW) {
                // The button tag is 1 when not following and 2 when following; it is set by
                // onPostCompleted before the button can be acted on.
                int followState = Integer.parseInt(binding.btnFollow.getTag().toString());
                // After a login started by the follow button succeeds, the follow toggle is
                // retried. Tag 1 sends type 2, the follow case; tag 2 sends type 3, the unfollow
                // case.
                CommonUtils.setFollowers(this, userId, followState, this, this, this, followState ==1 ? 2 : 3);
            }
            else if (requestCode == 10) {
                // The profile is reloaded only when the followers list flagged a change, and the
                // flag is cleared afterwards so a later return doesn't reload again.
                if(PreferenceManager.getInstance(this).getFavRefresh(false)) {
                    getUserProfileStatus();
                    PreferenceManager.getInstance(this).setFavRefresh(false);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent i = null;

        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.btn_edit:
                i = new Intent(this, EditProfileActivity.class);
                startActivity(i);
                break;

            case R.id.rl_following:
                // Both rows open the same list with the same flag and user; type 2 asks for the
                // following list and 1 for the followers.
                i = new Intent(this, FollowersListActivity.class).putExtra("flag", flag).putExtra("user_id", userId).putExtra("type", 2);
                startActivityForResult(i,10);
                break;

            case R.id.rl_followers:
                i = new Intent(this, FollowersListActivity.class).putExtra("flag", flag).putExtra("user_id", userId).putExtra("type", 1);
                startActivityForResult(i,10);
                break;

            case R.id.btn_follow:
                // An empty stored user id means nobody is signed in, so login is started first and
                // onActivityResult finishes the follow.
                if (PreferenceManager.getInstance(this).getUserId().equals("")) {
                    startActivityForResult(new Intent(this, LoginActivity.class).putExtra("request_from", true), Constants.REQUEST_CODE_FOLLOW);
                }else {
                    int followState = Integer.parseInt(binding.btnFollow.getTag().toString());
                    CommonUtils.setFollowers(this, userId, followState, this, this, this, followState == 1 ? 2 : 3);
                }
                break;

            case R.id.profile_image:
                // The photo opens the editor only on the user's own profile; on others it does
                // nothing.
                if (flag == 1) {
                    i = new Intent(this, EditProfileActivity.class);
                    startActivity(i);
                }
                break;

            case R.id.btn_change_password:
                i = new Intent(this, ChangePasswordActivity.class);
                startActivity(i);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_profile);
        CommonUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorCyanDark));

        flag = getIntent().getIntExtra("flag", 0);

        // Another user's profile: the follow button starts grey, the "Follow" look, until the
        // profile reply sets the real state.
        if (flag != 1) {
            binding.btnFollow.setVisibility(View.VISIBLE);
            binding.btnFollow.setBackgroundColor(ContextCompat.getColor(this, R.color.colorGrey99));
            binding.btnEdit.setVisibility(View.GONE);
            userId = getIntent().getStringExtra("user_id");
        } else {
            userId = PreferenceManager.getInstance(this).getUserId();
            binding.btnFollow.setVisibility(View.GONE);
            binding.btnEdit.setVisibility(View.VISIBLE);
            // The change-password button is shown only when getLoginUsing returns 0; otherwise it
            // keeps its layout visibility.
            if(PreferenceManager.getInstance(this).getLoginUsing("loginUsing") == 0)
            binding.btnChangePassword.setVisibility(View.VISIBLE);
        }

        tabList = new ArrayList<>();

        // Each tab gets its own fragment instance bound to the same userId.
        tabList.add(new TabsBean(ProfileVideoContentFragment.newInstance(Constants.PROFILE_POSTS, userId), getResources().getString(R.string.label_posts)));
        tabList.add(new TabsBean(ProfileVideoContentFragment.newInstance(Constants.PROFILE_LIKES, userId), getResources().getString(R.string.label_likes)));
        tabList.add(new TabsBean(ProfileVideoContentFragment.newInstance(Constants.PROFILE_DOWNLOADS, userId), getResources().getString(R.string.label_downloads)));
        resetTabs();

        binding.ivBack.setOnClickListener(this);
        binding.rlFollowing.setOnClickListener(this);
        binding.rlFollowers.setOnClickListener(this);
        binding.rlLikes.setOnClickListener(this);
        binding.btnEdit.setOnClickListener(this);
        binding.btnFollow.setOnClickListener(this);
        binding.profileImage.setOnClickListener(this);
        binding.btnChangePassword.setOnClickListener(this);

        getUserProfileStatus();

        // Every change clears the tabs; only rb_videos refills them with fresh fragments, so any
        // other segment leaves the pager with no tabs.
        binding.segmentGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                tabList.clear();
                if (checkedId == R.id.rb_videos) {
                    tabList.add(new TabsBean(ProfileVideoContentFragment.newInstance(Constants.PROFILE_POSTS, userId), getResources().getString(R.string.label_posts)));
                    tabList.add(new TabsBean(ProfileVideoContentFragment.newInstance(Constants.PROFILE_LIKES, userId), getResources().getString(R.string.label_likes)));
                    tabList.add(new TabsBean(ProfileVideoContentFragment.newInstance(Constants.PROFILE_DOWNLOADS, userId), getResources().getString(R.string.label_downloads)));
                }
                resetTabs();
            }
        });

        // Log Screen Visit
        CommonUtils.logScreenVisit("User Profile Screen");
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }

    @Override
    public void onResponse(String response) {

    }

    @Override
    public void onPostCompleted(JSONObject response, int type) throws JSONException {

        // Every case acts only when "result" equals "1", ignoring case; any other result leaves
        // the views unchanged.
        switch (type) {
            case 1:
                if (response.getString("result").equalsIgnoreCase("1")) {
                    JSONObject details = response.getJSONObject("listDetails");

                    binding.tvUsername.setText(details.getString("accountIdentifier"));
                    binding.tvFollowersCount.setText(details.getString("followerscnt"));
                    binding.tvFollowingCount.setText(details.getString("followingscnt"));
                    binding.tvLikesCount.setText(details.getString("likedcnt"));

                    // The photo is cached on disk and shows the profile_pics placeholder until
                    // loaded.
                    RequestOptions glideOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.profile_pics);
                    Glide.with(this).asBitmap().load(details.getString("accountProfileImage")).apply(glideOptions).into(binding.profileImage);

                    // A missing isFollowingMe key is treated like 0, giving the "Follow" state
                    // with tag 1.
                    if(details.has("isFollowingMe") && details.getInt("isFollowingMe") == 1) {
                        binding.btnFollow.setText("UnFollow");
                        binding.btnFollow.setBackgroundColor(ContextCompat.getColor(this, R.color.colorLightGreen));
                        binding.btnFollow.setTag(2);
                    }
                    else {
                        binding.btnFollow.setText("Follow");
                        binding.btnFollow.setTag(1);
                        binding.btnFollow.setBackgroundColor(ContextCompat.getColor(this, R.color.colorGrey99));
                    }
                }
                break;

            case 2:
                if (response.getString("result").equalsIgnoreCase("1")) {
                    binding.btnFollow.setText("UnFollow");
                    binding.btnFollow.setBackgroundColor(ContextCompat.getColor(this, R.color.colorLightGreen));
                    binding.btnFollow.setTag(2);

                    // Marks the shared follow state as changed and records this user in the shared
                    // followed-id list.
                    Constants.isFollowedRefresh = true;
                    Constants.mFollowerList.add(userId);
                }
                break;

            case 3:
                if(response.getString("result").equalsIgnoreCase("1")) {
                    binding.btnFollow.setText("Follow");
                    binding.btnFollow.setTag(1);
                    binding.btnFollow.setBackgroundColor(ContextCompat.getColor(this, R.color.colorGrey99));

                    // Remove the unfollowed user id from the followed list
                    for (int i = 0; i<Constants.mFollowerList.size();i++) {
                        // The i-- keeps the index on the element that shifted down after a
                        // removal, so back-to-back duplicates are all removed. Example: with [u,
                        // u], removing index 0 sets i to -1, the loop raises it to 0, and the
                        // second u is checked too.
                        if (userId.equalsIgnoreCase(Constants.mFollowerList.get(i))) {
                            Constants.isFollowedRefresh = true;
                            Constants.mFollowerList.remove(i--);
                        }
                    }
                }
                break;
        }
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads counts and follow state whenever the activity comes back into view.
        getUserProfileStatus();

        // Indexes tabList by the selected tab; a segment other than videos leaves tabList empty.
        if (tabList.isEmpty()) return;
        Fragment fragment = tabList.get(binding.tabs.getSelectedTabPosition()).getFragment();

        if (fragment instanceof ProfileVideoContentFragment)
            ((ProfileVideoContentFragment) fragment).updateLikeCount();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the own profile the stored accountIdentifier is shown on each resume; a later profile
        // reply overwrites it with the server's value.
        if(flag == 1){
            binding.tvUsername.setText(PreferenceManager.getInstance(this).getStringValue("accountIdentifier"));
        }
    }

    /**
     * Rebuilds the pager from tabList with a new adapter each time, so the previous tab views are
     * replaced.
     */
    public void resetTabs() {
        TabAdapter adapter = new TabAdapter(getSupportFragmentManager(), tabList, this);
        adapter.setTextColor(R.color.colorGrey7D);

        // Keeping every page alive means switching tabs doesn't recreate the fragments' content.
        binding.viewpager.setOffscreenPageLimit(adapter.getCount());
        binding.viewpager.setAdapter(adapter);
        binding.tabs.setupWithViewPager(binding.viewpager);

        // Tabs scroll only when there are more than three; with the three profile tabs they are
        // fixed width.
        binding.tabs.setTabMode(tabList.size() > 3 ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);

        for (int i = 0; i < binding.tabs.getTabCount(); i++) {
            // Custom views are set after setupWithViewPager because that call recreates the tabs
            // from the adapter.
            binding.tabs.getTabAt(i).setCustomView(adapter.getTabView(i));
        }
    }

    /**
     * Forwards a "no more items" notice to the fragment of the selected tab, if it is a
     * ProfileVideoContentFragment.
     */
    public void setNoMore() {
        Fragment fragment = tabList.get(binding.tabs.getSelectedTabPosition()).getFragment();

        if (fragment instanceof ProfileVideoContentFragment)
            ((ProfileVideoContentFragment) fragment).showNoMore();
    }
}
