/*
 * Shows status video files as thumbnails with a duration, a download mark and a selection
 * checkbox. Each Status in the list holds its own selection. Ticking a box writes the value into
 * the Status, redraws the row and passes the new state to the onCheckedChangeListener, while the
 * onBind flag keeps binding from counting as a tick. Tapping a row opens
 * FullscreenVideoPlayerActivity on that file's absolute path. The download mark is a green tick
 * when a file of the same name exists in the status temp download directory, and a blue download
 * icon otherwise.
 */
package com.melrivan.teluguvideostatus.adapters;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.melrivan.teluguvideostatus.FullscreenVideoPlayerActivity;
import com.melrivan.teluguvideostatus.R;
import com.melrivan.teluguvideostatus.bean.Status;
import com.melrivan.teluguvideostatus.utils.CommonUtils;
import com.melrivan.teluguvideostatus.utils.Constants;
import com.melrivan.teluguvideostatus.utils.SquareImageView;
import com.melrivan.teluguvideostatus.views.TextViewFont;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;

public class MyWhatsappStatusAdapter extends RecyclerView.Adapter<MyWhatsappStatusAdapter.ViewHolderView> {

    Activity activity;
    ArrayList<Status> statuses;
    private onCheckedChangeListener onCheckedChangeListener;

    /**
     * Optional: when it is unset, ticks still update the Status, but no one is told.
     */
    public void setOnCheckedChangeListener(MyWhatsappStatusAdapter.onCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    public interface onCheckedChangeListener {
        void onChecked(boolean isChecked);
    }

    public interface OnClickListener {
        void onItemClick(int pos);
    }

    public class ViewHolderView extends RecyclerView.ViewHolder implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
        SquareImageView thumbnail;
        CheckBox checkBox;
        TextViewFont durationText;
        ImageView downloadIcon;

        public ViewHolderView(View view) {
            super(view);
            thumbnail = itemView.findViewById(R.id.iv_thumbnail);
            checkBox = itemView.findViewById(R.id.checkbox);
            durationText = itemView.findViewById(R.id.tv_duration);
            downloadIcon = itemView.findViewById(R.id.imgDownload);
            view.setOnClickListener(this);
            checkBox.setOnCheckedChangeListener(this);

        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Without this guard, the setChecked in onBindViewHolder would land here, write into
            // statuses and call notifyItemChanged while the row is still being bound.
            if (!onBind) {
                statuses.get(getAdapterPosition()).setSelected(isChecked);
                // Rebinding sets the box to the value just stored, so setChecked changes nothing
                // and this callback does not fire again.
                notifyItemChanged(getAdapterPosition());
                if (onCheckedChangeListener != null) {
                    // Only the new state is passed, not the position; the caller has to scan
                    // statuses to see which rows are selected.
                    onCheckedChangeListener.onChecked(isChecked);
                }

            }
        }

        @Override
        public void onClick(View view) {

            Intent intent = new Intent(activity, FullscreenVideoPlayerActivity.class);
            intent.putExtra("video_path", statuses.get(getAdapterPosition()).getFile().getAbsolutePath());
            activity.startActivity(intent);
        }
    }

    public MyWhatsappStatusAdapter(Activity activity, ArrayList<Status> statuses) {
        this.activity = activity;
        this.statuses = statuses;


    }

    @Override
    public int getItemCount() {
        return statuses.size();
    }

    @Override
    public MyWhatsappStatusAdapter.ViewHolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.whatsapp_status_list_item, parent, false);
        return new ViewHolderView(view);
    }

    // Set while binding so that programmatic checkbox updates are not treated as user input
    private boolean onBind;

    @Override
    public void onBindViewHolder(MyWhatsappStatusAdapter.ViewHolderView holder, int position) {
        Status status = statuses.get(position);


        // DiskCacheStrategy.ALL keeps Glide's results on disk, so rebinding a row can reuse them
        // instead of reading the video file again.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.thumb_ovrly);
        Glide.with(activity).asBitmap().load(status.getFile()).apply(options).into(holder.thumbnail);
        // The duration is computed from the file synchronously on every bind.
        holder.durationText.setText(CommonUtils.getDuration(activity, status.getFile()));

        // Only the name is compared: any file with the same name in the temp download directory
        // marks this status as downloaded.
        File file = new File(Constants.STATUS_TEMP_DOWNLOAD_DIRECTORY, status.getFile().getName());
        if (file.exists()) {
            holder.downloadIcon.setImageResource(R.drawable.ic_download_tick);
            holder.downloadIcon.setColorFilter(activity.getResources().getColor(R.color.colorLightGreen));
        } else {
            holder.downloadIcon.setImageResource(R.drawable.ic_file_download);
            holder.downloadIcon.setColorFilter(activity.getResources().getColor(R.color.colorBlue));
        }
        // The flag wraps just this setChecked call. Otherwise, a recycled holder's box switching
        // to this row's value would be handled as a user tick and change this row's Status.
        onBind = true;
        holder.checkBox.setChecked(status.isSelected());
        onBind = false;
    }

    public void updateResults(ArrayList<Status> statuses) {
        // Replaces the list reference, so selections are then read from and written to the new
        // Status objects.
        this.statuses = statuses;
        notifyDataSetChanged();
    }

}
