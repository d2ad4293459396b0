/*
 * Bottom sheet for choosing between status and performance videos. It pre-checks the stored type,
 * unless it is opened with a fromScreen argument of "SEARCH", in which case both buttons start
 * unchecked. A later pick closes the sheet, saves the type and notifies the
 * VideoTypeChangeListener.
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

public class VideoTypeFragment extends BottomSheetDialogFragment implements View.OnClickListener {


    /**
     * When this is null, picks do nothing: the sheet stays open and the preference is unchanged.
     */
    private VideoTypeChangeListener mVideoTypeChangeListener;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linearVTClose:
                getDialog().cancel();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.video_type_fragment, container,
                false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView imgVTClose = view.findViewById(R.id.imgVTClose);
        imgVTClose.setColorFilter(Color.WHITE);
        LinearLayout linearVTClose = view.findViewById(R.id.linearVTClose);
        linearVTClose.setOnClickListener(this);
        RadioGroup videoTypeRadioGroup = view.findViewById(R.id.videoTypeRadioGroup);
        RadioButton statusRadioBtn = view.findViewById(R.id.statusRadioBtn);
        RadioButton performanceRadioBtn = view.findViewById(R.id.performanceRadioBtn);

        // Video types: 2 status, 1 performance
        if (getArguments() != null) {
            String fromScreen = getArguments().getString("fromScreen");
            if (fromScreen.equalsIgnoreCase("SEARCH")) {
                statusRadioBtn.setChecked(false);
                performanceRadioBtn.setChecked(false);
            } else {
                if (PreferenceManager.getInstance(getActivity()).getVideoType() == Constants.STATUS_VIDEOS) {
                    statusRadioBtn.setChecked(true);
                } else {
                    performanceRadioBtn.setChecked(true);
                }
            }

        } else {
            if (PreferenceManager.getInstance(getActivity()).getVideoType() == Constants.STATUS_VIDEOS) {
                statusRadioBtn.setChecked(true);
            } else {
                performanceRadioBtn.setChecked(true);
            }
        }

        // Attached after the initial checks, so the pre-selection does not fire it.
        videoTypeRadioGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (i) {
                case R.id.statusRadioBtn:
                    if (mVideoTypeChangeListener != null) {
                        // The sheet is cancelled first, then the type is saved and reported, so
                        // the listener runs after the cancel.
                        getDialog().cancel();
                        PreferenceManager.getInstance(getActivity()).setVideoType(Constants.STATUS_VIDEOS);
                        mVideoTypeChangeListener.videoTypeChange(Constants.STATUS_VIDEOS);
                    }
                    break;

                case R.id.performanceRadioBtn:
                    if (mVideoTypeChangeListener != null) {
                        getDialog().cancel();
                        PreferenceManager.getInstance(getActivity()).setVideoType(Constants.PERFORMANCE_VIDEOS);
                        mVideoTypeChangeListener.videoTypeChange(Constants.PERFORMANCE_VIDEOS);
                    }
                    break;
            }
        });
    }

    /**
     * The host registers here to receive the chosen type.
     */
    public void setOnTypeChangeListener(VideoTypeChangeListener videoTypeChangeListener) {
        this.mVideoTypeChangeListener = videoTypeChangeListener;
    }

    /**
     * Receives the STATUS_VIDEOS or PERFORMANCE_VIDEOS constant that was just stored.
     */
    public interface VideoTypeChangeListener {
        void videoTypeChange(int videoType);
    }
}
