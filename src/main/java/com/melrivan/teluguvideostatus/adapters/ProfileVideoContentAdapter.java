/*
 * Shows a profile's videos as a grid of thumbnails with like counts, where a null entry in the
 * list is drawn as a progress spinner row instead of a video. A scroll listener on the
 * RecyclerView asks OnLoadMoreListener for the next page once the user scrolls down past half the
 * list, and only while nxt_page parses to a nonzero number. When it parses to zero, reaching the
 * last row tells ProfileActivity there is nothing more. The loading flag blocks repeat requests
 * until the caller clears it with setLoading(false), and the caller must keep nxt_page current. A
 * tap opens VideoPlayerActivity with the whole list, and a long press passes the position to the
 * registered OnClickListener.
 */
package com.melrivan.teluguvideostatus.adapters;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.melrivan.teluguvideostatus.ProfileActivity;
import com.melrivan.teluguvideostatus.R;
import com.melrivan.teluguvideostatus.VideoPlayerActivity;
import com.melrivan.teluguvideostatus.bean.VideosBean;
import com.melrivan.teluguvideostatus.utils.Constants;
import com.melrivan.teluguvideostatus.utils.SquareImageView;
import com.melrivan.teluguvideostatus.views.TextViewFont;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class ProfileVideoContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int MENU_ITEM_VIEW_TYPE = 0;

    /**
     * Parsed as an int on every downward scroll, so it must hold a numeric string before the user
     * scrolls.
     */
    private String nxt_page = "";
    private int page_count;
    /**
     * Set to true here when a load is requested; only the caller resets it, through setLoading.
     */
    private boolean loading;

    OnClickListener onItemClickListener;
    Activity activity;
    ArrayList<VideosBean> videos;
    private int selected_index;
    private final int VIEW_PROG = 1;
    private OnLoadMoreListener onLoadMoreListener;
    public ProfileVideoContentAdapter(final Activity activity, ArrayList<VideosBean> videos, RecyclerView mRecyclerView) {
        this.activity = activity;
        this.videos = videos;
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast requires the RecyclerView to use a GridLayoutManager.
                GridLayoutManager layoutManager = (GridLayoutManager)recyclerView.getLayoutManager();

                // Only downward scrolls (dy > 0) are checked, so scrolling up never triggers
                // paging.
                if (dy > 0) {
                    // This is the last visible position, not a count.
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                    if(Integer.parseInt(nxt_page) != 0){
                        // Integer division sets the threshold: with 20 items a load starts once
                        // the last visible position reaches 10.
                        if (!loading && lastVisibleItem >= ProfileVideoContentAdapter.this.videos.size()/2) {
                            loading = true;
                            if (onLoadMoreListener != null) {
                                onLoadMoreListener.onLoadMore();
                            }

                        }

                    }else {
                        // Fires only when the very last row is visible, e.g. position 19 of 20,
                        // and only for a ProfileActivity host.
                        if(layoutManager.findLastVisibleItemPosition() == ProfileVideoContentAdapter.this.videos.size()-1){
                            if(activity instanceof ProfileActivity){
                                ((ProfileActivity)activity).setNoMore();
                            }
                        }
                    }

                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Callers append a null entry to show the spinner row, and remove it when new data
        // arrives.
        return videos.get(position)==null ? VIEW_PROG : MENU_ITEM_VIEW_TYPE;
    }

    public String getNxt_page() {
        return nxt_page;
    }

    public int getPage_count() {
        return page_count;
    }

    public int getSelected_index() {
        return selected_index;
    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolderView) {
            ViewHolderView menuItemHolder = (ViewHolderView) holder;

            VideosBean videosBean = videos.get(position);

            RequestOptions options = new RequestOptions().placeholder(R.drawable.thumb_ovrly);

            // Loads the thumbnail as a bitmap, showing the placeholder drawable until the image is
            // ready.
            Glide.with(activity).asBitmap().load(videosBean.getVideoThumb()).apply(options).into(menuItemHolder.thumbnail);
            // Concatenation yields a String, so setText shows the text rather than taking an int
            // as a string resource ID.
            menuItemHolder.likesCount.setText(videosBean.getContentliked() + "");
        } else if (holder instanceof ProgressViewHolder) {
            ProgressViewHolder loadingViewHolder = (ProgressViewHolder) holder;
            // Any view type other than MENU_ITEM_VIEW_TYPE is inflated as this progress holder.
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == MENU_ITEM_VIEW_TYPE) {

            View itemView = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.profile_list_item, parent, false);
            return new ViewHolderView(itemView);
        }else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_list_item, parent, false);

            return new ProgressViewHolder(v);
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

    public void setSelected_index(int selected_index) {
        this.selected_index = selected_index;
    }

    public void setmOnClickListener(OnClickListener onClickListener) {
        this.onItemClickListener = onClickListener;
    }

    /**
     * Replaces the list reference rather than merging it, then rebinds every row.
     */
    public void updateResults(ArrayList<VideosBean> videos) {
        this.videos = videos;
        //Triggers the list update
        notifyDataSetChanged();
    }

    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;
        public ProgressViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.progressBar1);
        }
    }
    public interface OnLoadMoreListener {
        public abstract void onLoadMore();
    }
    public class ViewHolderView extends RecyclerView.ViewHolder implements
            View.OnClickListener, View.OnLongClickListener {

        SquareImageView thumbnail;
        TextViewFont likesCount;

        public ViewHolderView(View view) {
            super(view);

            thumbnail = view.findViewById(R.id.iv_thumbnail);
            likesCount = view.findViewById(R.id.tv_views_count);


            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            // Passes the full current list, including any null progress entry, together with the
            // tapped position.
            bundle.putSerializable("list", videos);
            bundle.putInt("pos", getAdapterPosition());
            bundle.putInt("isFrom", 1);
            bundle.putInt("sortBy", Constants.SORT_BY_DEFAULT);
            Intent intent = new Intent(activity, VideoPlayerActivity.class);
            intent.putExtras(bundle);
            // The request code lets the host's onActivityResult recognise the player returning.
            activity.startActivityForResult(intent, 2005);
        }

        @Override
        public boolean onLongClick(View v) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is being
            // removed or re-laid out.
            if (onItemClickListener != null)
                onItemClickListener.onItemClick(getAdapterPosition());
            return true;
        }
    }

    public interface OnClickListener {
        public abstract void onItemClick(int position);
    }
}
