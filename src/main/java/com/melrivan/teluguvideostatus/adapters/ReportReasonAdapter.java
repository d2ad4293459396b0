/*
 * Lists report reasons as tappable text rows inside a dialog flow. A tap cancels the dialog if it
 * is showing. It then sets the hint of the shared comment field, using a longer prompt for the
 * last reason. Finally it passes the position and reason text to OnReportItemClickListener.
 */
package com.melrivan.teluguvideostatus.adapters;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrivan.teluguvideostatus.R;
import com.melrivan.teluguvideostatus.views.EditTextFont;
import com.melrivan.teluguvideostatus.views.TextViewFont;

import java.util.ArrayList;

public class ReportReasonAdapter extends RecyclerView.Adapter<ReportReasonAdapter.ViewHolderView> {

    ArrayList<String> reasons;
    Dialog dialog;
    OnReportItemClickListener listener;
    private EditTextFont mEdtComments;
    Context context;

    public ReportReasonAdapter(Context context, ArrayList<String> reasons,OnReportItemClickListener listener, Dialog dialog, EditTextFont mEdtComments ){
        this.context = context;
        this.reasons = reasons;
        this.listener = listener;
        this.dialog = dialog;
        this.mEdtComments = mEdtComments;
    }

    @Override
    public int getItemCount() {
        return reasons.size();
    }

    @Override
    public void onBindViewHolder(ViewHolderView holder, int position) {
        holder.reasonText.setText(reasons.get(position));
    }

    @Override
    public ViewHolderView onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.report_list_item, parent, false);

        return new ViewHolderView(itemView);
    }

    public class ViewHolderView extends RecyclerView.ViewHolder implements
            View.OnClickListener {

        TextViewFont reasonText;

        public ViewHolderView(View view) {
            super(view);
            reasonText = view.findViewById(R.id.txtReportName);

           view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The dialog may be null or already hidden, so it is cancelled only when it is present
            // and showing.
            if(dialog != null && dialog.isShowing())
                dialog.cancel();
            // Only the last row gets the detailed hint: with 5 reasons that is position 4.
            if(getAdapterPosition() == reasons.size()-1){
                mEdtComments.setHint("Report Description \nPlease provide as much detail as possible");
            }else {
                mEdtComments.setHint(context.getResources().getString(R.string.label_report_desc));
            }
            // The reason text is read back from the bound view, so it matches what the user saw.
            listener.onReportItemClick(getAdapterPosition(),reasonText.getText().toString());
        }

    }

    public interface OnReportItemClickListener{
        public void onReportItemClick(int pos,String reason);
    }


}
