/*
 * Shows a paged comment list in which a null entry stands for a spinner row, and each comment
 * picks one of two row layouts by whether it has a child. A scroll listener installed by the
 * constructor asks the owner for more once the user scrolls down past half the list; it sets
 * loading first and fires no further request until the owner calls setLoading(false). Long presses
 * report the row position through a listener set separately from the constructor.
 */
package com.melrivan.teluguvideostatus.adapters;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.melrivan.teluguvideostatus.R;
import com.melrivan.teluguvideostatus.bean.CommentsBean;
import com.melrivan.teluguvideostatus.utils.CommonUtils;
import com.melrivan.teluguvideostatus.views.TextViewFont;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class CommentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ArrayList<CommentsBean> comments;

    Context context;
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;
    OnClickListener clickListener;
    /**
     * View type codes: getItemViewType returns them and onCreateViewHolder maps them back to
     * layouts, so they must stay distinct.
     */
    final int viewTypeItem = 1;
    final int viewTypeReply = 2;
    private final int VIEW_PROG = 3;

    /**
     * Next page to fetch; while it is zero, its starting value, the load-more trigger stays off.
     */
    private int nxt_page = 0;
    private int page_count = 0;
    RecyclerView recyclerView;

    public CommentsAdapter(Context context, ArrayList<CommentsBean> comments, RecyclerView recyclerView) {
        this.context = context;
        this.comments = comments;
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast needs a LinearLayoutManager or a subclass; any other layout manager
                // throws ClassCastException on the first scroll.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                // Only downward scrolls can request a page, so upward scrolls and the zero-offset
                // calls made after layout never trigger a load.
                if (dy > 0) {
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    if (nxt_page != 0) {
                        // Fires at half the list rather than at the end: with 20 comments, a last
                        // visible index of 10 meets 10 >= 20 / 2 and requests the next page;
                        // integer division gives 21 comments the same threshold of 10.
                        if (!loading && lastVisibleItem >= comments.size() / 2) {
                            // Set before calling out so further scroll events during the fetch
                            // cannot request the same page again.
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
        return comments.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is the spinner row; a comment whose getChild() is null gets viewTypeReply,
        // and any other comment gets viewTypeItem.
        return comments.get(position) == null ? VIEW_PROG : comments.get(position).getChild() == null ? viewTypeReply : viewTypeItem;
    }

    public int getNxt_page() {
        return nxt_page;
    }


    public int getPage_count() {
        return page_count;
    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both comment layouts bind through ViewHolderView, so the same fields fill either one.
        if (holder instanceof ViewHolderView) {
            ViewHolderView viewHolderView = (ViewHolderView) holder;
            CommentsBean commentBean = comments.get(position);
            viewHolderView.username.setText("@" + commentBean.getAccountIdentifier());
            viewHolderView.commentText.setText(commentBean.getDescription());
            viewHolderView.time.setText(CommonUtils.calculateDateDifference(commentBean.getCreatedon()));


            // Caches images on disk and shows the grey profile placeholder while the picture
            // loads.
            RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.profile_pics_grey);

            Glide.with(context)
                    .asBitmap().load(commentBean.getAccountProfileImage()).apply(requestOptions)
                    .into(viewHolderView.profileImage);


        } else if (holder instanceof ProgressViewHolder) {
            ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
            // Spinner rows carry no data; binding only makes the bar indeterminate.
            progressViewHolder.progressBar.setIndeterminate(true);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == viewTypeItem) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_list_item, parent, false);
            return new ViewHolderView(itemView);
        } else if (viewType == VIEW_PROG) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_list_item, parent, false);
            return new ProgressViewHolder(itemView);
        }

        // Any type other than the item and spinner codes, here viewTypeReply, gets the reply
        // layout.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_reply_list_item, parent, false);
        return new ViewHolderView(itemView);
    }


    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setNxt_page(int nxt_page) {
        this.nxt_page = nxt_page;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setPage_count(int page_count) {
        this.page_count = page_count;
    }

    public void setmOnClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Swaps the list reference and redraws all rows; any null entry in the new list is drawn as a
     * spinner row.
     */
    public void updateResults(ArrayList<CommentsBean> comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }


    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;

        public ProgressViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar1);
        }
    }

    public class ViewHolderView extends RecyclerView.ViewHolder implements View.OnLongClickListener {

        CircleImageView profileImage;
        TextViewFont username;
        TextViewFont commentText;
        TextViewFont time;
        ImageView likeIcon;
        TextViewFont likesCount;

        public ViewHolderView(View itemView) {
            super(itemView);
            profileImage = itemView.findViewById(R.id.profile_image);
            username = itemView.findViewById(R.id.tv_username);
            commentText = itemView.findViewById(R.id.tv_comment);
            time = itemView.findViewById(R.id.tv_time);
            likeIcon = itemView.findViewById(R.id.iv_like);
            likesCount = itemView.findViewById(R.id.tv_likes_count);


            // Only comment rows get a long-press handler; spinner rows have none.
            itemView.setOnLongClickListener(this);


        }


        @Override
        public boolean onLongClick(View view) {
            clickListener.onItemClick(getAdapterPosition());

            // Returning true consumes the press, so no ordinary click follows it.
            return true;
        }
    }


    public interface OnClickListener {
        void onItemClick(int position);
    }


    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
