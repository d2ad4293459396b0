/*
 * Drives a profile screen's grid list, in which row 0 is a header with account details, follow or
 * edit buttons and three sub-tab selectors, and every later row is a video, image or quote chosen
 * by the host activity's selectedMainTab. The adapter reads and writes fields of the hosting
 * ProfileActivityFullScroll by casting its context, so it must be built with that activity and a
 * RecyclerView laid out by a GridLayoutManager. Content arrives through the update methods, which
 * swap whole lists, while the header is redrawn by rebinding position 0 after
 * setUserProfileDetails, setFollowRefresh or setSubViewSelected store a msgId saying which part to
 * change. A scroll listener registered in the constructor asks for the next page through
 * onLoadMoreListener and then blocks further requests until the caller resets the loading flag
 * with setLoading. Row taps are reported to an OnClickListener as a list index, which is the
 * adapter position minus one, together with a type code from Constants or a literal.
 */
package com.melrivan.teluguvideostatus.adapters;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.melrivan.teluguvideostatus.ChangePasswordActivity;
import com.melrivan.teluguvideostatus.EditProfileActivity;
import com.melrivan.teluguvideostatus.FollowersListActivity;
import com.melrivan.teluguvideostatus.LoginActivity;
import com.melrivan.teluguvideostatus.ProfileActivityFullScroll;
import com.melrivan.teluguvideostatus.R;
import com.melrivan.teluguvideostatus.VideoPlayerActivity;
import com.melrivan.teluguvideostatus.bean.ImagesBean;
import com.melrivan.teluguvideostatus.bean.QuotesBean;
import com.melrivan.teluguvideostatus.bean.VideosBean;
import com.melrivan.teluguvideostatus.utils.AppLog;
import com.melrivan.teluguvideostatus.utils.BounceInterpolator;
import com.melrivan.teluguvideostatus.utils.CommonUtils;
import com.melrivan.teluguvideostatus.utils.Constants;
import com.melrivan.teluguvideostatus.utils.PreferenceManager;
import com.melrivan.teluguvideostatus.views.ButtonFont;
import com.melrivan.teluguvideostatus.views.ProportionalImageView;
import com.melrivan.teluguvideostatus.views.TextViewFont;
import com.borjabravo.readmoretextview.ReadMoreTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Row 0 is always the header, so a content row at adapter position p shows list item p - 1. Every
 * bind and click handler below subtracts 1, and callers that notify single rows must add 1 back.
 */
