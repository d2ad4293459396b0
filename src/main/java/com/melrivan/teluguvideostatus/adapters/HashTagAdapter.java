/*
 * Shows a grid of video thumbnails that grows page by page and opens the player on a tap. The
 * constructor hooks a scroll listener onto the given RecyclerView. When the user scrolls down past
 * half the list while nxt_page is non-zero, it sets loading and calls the OnLoadMoreListener; the
 * caller must append the new videos and call setLoading(false) before another request can fire.
 * When nxt_page is "0", an extra "no more" row follows the last video. A tap packs the list, the
 * position and the state given through the setters into a Bundle for VideoPlayerActivity.
 */
package com.melrivan.teluguvideostatus.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melrivan.teluguvideostatus.NotificationActivity;
import com.melrivan.teluguvideostatus.R;
import com.melrivan.teluguvideostatus.VideoPlayerActivity;
import com.melrivan.teluguvideostatus.bean.VideosBean;
import com.melrivan.teluguvideostatus.interfaces.VideoOptionUpdateListener;
import com.melrivan.teluguvideostatus.utils.Constants;
import com.melrivan.teluguvideostatus.views.ProportionalImageView;
import com.melrivan.teluguvideostatus.views.TextViewFont;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class HashTagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context context;
    private ArrayList<VideosBean> videos;
    private int isFrom;
    private VideoOptionUpdateListener videoOptionUpdateListener;
    /**
     * Next-page marker, where "0" means there is no further page. The empty start value adds no
     * "no more" row, and the scroll check parses this field as an int.
     */
    private String nxt_page = "";
    public static final int VIDEO_VIEW = 1;
    public static final int NO_MORE_VIEW = 2;
    /**
     * Sent to the player as "totalPages"; this adapter does not otherwise read it.
     */
    private int page_count;
    /**
     * videoType, sortBy, param1 and excludeRec are only copied into the player's Bundle; none of
     * them changes what this adapter shows.
     */
    private int videoType;
    private int sortBy = Constants.SORT_BY_DEFAULT;
    private String param1 = "";
    private String excludeRec = "";
    private OnLoadMoreListener onLoadMoreListener;


    /**
     * True from the moment a page request fires until the caller calls setLoading(false); while it
     * is true, the scroll listener asks for nothing more.
     */
    private boolean loading;

    public class NoMoreViewHolder extends RecyclerView.ViewHolder {

        public NoMoreViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ProportionalImageView thumbnail;
        ImageView heartIcon;
        TextViewFont viewsCountText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.iv_thumbnail);
            viewsCountText = itemView.findViewById(R.id.tv_views_count);
            // The views count and heart are hidden on every row, and onBindViewHolder fills only
            // the thumbnail.
            viewsCountText.setVisibility(View.GONE);
            heartIcon = itemView.findViewById(R.id.imgHeart);
            heartIcon.setVisibility(View.GONE);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The extras carry the whole list with the tapped index, plus the paging and filter
            // state held here; param2, fromSearch and showAd are fixed values.
            Bundle bundle = new Bundle();
            bundle.putSerializable("list", videos);
            bundle.putInt("pos", getAdapterPosition());
            bundle.putInt("isFrom", getIsFrom());
            bundle.putString("nxtPage", getNxt_page());
            bundle.putString("excludeRec", excludeRec);
            bundle.putInt("totalPages", page_count);
            bundle.putString("param1", param1);
            bundle.putInt("param2", 1);
            bundle.putInt("videoType", videoType);
            bundle.putInt("fromSearch", 0);
            bundle.putInt("sortBy", getSortBy());
            bundle.putBoolean("showAd", false);
            Intent intent = new Intent(context, VideoPlayerActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
            // The listener reaches the player through a static field rather than the Intent.
            // startActivity returns before the new activity is created, so setting the field right
            // after it still comes before that activity's onCreate.
            VideoPlayerActivity.videoOptionUpdateListener = videoOptionUpdateListener;
        }
    }

    public String getExcludeRec() {
        return excludeRec;
    }

    public void setExcludeRec(String excludeRec) {
        this.excludeRec = excludeRec;
    }

    public int getSortBy() {
        return sortBy;
    }

    public void setSortBy(int sortBy) {
        this.sortBy = sortBy;
    }

    public String getParam1() {
        return param1;
    }

    public void setParam1(String param1) {
        this.param1 = param1;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public int getPage_count() {
        return page_count;
    }

    public void setPage_count(int page_count) {
        this.page_count = page_count;
    }

    public String getNxt_page() {
        return nxt_page;
    }

    public void setNxt_page(String nxt_page) {
        this.nxt_page = nxt_page;
    }

    public VideoOptionUpdateListener getVideoOptionUpdateListener() {
        return videoOptionUpdateListener;
    }

    public void setVideoOptionUpdateListener(VideoOptionUpdateListener videoOptionUpdateListener) {
        this.videoOptionUpdateListener = videoOptionUpdateListener;
    }

    public int getIsFrom() {
        return isFrom;
    }

    public void setIsFrom(int isFrom) {
        this.isFrom = isFrom;
    }

    public HashTagAdapter(Context context, ArrayList<VideosBean> videos, RecyclerView recyclerView) {
        this.context = context;
        this.videos = videos;
        this.recyclerView = recyclerView;

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                // The RecyclerView must use a GridLayoutManager, or this cast fails.
                GridLayoutManager manager = (GridLayoutManager) rv.getLayoutManager();
                // Only downward scrolls (dy > 0) can trigger a load.
                if (dy > 0) {
                    int lastVisibleItem = manager.findLastVisibleItemPosition();

                    if (Integer.parseInt(nxt_page) != 0) {

                        if (!loading) {
                            // Request the next page once half of the list has been scrolled past
                            if (lastVisibleItem >= videos.size() / 2) {
                                // With 20 videos, a load fires once the last visible position
                                // reaches 10 (20 / 2); with 21 videos the threshold is still 10,
                                // by integer division. Setting loading first stops the following
                                // scroll events from firing duplicate requests.
                                loading = true;

                                if (onLoadMoreListener != null) {
                                    onLoadMoreListener.onLoadMore();
                                }

                            }
                        }
                    } else {

                        if (lastVisibleItem == videos.size() - 1) {
                            if (context instanceof NotificationActivity) {

                            }
                        }
                    }
                }
            }
        });
    }


    /**
     * With 10 videos and nxt_page "0" the count is 11; with "" or any other number it stays 10.
     */
    @Override
    public int getItemCount() {
        // One more row for the "no more" row once there is no next page.
        return videos.size() + (!nxt_page.isEmpty() && Integer.parseInt(nxt_page) == 0 ? 1 : 0);
    }

    private RecyclerView recyclerView;

    @Override
    public int getItemViewType(int position) {

        // The row after the last video is the "no more" row.
        if (position == videos.size()) {
            // Reached only when getItemCount added the extra row, since otherwise positions stop
            // at videos.size() - 1.
            return NO_MORE_VIEW;
        } else {
            return VIDEO_VIEW;
        }

    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        // viewType comes from getItemViewType, and any value other than VIDEO_VIEW gets the
        // no_more_item layout, which has nothing to bind.
        if (viewType == VIDEO_VIEW) {
            itemView = LayoutInflater.from(context).inflate(R.layout.profile_list_item, null);
            return new ViewHolder(itemView);
        } else {
            itemView = LayoutInflater.from(context).inflate(R.layout.no_more_item, null);
            return new NoMoreViewHolder(itemView);
        }
    }

    /**
     * Implemented by the screen that fetches the next page. It is called at most once per request,
     * because the loading flag blocks further calls until setLoading(false) clears it.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The "no more" row needs no binding. A video row gets its thumbnail from the bean's
        // getVideoThumb() value, with thumb_ovrly shown until Glide finishes.
        if (holder.getItemViewType() == VIDEO_VIEW) {
            HashTagAdapter.ViewHolder viewHolder = (HashTagAdapter.ViewHolder) holder;
            VideosBean bean = videos.get(position);


            RequestOptions options = new RequestOptions().placeholder(R.drawable.thumb_ovrly);

            Glide.with(context)
                    .asBitmap()
                    .load(bean.getVideoThumb())
                    .apply(options)

                    .into(viewHolder.thumbnail);
        }
    }
}
