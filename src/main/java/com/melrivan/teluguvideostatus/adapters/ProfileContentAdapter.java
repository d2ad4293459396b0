/*
 * Adapter that shows one row per string in statusList. Each row inflates the status list item
 * layout using the parent's layout parameters without attaching it, and its holder registers
 * itself as the row's click listener. updateResults swaps in a new list and redraws every row. The
 * OnClickListener interface declares a callback by item position.
 */
package com.melrivan.teluguvideostatus.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrivan.teluguvideostatus.R;

import java.util.ArrayList;

public class ProfileContentAdapter extends
        RecyclerView.Adapter<ProfileContentAdapter.ViewHolderView> {
    Activity activity;
    ArrayList<String> statusList;

    public interface OnClickListener {
        void onItemClick(int position);
    }

    public ProfileContentAdapter(Activity activity, ArrayList<String> statusList) {
        this.activity = activity;
        this.statusList = statusList;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ProfileContentAdapter.ViewHolderView onCreateViewHolder(ViewGroup viewGroup,
                                                            int viewType) {
        // create a new view
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.whatsapp_status_list_item, viewGroup, false);

        return new ViewHolderView(v);
    }

    /**
     * Keeps the caller's list itself rather than a copy. getItemCount reads it directly, so it
     * must not be null.
     */
    public void updateResults(ArrayList<String> statusList) {
        this.statusList = statusList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolderView viewHolder, final int position) {
    }

    @Override
    public int getItemCount() {
        return statusList.size();
    }

    public class ViewHolderView extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ViewHolderView(View v) {
            super(v);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
        }
    }
}