public class ProfileUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Cast to ProfileActivityFullScroll for tab state and callbacks, and to Activity for
     * permission requests and native ads, so it must be that activity.
     */
    private Context context;
    /**
     * Profile JSON for the header. It stays null until setUserProfileDetails runs, and it supplies
     * accountIdentifier, followerscnt, followingscnt, likedcnt, accountProfileImage, isFollowingMe
     * and isBlocked.
     */
    private JSONObject jsonObject = null;
    /**
     * Selects what the next header bind changes. 1 applies the full follow state from the JSON, 2
     * forces UnFollow, 3 forces Follow, and 4 only moves the sub-tab underline. Any other value
     * only refreshes the profile text and image.
     */
    private int msgId;
    /**
     * Typed with ProfileVideoContentAdapter's listener interface rather than the
     * OnLoadMoreListener nested in this class.
     */
    private ProfileVideoContentAdapter.OnLoadMoreListener onLoadMoreListener;
    /**
     * Receives row events. Every call site checks it for null, so without it taps only cause their
     * local effects, such as toasts, colour changes and animations.
     */
    private OnClickListener mOnClickListener;
    /**
     * Becomes true just before onLoadMore fires and stays true until the caller calls
     * setLoading(false), so one page request is made per batch.
     */
    private boolean loading;
    /**
     * nxt_page is parsed with Integer.parseInt on each downward scroll, so it must hold a decimal
     * integer by then, and "0" means no further page. path holds the file written by the
     * share-as-image menu, read back through getPath.
     */
    private String nxt_page = "", path;
    /**
     * Kept only for the caller through its getter and setter. The adapter's own logic never reads
     * it.
     */
    private int page_count;
    private int followingCount;
    /**
     * A flag of 1 shows the signed-in user's own profile with edit controls, and any other value
     * shows someone else's profile with a follow button. selected_index is the list index of the
     * last row followed, liked or shared, read back by the caller through getSelected_index.
     */
    private int flag, selected_index;
    /**
     * Only the list that matches the activity's selectedMainTab is counted and bound at any
     * moment: 1 for videos, 2 for images, anything else for quotes.
     */
    private ArrayList<VideosBean> videoList = new ArrayList<>();
    private ArrayList<ImagesBean> imageList = new ArrayList<>();
    private ArrayList<QuotesBean> quoteList = new ArrayList<>();
    /**
     * getItemViewType returns HEADER only for position 0. The three child types depend purely on
     * the main tab, and onCreateViewHolder sends any other type to the no-more layout.
     */
    public static final int HEADER = 0, VIDEO_CHILD = 1, IMAGE_CHILD = 2, QUOTES_CHILD = 3, NO_MORE_VIEW = 4;
    /**
     * Adapter-side sub-tab index (1 videos, 2 likes, 3 downloads) used by the msgId 1 header bind
     * to place the underline. It starts on videos.
     */
    private int selectedSubTab = 1;
    /**
     * Sub-tab index read only by the msgId 4 header bind. Values outside 1 to 3 leave every
     * underline hidden.
     */
    private int selectedView;
    /**
     * Hex strings accepted by Color.parseColor. A quote with no colour gets one picked uniformly
     * at random and keeps it on its bean.
     */
    private String[] color_codes = {"#043043", "#00489C", "#060606", "#009FD3", "#424242", "#6EB537", "#9F2CC8", "#FF862E", "#B8892B", "#566E74", "#00A198", "#0A8AD0", "#DA307F"};
    /**
     * Id of the profile being shown, passed on to the followers and following list screens.
     */
    private String userID;
    /**
     * Kept so native ads inserted into quote rows receive the list they sit in.
     */
    private RecyclerView recyclerView;

    /**
     * The constructor only stores its arguments and attaches the paging scroll listener, so the
     * list must already have a GridLayoutManager or the cast in onScrolled fails.
     */
    public ProfileUserAdapter(Context context, int flag, String otherUserID, RecyclerView recyclerView) {
        this.context = context;
        this.flag = flag;
        this.userID = otherUserID;
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                final GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                // Only downward scrolls check for paging. An upward scroll, or a callback with dy
                // of 0, hides the end marker instead.
                if (dy > 0) {
                    // The position counts the header. With 20 videos the last one sits at position
                    // 20, so seeing it gives 20 >= 20 and triggers a load.
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                    // A non-zero next page means more content can be loaded; otherwise show the end marker
                    if (Integer.parseInt(getNxt_page()) != 0) {
                        // Each main tab compares the last visible position against its own list,
                        // because getItemCount switches lists with the tab.
                        if (((ProfileActivityFullScroll) context).selectedMainTab == 1) {
                            // The guard stops repeated requests from the stream of scroll
                            // callbacks while a page is in flight. loading is set before the
                            // callback, so a synchronous reply from the listener can still clear
                            // it.
                            if (!loading && lastVisibleItem >= videoList.size()) {
                                loading = true;
                                if (onLoadMoreListener != null) {
                                    onLoadMoreListener.onLoadMore();
                                }
                            }
                        } else if (((ProfileActivityFullScroll) context).selectedMainTab == 2) {
                            if (!loading && lastVisibleItem >= imageList.size()) {
                                loading = true;
                                if (onLoadMoreListener != null) {
                                    onLoadMoreListener.onLoadMore();
                                }
                            }
                        } else if (((ProfileActivityFullScroll) context).selectedMainTab == 3) {
                            if (!loading && lastVisibleItem >= quoteList.size()) {
                                loading = true;
                                if (onLoadMoreListener != null) {
                                    onLoadMoreListener.onLoadMore();
                                }
                            }
                        }
                    } else {
                        // With no next page, the marker appears only when the final row is fully
                        // visible, that is when its position equals the list size. For an empty
                        // list that is position 0, so a fully visible header alone shows the
                        // marker.
                        if (((ProfileActivityFullScroll) context).selectedMainTab == 1 && layoutManager.findLastCompletelyVisibleItemPosition() == videoList.size()) {
                            if (context instanceof ProfileActivityFullScroll) {
                                ((ProfileActivityFullScroll) context).showNoMore();
                            }
                        } else if (((ProfileActivityFullScroll) context).selectedMainTab == 2 && layoutManager.findLastCompletelyVisibleItemPosition() == imageList.size()) {
                            if (context instanceof ProfileActivityFullScroll) {
                                ((ProfileActivityFullScroll) context).showNoMore();
                            }
                        } else if (((ProfileActivityFullScroll) context).selectedMainTab == 3 && layoutManager.findLastCompletelyVisibleItemPosition() == quoteList.size()) {
                            if (context instanceof ProfileActivityFullScroll) {
                                ((ProfileActivityFullScroll) context).showNoMore();
                            }
                        }
                    }
                } else {
                    ((ProfileActivityFullScroll) context).hideNoMore();
                }
            }
        });
    }

    /**
     * Sets msgId to 4 and rebinds row 0, which only moves the underline to pos. This replaces any
     * msgId set earlier, so a pending follow update is not replayed by this rebind.
     */
    public void setSubViewSelected(int pos) {
        this.selectedView = pos;
        this.msgId = 4;
        notifyItemChanged(0);
    }

    /**
     * Stores the profile and the header mode together and redraws only row 0. msgId 1 also reads
     * isFollowingMe, and a missing key there falls back to showing Follow.
     */
    public void setUserProfileDetails(JSONObject jsonObject, int msgId) {
        this.jsonObject = jsonObject;
        this.msgId = msgId;
        notifyItemChanged(0);
    }

    /**
     * Header row. Its visibility setup runs once when the holder is created, so flag must be final
     * before the first layout.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ButtonFont btnFollow, btnEdit, btnChangePassword;
        private TextViewFont tvUsername, tvFollowersCount, tvFollowingCount, tvLikesCount;
        private CircleImageView profileImage;
        private LinearLayout linearProfileVideos, linearProfileLikes, linearProfileDownloads;
        private View viewProfileVideos, viewProfileLikes, viewProfileDownloads;
        private RelativeLayout rlFollowing, rlLikes, rlFollowers;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            btnFollow = itemView.findViewById(R.id.btn_follow);
            btnEdit = itemView.findViewById(R.id.btn_edit);
            btnChangePassword = itemView.findViewById(R.id.btn_change_password);
            tvUsername = itemView.findViewById(R.id.tv_username);
            tvFollowersCount = itemView.findViewById(R.id.tv_followers_count);
            tvFollowingCount = itemView.findViewById(R.id.tv_following_count);
            tvLikesCount = itemView.findViewById(R.id.tv_likes_count);
            profileImage = itemView.findViewById(R.id.profile_image);
            linearProfileVideos = itemView.findViewById(R.id.linearProfileVideos);
            linearProfileLikes = itemView.findViewById(R.id.linearProfileLikes);
            linearProfileDownloads = itemView.findViewById(R.id.linearProfileDownloads);
            viewProfileVideos = itemView.findViewById(R.id.viewProfileVideos);
            viewProfileLikes = itemView.findViewById(R.id.viewProfileLikes);
            viewProfileDownloads = itemView.findViewById(R.id.viewProfileDownloads);
            linearProfileVideos.setOnClickListener(this);
            linearProfileLikes.setOnClickListener(this);
            linearProfileDownloads.setOnClickListener(this);
            rlFollowing = itemView.findViewById(R.id.rl_following);
            rlLikes = itemView.findViewById(R.id.rl_likes);
            rlFollowers = itemView.findViewById(R.id.rl_followers);
            rlFollowing.setOnClickListener(this);
            rlLikes.setOnClickListener(this);
            rlFollowers.setOnClickListener(this);
            btnEdit.setOnClickListener(this);
            profileImage.setOnClickListener(this);
            btnFollow.setOnClickListener(this);
            btnChangePassword.setOnClickListener(this);

            // On another user's profile the follow button is grey and edit is hidden, while
            // change-password keeps its layout visibility. On the user's own profile
            // change-password is shown only when the stored loginUsing value is 0.
            if (flag != 1) {
                btnFollow.setVisibility(View.VISIBLE);
                btnFollow.setBackgroundColor(ContextCompat.getColor(context, R.color.colorGrey99));
                btnEdit.setVisibility(View.GONE);
            } else {
                btnFollow.setVisibility(View.GONE);
                btnEdit.setVisibility(View.VISIBLE);
                if (PreferenceManager.getInstance(context).getLoginUsing("loginUsing") == 0) {
                    btnChangePassword.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_edit:
                    context.startActivity(new Intent(context, EditProfileActivity.class));
                    break;
                case R.id.profile_image:
                    // The avatar opens the editor only on the user's own profile. On other
                    // profiles a tap does nothing.
                    if (flag == 1) {
                        context.startActivity(new Intent(context, EditProfileActivity.class));
                    }
                    break;
                case R.id.rl_followers:
                    ((ProfileActivityFullScroll) context).startActivityForResult(new Intent(context, FollowersListActivity.class).putExtra("flag", flag).putExtra("user_id", userID).putExtra("type", 1), 10);
                    break;
                case R.id.rl_following:
                    ((ProfileActivityFullScroll) context).startActivityForResult(new Intent(context, FollowersListActivity.class).putExtra("flag", flag).putExtra("user_id", userID).putExtra("type", 2), 10);
                    break;
                case R.id.linearProfileVideos:
                    // Each selector pairs an activity selectedSubTab code with an adapter index:
                    // videos 7 -> 1, likes 5 -> 2, downloads 3 -> 3. Tapping the tab that is
                    // already active does nothing, so content is not reloaded.
                    if (((ProfileActivityFullScroll) context).selectedSubTab != Constants.PROFILE_POSTS) {
                        ((ProfileActivityFullScroll) context).selectedSubTab = Constants.PROFILE_POSTS;
                        // The new index is written twice: setSubViewSelected makes the msgId 4
                        // rebind move the underline now, and setSelectedSubTab keeps later msgId 1
                        // rebinds consistent. The refresh is requested last, after both are
                        // stored.
                        setSubViewSelected(1);
                        ((ProfileActivityFullScroll) context).hideNoMore();
                        setSelectedSubTab(1);
                        ((ProfileActivityFullScroll) context).refreshContentForSelectedSubTab();
                    }
                    break;
                case R.id.linearProfileLikes:
                    if (((ProfileActivityFullScroll) context).selectedSubTab != Constants.PROFILE_LIKES) {
                        ((ProfileActivityFullScroll) context).selectedSubTab = Constants.PROFILE_LIKES;
                        setSubViewSelected(2);
                        ((ProfileActivityFullScroll) context).hideNoMore();
                        setSelectedSubTab(2);
                        ((ProfileActivityFullScroll) context).refreshContentForSelectedSubTab();
                    }
                    break;
                case R.id.linearProfileDownloads:
                    if (((ProfileActivityFullScroll) context).selectedSubTab != Constants.PROFILE_DOWNLOADS) {
                        ((ProfileActivityFullScroll) context).selectedSubTab = Constants.PROFILE_DOWNLOADS;
                        setSubViewSelected(3);
                        ((ProfileActivityFullScroll) context).hideNoMore();
                        setSelectedSubTab(3);
                        ((ProfileActivityFullScroll) context).refreshContentForSelectedSubTab();
                    }
                    break;
                case R.id.btn_follow:
                    // The button tag is the integer the header bind stores: 1 while showing
                    // "Follow", 2 while showing "UnFollow"; the layout starts it at 1 with
                    // "Follow". An empty stored user id sends the user to login (request code 5)
                    // instead.
                    if (!PreferenceManager.getInstance(context).getUserId().equals("")) {
                        ((ProfileActivityFullScroll) context).setFollowers(Integer.parseInt(btnFollow.getTag().toString()));
                    } else
                        ((ProfileActivityFullScroll) context).startActivityForResult(new Intent(context, LoginActivity.class).putExtra("request_from", true), Constants.REQUEST_CODE_FOLLOW);
                    break;
                case R.id.btn_change_password:
                    context.startActivity(new Intent(context, ChangePasswordActivity.class));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Quote card row. Its taps either act locally (colour change, copy, save) or report to
     * mOnClickListener with the list index and a type code.
     */
    public class QuotesViewHolderView extends RecyclerView.ViewHolder implements View.OnClickListener {

        ReadMoreTextView quotesText;
        TextViewFont likesText, shareText, viewsText, commentsText, nameText;
        FrameLayout quotesLayout;
        ImageView moreImage;
        CircleImageView profileImage;
        ButtonFont followButton;
        FrameLayout nativeAdFrame;

        public QuotesViewHolderView(View view) {
            super(view);
            quotesText = view.findViewById(R.id.tv_quotes);
            likesText = view.findViewById(R.id.tv_likes);
            shareText = view.findViewById(R.id.tv_share);
            viewsText = view.findViewById(R.id.tv_views);
            commentsText = view.findViewById(R.id.tv_comments);
            quotesLayout = view.findViewById(R.id.rl_quotes);
            moreImage = view.findViewById(R.id.iv_more);
            followButton = view.findViewById(R.id.btn_follow);
            nameText = view.findViewById(R.id.tv_name);
            profileImage = view.findViewById(R.id.profile_image);
            nativeAdFrame = view.findViewById(R.id.frameNativeAd);

            profileImage.setOnClickListener(this);
            followButton.setOnClickListener(this);
            commentsText.setOnClickListener(this);
            quotesLayout.setOnClickListener(this);
            shareText.setOnClickListener(this);
            viewsText.setOnClickListener(this);
            likesText.setOnClickListener(this);
            moreImage.setOnClickListener(this);
            nameText.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Intent intent;
            switch (v.getId()) {
                case R.id.profile_image:
                    Map<String, String> profileMap = new HashMap<>();
                    // Analytics payload for the tapped quote, keyed by its statusdbId.
                    profileMap.put("ContentId", quoteList.get(getAdapterPosition() - 1).getStatusdbId());
                    profileMap.put("Type", "Status Quotes Screen");
                    profileMap.put("action", "UserProfile Tapped");
                    profileMap.put("Event", "Click");
                    CommonUtils.logEvent("UserProfile Tapped", profileMap, ProfileUserAdapter.this.context);
                    intent = new Intent(ProfileUserAdapter.this.context, ProfileActivityFullScroll.class);
                    // Opens a new profile screen with flag 1 when the quote's author id, as a
                    // string, equals the stored user id, and 2 otherwise, passing the author id as
                    // user_id.
                    ProfileUserAdapter.this.context.startActivity(intent.putExtra("flag", PreferenceManager.getInstance(ProfileUserAdapter.this.context).getUserId().equals(String.valueOf(quoteList.get(getAdapterPosition() - 1).getUserid())) ? 1 : 2).putExtra("user_id", quoteList.get(getAdapterPosition() - 1).getUserid()));
                    break;
                case R.id.tv_name:
                    Map<String, String> nameMap = new HashMap<>();
                    nameMap.put("ContentId", quoteList.get(getAdapterPosition() - 1).getStatusdbId());
                    nameMap.put("Type", "Status Quotes Screen");
                    nameMap.put("action", "UserName Tapped");
                    nameMap.put("Event", "Click");
                    // The name tap reuses the same event name as the avatar tap and differs only
                    // in the action value.
                    CommonUtils.logEvent("UserProfile Tapped", nameMap, ProfileUserAdapter.this.context);
                    intent = new Intent(ProfileUserAdapter.this.context, ProfileActivityFullScroll.class);
                    context.startActivity(intent.putExtra("flag", PreferenceManager.getInstance(ProfileUserAdapter.this.context).getUserId().equals(String.valueOf(quoteList.get(getAdapterPosition() - 1).getUserid())) ? 1 : 2).putExtra("user_id", quoteList.get(getAdapterPosition() - 1).getUserid()));
                    break;
                case R.id.btn_follow:
                    if (mOnClickListener != null) {
                        // selected_index is stored before the callback so the listener can read it
                        // through getSelected_index. Type 999 marks a follow tap, and the bounce
                        // plays only when a user id is stored.
                        selected_index = getAdapterPosition() - 1;
                        mOnClickListener.onItemClick(getAdapterPosition() - 1, 999, 0);
                        if (!PreferenceManager.getInstance(ProfileUserAdapter.this.context).getUserId().isEmpty()) {
                            final Animation myAnim = AnimationUtils.loadAnimation(ProfileUserAdapter.this.context, R.anim.boune);
                            BounceInterpolator interpolator = new BounceInterpolator(0.2, 20);
                            myAnim.setInterpolator(interpolator);
                            followButton.startAnimation(myAnim);
                        }
                    }
                    break;
                case R.id.rl_quotes:
                    // Each tap draws a fresh random colour, which can repeat the current one, and
                    // stores it on the bean so later rebinds keep it.
                    quoteList.get(getAdapterPosition() - 1).setColorCode(color_codes[new Random().nextInt(color_codes.length)]);
                    quotesLayout.setBackgroundColor(Color.parseColor(quoteList.get(getAdapterPosition() - 1).getColorCode()));
                    break;
                case R.id.tv_share:
                    // Opens the As Text or As Image share menu anchored on the share label,
                    // passing the list index and the card view to render.
                    showPopupMenu(shareText, getAdapterPosition() - 1, quotesLayout);
                    break;
                case R.id.tv_comments:
                    // Copies the quote's title text to the clipboard and confirms with a toast,
                    // without notifying the listener.
                    CommonUtils.copyContentToClipBoard(ProfileUserAdapter.this.context, quoteList.get(getAdapterPosition() - 1).getStatusTitle());
                    CommonUtils.showToast(ProfileUserAdapter.this.context, "Content copied into clipboard.");
                    break;
                case R.id.tv_views:
                    // Saves the rendered card as an image. From API 23 the storage permission is
                    // checked at runtime, and below that it is granted at install, so the save
                    // runs directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ActivityCompat.checkSelfPermission(ProfileUserAdapter.this.context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                            // While denied, a shown rationale leads to a permission request with
                            // code 1000, and otherwise a dialog offers the app's settings screen.
                            // The platform also reports no rationale before the first-ever
                            // request, so a first tap lands on the dialog.
                            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) ProfileUserAdapter.this.context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                if (ActivityCompat.checkSelfPermission(ProfileUserAdapter.this.context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                    // Already-saved quotes are looked up by statusdbId and
                                    // reported as CONTENT_SAVED. Otherwise the card is written to
                                    // the temporary download directory and CONTENT_DOWNLOADED is
                                    // reported even when no path comes back, with the toast shown
                                    // only for a non-empty path.
                                    if (CommonUtils.isViewAlreadyExist(quoteList.get(getAdapterPosition() - 1).getStatusdbId())) {
                                        CommonUtils.showToast(ProfileUserAdapter.this.context, "Quote already downloaded. You can share this Quote to your friends.");
                                        if (mOnClickListener != null) {
                                            mOnClickListener.onItemClick(getAdapterPosition() - 1, Constants.CONTENT_SAVED, 0);
                                        }
                                    } else {
                                        String path = CommonUtils.saveViewAsImage(quotesLayout, quoteList.get(getAdapterPosition() - 1).getStatusdbId(), Constants.STATUS_TEMP_DOWNLOAD_IMAGE_DIRECTORY);
                                        if (path != null && !path.isEmpty()) {
                                            CommonUtils.showToast(ProfileUserAdapter.this.context, "Quote saved to gallery. You can share this Quote to your friends.");
                                        }
                                        if (mOnClickListener != null) {
                                            mOnClickListener.onItemClick(getAdapterPosition() - 1, Constants.CONTENT_DOWNLOADED, 0);
                                        }
                                    }
                                } else {
                                    ActivityCompat.requestPermissions((Activity) ProfileUserAdapter.this.context,
                                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                            1000);
                                }
                            } else {

                                // The dialog has only a positive button, which opens this
                                // package's application-details settings.
                                AlertDialog.Builder builder = new AlertDialog.Builder(ProfileUserAdapter.this.context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
                                builder.setTitle("Info")
                                        .setMessage("Please grant the required permission to proceed...")
                                        .setPositiveButton(R.string.label_allow, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                Intent intent = new Intent();
                                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                Uri uri = Uri.fromParts("package", ProfileUserAdapter.this.context.getPackageName(), null);
                                                intent.setData(uri);
                                                ProfileUserAdapter.this.context.startActivity(intent);
                                            }
                                        }).show();
                            }
                        } else {
                            // With no rationale pending and the permission granted, the save runs;
                            // if it is not granted, permission is requested with code 1000.
                            if (ActivityCompat.checkSelfPermission(ProfileUserAdapter.this.context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                if (CommonUtils.isViewAlreadyExist(quoteList.get(getAdapterPosition() - 1).getStatusdbId())) {
                                    CommonUtils.showToast(ProfileUserAdapter.this.context, "Quote already downloaded. You can share this Quote to your friends.");
                                    if (mOnClickListener != null) {
                                        mOnClickListener.onItemClick(getAdapterPosition() - 1, Constants.CONTENT_SAVED, 0);
                                    }
                                } else {
                                    String path = CommonUtils.saveViewAsImage(quotesLayout, quoteList.get(getAdapterPosition() - 1).getStatusdbId(), Constants.STATUS_TEMP_DOWNLOAD_IMAGE_DIRECTORY);
                                    if (path != null && !path.isEmpty()) {
                                        CommonUtils.showToast(ProfileUserAdapter.this.context, "Quote saved to gallery. You can share this Quote to your friends.");
                                    }
                                    if (mOnClickListener != null) {
                                        mOnClickListener.onItemClick(getAdapterPosition() - 1, Constants.CONTENT_DOWNLOADED, 0);
                                    }
                                }
                            } else {
                                ActivityCompat.requestPermissions((Activity) ProfileUserAdapter.this.context,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        1000);
                            }
                        }
                    } else {
                        if (CommonUtils.isViewAlreadyExist(quoteList.get(getAdapterPosition() - 1).getStatusdbId())) {
                            CommonUtils.showToast(ProfileUserAdapter.this.context, "Quote already downloaded. You can share this Quote to your friends.");
                            if (mOnClickListener != null) {
                                mOnClickListener.onItemClick(getAdapterPosition() - 1, Constants.CONTENT_SAVED, 0);
                            }
                        } else {
                            String path = CommonUtils.saveViewAsImage(quotesLayout, quoteList.get(getAdapterPosition() - 1).getStatusdbId(), Constants.STATUS_TEMP_DOWNLOAD_IMAGE_DIRECTORY);
                            if (path != null && !path.isEmpty()) {
                                CommonUtils.showToast(ProfileUserAdapter.this.context, "Quote saved to gallery. You can share this Quote to your friends.");
                            }
                            if (mOnClickListener != null) {
                                mOnClickListener.onItemClick(getAdapterPosition() - 1, Constants.CONTENT_DOWNLOADED, 0);
                            }
                        }
                    }
                    break;
                case R.id.iv_more:
                    if (mOnClickListener != null) {
                        // The overflow icon only reports type 1002 with the list index and leaves
                        // the action to the listener.
                        mOnClickListener.onItemClick(getAdapterPosition() - 1, 1002, 0);
                    }
                    break;
                case R.id.tv_likes:
                    // The adapter does not flip the like itself. It sends CONTENT_UNLIKED for a
                    // liked quote and CONTENT_LIKED otherwise, and the caller is expected to push
                    // the new state back through updateQuoteLike.
                    selected_index = getAdapterPosition() - 1;
                    if (mOnClickListener != null) {

                        mOnClickListener.onItemClick(getAdapterPosition() - 1, quoteList.get(getAdapterPosition() - 1).isContentliked() ? Constants.CONTENT_UNLIKED : Constants.CONTENT_LIKED, 0);
                    }
                    break;
            }
        }
    }

    /**
     * End-of-list marker holder. Its layout is inflated without a parent, so layout params from
     * the list are not applied.
     */
    public class NoMoreViewHolder extends RecyclerView.ViewHolder {

        public NoMoreViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public class ProgressViewHolder extends RecyclerView.ViewHolder {

        ProgressBar progressBar;

        public ProgressViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progressBar1);
        }
    }

    /**
     * Shared by video and image grid cells. A tap acts only on the video tab, while a long press
     * works on both.
     */
    public class ChildContentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        ProportionalImageView thumbnail;
        TextViewFont likesCount;

        public ChildContentViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.iv_thumbnail);
            likesCount = itemView.findViewById(R.id.tv_views_count);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Opens the player with the whole video list, as a Serializable, plus the tapped index
            // and fixed isFrom and sortBy extras, using request code 2005 on the host activity.
            if (((ProfileActivityFullScroll) context).selectedMainTab == 1) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("list", videoList);
                bundle.putInt("pos", getAdapterPosition() - 1);
                bundle.putInt("isFrom", 1);
                bundle.putInt("sortBy", 5);
                Intent intent = new Intent(context, VideoPlayerActivity.class);
                intent.putExtras(bundle);
                ((ProfileActivityFullScroll) context).startActivityForResult(intent, 2005);
            }
        }

        @Override
        public boolean onLongClick(View view) {
            if (mOnClickListener != null) {
                // A long press reports just the list index through the one-argument overload and
                // returns true to consume the event, so no click follows.
                mOnClickListener.onItemClick(getAdapterPosition() - 1);
            }
            return true;
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Video and image rows share one grid layout, quotes use the card layout, and any other
        // type gets the no-more layout.
        if (viewType == HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_user_item, parent, false);
            return new HeaderViewHolder(view);
        } else if (viewType == VIDEO_CHILD || viewType == IMAGE_CHILD) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_list_item, parent, false);
            return new ChildContentViewHolder(view);
        } else if (viewType == QUOTES_CHILD) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.quotes_list_item, parent, false);
            return new QuotesViewHolderView(view);
        } else {
            // Inflated with a null parent, which the lint suppression acknowledges, so no parent
            // layout params apply.
            @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(R.layout.no_more_item, null);
            return new NoMoreViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == HEADER) {
            HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
            try {
                // Name, counts and avatar are refreshed only when a profile has been stored. The
                // follow and underline branches below run regardless.
                if (jsonObject != null) {
                    viewHolder.tvUsername.setText(jsonObject.getString("accountIdentifier"));
                    viewHolder.tvFollowersCount.setText(jsonObject.getString("followerscnt"));
                    viewHolder.tvFollowingCount.setText(jsonObject.getString("followingscnt"));
                    viewHolder.tvLikesCount.setText(jsonObject.getString("likedcnt"));
                    RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.profile_pics);
                    Glide.with(context).asBitmap().load(jsonObject.getString("accountProfileImage")).apply(requestOptions).into(viewHolder.profileImage);
                }
                // msgId 1 derives the button from the JSON: isFollowingMe equal to 1 gives green
                // UnFollow with tag 2, and anything else gives grey Follow with tag 1. Those tags
                // are what the follow click sends to setFollowers.
                if (msgId == 1) {
                    if (jsonObject.has("isFollowingMe") && jsonObject.getInt("isFollowingMe") == 1) {
                        viewHolder.btnFollow.setText("UnFollow");
                        viewHolder.btnFollow.setBackgroundColor(ContextCompat.getColor(context, R.color.colorLightGreen));
                        viewHolder.btnFollow.setTag(2);
                        if (selectedSubTab == 1) {
                            viewHolder.viewProfileVideos.setVisibility(View.VISIBLE);
                            viewHolder.viewProfileLikes.setVisibility(View.INVISIBLE);
                            viewHolder.viewProfileDownloads.setVisibility(View.INVISIBLE);
                        } else if (selectedSubTab == 2) {
                            viewHolder.viewProfileVideos.setVisibility(View.INVISIBLE);
                            viewHolder.viewProfileLikes.setVisibility(View.VISIBLE);
                            viewHolder.viewProfileDownloads.setVisibility(View.INVISIBLE);
                        } else if (selectedSubTab == 3) {
                            viewHolder.viewProfileVideos.setVisibility(View.INVISIBLE);
                            viewHolder.viewProfileLikes.setVisibility(View.INVISIBLE);
                            viewHolder.viewProfileDownloads.setVisibility(View.VISIBLE);
                        }
                    } else {
                        viewHolder.btnFollow.setText("Follow");
                        viewHolder.btnFollow.setTag(1);
                        viewHolder.btnFollow.setBackgroundColor(ContextCompat.getColor(context, R.color.colorGrey99));
                    }
                } else if (msgId == 2) {
                    viewHolder.btnFollow.setText("UnFollow");
                    viewHolder.btnFollow.setBackgroundColor(ContextCompat.getColor(context, R.color.colorLightGreen));
                    viewHolder.btnFollow.setTag(2);
                } else if (msgId == 3) {
                    viewHolder.btnFollow.setText("Follow");
                    viewHolder.btnFollow.setTag(1);
                    viewHolder.btnFollow.setBackgroundColor(ContextCompat.getColor(context, R.color.colorGrey99));
                } else if (msgId == 4) {
                    viewHolder.viewProfileVideos.setVisibility(View.INVISIBLE);
                    viewHolder.viewProfileLikes.setVisibility(View.INVISIBLE);
                    viewHolder.viewProfileDownloads.setVisibility(View.INVISIBLE);
                    if (selectedView == 1) {
                        viewHolder.viewProfileVideos.setVisibility(View.VISIBLE);
                    } else if (selectedView == 2) {
                        viewHolder.viewProfileLikes.setVisibility(View.VISIBLE);
                    } else if (selectedView == 3) {
                        viewHolder.viewProfileDownloads.setVisibility(View.VISIBLE);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (holder.getItemViewType() == VIDEO_CHILD) {
            ChildContentViewHolder viewHolder = (ChildContentViewHolder) holder;
            // List index is the position minus one for the header.
            VideosBean videosBean = videoList.get(position - 1);
            RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.thumb_ovrly);
            Glide.with(context).asBitmap().load(videosBean.getVideoThumb()).apply(requestOptions)
                    .into(viewHolder.thumbnail);
            // Concatenating with an empty string turns the value into text for setText.
            viewHolder.likesCount.setText(videosBean.getContentliked() + "");
        } else if (holder.getItemViewType() == IMAGE_CHILD) {
            ChildContentViewHolder viewHolder = (ChildContentViewHolder) holder;
            ImagesBean imagesBean = imageList.get(position - 1);
            RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.thumb_ovrly);
            Glide.with(context).asBitmap().load(imagesBean.getImageURL()).apply(requestOptions)
                    .into(viewHolder.thumbnail);
            viewHolder.likesCount.setText(imagesBean.getContentliked() + "");
        } else if (holder.getItemViewType() == QUOTES_CHILD) {
            QuotesViewHolderView viewHolderView = (QuotesViewHolderView) holder;
            // Quote index within quoteList, also used below to space native ads.
            int quotePosition = position - 1;
            QuotesBean quotesBean = quoteList.get(quotePosition);
            if (quotesBean != null) {

                RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.instabug_ic_avatar);
                Glide.with(context).asBitmap().load(quotesBean.getAccountProfileImage()).apply(requestOptions).into(viewHolderView.profileImage);
                viewHolderView.nameText.setText("@" + quotesBean.getAccountIdentifier());
                // Collapses each pair of backslash characters into one, so text holding a\\b is
                // shown as a\b. The same conversion is logged.
                String title = quotesBean.getStatusTitle().replace("\\\\", "\\");
                AppLog.i("Title", quotesBean.getStatusTitle().replace("\\\\", "\\"));
                viewHolderView.quotesText.setText(title);
                // A colour is assigned once per bean and stored there, so recycled rows keep the
                // same card colour on rebind.
                if (quotesBean.getColorCode() == null) {
                    quotesBean.setColorCode(color_codes[new Random().nextInt(color_codes.length)]);
                }
                viewHolderView.quotesLayout.setBackgroundColor(Color.parseColor(quotesBean.getColorCode()));

                // Filled heart when the quote is liked, outline otherwise, drawn at the text's
                // start.
                viewHolderView.likesText.setCompoundDrawablesWithIntrinsicBounds(quotesBean.isContentliked() ? R.drawable.ic_like_filled : R.drawable.ic_like, 0, 0, 0);
                // The follow button shows only on quotes by other users that are not yet followed,
                // so inside this branch the label always comes out as Follow.
                if (!PreferenceManager.getInstance(context).getUserId().equals(String.valueOf(quotesBean.getUserid())) && !quotesBean.isFollowing()) {
                    viewHolderView.followButton.setVisibility(View.VISIBLE);
                    viewHolderView.followButton.setText(quotesBean.isFollowing() ? "Following" : "Follow");
                } else {
                    viewHolderView.followButton.setVisibility(View.GONE);
                }
                // Every third quote carries a native ad when online
                if (CommonUtils.isOnline(context) && quotePosition != 0 && quotePosition % 3 == 0) {
                    viewHolderView.nativeAdFrame.setVisibility(View.VISIBLE);
                    // Quote indices 3, 6, 9 and so on get an ad when online, while index 0 and the
                    // rest hide the frame, which also clears it on recycled rows.
                    CommonUtils.showNativeAd((Activity) context, viewHolderView.nativeAdFrame, 2, recyclerView);
                } else {
                    viewHolderView.nativeAdFrame.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // The current tab's list size plus one for the header, so an empty list still yields 1 and
        // the header always shows.
        return (((ProfileActivityFullScroll) context).selectedMainTab == 1 ? videoList : ((ProfileActivityFullScroll) context).selectedMainTab == 2 ? imageList : quoteList).size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type depends only on the activity's current main tab, not on the data. Changing
        // selectedMainTab without notifying the adapter leaves existing rows bound with the old
        // type.
        if (position == 0) {
            return HEADER;
        } else {
            if (((ProfileActivityFullScroll) context).selectedMainTab == 1)
                return VIDEO_CHILD;
            else if (((ProfileActivityFullScroll) context).selectedMainTab == 2)
                return IMAGE_CHILD;
            else
                return QUOTES_CHILD;
        }
    }

    /**
     * Stores the caller's list reference without copying and rebinds everything. Later changes the
     * caller makes to that list show on the next bind.
     */
    public void updateVideoList(ArrayList<VideosBean> videoList) {
        this.videoList = videoList;
        notifyDataSetChanged();
    }

    public void updateImageList(ArrayList<ImagesBean> imageList) {
        this.imageList = imageList;
        notifyDataSetChanged();
    }

    public void updateQuoteList(ArrayList<QuotesBean> quoteList) {
        this.quoteList = quoteList;
        notifyDataSetChanged();
    }

    /**
     * Swaps in the list and redraws one row. position is an adapter position, so callers pass list
     * index + 1 to reach the right cell.
     */
    public void updateVideoLike(ArrayList<VideosBean> videoList, int position) {
        this.videoList = videoList;
        notifyItemChanged(position);
    }

    public void updateImageLike(ArrayList<ImagesBean> imageList, int position) {
        this.imageList = imageList;
        notifyItemChanged(position);
    }

    public void updateQuoteLike(ArrayList<QuotesBean> quoteList, int position) {
        this.quoteList = quoteList;
        notifyItemChanged(position);
    }

    public void removeQuotes() {
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Passing false after a page arrives re-enables the scroll listener's load-more trigger.
     */
    public void setLoading(boolean mloading) {
        this.loading = mloading;
    }

    public int getPage_count() {
        return page_count;
    }

    public void setPage_count(int page_count) {
        this.page_count = page_count;
    }

    public void setOnLoadMoreListener(ProfileVideoContentAdapter.OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    /**
     * Set after each page response. "0" switches the scroll listener from loading to showing the
     * end marker.
     */
    public void setNxt_page(String nxt_page) {
        this.nxt_page = nxt_page;
    }

    public String getNxt_page() {
        return nxt_page;
    }

    /**
     * Share menu for a quote. As Text (id 1) toasts and reports CONTENT_SHARED with id 1, and As
     * Image (id 2) renders the card into the share directory, stores the file in path and reports
     * CONTENT_SHARED with id 2.
     */
    private void showPopupMenu(View view, final int position, final FrameLayout quotesLayout) {
        PopupMenu popupMenu = new PopupMenu(context, view);
        Menu menu = popupMenu.getMenu();
        menu.add(1, 1, 1, "As Text");
        menu.add(1, 2, 2, "As Image");
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Records the row before any branch runs, so the listener can read it even when
                // only a permission prompt appears.
                selected_index = position;
                if (item.getItemId() == 1) {
                    CommonUtils.showToast(context, "Text copied");
                    if (mOnClickListener != null) {
                        mOnClickListener.onItemClick(position, Constants.CONTENT_SHARED, item.getItemId());
                    }
                }
                if (item.getItemId() == 2) {
                    // Same permission flow as the save action. The render and callback happen only
                    // when permission is already granted or below API 23, and otherwise code 1000
                    // is requested or the settings dialog is shown.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                    // Written to the field rather than a local so the listener can
                                    // fetch the image through getPath when it handles
                                    // CONTENT_SHARED.
                                    path = CommonUtils.saveViewAsImage(quotesLayout, quoteList.get(position).getStatusdbId(), Constants.STATUS_TEMP_SHARE_IMAGE_DIRECTORY);
                                    if (mOnClickListener != null) {
                                        mOnClickListener.onItemClick(position, Constants.CONTENT_SHARED, item.getItemId());
                                    }
                                } else {
                                    ActivityCompat.requestPermissions((Activity) context,
                                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                            1000);
                                }
                            } else {
                                AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
                                builder.setTitle("Info")
                                        .setMessage("Please grant the required permission to proceed...")
                                        .setPositiveButton(R.string.label_allow, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                Intent intent = new Intent();
                                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                                                intent.setData(uri);
                                                context.startActivity(intent);
                                            }
                                        }).show();
                            }
                        } else {
                            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                path = CommonUtils.saveViewAsImage(quotesLayout, quoteList.get(position).getStatusdbId(), Constants.STATUS_TEMP_SHARE_IMAGE_DIRECTORY);
                                if (mOnClickListener != null) {
                                    mOnClickListener.onItemClick(position, Constants.CONTENT_SHARED, item.getItemId());
                                }
                            } else {
                                ActivityCompat.requestPermissions((Activity) context,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        1000);
                            }
                        }
                    } else {
                        path = CommonUtils.saveViewAsImage(quotesLayout, quoteList.get(position).getStatusdbId(), Constants.STATUS_TEMP_SHARE_IMAGE_DIRECTORY);
                        if (mOnClickListener != null) {
                            mOnClickListener.onItemClick(position, Constants.CONTENT_SHARED, item.getItemId());
                        }
                    }
                }
                // Returning false reports the menu click as not consumed. The popup still
                // dismisses itself.
                return false;
            }
        });
        popupMenu.show();
    }

    /**
     * Edit and Delete menu for a row. Item id 1 maps to CONTENT_REPORT_ABUSE, id 2 to CONTENT_EDIT
     * and any other id to CONTENT_DELETE, each reported with the list index.
     */
    private void showMorePopupMenu(View view, final int position) {
        PopupMenu popupMenu = new PopupMenu(context, view);
        Menu menu = popupMenu.getMenu();
        menu.add(1, 2, 2, "Edit");
        menu.add(1, 3, 3, "Delete");
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                selected_index = position;
                if (mOnClickListener != null)
                    if (item.getItemId() == 1)
                        mOnClickListener.onItemClick(position, Constants.CONTENT_REPORT_ABUSE, 0);
                    else if (item.getItemId() == 2)
                        mOnClickListener.onItemClick(position, Constants.CONTENT_EDIT, 0);
                    else
                        mOnClickListener.onItemClick(position, Constants.CONTENT_DELETE, 0);
                return false;
            }
        });
        popupMenu.show();
    }

    public void setSelected_index(int selected_index) {
        this.selected_index = selected_index;
    }

    public int getSelected_index() {
        return selected_index;
    }

    /**
     * Stores a follow result, 2 for UnFollow or 3 for Follow, and redraws only the header.
     */
    public void setFollowRefresh(int msgId) {
        this.msgId = msgId;
        notifyItemChanged(0);
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * The one-argument overload reports long presses. The three-argument one carries a type code
     * and a menu item id, which is 0 when no menu is involved.
     */
    public interface OnClickListener {
        void onItemClick(int position);

        void onItemClick(int position, int type, int id);
    }

    public void setmOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    /**
     * Returns an empty string when no profile is stored or accountIdentifier is absent or JSON
     * null.
     */
    public String getUserName() throws JSONException {
        if (jsonObject != null && !jsonObject.isNull("accountIdentifier")) {
            return jsonObject.getString("accountIdentifier");
        }
        return "";
    }

    /**
     * Any non-zero isBlocked counts as blocked, and an absent or null key counts as not blocked. A
     * value that is not numeric makes getInt throw JSONException.
     */
    public boolean isBlockedUser() throws JSONException {
        if (jsonObject != null && !jsonObject.isNull("isBlocked")) {
            return jsonObject.getInt("isBlocked") != 0;
        }
        return false;
    }

    /**
     * Only the msgId 1 header bind reads this index, so it takes effect on the next full
     * follow-state refresh.
     */
    public void setSelectedSubTab(int selectedSubTab) {
        this.selectedSubTab = selectedSubTab;
    }

    public int getSelectedSubTab() {
        return this.selectedSubTab;
    }
}
