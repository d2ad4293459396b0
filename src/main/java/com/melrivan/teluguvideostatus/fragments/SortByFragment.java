/*
 * Bottom sheet that lets the user choose how videos are sorted. When created, it checks the radio
 * button matching the stored sort preference and then starts listening for changes. Each new
 * choice is saved to the preferences and passed to the registered SortByChangeListener. Picking an
 * option does not close the sheet; the close row cancels it.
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

public class SortByFragment extends BottomSheetDialogFragment implements View.OnClickListener {


    /**
     * Set by the host through setOnSortByChangeListener. While it is null, choices are neither
     * saved nor reported.
     */
    private SortByChangeListener mSortByChangeListener;
    /**
     * Kept as fields so that updateUI can check the button matching the stored preference.
     */
    private RadioButton rbViews, rbDownloads, rbLikes, rbShared, rbDefault;

    @Override
    public void onClick(View view) {
        // The close row is the only view registered with this click handler.
        switch (view.getId()) {
            case R.id.linearSortClose:
                getDialog().cancel();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sort_dialog_fragment, container,
                false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView imgSortClose = view.findViewById(R.id.imgSortClose);
        imgSortClose.setColorFilter(Color.WHITE);
        LinearLayout linearSortClose = view.findViewById(R.id.linearSortClose);
        linearSortClose.setOnClickListener(this);
        RadioGroup sortByRadioGroup = view.findViewById(R.id.sortByRadioGroup);
        rbViews = view.findViewById(R.id.rbViews);
        rbDownloads = view.findViewById(R.id.rbDownloads);
        rbLikes = view.findViewById(R.id.rbLikes);
        rbShared = view.findViewById(R.id.rbShared);
        rbDefault = view.findViewById(R.id.rbDefault);

        // The stored choice is applied before the change listener is attached, so pre-checking a
        // button does not save or report anything.
        updateUI();
        // Sort codes: 1 views, 2 downloads, 3 likes, 4 shared, 5 default
        sortByRadioGroup.setOnCheckedChangeListener((radioGroup, i) -> {

            // i is the id of the newly checked button. Each case writes the matching sort constant
            // to the preferences before telling the listener, so the stored value is already
            // current when the listener reacts.
            switch (i) {
                case R.id.rbViews:
                    if (mSortByChangeListener != null) {
                        PreferenceManager.getInstance(getActivity()).setVideoSortBy(Constants.SORT_BY_VIEWS);
                        mSortByChangeListener.sortByeChange(Constants.SORT_BY_VIEWS);
                    }
                    break;

                case R.id.rbDownloads:
                    if (mSortByChangeListener != null) {
                        PreferenceManager.getInstance(getActivity()).setVideoSortBy(Constants.SORT_BY_DOWNLOADS);
                        mSortByChangeListener.sortByeChange(Constants.SORT_BY_DOWNLOADS);
                    }
                    break;
                case R.id.rbLikes:
                    if (mSortByChangeListener != null) {
                        PreferenceManager.getInstance(getActivity()).setVideoSortBy(Constants.SORT_BY_LIKES);
                        mSortByChangeListener.sortByeChange(Constants.SORT_BY_LIKES);
                    }
                    break;
                case R.id.rbShared:
                    if (mSortByChangeListener != null) {
                        PreferenceManager.getInstance(getActivity()).setVideoSortBy(Constants.SORT_BY_SHARED);
                        mSortByChangeListener.sortByeChange(Constants.SORT_BY_SHARED);

                    }
                    break;
                case R.id.rbDefault:
                    if (mSortByChangeListener != null) {
                        PreferenceManager.getInstance(getActivity()).setVideoSortBy(Constants.SORT_BY_DEFAULT);
                        mSortByChangeListener.sortByeChange(Constants.SORT_BY_DEFAULT);
                    }
                    break;
            }
        });
    }

    private void updateUI() {
        // Checks the button for the stored sort value. A value that matches none of the five
        // constants leaves every button unchecked.
        switch (PreferenceManager.getInstance(getActivity()).getVideoSortBy()) {
            case Constants.SORT_BY_VIEWS:
                rbViews.setChecked(true);
                break;
            case Constants.SORT_BY_DOWNLOADS:
                rbDownloads.setChecked(true);
                break;
            case Constants.SORT_BY_LIKES:
                rbLikes.setChecked(true);
                break;
            case Constants.SORT_BY_SHARED:
                rbShared.setChecked(true);
                break;
            case Constants.SORT_BY_DEFAULT:
                rbDefault.setChecked(true);
                break;
        }
    }

    /**
     * Must be called before the user picks an option; otherwise the pick is neither saved nor
     * reported.
     */
    public void setOnSortByChangeListener(SortByChangeListener sortByChangeListener) {
        this.mSortByChangeListener = sortByChangeListener;
    }

    /**
     * Callback to the host with the sort constant that was just stored.
     */
    public interface SortByChangeListener {
        void sortByeChange(int sortType);
    }


}
