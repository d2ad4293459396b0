/*
 * Bottom sheet with one radio button per notification sort option. On view creation it checks the
 * button matching the sort value saved in PreferenceManager. Each later selection saves the
 * matching Constants.SORT_BY_* value and then passes it to the SortByChangeListener. The listener
 * has to be set with setOnSortByChangeListener before the user picks an option, because while it
 * is null a selection is neither saved nor reported.
 */
package com.melrivan.teluguvideostatus.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.melrivan.teluguvideostatus.R;
import com.melrivan.teluguvideostatus.utils.Constants;
import com.melrivan.teluguvideostatus.utils.PreferenceManager;

public class NotificationSortByFragment extends BottomSheetDialogFragment
        implements View.OnClickListener {

    /**
     * Read on every radio change; set only through setOnSortByChangeListener.
     */
    private SortByChangeListener mSortByChangeListener;
    /**
     * Looked up in onViewCreated and null until then, so updateUI must not run before that lookup.
     */
    private RadioButton rbAll, rbFollowings, rbLikes, rbComments, rbCommentsLike
    ,rbPost, rbReportNotification;

    /**
     * Maps the saved sort value to its radio button; a value matching no case leaves every button
     * unchecked.
     */
    private void updateUI() {
        switch (PreferenceManager.getInstance(getActivity()).getNotificationSortBy()) {
            case Constants.SORT_BY_ALL:
                rbAll.setChecked(true);
                break;

            case Constants.SORT_BY_FOLLOW:
                rbFollowings.setChecked(true);
                break;

            case Constants.SORT_BY_LIKE:
                rbLikes.setChecked(true);
                break;

            case Constants.SORT_BY_COMMENT:
                rbComments.setChecked(true);
                break;

            case Constants.SORT_BY_COMMENT_LIKE:
                rbCommentsLike.setChecked(true);
                break;

            case Constants.SORT_BY_NEW_CONTENT_POST:
                rbPost.setChecked(true);
                break;

            case Constants.SORT_BY_REPORT_NOTIFICATION:
                rbReportNotification.setChecked(true);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping the close row cancels the dialog, which also dismisses the sheet.
            case R.id.linearSortClose:
                getDialog().cancel();
                break;

        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the layout's root parameters are not resolved against a
        // container.
        return inflater.inflate(R.layout.sort_notification_dialog_fragment, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((ImageView) view.findViewById(R.id.imgSortClose)).setColorFilter(Color.WHITE);
        ((LinearLayout) view.findViewById(R.id.linearSortClose)).setOnClickListener(this);
        RadioGroup rgSortByGroup = view.findViewById(R.id.sortByRadioGroup);
        rbAll = view.findViewById(R.id.rbAll);
        rbFollowings = view.findViewById(R.id.rbFollowings);
        rbLikes = view.findViewById(R.id.rbLikes);
        rbComments = view.findViewById(R.id.rbComments);
        rbCommentsLike = view.findViewById(R.id.rbCommentsLike);
        rbPost = view.findViewById(R.id.rbPost);
        rbReportNotification = view.findViewById(R.id.rbReportNotification);
        // updateUI runs before the change listener is attached, so checking the saved option here
        // neither saves it again nor calls the listener.
        updateUI();
        rgSortByGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Each case checks its button, stores the matching sort value in PreferenceManager
                // and then notifies the listener, in that order, so the saved value is already
                // updated when sortByeChange runs. All of it is skipped while the listener is
                // null.
                switch (checkedId) {
                    case R.id.rbAll:
                        if (mSortByChangeListener != null) {
                            rbAll.setChecked(true);
                            PreferenceManager.getInstance(getActivity()).setNotificationSortBy(Constants.SORT_BY_ALL);
                            mSortByChangeListener.sortByeChange(Constants.SORT_BY_ALL);
                        }
                        break;
                    case R.id.rbFollowings:
                        if (mSortByChangeListener != null) {
                            rbFollowings.setChecked(true);
                            PreferenceManager.getInstance(getActivity()).setNotificationSortBy(Constants.SORT_BY_FOLLOW);
                            mSortByChangeListener.sortByeChange(Constants.SORT_BY_FOLLOW);
                        }
                        break;
                    case R.id.rbLikes:
                        if (mSortByChangeListener != null) {
                            rbLikes.setChecked(true);
                            PreferenceManager.getInstance(getActivity()).setNotificationSortBy(Constants.SORT_BY_LIKE);
                            mSortByChangeListener.sortByeChange(Constants.SORT_BY_LIKE);
                        }
                        break;

                    case R.id.rbComments:
                        if (mSortByChangeListener != null) {
                            rbComments.setChecked(true);
                            PreferenceManager.getInstance(getActivity()).setNotificationSortBy(Constants.SORT_BY_COMMENT);
                            mSortByChangeListener.sortByeChange(Constants.SORT_BY_COMMENT);
                        }
                        break;
                    case R.id.rbCommentsLike:
                        if (mSortByChangeListener != null) {
                            rbCommentsLike.setChecked(true);
                            PreferenceManager.getInstance(getActivity()).setNotificationSortBy(Constants.SORT_BY_COMMENT_LIKE);
                            mSortByChangeListener.sortByeChange(Constants.SORT_BY_COMMENT_LIKE);
                        }
                        break;
                    case R.id.rbPost:
                        if (mSortByChangeListener != null) {
                            rbPost.setChecked(true);
                            PreferenceManager.getInstance(getActivity()).setNotificationSortBy(Constants.SORT_BY_NEW_CONTENT_POST);
                            mSortByChangeListener.sortByeChange(Constants.SORT_BY_NEW_CONTENT_POST);
                        }
                        break;
                    case R.id.rbReportNotification:
                        if (mSortByChangeListener != null) {
                            rbReportNotification.setChecked(true);
                            PreferenceManager.getInstance(getActivity()).setNotificationSortBy(Constants.SORT_BY_REPORT_NOTIFICATION);
                            mSortByChangeListener.sortByeChange(Constants.SORT_BY_REPORT_NOTIFICATION);
                        }
                        break;
            }
        }
    });
}

    /**
     * Must be called before the user can select an option, since selections made while no listener
     * is set are dropped.
     */
    public void setOnSortByChangeListener(SortByChangeListener mSortByChangeListener) {
        this.mSortByChangeListener = mSortByChangeListener;
    }

    /**
     * The position argument carries the selected Constants.SORT_BY_* value, not a list position.
     */
    public interface SortByChangeListener {
        void sortByeChange(int position);
    }

}
