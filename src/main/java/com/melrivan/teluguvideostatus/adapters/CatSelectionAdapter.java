/*
 * Renders a list of CategoryBean entries as toggleable chips: a tap flips the bean's own
 * is_selected flag, redraws that row from the flag and passes the category id to the caller's
 * listener. Selection lives only in the beans of the list handed in, so whoever holds that list
 * sees each change.
 */
package com.melrivan.teluguvideostatus.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melrivan.teluguvideostatus.R;
import com.melrivan.teluguvideostatus.bean.CategoryBean;
import com.melrivan.teluguvideostatus.views.TextViewFont;

import java.util.ArrayList;

public class CatSelectionAdapter extends RecyclerView.Adapter<CatSelectionAdapter.ViewHolderView> {
    /**
     * Held by reference, not copied; updateResults swaps it wholesale and redraws every row.
     */
    ArrayList<CategoryBean> categories;
    Context context;

    OnClickListener clickListener;

    public CatSelectionAdapter(Context context, ArrayList<CategoryBean> categories, OnClickListener clickListener) {
        this.context = context;
        this.categories = categories;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolderView holder, int position) {
        final CategoryBean categoryBean = categories.get(position);

        // All three looks derive from the one flag: selected gives a black filled background, a
        // visible tick and white text, otherwise a grey border, a hidden tick and grey text.
        holder.container.setBackgroundResource(categoryBean.isIs_selected() ? R.drawable.bg_black_filled : R.drawable.bg_grey_border);
        // INVISIBLE rather than GONE keeps the tick's space in the layout in both states.
        holder.tickIcon.setVisibility(categoryBean.isIs_selected() ? View.VISIBLE : View.INVISIBLE);
        holder.categoryTitle.setText(categories.get(position).getCategoryTitle());
        holder.categoryTitle.setTextColor(categoryBean.isIs_selected() ? context.getResources().getColor(R.color.colorWhite) : context.getResources().getColor(R.color.colorGrey69));

    }

    @Override
    public ViewHolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cat_list_item, parent, false);
        return new ViewHolderView(itemView);
    }

    public void updateResults(ArrayList<CategoryBean> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }


    public class ViewHolderView extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView tickIcon;
        TextViewFont categoryTitle;
        RelativeLayout container;

        public ViewHolderView(View itemView) {
            super(itemView);
            tickIcon = itemView.findViewById(R.id.iv_tick);
            categoryTitle = itemView.findViewById(R.id.tv_category);
            container = itemView.findViewById(R.id.rl_container);
            // The whole row is the click target, and the holder is its own listener so it can read
            // its current adapter position.
            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View view) {

            // Flips the flag in place, then redraws only that row. getAdapterPosition is read
            // three times; a tap while a layout is pending has NO_POSITION and is ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            categories.get(getAdapterPosition()).setIs_selected(!categories.get(getAdapterPosition()).isIs_selected());
            notifyItemChanged(getAdapterPosition());
            // The id is sent after the flag has flipped, so any bean looked up by that id already
            // shows the new state; the listener gets no position.
            clickListener.onItemClick(categories.get(getAdapterPosition()).getCategoryId(), context);

        }
    }


    /**
     * Callback for row taps; it is called without a null check, so the constructor must be given
     * one.
     */
    public interface OnClickListener {
        void onItemClick(int categoryId, Context context);
    }
}
