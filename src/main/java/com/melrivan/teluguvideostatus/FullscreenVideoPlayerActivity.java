/*
 * Plays a local video file full screen on a loop and offers to copy it into the status download
 * directory. When the post box is checked, a successful copy also opens the upload screen with the
 * file. Tapping the video toggles pause and play, with a 100 ms lockout against repeated touch
 * events, and briefly shows the back button. Playback pauses in onPause and starts again in
 * onResume.
 */
package com.melrivan.teluguvideostatus;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.melrivan.teluguvideostatus.databinding.ActivityFullscreenVideoPlayerBinding;
import com.melrivan.teluguvideostatus.utils.CommonUtils;
import com.melrivan.teluguvideostatus.utils.Constants;

import java.io.File;

public class FullscreenVideoPlayerActivity extends BaseActivity implements View.OnClickListener {

    ActivityFullscreenVideoPlayerBinding binding;

    String videoPath;

    Handler handler = new Handler();
    /**
     * Pending task that hides the back button. It is kept in a field so that a later tap can
     * cancel it before rescheduling.
     */
    private Runnable hideBack;

    /**
     * True for 100 ms after an accepted touch; events arriving in that window are consumed without
     * toggling playback.
     */
    boolean touchBlocked;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // To Download the V-Status video
            case R.id.btn_submit:
                // Creating an instance of Downloaded Video Path
                File mCurrFile = new File(videoPath);

                // If Not exists then create one
                if (!Constants.STATUS_DOWNLOAD_DIRECTORY.exists()) {
                    // mkdir creates only the last directory level, so the directory's parent must
                    // already exist.
                    Constants.STATUS_DOWNLOAD_DIRECTORY.mkdir();
                }
                // To Copy the Downloaded video to another path and specify the path
                File mDestCopyFile = new File(Constants.STATUS_DOWNLOAD_DIRECTORY, mCurrFile.getName());
                // Flag to check video is downloaded or not
                boolean video_dowload_flag = CommonUtils.copy(mCurrFile, mDestCopyFile);

                // If flag is true, then the video is downloaded else failed to download
                if (video_dowload_flag) {
                    CommonUtils.showToast(FullscreenVideoPlayerActivity.this, "File saved to gallery.");
                    // Post the Downloaded Video, If user select the checkbox
                    if (binding.cbPost.isChecked()) {
                        // The upload screen receives the original video path, not the path of the
                        // copy just made.
                        startActivity(new Intent(FullscreenVideoPlayerActivity.this, StatusUploadActivity.class)
                                .putExtra("active_tab", 0)
                                .putExtra("path", mCurrFile.getAbsolutePath()));
                    }
                }
                break;

            case R.id.iv_back:
                // Playback is stopped before finishing so the video does not keep running while
                // the activity closes.
                if (binding.videoView.isPlaying()) {
                    binding.videoView.stopPlayback();
                }
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before any content view is set, which is why it comes
        // before the data-binding setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_fullscreen_video_player);

        videoPath = getIntent().getStringExtra("video_path");

        binding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Rewinding to 0 and starting again on completion makes the video loop with no
                // end.
                binding.videoView.seekTo(0);
                binding.videoView.start();
            }
        });

        binding.btnSubmit.setOnClickListener(this);
        binding.videoView.setVideoPath(videoPath);
        binding.videoView.start();
        binding.ivBack.setOnClickListener(this);

        binding.videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View mView, MotionEvent mEvent) {
                if (!touchBlocked) {
                    touchBlocked = true;

                    if (binding.videoView.isPlaying()) {
                        binding.videoView.pause();
                    } else {
                        binding.videoView.start();
                    }

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            touchBlocked = false;
                        }
                    }, 100);

                    // Each accepted tap shows the back button and schedules it to hide after 5 s.
                    // The earlier timer is cancelled, so the button stays 5 s after the last tap.
                    binding.ivBack.setVisibility(View.VISIBLE);
                    handler.removeCallbacks(hideBack);
                    handler.postDelayed(hideBack = new Runnable() {
                        @Override
                        public void run() {
                            binding.ivBack.setVisibility(View.GONE);
                        }
                    }, 5000);
                }
                // Every touch event is consumed. A tap's down and up events arrive within the 100
                // ms lockout, so they toggle playback once rather than twice.
                return true;
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        if (binding.videoView.isPlaying()) {
            binding.videoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The video resumes from the position where onPause left it, since pausing keeps the
        // current position.
        binding.videoView.start();
    }
}
