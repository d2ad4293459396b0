/*
 * Lists users with a follow button whose label and tag encode the row's follow state, and a card
 * that opens that user's profile. A scroll listener set in the constructor requests the next page
 * once the user scrolls down past half the list, while pages remain and no load is running. Button
 * taps set a favourites-refresh flag in preferences, remember the row in selectedPos and pass the
 * row, state code, list type and user id to the caller, which decides what the tap does.
 */
package com.melrivan.teluguvideostatus.adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.melrivan.teluguvideostatus.ProfileActivityFullScroll;
import com.melrivan.teluguvideostatus.R;
import com.melrivan.teluguvideostatus.bean.FollowersBean;
import com.melrivan.teluguvideostatus.utils.PreferenceManager;
import com.melrivan.teluguvideostatus.views.ButtonFont;
import com.melrivan.teluguvideostatus.views.TextViewFont;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class FollowersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ArrayList<FollowersBean> followers;
    /**
     * View type codes: 0 for a user row, and VIEW_PROG (1) for the spinner row that a null entry
     * produces.
     */
    private static final int MENU_ITEM_VIEW_TYPE = 0;
    Activity activity;
    OnClickListener clickListener;
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * Next page number, kept as a string and parsed on each downward scroll.
     */
    private String nxt_page = "";
    private int page_count = 0;
    private final int VIEW_PROG = 1;
    /**
     * type is passed back with every button tap; together with mode it also sets the button, type
     * 2 with mode 1 drawing every row but the user's own as UnFollow.
     */
    int type, mode;
    /**
     * Position of the last tapped follow button, written by the holder and read through
     * getSelected_pos.
     */
    int selectedPos;

    public FollowersAdapter(final Activity activity, ArrayList<FollowersBean> followers, OnClickListener clickListener, int mode, int type, RecyclerView recyclerView) {
        this.mode = mode;
        this.type = type;
        this.activity = activity;
        this.followers = followers;
        this.clickListener = clickListener;

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast needs a LinearLayoutManager; any other layout manager throws
                // ClassCastException on the first scroll.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                if (dy > 0) {
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    // Pages remain while the next page does not pass the count: nxt_page "3" with
                    // page_count 3 gives 4 <= 3, false, so loading stops, while "2" gives 3 <= 3
                    // and may load.
                    if (Integer.parseInt(nxt_page) + 1 <= page_count) {
                        // Requests at half the list: with 30 followers, a last visible index of 15
                        // meets 15 >= 30 / 2.
                        if (!loading && lastVisibleItem >= followers.size() / 2) {
                            // Set before the callback so repeated scroll events cannot ask twice;
                            // only setLoading(false) from the owner re-arms the trigger.
                            loading = true;
                            if (onLoadMoreListener != null) {
                                onLoadMoreListener.onLoadMore();
                            }
                        }
                    }
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return followers.size();
    }

    @Override
    public int getItemViewType(int position) {
        return followers.get(position) == null ? VIEW_PROG : MENU_ITEM_VIEW_TYPE;
    }

    public String getNxt_page() {
        return nxt_page;
    }

    public int getPage_count() {
        return page_count;
    }

    public int getSelected_pos() {
        return selectedPos;
    }

    public int getType() {
        return type;
    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolderView) {
            ViewHolderView viewHolderView = (ViewHolderView) holder;
            FollowersBean bean = followers.get(position);
            RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.profile_pics);

            Glide.with(activity)
                    .asBitmap().load(bean.getAccountProfileImage()).apply(requestOptions)
                    .into(viewHolderView.profileImage);
            viewHolderView.username.setText(String.valueOf(bean.getAccountIdentifier()));
            viewHolderView.accountNameText.setText(bean.getAccountName());
            // The count is joined to the label before conversion, so a count of 12 shows "12
            // Followers".
            viewHolderView.followersText.setText(String.valueOf(bean.getFollowersCount() + " Followers"));

            // The tag written in each branch is the follow state later sent to the listener: 3 for
            // the current user's own row, 2 for followed (button reads UnFollow), 1 for not
            // followed. The own-row check comes first, so it wins over the following flag.
            if (bean.getUserid().equalsIgnoreCase(PreferenceManager.getInstance(activity).getUserId())) {
                viewHolderView.followButton.setText("You");
                viewHolderView.followButton.setTag(3);
                viewHolderView.followButton.setTextColor(Color.BLACK);
               viewHolderView.followButton.setBackgroundColor(Color.TRANSPARENT);

            } else if (bean.isFollowing() || (type == 2 && mode == 1)) {
                viewHolderView.followButton.setText("UnFollow");
                viewHolderView.followButton.setTag(2);
                viewHolderView.followButton.setTextColor(Color.WHITE);
                viewHolderView.followButton.setBackgroundResource(R.drawable.bg_green_filled);
            } else {
                viewHolderView.followButton.setText("Follow");
                viewHolderView.followButton.setTag(1);
                viewHolderView.followButton.setTextColor(Color.WHITE);
                viewHolderView.followButton.setBackgroundResource(R.drawable.bg_grey_filled);
            }
        } else if (holder instanceof ProgressViewHolder) {
            ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
            progressViewHolder.progressBar.setIndeterminate(true);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Any type other than 0 inflates the spinner layout.
        if (viewType == MENU_ITEM_VIEW_TYPE) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.followers_list_item, parent, false);
            return new ViewHolderView(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_list_item, parent, false);
            return new ProgressViewHolder(itemView);
        }
    }


    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setNxt_page(String nxt_page) {
        this.nxt_page = nxt_page;
    }


    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setPage_count(int page_count) {
        this.page_count = page_count;
    }

    public void setSelected_pos(int selectedPos) {
        this.selectedPos = selectedPos;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Replaces the list and redraws every row; selectedPos keeps its old value.
     */
    public void updateResults(ArrayList<FollowersBean> followers) {

        this.followers = followers;

        notifyDataSetChanged();


    }

    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;

        public ProgressViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar1);
        }
    }

    public class ViewHolderView extends RecyclerView.ViewHolder implements View.OnClickListener {
        CardView cardView;
        ButtonFont followButton;
        CircleImageView profileImage;
        TextViewFont accountNameText;
        TextViewFont followersText;
        TextViewFont username;

        public ViewHolderView(View itemView) {
            super(itemView);
            profileImage = itemView.findViewById(R.id.profile_image);
            accountNameText = itemView.findViewById(R.id.tv_likes);
            followersText = itemView.findViewById(R.id.tv_followers);
            followButton = itemView.findViewById(R.id.btn_follow);
            username = itemView.findViewById(R.id.tv_username);
            cardView = itemView.findViewById(R.id.followCardView);
            // One handler serves the row, the button and the card; the switch acts only on the
            // button and card ids, so a tap on a view with neither id does nothing.
            itemView.setOnClickListener(this);
            followButton.setOnClickListener(this);
            cardView.setOnClickListener(this);

        }


        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_follow:
                    if (clickListener != null) {
                        PreferenceManager preferenceManager = PreferenceManager.getInstance(activity);
                        // Set on every follow-button tap, before the listener runs.
                        preferenceManager.setFavRefresh(true);
                        // Recorded so the owner can find the tapped row afterwards through
                        // getSelected_pos.
                        selectedPos = getAdapterPosition();
                         // The tag written during binding becomes followState, so the listener
                         // gets the state as drawn rather than re-read from the bean.
                         clickListener.onItemClick(getAdapterPosition(), Integer.parseInt(followButton.getTag().toString()), type, followers.get(getAdapterPosition()).getUserid());
                    }
                    break;

                case R.id.followCardView:

                    FollowersBean bean = followers.get(getAdapterPosition());
                    // flag is 1 when the card is the current user's own and 2 for anyone else; the
                    // user id and the row position go along as extras.
                    activity.startActivity(new Intent(activity, ProfileActivityFullScroll.class)
                            .putExtra("flag", !PreferenceManager.getInstance(activity).getUserId().equals(String.valueOf(bean.getUserid())) ? 2 : 1)
                            .putExtra("user_id", bean.getUserid()).putExtra("itemPosition", getAdapterPosition())
                    );

                    break;
            }

        }
    }


    /**
     * followState is the tag code 1, 2 or 3, type is the adapter's current type, and id is the
     * row's user id.
     */
    public interface OnClickListener {
        void onItemClick(int itemPostion, int followState, int type, String id);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
