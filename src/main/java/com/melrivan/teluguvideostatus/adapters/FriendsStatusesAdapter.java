/*
 * Turns a list of local status files into circular thumbnails behind a fixed leading tile, keeping
 * adapter positions and list indexes one apart in every method. Video thumbnails come from a frame
 * a few milliseconds in and images from the file itself, both loaded by path with Glide. A tap on
 * the leading tile opens the saved-status screen, and a tap on a thumbnail goes to the caller's
 * listener as an index into the status list.
 */
package com.melrivan.teluguvideostatus.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.melrivan.teluguvideostatus.MyWhatsappStatusActivity;
import com.melrivan.teluguvideostatus.R;
import com.melrivan.teluguvideostatus.bean.Status;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * Status strip: position 0 is always the entry for opening the user's own statuses, and the rest
 * show the statuses' thumbnails, status i at position i + 1.
 */
public class FriendsStatusesAdapter extends RecyclerView.Adapter<FriendsStatusesAdapter.ViewHolderView> {
    /**
     * Held by reference; updateResults replaces it and redraws every row.
     */
    ArrayList<Status> statuses;
    Context context;
    OnClickListener clickListener;


    /**
     * Takes an Activity but stores it as a Context; the tile tap starts an activity from it.
     */
    public FriendsStatusesAdapter(Activity context, ArrayList<Status> statuses, OnClickListener clickListener) {
        this.context = context;
        this.statuses = statuses;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // One more than the list for the leading tile, so an empty list still shows one row.
        return statuses.size() + 1;
    }

    @Override
    public void onBindViewHolder(final ViewHolderView holder, int position) {
        // Row 0 is the saved-statuses tile and loads no image.
        if (position == 0) {
            // Each branch sets all three visibilities because holders are recycled between tile
            // and thumbnail rows; leaving one out would show a recycled row's old views.
            holder.profileContainer.setVisibility(View.GONE);
            holder.downloadIcon.setVisibility(View.GONE);
            holder.downloadImage.setVisibility(View.VISIBLE);
        } else {
            holder.profileContainer.setVisibility(View.VISIBLE);
            holder.downloadIcon.setVisibility(View.VISIBLE);
            holder.downloadImage.setVisibility(View.GONE);

            // Shifts back by one for the tile: position 3 shows statuses.get(2).
            Status status = statuses.get(position - 1);
            // Glide's frame() takes microseconds, so video thumbnails come from the frame at 5 ms;
            // images need no frame option.
            RequestOptions requestOptions = status.isVideo() ? new RequestOptions().frame(5000) : new RequestOptions();
            // The placeholder applies to both kinds and shows until the file decodes.
            requestOptions = requestOptions.placeholder(R.drawable.instabug_ic_avatar);


            Glide.with(context).asBitmap()
                    .load(status.getFile().getAbsolutePath())
                    .apply(requestOptions)
                    .into(holder.profileImage);

        }


    }

    @Override
    public ViewHolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.friends_status_list_item, parent, false);
        return new ViewHolderView(itemView);
    }

    public void updateResults(ArrayList<Status> statuses) {
        this.statuses = statuses;
        notifyDataSetChanged();
    }

    public class ViewHolderView extends RecyclerView.ViewHolder implements View.OnClickListener {
        CircleImageView profileImage;
        ImageView downloadImage;
        FrameLayout profileContainer;
        CircleImageView downloadIcon;

        public ViewHolderView(View itemView) {
            super(itemView);
            profileImage = itemView.findViewById(R.id.profile_image);
            downloadImage = itemView.findViewById(R.id.iv_download);
            profileContainer = itemView.findViewById(R.id.fl_profile_image);
            downloadIcon = itemView.findViewById(R.id.ic_download);

            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {

            // A tap on the first row starts the status activity directly and never reaches the
            // listener; other rows report their status's index only when a listener is set.
            if (getAdapterPosition() == 0) {
                context.startActivity(new Intent(context, MyWhatsappStatusActivity.class));
            } else if (clickListener != null)
                clickListener.onItemClick(getAdapterPosition() - 1);

        }
    }


    public interface OnClickListener {
        void onItemClick(int statusIndex);
    }
}
