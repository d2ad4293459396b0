/*
 * Shows a list of videos as cards in a staggered grid, with a spinner row for each null entry and,
 * once paging ends, one end-of-list row after the last video. The constructor adds a scroll
 * listener to the RecyclerView. On each scroll it tells MainActivity whether to hide or show its
 * bottom bar. On downward scrolls it also calls onLoadMore when the last visible card is at or
 * past half the list, as long as nxt_page is nonzero and loading is false. Because nxt_page is
 * parsed on every downward scroll, it must hold a decimal integer before the first one. Tapping a
 * card puts the list and the adapter's paging and filter fields into a Bundle and starts
 * VideoPlayerActivity.
 */
package com.melrivan.teluguvideostatus.adapters;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.melrivan.teluguvideostatus.BottombarNavigationActivity;
import com.melrivan.teluguvideostatus.MainActivity;
import com.melrivan.teluguvideostatus.R;
import com.melrivan.teluguvideostatus.VideoPlayerActivity;
import com.melrivan.teluguvideostatus.bean.VideosBean;
import com.melrivan.teluguvideostatus.interfaces.VideoOptionUpdateListener;
import com.melrivan.teluguvideostatus.utils.CommonUtils;
import com.melrivan.teluguvideostatus.utils.Constants;
import com.melrivan.teluguvideostatus.utils.PreferenceManager;
import com.melrivan.teluguvideostatus.views.ProportionalImageView;
import com.melrivan.teluguvideostatus.views.TextViewFont;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * Uses the generic ViewHolder type because onCreateViewHolder returns one of three holder classes,
 * chosen by the code from getItemViewType.
 */
