/*
 * Lists languages, shows a tick on each selected one and lets the user toggle them. A tap flips
 * is_selected on the LanguageBean in the list passed in, redraws that row and then reports the
 * language id to the OnClickListener, so the caller reads the selection from those same beans.
 * updateResults swaps in a new list and redraws every row.
 */
package com.melrivan.teluguvideostatus.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melrivan.teluguvideostatus.R;
import com.melrivan.teluguvideostatus.bean.LanguageBean;
import com.melrivan.teluguvideostatus.views.TextViewFont;

import java.util.ArrayList;

public class LangSelectionAdapter extends RecyclerView.Adapter<LangSelectionAdapter.ViewHolderView> {

    Context context;
    ArrayList<LanguageBean> languages;
    OnClickListener clickListener;

    public interface OnClickListener {
        /**
         * Receives getLang_id() of the tapped row after its selection has already been flipped, so
         * the new state has to be read from the bean.
         */
        void onItemClick(int langId);
    }

    public LangSelectionAdapter(Context context, ArrayList<LanguageBean> languages, OnClickListener clickListener) {
        this.context = context;
        this.languages = languages;
        this.clickListener = clickListener;


    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    public class ViewHolderView extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView tickIcon;
        TextViewFont languageText;

        public ViewHolderView(View view) {
            super(view);
            tickIcon = itemView.findViewById(R.id.iv_tick);
            languageText = itemView.findViewById(R.id.tv_language);
            view.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
           // Toggles selection in place; the shared list is changed, not a copy. A tap while a
           // layout is pending has no position and is ignored.
           if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
           languages.get(getAdapterPosition()).setIs_selected(!languages.get(getAdapterPosition()).isIs_selected());
            notifyItemChanged(getAdapterPosition());
            // Passes the language id, not the position.
            clickListener.onItemClick(languages.get(getAdapterPosition()).getLang_id());
        }
    }

    @Override
    public ViewHolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.language_list_item, parent, false);
        return new ViewHolderView(view);
    }

    @Override
    public void onBindViewHolder(LangSelectionAdapter.ViewHolderView holder, int position) {
        LanguageBean bean = languages.get(position);
        // INVISIBLE keeps the space the tick takes in the layout, unlike GONE.
        holder.tickIcon.setVisibility(bean.isIs_selected() ? View.VISIBLE : View.INVISIBLE);
        holder.languageText.setText(languages.get(position).getLang_text());

    }

    public void updateResults(ArrayList<LanguageBean> languages) {
        // Only the reference is kept, so later taps change the beans of the list given here.
        this.languages = languages;
        notifyDataSetChanged();
    }
}
