/*
 * Backs a RecyclerView of notifications, choosing one of five row kinds per item from its
 * notification and status type codes. Each row shows an avatar, an optional thumbnail, the message
 * with its first word bolded and a relative age, and taps are routed back to the hosting
 * NotificationActivity. A scroll listener set up in the constructor drives paging: it sets the
 * shared loading flag and asks an OnLoadMoreListener for more rows, and the caller must clear the
 * flag through setLoading once the page arrives. After a follow tap the caller reads
 * selectedPosition and passes it back to updateResults to redraw that row.
 */
package com.melrivan.teluguvideostatus.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melrivan.teluguvideostatus.NotificationActivity;
import com.melrivan.teluguvideostatus.R;
import com.melrivan.teluguvideostatus.bean.NotificationBean;
import com.melrivan.teluguvideostatus.views.ButtonFont;
import com.melrivan.teluguvideostatus.views.TextViewFont;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<NotificationBean> notificationBeanList = new ArrayList<>();
    /**
     * selectedPosition is written only by a follow-button tap. totalPages is stored and returned
     * here but never read inside this adapter.
     */
    private int selectedPosition, totalPages;
    /**
     * Blocks repeated onLoadMore calls while a page is in flight. Only the scroll listener sets it
     * to true, and only setLoading clears it.
     */
    private boolean loading;
    /**
     * The scroll listener parses this as an int: non-zero means another page exists and 0 means
     * the list is complete. setNxtpage must supply a parseable number before the user scrolls
     * down.
     */
    private String nxtpage = "";
    /**
     * View type codes returned by getItemViewType and matched again in onCreateViewHolder and
     * onBindViewHolder. They must stay distinct from one another.
     */
    private int FOLLOW_VIEW = 1, VIDEO_VIEW = 2, IMAGE_VIEW = 3, QUOTE_VIEW = 4,PROFILE_VISITED_VIEW=5;
    private OnLoadMoreListener onLoadMoreListener;
    private Context context;
    private List<Long> times = Arrays.asList(
            TimeUnit.DAYS.toMillis(365),
            TimeUnit.DAYS.toMillis(30),
            TimeUnit.DAYS.toMillis(1),
            TimeUnit.HOURS.toMillis(1),
            TimeUnit.MINUTES.toMillis(1),
            TimeUnit.SECONDS.toMillis(1));
    private List<String> timesString = Arrays.asList("year", "month", "day", "hour", "minute", "second");

    /**
     * Keeps the caller's list as the backing data and attaches the paging listener to the given
     * RecyclerView. Its layout manager must be a LinearLayoutManager, or the cast in onScrolled
     * fails.
     */
    public NotificationAdapter(Context context, List<NotificationBean> notifications, final RecyclerView recyclerView) {
        this.context = context;
        this.notificationBeanList = notifications;

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Only downward scrolls (positive dy) can request another page.
                if (dy > 0) {
                    int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // The threshold is measured against the list passed to this constructor, which
                    // the anonymous class captured. A list swapped in later by updateResults is
                    // not what it measures.
                    if (Integer.parseInt(nxtpage) != 0) {
                        // Fires at the halfway point so the next page loads before the end is
                        // reached. With 20 rows, reaching visible index 10 triggers it, and
                        // loading stays true so further scrolls are skipped until
                        // setLoading(false).
                        if (!loading
                                && lastVisibleItem >= (notifications.size() / 2)) {
                            loading = true;
                            if (onLoadMoreListener != null) {
                                onLoadMoreListener.onLoadMore();
                            }
                        }
                    } else if (lastVisibleItem == notifications.size() - 1) {
                        if (context instanceof NotificationActivity) {
                        }
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return notificationBeanList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Notification type is checked before status type: a type "1" or "7" row is a follow or
        // profile-visited row whatever its status type. The remaining rows split by status type:
        // "1" is video, "2" is image and anything else is quote. Both fields must be non-null
        // strings.
        if (notificationBeanList.get(position).getNotificationtype().equalsIgnoreCase("1"))
            return FOLLOW_VIEW;
        else if (notificationBeanList.get(position).getNotificationtype().equalsIgnoreCase("7"))
            return PROFILE_VISITED_VIEW;
        else if (notificationBeanList.get(position).getStatusType().equalsIgnoreCase("1"))
            return VIDEO_VIEW;
        else if (notificationBeanList.get(position).getStatusType().equalsIgnoreCase("2"))
            return IMAGE_VIEW;
        else
            return QUOTE_VIEW;
    }

    public String getNxtpage() {
        return nxtpage;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder.getItemViewType() == FOLLOW_VIEW) {
            //follow
            FollowViewHolder holder = (FollowViewHolder) viewHolder;
            NotificationBean bean = notificationBeanList.get(i);

            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.profile_pics);

            Glide.with(context)
                    .asBitmap()
                    .load(bean.getAccountProfileImage())
                    .apply(options)
                    .into(holder.profile_image);

            // Splits on single spaces and rebuilds the message with its first word in bold. For
            // "user42 followed you" this gives "<b>user42</b> followed you " with a trailing
            // space. An empty message yields one empty element, so the bold tag wraps nothing.
            String[] arrOfString = bean.getMsg().split(" ");
            StringBuilder builder = new StringBuilder();

            for (int k = 1; k < arrOfString.length; k++)
                builder.append(arrOfString[k]).append(" ");

            String html = "<b>" + arrOfString[0] + "</b> " + builder.toString();

            holder.tv_username.setText(Html.fromHtml(html));
            // createdon must be epoch seconds held as a string; see calculateTimeDuration.
            holder.txtTime.setText(calculateTimeDuration(bean.getCreatedon()));

            // The tag records the action the button will send: 2 when already following, where the
            // button offers unfollow, and 1 otherwise. FollowViewHolder.onClick parses it and
            // passes it to followUser.
            if (bean.isFollowing()) {
                holder.btn_follow.setText("UnFollow");
                holder.btn_follow.setTag(2);
                holder.btn_follow.setBackgroundResource(R.drawable.bg_green_filled);
            } else {
                holder.btn_follow.setText("Follow");
                holder.btn_follow.setTag(1);
                holder.btn_follow.setBackgroundResource(R.drawable.bg_grey_filled);
            }
        } else if (viewHolder.getItemViewType() == VIDEO_VIEW) {
            VideoViewHolder holder = (VideoViewHolder) viewHolder;
            NotificationBean bean = notificationBeanList.get(i);

            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.profile_pics);

            Glide.with(context)
                    .asBitmap()
                    .load(bean.getAccountProfileImage())
                    .apply(options)
                    .into(holder.profile_image);

            // Reuses the options variable with the thumbnail placeholder for the video frame.
            options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.thumb_ovrly);
            Glide.with(context)
                    .asBitmap()
                    .load(bean.getVideoThumb())
                    .apply(options)
                    .into(holder.imgVideo);

            String[] arrOfString = bean.getMsg().split(" ");
            StringBuilder builder = new StringBuilder();

            for (int k = 1; k < arrOfString.length; k++)
                builder.append(arrOfString[k]).append(" ");

            String html = "<b>" + arrOfString[0] + "</b> " + builder.toString();
            holder.tv_username.setText(Html.fromHtml(html));
            holder.txtTime.setText(calculateTimeDuration(bean.getCreatedon()));
        } else if (viewHolder.getItemViewType() == IMAGE_VIEW) {
            ImageViewHolder holder = (ImageViewHolder) viewHolder;
            NotificationBean bean = notificationBeanList.get(i);

            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.profile_pics);

            Glide.with(context)
                    .asBitmap()
                    .load(bean.getAccountProfileImage())
                    .apply(options)
                    .into(holder.profile_image);

            // Image rows load the image URL into the same imgVideo view that video rows use.
            options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.thumb_ovrly);
            Glide.with(context)
                    .asBitmap()
                    .load(bean.getImageURL())
                    .apply(options)
                    .into(holder.imgVideo);

            String[] arrOfString = bean.getMsg().split(" ");
            StringBuilder builder = new StringBuilder();

            for (int k = 1; k < arrOfString.length; k++)
                builder.append(arrOfString[k]).append(" ");

            String html = "<b>" + arrOfString[0] + "</b> " + builder.toString();
            holder.tv_username.setText(Html.fromHtml(html));
            holder.txtTime.setText(calculateTimeDuration(bean.getCreatedon()));
        }
         else if (viewHolder.getItemViewType() == PROFILE_VISITED_VIEW) {
             ProfileVisitedViewHolder holder = (ProfileVisitedViewHolder) viewHolder;
             NotificationBean bean = notificationBeanList.get(i);

             RequestOptions options = new RequestOptions()
                     .diskCacheStrategy(DiskCacheStrategy.ALL)
                     .placeholder(R.drawable.profile_pics);

             Glide.with(context)
                     .asBitmap()
                     .load(bean.getAccountProfileImage())
                     .apply(options)
                     .into(holder.profile_image);

             String[] arrOfString = bean.getMsg().split(" ");
             StringBuilder builder = new StringBuilder();

             for (int k = 1; k < arrOfString.length; k++)
                 builder.append(arrOfString[k]).append(" ");

             String html = "<b>" + arrOfString[0] + "</b> " + builder.toString();
             holder.tv_username.setText(Html.fromHtml(html));
             holder.txtTime.setText(calculateTimeDuration(bean.getCreatedon()));
         }

        else {
            // Every status type other than "1" and "2" ends up here, which matches the final else
            // in onCreateViewHolder that builds a QuoteViewHolder.
            QuoteViewHolder holder = (QuoteViewHolder) viewHolder;
            NotificationBean bean = notificationBeanList.get(i);

            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.profile_pics);

            Glide.with(context)
                    .asBitmap()
                    .load(bean.getAccountProfileImage())
                    .apply(options)
                    .into(holder.profile_image);

            String[] arrOfString = bean.getMsg().split(" ");
            StringBuilder builder = new StringBuilder();

            for (int k = 1; k < arrOfString.length; k++)
                builder.append(arrOfString[k]).append(" ");

            String html = "<b>" + arrOfString[0] + "</b> " + builder.toString();
            holder.tv_username.setText(Html.fromHtml(html));
            holder.txtTime.setText(calculateTimeDuration(bean.getCreatedon()));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Video, image, profile-visited and quote rows all inflate the same layout. Only the
        // holder class differs, and with it the click routing and whether imgVideo is shown.
        if (viewType == FOLLOW_VIEW) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.notification_follow_list_item, null);
            return new FollowViewHolder(itemView);
        }
        else
        if (viewType == VIDEO_VIEW) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.notification_video_item_list, null);
            return new VideoViewHolder(itemView);
        }
        else if (viewType == IMAGE_VIEW) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.notification_video_item_list, null);
            return new ImageViewHolder(itemView);
        }
        else if (viewType == PROFILE_VISITED_VIEW) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.notification_video_item_list, null);
            return new ProfileVisitedViewHolder(itemView);
        }
        else {
            //quote view
            View itemView = LayoutInflater.from(context).inflate(R.layout.notification_video_item_list, null);
            return new QuoteViewHolder(itemView);
        }
    }
    /**
     * The caller must pass false once a page finishes loading, or the scroll listener never asks
     * for another.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setNxtpage(String nxtpage) {
        this.nxtpage = nxtpage;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    /**
     * Replaces the backing list but redraws only the row at position, such as selectedPosition
     * after a follow toggle. Rows added or removed need their own notification.
     */
    public void updateResults(final List<NotificationBean> notifications, final int position) {
        this.notificationBeanList = notifications;
        notifyItemChanged(position);
    }

    /**
     * Turns a seconds-since-epoch string into a relative age. The value is multiplied by 1000 to
     * compare with currentTimeMillis, and a non-numeric string makes parseLong throw
     * NumberFormatException.
     */
    private String calculateTimeDuration(String lastTime) {
        long utcTimeStamp = Long.parseLong(lastTime);
        String timeAgo = "";
        long diff = System.currentTimeMillis() - (utcTimeStamp * 1000);
        long difference_second = TimeUnit.MILLISECONDS.toSeconds(diff);
        long difference_minutes = TimeUnit.MILLISECONDS.toMinutes(diff);
        long difference_hours = TimeUnit.MILLISECONDS.toHours(diff);
        long difference_days = TimeUnit.MILLISECONDS.toDays(diff);

        // Branches go from the smallest unit up, each truncating. For 90 minutes the values are
        // 5400 seconds, 90 minutes and 1 hour, giving "1 hours ago". A future timestamp makes diff
        // negative, so it lands in the seconds branch.
        if (difference_second < 60)
            timeAgo = difference_second + " seconds ago";
        else if (difference_minutes < 60)
            timeAgo = difference_minutes + " minutes ago";
        else if (difference_hours < 24)
            timeAgo = difference_hours + " hours ago";
        else if (difference_days >= 7) {
            // Past a week, months count in 30-day blocks and years in 360-day blocks. 10 days
            // gives "1 week ago", 45 days gives 45/30 as "1 months ago", and 400 days gives "1
            // years ago".
            if (difference_days > 360)
                timeAgo = (difference_days / 360) + " years ago";
            else if (difference_days > 30)
                timeAgo = (difference_days / 30) + " months ago";
            else {
                int week = (int) (difference_days / 7);
                timeAgo = (week == 1) ? week + " week ago" : week + " weeks ago";
            }
        } else if (difference_days < 7)
            timeAgo = difference_days + " days ago";

        return timeAgo;
    }

    /**
     * Implemented by the host to fetch the next page. The scroll listener calls it at most once
     * until loading is reset.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Taps on the name or avatar open the user's profile, and the button sends a follow or
     * unfollow.
     */
    private class FollowViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private CircleImageView profile_image;
        private TextViewFont tv_username, txtTime;
        private ButtonFont btn_follow;

        public FollowViewHolder(@NonNull View itemView) {
            super(itemView);
            profile_image = itemView.findViewById(R.id.profile_image);
            tv_username = itemView.findViewById(R.id.tv_username);
            txtTime = itemView.findViewById(R.id.txtTime);
            btn_follow = itemView.findViewById(R.id.btn_follow);

            tv_username.setOnClickListener(this);
            profile_image.setOnClickListener(this);
            btn_follow.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the row's current position. The cast requires this
            // adapter's context to be a NotificationActivity, and the same holds in every holder
            // below.
            switch (v.getId()) {
                case R.id.profile_image:
                case R.id.tv_username:
                    ((NotificationActivity) context).userProfile(notificationBeanList.get(getAdapterPosition()).getUserid());
                    break;
                case R.id.btn_follow:
                    // Stored before the callback so the host can read getSelectedPosition and
                    // later refresh this row through updateResults.
                    selectedPosition = getAdapterPosition();
                    ((NotificationActivity) context).followUser(notificationBeanList.get(getAdapterPosition()).getUserid(),
                            Integer.parseInt(btn_follow.getTag().toString()));
                    break;
            }
        }
    }

    private class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private CircleImageView profile_image;
        private TextViewFont tv_username, txtTime;
        private ImageView imgVideo;
        private CardView notificationCardView;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            profile_image = itemView.findViewById(R.id.profile_image);
            tv_username = itemView.findViewById(R.id.tv_username);
            txtTime = itemView.findViewById(R.id.txtTime);
            imgVideo = itemView.findViewById(R.id.imgVideo);
            notificationCardView = itemView.findViewById(R.id.notificationCardView);

            tv_username.setOnClickListener(this);
            profile_image.setOnClickListener(this);
            notificationCardView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The avatar opens the poster's profile, while the name and the whole card open the
            // video by its content id.
            switch (v.getId()) {
                case R.id.profile_image:
                    ((NotificationActivity) context).userProfile(notificationBeanList.get(getAdapterPosition()).getUserid());
                    break;
                case R.id.tv_username:
                case R.id.notificationCardView:
                    ((NotificationActivity) context).getVideos(true, notificationBeanList.get(getAdapterPosition()).getContentid());
                    break;
            }
        }
    }

    private class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private CircleImageView profile_image;
        private TextViewFont tv_username, txtTime;
        private ImageView imgVideo;
        private CardView notificationCardView;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            profile_image = itemView.findViewById(R.id.profile_image);
            tv_username = itemView.findViewById(R.id.tv_username);
            txtTime = itemView.findViewById(R.id.txtTime);
            imgVideo = itemView.findViewById(R.id.imgVideo);
            notificationCardView = itemView.findViewById(R.id.notificationCardView);


            tv_username.setOnClickListener(this);
            profile_image.setOnClickListener(this);
            notificationCardView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Same routing as the video row, but the name and card open images instead.
            switch (v.getId()) {
                case R.id.profile_image:
                    ((NotificationActivity) context).userProfile(notificationBeanList.get(getAdapterPosition()).getUserid());
                    break;
                case R.id.tv_username:
                case R.id.notificationCardView:
                    ((NotificationActivity) context).getImages(true, notificationBeanList.get(getAdapterPosition()).getContentid());
                    break;
            }
        }
    }

    private class ProfileVisitedViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private CircleImageView profile_image;
        private TextViewFont tv_username, txtTime;
        private ImageView imgVideo;
        private CardView notificationCardView;

        public ProfileVisitedViewHolder(@NonNull View itemView) {
            super(itemView);
            profile_image = itemView.findViewById(R.id.profile_image);
            tv_username = itemView.findViewById(R.id.tv_username);
            txtTime = itemView.findViewById(R.id.txtTime);
            imgVideo = itemView.findViewById(R.id.imgVideo);
            notificationCardView = itemView.findViewById(R.id.notificationCardView);

            // Profile visits carry no content picture, so the shared layout's image is hidden once
            // at creation; onBindViewHolder never shows it again.
            imgVideo.setVisibility(View.GONE);

            tv_username.setOnClickListener(this);
            profile_image.setOnClickListener(this);
            notificationCardView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Every tappable view on this row leads to the visitor's profile.
            switch (v.getId()) {
                case R.id.profile_image:
                case R.id.tv_username:
                case R.id.notificationCardView:
                    ((NotificationActivity) context).userProfile(notificationBeanList.get(getAdapterPosition()).getUserid());
                    break;
            }
        }
    }

    private class QuoteViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private CircleImageView profile_image;
        private TextViewFont tv_username, txtTime;
        private ImageView imgVideo;
        private CardView notificationCardView;

        public QuoteViewHolder(@NonNull View itemView) {
            super(itemView);
            profile_image = itemView.findViewById(R.id.profile_image);
            tv_username = itemView.findViewById(R.id.tv_username);
            txtTime = itemView.findViewById(R.id.txtTime);
            imgVideo = itemView.findViewById(R.id.imgVideo);
            notificationCardView = itemView.findViewById(R.id.notificationCardView);

            // Quote rows also show no picture, so the shared layout's image is hidden here once.
            imgVideo.setVisibility(View.GONE);

            tv_username.setOnClickListener(this);
            profile_image.setOnClickListener(this);
            notificationCardView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The name and card open the quote by content id, and the avatar opens the profile.
            switch (v.getId()) {
                case R.id.profile_image:
                    ((NotificationActivity) context).userProfile(notificationBeanList.get(getAdapterPosition()).getUserid());
                    break;
                case R.id.tv_username:
                case R.id.notificationCardView:
                    ((NotificationActivity) context).getQuotes(true, notificationBeanList.get(getAdapterPosition()).getContentid());
                    break;
            }
        }
    }
}