public class VideosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Activity activity;
    ArrayList<VideosBean>videos;
    /**
     * Next-page value as text, parsed as an int. Zero stops load-more on scroll and lets
     * hasNoMoreRow add the trailing row. The empty default is skipped by hasNoMoreRow but not by
     * the scroll listener.
     */
    private String nxt_page="";
    private String excludeRec="";
    /**
     * Set to true when onLoadMore fires, so later scroll events don't fire it again. It is cleared
     * only through setLoading, so the owner must reset it once the page has arrived, or paging
     * stops.
     */
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;
    private int page_count;
    private int selected_index;
    private int isFrom;
    private int videoType;
    private int param2;
    /**
     * View-type codes that getItemViewType returns and onCreateViewHolder switches on. Any code
     * other than 0 or 1 inflates the end-of-list layout.
     */
    private final int VIEW_PROG = 1;
    private final int VIEW_NO_MORE = 2;
    private static final int MENU_ITEM_VIEW_TYPE=0;
    private String param1="";
    private VideoOptionUpdateListener videoOptionUpdateListener;
    private int sortBy=Constants.SORT_BY_DEFAULT;

    public interface OnClickListener {
        void onItemClick(int position);
    }

    /**
     * Kept so onBindViewHolder can pass the list to CommonUtils.showNativeAd.
     */
    private RecyclerView recyclerView;
    OnClickListener clickListener;
    public VideosAdapter(Activity activity, ArrayList<VideosBean> videos, final OnClickListener clickListener,
                         RecyclerView recyclerView) {
        this.activity = activity;
        this.videos = videos;
        this.clickListener = clickListener;
        this.recyclerView = recyclerView;

        // Each adapter built on the same RecyclerView adds one more listener, and none is ever
        // removed here.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The cast requires a StaggeredGridLayoutManager; any other layout manager throws
                // ClassCastException here.
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();


                if(dy >0) //check for scroll down
                {
                    if(activity instanceof MainActivity)
                        ((MainActivity)activity).bottomBarAnimation(true);

                    // Returns one last-visible position per span. Passing null lets the manager
                    // allocate the array.
                    int[] lastVisibleItemPositions = staggeredGridLayoutManager.findLastVisibleItemPositions(null);
                    int lastVisibleItemPosition = getLastVisibleItem(lastVisibleItemPositions);
                    if (Integer.parseInt(nxt_page) != 0) {
                        // Example: with 20 entries, load-more fires once the furthest visible
                        // position reaches 10. A null spinner entry counts toward the size.
                        if (!loading && lastVisibleItemPosition >= VideosAdapter.this.videos.size() / 2) {
                            loading = true;
                            if (onLoadMoreListener != null) {
                                onLoadMoreListener.onLoadMore();
                            }
                        }
                    } else {
                        if (lastVisibleItemPosition == VideosAdapter.this.videos.size() - 1) {
                            if (activity instanceof BottombarNavigationActivity) {
                            }
                        }
                    }
                }
                else {
                    // A dy of zero also lands here, so a scroll event with no vertical movement
                    // shows the bar.
                    if(activity instanceof MainActivity)
                        ((MainActivity)activity).bottomBarAnimation(false);
                }
            }
        });

    }

    /**
     * Returns the largest of the per-span positions, e.g. {7, 9} gives 9. An empty array returns
     * 0.
     */
    public int getLastVisibleItem(int[] lastVisibleItemPositions) {
        int maxPosition = 0;
        for (int i = 0; i < lastVisibleItemPositions.length; i++) {
            if (i == 0) {
                maxPosition = lastVisibleItemPositions[i];
            } else if (lastVisibleItemPositions[i] > maxPosition) {
                maxPosition = lastVisibleItemPositions[i];
            }
        }
        return maxPosition;
    }

    /**
     * Keeps the caller's list object rather than a copy, so later changes the caller makes to that
     * list show up at the next notify.
     */
    public void updateResults(ArrayList<VideosBean> videosList) {
        videos = videosList;
        notifyDataSetChanged();
    }



    @Override
    public int getItemCount() {
        // Example: 10 videos with the end-of-list row give 11 rows, and position 10 becomes the
        // end-of-list row in getItemViewType.
        return videos.size() + (hasNoMoreRow() ? 1 : 0);
    }

    /**
     * The end-of-list row follows the last video once nxt_page is 0, for video type 2.
     */
    private boolean hasNoMoreRow() {
        // The isEmpty check must come before parseInt, because parsing the empty default would
        // throw NumberFormatException. An empty video list never gets the end-of-list row.
        return !videos.isEmpty() && !nxt_page.isEmpty() && Integer.parseInt(nxt_page) == 0 &&
                PreferenceManager.getInstance(activity).getVideoType() == Constants.STATUS_VIDEOS;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == MENU_ITEM_VIEW_TYPE) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.videos_list_item, parent, false);
            return new ViewHolderView(view);
        } else if (viewType == VIEW_PROG) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.progress_list_item, parent, false);
            return new ProgressViewHolder(view);
        }else{
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.no_more_item, parent, false);
            return new NoMoreViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolderView) {
            ViewHolderView viewHolder = (ViewHolderView) holder;
            // The position indexes videos directly, because the only extra row comes after the
            // last video.
            VideosBean videosBean = videos.get(position);
            if (videosBean != null) {
                // The thumbnail shows a placeholder while loading. The profile image below is also
                // cached on disk through DiskCacheStrategy.ALL.
                RequestOptions options = new RequestOptions().placeholder(R.drawable.thumb_ovrly);

                Glide.with(activity).asBitmap().load(videosBean.getVideoThumb()).apply(options).
                        into(viewHolder.thumbnail);
                RequestOptions rOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).
                        placeholder(R.drawable.profile_pics);
                Glide.with(activity).asBitmap().load(videosBean.getAccountProfileImage()).apply(rOptions).
                        into(viewHolder.profileImage);
                // The title is written only when isFrom is FROM_STATUS.
                if (isFrom == Constants.FROM_STATUS)
                    viewHolder.title.setText(videosBean.getStatusTitle());

                viewHolder.viewsCount.setText(String.valueOf(videosBean.getContentviewed()));

                // The ad slot appears on every third card, where (position+1)%3 is 0: positions 2,
                // 5, 8 and so on. It also needs the status video type, a network connection and
                // FROM_STATUS.
                if (PreferenceManager.getInstance(activity).getVideoType() == Constants.STATUS_VIDEOS &&
                        CommonUtils.isOnline(activity) && isFrom == Constants.FROM_STATUS && position!=0 && (position+1)%3==0) {
                    viewHolder.nativeAdFrame.setVisibility(View.VISIBLE);
                    CommonUtils.showNativeAd(activity, viewHolder.nativeAdFrame, 2,recyclerView);
                } else {
                    // Hidden in every other case, so a recycled holder doesn't keep an ad frame
                    // from its last use.
                    viewHolder.nativeAdFrame.setVisibility(View.GONE);
                }
            }
        }else if(holder instanceof ProgressViewHolder){
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }else if(holder instanceof NoMoreViewHolder){
            NoMoreViewHolder noMoreViewHolder = (NoMoreViewHolder) holder;
            // setPadding takes pixels, so this 200 is not scaled by screen density.
            noMoreViewHolder.linearNoMore.setPadding(0,0,0,200);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The row past the last video is the end-of-list row; a null entry marks the loading row.
        if (position == videos.size()) {
            return VIEW_NO_MORE;
        } else if (videos.get(position) == null) {
            return VIEW_PROG;
        }
        return MENU_ITEM_VIEW_TYPE;
    }

    /**
     * The load-more owner calls this with false after a page arrives, so the scroll listener can
     * fire again.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }


    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public boolean isLoading() {
        return loading;
    }

    public String getNxt_page() {
        return nxt_page;
    }

    /**
     * Changing this changes both the scroll trigger and getItemCount; the row count seen by the
     * RecyclerView only updates on the next notify.
     */
    public void setNxt_page(String nxt_page) {
        this.nxt_page = nxt_page;
    }

    public void setPage_count(int page_count) {
        this.page_count = page_count;
    }

    public int getPage_count() {
        return page_count;
    }

    public int getSelected_index() {
        return selected_index;
    }

    public void setSelected_index(int selected_index) {
        this.selected_index = selected_index;
    }

    public void setIsFrom(int isFrom) {
        this.isFrom = isFrom;
    }

    public int getIsFrom() {
        return isFrom;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setParam2(int param2) {
        this.param2 = param2;
    }

    public int getParam2() {
        return param2;
    }

    public void setParam1(String param1) {
        this.param1 = param1;
    }

    public String getParam1() {
        return param1;
    }

    public void setExludeRec(String excludeRec) {
        this.excludeRec = excludeRec;
    }

    public String getExludeRec() {
        return excludeRec;
    }

    public int getSortBy() {
        return sortBy;
    }

    public void setSortBy(int sortBy) {
        this.sortBy = sortBy;
    }

    /**
     * Records the tapped index and starts the player. The Bundle holds the whole list, the
     * position and the adapter's paging and filter fields; fromSearch is fixed at 0 and showAd at
     * false.
     */
    private void selectedVideo(final int pos) {
        selected_index=pos;
        Bundle bundle=new Bundle();
        bundle.putSerializable("list",videos);
        bundle.putInt("pos",pos);
        bundle.putInt("isFrom",isFrom);
        bundle.putString("nxtPage",getNxt_page());
        bundle.putString("excludeRec",excludeRec);
        bundle.putInt("totalPages",page_count);
        bundle.putString("param1",param1);
        bundle.putInt("param2",param2);
        bundle.putInt("videoType",videoType);
        bundle.putInt("fromSearch",0);
        bundle.putInt("sortBy",getSortBy());
        bundle.putBoolean("showAd",false);

        Intent intent = new Intent(activity, VideoPlayerActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);

        // The listener is handed over through a static field on VideoPlayerActivity, which keeps
        // that value until something assigns it again.
        VideoPlayerActivity.videoOptionUpdateListener=videoOptionUpdateListener;
    }

    public void setVideoOptionUpdateListener(VideoOptionUpdateListener videoOptionUpdateListener) {
        this.videoOptionUpdateListener = videoOptionUpdateListener;
    }

    public VideoOptionUpdateListener getVideoOptionUpdateListener() {
        return videoOptionUpdateListener;
    }

    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;

        /**
         * Holder for a null entry; onBindViewHolder sets its bar to indeterminate.
         */
        public ProgressViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progressBar1);
        }
    }

    public class NoMoreViewHolder extends RecyclerView.ViewHolder{
        private LinearLayout linearNoMore;

        /**
         * Holder for the trailing row that appears once nxt_page is 0.
         */
        public NoMoreViewHolder(View view) {
            super(view);
            linearNoMore = view.findViewById(R.id.linearNoMore);
        }
    }

    public class ViewHolderView extends RecyclerView.ViewHolder implements View.OnClickListener {

        ProportionalImageView thumbnail;
        CircleImageView profileImage;
        TextViewFont viewsCount;
        FrameLayout nativeAdFrame;
        FrameLayout containerFrame;
        TextViewFont title;
        ImageView icon;

        /**
         * Makes the icon and title visible on every new holder, and only the container frame gets
         * the click handler.
         */
        public ViewHolderView(View view) {
            super(view);

            thumbnail = view.findViewById(R.id.iv_thumbnail);
            profileImage=view.findViewById(R.id.profile_image);
            viewsCount=view.findViewById(R.id.tv_views_count);
            nativeAdFrame = view.findViewById(R.id.frameNativeAd);
            containerFrame = view.findViewById(R.id.frameContainer);
            title=view.findViewById(R.id.txtVideoTitle);
            icon = view.findViewById(R.id.imgVideoIcon);

            icon.setVisibility(View.VISIBLE);
            title.setVisibility(View.VISIBLE);

            containerFrame.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {

            if(view.getId()==R.id.frameContainer){
                // Uses the holder's current adapter position, so a card moved by later inserts
                // still opens the right index.
                selectedVideo(getAdapterPosition());
            }
        }
    }



    /**
     * Called from the scroll listener at most once per loading cycle, because the loading flag
     * guards it.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
