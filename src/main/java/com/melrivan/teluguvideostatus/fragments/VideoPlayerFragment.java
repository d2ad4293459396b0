/*
 * Shows one video as a full-screen page. It plays the video through the app's caching proxy, shows
 * its counts, hashtags and uploader, and handles like, follow, comment, share, download, favourite
 * and report actions. The video record passed to newInstance is the shared state that every action
 * reads and changes: counts update locally at once, while CommonUtils sends the matching status to
 * the server. Share and download both read the proxy's cache file, which the SaveFileToLocal task
 * copies into STATUS_TEMP_DOWNLOAD_DIRECTORY before the share sheet opens. Actions that need a
 * signed-in user open LoginActivity for a result and are replayed in onActivityResult, and the
 * host must be VideoPlayerActivity because several callbacks cast getActivity() to it.
 */
package com.melrivan.teluguvideostatus.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.melrivan.teluguvideostatus.HashTagActivity;
import com.melrivan.teluguvideostatus.LoginActivity;
import com.melrivan.teluguvideostatus.MyApplication;
import com.melrivan.teluguvideostatus.ProfileActivityFullScroll;
import com.melrivan.teluguvideostatus.R;
import com.melrivan.teluguvideostatus.VideoPlayerActivity;
import com.melrivan.teluguvideostatus.adapters.ReportReasonAdapter;
import com.melrivan.teluguvideostatus.bean.HashtagBean;
import com.melrivan.teluguvideostatus.bean.VideosBean;
import com.melrivan.teluguvideostatus.interfaces.CommentListeners;
import com.melrivan.teluguvideostatus.interfaces.Listeners;
import com.melrivan.teluguvideostatus.interfaces.VideoOptionUpdateListener;
import com.melrivan.teluguvideostatus.network.StringMethodRequest;
import com.melrivan.teluguvideostatus.utils.AppLog;
import com.melrivan.teluguvideostatus.utils.BounceInterpolator;
import com.melrivan.teluguvideostatus.utils.CommonUtils;
import com.melrivan.teluguvideostatus.utils.Constants;
import com.melrivan.teluguvideostatus.utils.GetURL;
import com.melrivan.teluguvideostatus.utils.PreferenceManager;
import com.melrivan.teluguvideostatus.utils.URLs;
import com.melrivan.teluguvideostatus.views.ButtonFont;
import com.melrivan.teluguvideostatus.views.EditTextFont;
import com.melrivan.teluguvideostatus.views.ProgressHUD;
import com.melrivan.teluguvideostatus.views.TextViewFont;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.danikula.videocache.CacheListener;
import com.danikula.videocache.HttpProxyCacheServer;
import com.github.ybq.android.spinkit.SpinKitView;
import com.nex3z.flowlayout.FlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements several callback interfaces so it can pass itself as the listener to CommonUtils,
 * volley requests, the share dialog, the comment sheet and the cache proxy. Posted requests answer
 * through onPostCompleted, and the integer flag sent with each call tells the answers apart.
 */
public class VideoPlayerFragment extends Fragment implements View.OnClickListener, Response.ErrorListener, Response.Listener<String>
        , ReportReasonAdapter.OnReportItemClickListener, ShareDialogFragment.ShareItemListener, CommentListeners.CommentListener, Listeners.POSTMethodListener, CacheListener {

    /**
     * Bundle keys written by newInstance and read back in onCreate: param1 holds the serialized
     * video record, param2 the video type and param3 the source screen.
     */
    public static String ARG_PARAM1 = "param1";
    public static String ARG_PARAM2 = "param2";
    public static String ARG_PARAM3 = "param3";

    /**
     * The current copy-to-local task. A new one starts only when this is null or FINISHED, so
     * repeated taps during a running copy don't start a second copy.
     */
    private SaveFileToLocal mSaveFileToLocal;
    /**
     * Set by startPlayer; stopMedia saves the position and pauses only once this is true.
     */
    private boolean playerStarted;
    /**
     * Playback position in milliseconds, saved by stopMedia and restored by startPlayer; it starts
     * at 0, so the first start plays from the beginning.
     */
    private int position;

    private ImageView iv_play_pause, imgLike, imgShare;
    private RelativeLayout rl_user_details;
    /**
     * Read from the static field on VideoPlayerActivity when the view is created; every use checks
     * it for null first, so a missing listener only skips the host notifications.
     */
    VideoOptionUpdateListener optionUpdateListener;
    /**
     * Latch set when a touch toggles play/pause and cleared 100 ms later through handler, so
     * further touch events inside that window don't toggle again.
     */
    boolean touchHandled;
    Handler handler = new Handler();
    /**
     * Analytics parameters built once in onCreateView and reused for the Download and Share
     * events.
     */
    Map<String, String> eventParams;

    private SpinKitView spinKitView;

    private ButtonFont btn_follow;
    private TextViewFont tv_title, tv_name, tv_like, tv_share, tv_download, tv_comments, tv_hashtag;
    private ImageView iv_more;
    private CircleImageView profile_image;
    private VideoView videoView;
    VideosBean videosBean;
    /**
     * videoType defaults to 1 but is overwritten from the arguments, and both values are forwarded
     * to HashTagActivity. isFrom comes from the arguments, while the event Type labels read the
     * host activity intent's isFrom extra instead.
     */
    private int videoType = 1, isFrom;
    private View view;
    private FlowLayout flow_layout;
    private FrameLayout frameVideoParent;


    public VideoPlayerFragment() {
    }

    /**
     * Stores the record and both ints in the arguments bundle so the system restores them with the
     * fragment. onCreateView uses videosBean without a null check, so the fragment is meant to be
     * built through this method.
     */
    public static VideoPlayerFragment newInstance(VideosBean videosBean, int videoType, int isFrom) {
        VideoPlayerFragment fragment = new VideoPlayerFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, videosBean);
        args.putInt(ARG_PARAM2, videoType);
        args.putInt(ARG_PARAM3, isFrom);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Restores the three values from the arguments. Without arguments videosBean stays null and
     * videoType keeps its default of 1.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            videosBean = (VideosBean) getArguments().getSerializable(ARG_PARAM1);
            videoType = getArguments().getInt(ARG_PARAM2);
            isFrom = getArguments().getInt(ARG_PARAM3);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_video_player, container, false);

        // Type label rule: if the host intent's isFrom extra (default 0) equals FROM_FOR_YOU the
        // label is "For You(Videos)"; any other value gives "Status Videos Screen".
        eventParams = new HashMap<>();
        eventParams.put("ContentId", videosBean.getStatusdbId());
        eventParams.put("Event", "Click");
        eventParams.put("Type", getActivity().getIntent().getIntExtra("isFrom", 0) == Constants.FROM_FOR_YOU ? "For You(Videos)" : "Status Videos Screen");

        optionUpdateListener = VideoPlayerActivity.videoOptionUpdateListener;

        videoView = view.findViewById(R.id.videoView);
        spinKitView = view.findViewById(R.id.spin_kit);

        ImageView imgAudio = view.findViewById(R.id.imgAudio);
        // The pivot at 0.5 of the icon's own width and height spins the audio icon about its
        // centre, one turn per second, repeating forever at even speed because of the linear
        // interpolator.
        RotateAnimation anim = new RotateAnimation(0.0f, 360.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration(1000);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setFillAfter(true);
        imgAudio.startAnimation(anim);

        tv_title = view.findViewById(R.id.tv_title);
        tv_name = view.findViewById(R.id.tv_name);
        tv_like = view.findViewById(R.id.tv_like);
        tv_share = view.findViewById(R.id.tv_share);
        tv_download = view.findViewById(R.id.tv_download);
        tv_comments = view.findViewById(R.id.tv_comments);
        tv_hashtag = view.findViewById(R.id.tv_hashtag);
        rl_user_details = view.findViewById(R.id.rl_user_details);
        btn_follow = view.findViewById(R.id.btn_follow);
        iv_more = view.findViewById(R.id.iv_more);
        iv_play_pause = view.findViewById(R.id.iv_play_pause);
        flow_layout = view.findViewById(R.id.flow_layout);
        profile_image = view.findViewById(R.id.profile_image);
        frameVideoParent = view.findViewById(R.id.frameVideoParent);
        imgLike = view.findViewById(R.id.imgLike);
        imgShare = view.findViewById(R.id.imgShare);
        TextViewFont txtVideoTitle = view.findViewById(R.id.txtVideoTitle);
        if (isFrom == Constants.FROM_STATUS) {
            txtVideoTitle.setVisibility(View.GONE);
            txtVideoTitle.setText(videosBean.getStatusTitle());
        } else {
            txtVideoTitle.setVisibility(View.GONE);
        }

        // All of these clicks go to onClick, which branches on the view id.
        imgLike.setOnClickListener(this);
        imgShare.setOnClickListener(this);
        rl_user_details.setOnClickListener(this);
        btn_follow.setOnClickListener(this);
        tv_comments.setOnClickListener(this);
        tv_download.setOnClickListener(this);
        iv_more.setOnClickListener(this);
        profile_image.setOnClickListener(this);

        // Puts the done icon on the download counter when a local copy of this video already
        // exists.
        validateDownload();

        // Hides the follow button on the user's own videos (the stored user id equals the uploader
        // id as a string) and for uploaders already followed.
        if (PreferenceManager.getInstance(getActivity()).getUserId().equals(String.valueOf(videosBean.getUserid())) || videosBean.isFollowing())
            btn_follow.setVisibility(View.GONE);

        return view;
    }

    /**
     * Shows the done icon only when all of these hold: write permission is granted on M and later,
     * the proxy has the whole video cached, and a file with the URL's filename already exists in
     * STATUS_TEMP_DOWNLOAD_DIRECTORY. As a side effect it creates that directory when missing.
     * Below M the permission check is skipped and the ic_tick drawable is used in place of
     * baseline_done_white.
     */
    private void validateDownload() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // only for marshmallow and newer versions
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                if (MyApplication.getProxy(getActivity()).isCached(videosBean.getVideoURL())) {

                    if (!Constants.STATUS_TEMP_DOWNLOAD_DIRECTORY.exists())
                        Constants.STATUS_TEMP_DOWNLOAD_DIRECTORY.mkdir();

                    File videoFile = new File(Constants.STATUS_TEMP_DOWNLOAD_DIRECTORY, CommonUtils.getFilename(videosBean.getVideoURL()));
                    if (videoFile.exists()) {
                        tv_download.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.baseline_done_white, 0, 0);
                    }
                }
            }
        } else {
            // permission is automatically granted on sdk<23 upon installation
            if (MyApplication.getProxy(getActivity()).isCached(videosBean.getVideoURL())) {

                if (!Constants.STATUS_TEMP_DOWNLOAD_DIRECTORY.exists())
                    Constants.STATUS_TEMP_DOWNLOAD_DIRECTORY.mkdir();

                File videoFile = new File(Constants.STATUS_TEMP_DOWNLOAD_DIRECTORY, CommonUtils.getFilename(videosBean.getVideoURL()));
                if (videoFile.exists()) {
                    tv_download.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_tick, 0, 0);
                }
            }
        }

    }

    /**
     * Registered by startProxy for this video's URL; it only logs the cached percentage.
     */
    @Override
    public void onCacheAvailable(File file, String url, int percentsAvailable) {
        Log.i("OnPrepared", "cache " + percentsAvailable);
    }

    /**
     * Sends the opposite of the current favourite state to the server, then flips the local flag
     * and restyles the favourite button in the share dialog. It writes ShareDialogFragment's
     * static imgFavourite and txtFavourite, so that dialog must already exist. Example: favbyuser
     * true sends CONTENT_UNFAVOURITE, sets the flag to false, and shows a black icon on a white
     * circle with the favorite label.
     */
    private void updateFavourite() {

        CommonUtils.updateVideoStatus(getActivity(), "" + videosBean.getStatusdbId(), videosBean.getFavbyuser() ? Constants.CONTENT_UNFAVOURITE : Constants.CONTENT_FAVOURITE, this, VideoPlayerFragment.this, VideoPlayerFragment.this, 99);

        if (videosBean.getFavbyuser()) {
            videosBean.setFavbyuser(false);
            ShareDialogFragment.imgFavourite.setColorFilter(Color.BLACK);
            ShareDialogFragment.imgFavourite.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_circle_white));
            ShareDialogFragment.txtFavourite.setText(getActivity().getResources().getString(R.string.label_favorite));
        } else {
            videosBean.setFavbyuser(true);
            ShareDialogFragment.imgFavourite.setColorFilter(Color.WHITE);
            ShareDialogFragment.imgFavourite.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_circle_more));
            ShareDialogFragment.txtFavourite.setText(getActivity().getResources().getString(R.string.label_unfavorite));
        }
    }

    /**
     * Branches on the id of each view registered in onCreateView; an id with no case does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_user_details:

                // Flag 1 opens the profile as the signed-in user's own and flag 2 as another
                // user's. The choice compares the stored user id with the uploader's id as
                // strings.
                if (PreferenceManager.getInstance(getActivity()).getUserId().equals(String.valueOf(videosBean.getUserid())))
                    startActivity(new Intent(getActivity(), ProfileActivityFullScroll.class).putExtra("flag", 1).putExtra("user_id", videosBean.getUserid()));
                else
                    startActivity(new Intent(getActivity(), ProfileActivityFullScroll.class).putExtra("flag", 2).putExtra("user_id", videosBean.getUserid()));
                break;

            // Same navigation as the details row, but first logs a UserProfile Tapped event.
            case R.id.profile_image: {
                // Logging event
                Map<String, String> eventValues = new HashMap<>();
                eventValues.put("ContentId", videosBean.getStatusdbId());
                eventValues.put("Type", getActivity().getIntent().getIntExtra("isFrom", 0) == Constants.FROM_FOR_YOU ? "For You(Videos)" : "Status Videos Screen");
                eventValues.put("action", "UserProfile Tapped");
                eventValues.put("Event", "Click");
                CommonUtils.logEvent("UserProfile Tapped", eventValues, getActivity());
                if (PreferenceManager.getInstance(getActivity()).getUserId().equals(String.valueOf(videosBean.getUserid())))
                    startActivity(new Intent(getActivity(), ProfileActivityFullScroll.class).putExtra("flag", 1).putExtra("user_id", videosBean.getUserid()));
                else
                    startActivity(new Intent(getActivity(), ProfileActivityFullScroll.class).putExtra("flag", 2).putExtra("user_id", videosBean.getUserid()));
                break;
            }

            case R.id.btn_follow:
                // An empty stored user id means nobody is signed in, so login starts with
                // REQUEST_CODE_FOLLOW and onActivityResult resumes the follow. A signed-in user
                // who doesn't yet follow sends a follow request with flag 2; its answer reaches
                // onPostCompleted, which hides the button.
                if (PreferenceManager.getInstance(getActivity()).getUserId().equals(""))
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class).putExtra("request_from", true), Constants.REQUEST_CODE_FOLLOW);
                else if (!videosBean.isFollowing())
                    CommonUtils.setFollowers(getActivity(), videosBean.getUserid(), 1, VideoPlayerFragment.this, this, this, 2);
                break;

            case R.id.tv_comments:
                // The sheet reports comment changes back through onCommentAdded and
                // onCommentRemoved, which keep the counter in step.
                CommentDialogFragment fragment = CommentDialogFragment.newInstance(videosBean.getStatusdbId(), getActivity().getIntent().getIntExtra("isFrom", 0), 1);
                fragment.setCommentListener(this);
                fragment.show(getFragmentManager(), "Bottom Sheet Dialog Fragment");
                break;

            case R.id.imgLike:
                // Same login gate as follow, with REQUEST_CODE_LIKE so the like is replayed after
                // sign-in.
                if (PreferenceManager.getInstance(getActivity()).getUserId().equals(""))
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class).putExtra("request_from", true), Constants.REQUEST_CODE_LIKE);
                else {

                    // The status is chosen from the state before the toggle: a video already liked
                    // sends CONTENT_UNLIKED.
                    CommonUtils.updateVideoStatus(getActivity(), "" + videosBean.getStatusdbId(), videosBean.isContentliked() ? Constants.CONTENT_UNLIKED : Constants.CONTENT_LIKED, this, VideoPlayerFragment.this, VideoPlayerFragment.this, 99);
                    // setContentliked is overloaded: this int call adjusts the count from the old
                    // flag, and the boolean call after it flips the flag, so the two must stay in
                    // this order. Example: 10 likes, not liked, gives a count of 11, the flag
                    // true, the filled thumb with a bounce, and onLike.
                    videosBean.setContentliked(videosBean.isContentliked() ? videosBean.getContentliked() - 1 : videosBean.getContentliked() + 1);
                    videosBean.setContentliked(!videosBean.isContentliked());
                    tv_like.setText("" + videosBean.getContentliked());
                    // Records the new count in the shared static map keyed by the video id, where
                    // other code can read it.
                    Constants.mVideoLikeCount.put(videosBean.getStatusdbId(), videosBean.getContentliked());
                    if (videosBean.isContentliked()) {

                        imgLike.setImageResource(R.drawable.ic_thumb_up_filled);

                        Animation a = AnimationUtils.loadAnimation(getActivity(), R.anim.boune);
                        a.setInterpolator(new BounceInterpolator(0.2, 20));
                        imgLike.startAnimation(a);

                    } else {
                        imgLike.setImageResource(R.drawable.ic_thumb_up_white);
                    }
                    // Tells the host onLike or onUnlike to match the state after the toggle.
                    if (videosBean.isContentliked()) {
                        if (optionUpdateListener != null)
                            optionUpdateListener.onLike();
                    } else {
                        if (optionUpdateListener != null)
                            optionUpdateListener.onUnlike();
                    }

                    // Logging event
                    Map<String, String> eventValues = new HashMap<>();
                    eventValues.put("ContentId", videosBean.getStatusdbId());
                    eventValues.put("Type", getActivity().getIntent().getIntExtra("isFrom", 0) == Constants.FROM_FOR_YOU ? "For You(Videos)" : "Status Videos Screen");
                    // The action label reflects the state after the toggle.
                    eventValues.put("action", videosBean.isContentliked() ? "Liked" : "Unliked");
                    eventValues.put("Event", "Click");
                    CommonUtils.logEvent("Like", eventValues, getActivity());
                }
                break;

            case R.id.imgShare:


                // On M and later, sharing needs WRITE_EXTERNAL_STORAGE because shareVideo may
                // write a copy into STATUS_TEMP_DOWNLOAD_DIRECTORY.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // only for marshmallow and newer versions
                    if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                        shareVideo();
                    } else if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_DENIED) {

                        // When the system says no rationale should be shown, a dialog sends the
                        // user to this app's details page in Settings instead of requesting the
                        // permission, and the click ends here.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            new AlertDialog.Builder(getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                                    .setTitle("Info")
                                    .setMessage("Please grant the required permission to proceed...")
                                    .setPositiveButton(R.string.label_allow, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent();
                                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            // The package URI tells the settings screen which
                                            // app's details to open.
                                            Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                                            intent.setData(uri);
                                            getActivity().startActivity(intent);

                                        }
                                    })
                                    .show();

                            return;
                        }

                        // Otherwise the permission is requested with code 1000 on the host
                        // activity, which receives the result; this click does not go on to share.
                        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                == PackageManager.PERMISSION_DENIED) {
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
                        } else {
                            shareVideo();
                        }

                    } else {
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
                    }
                } else {
                    // permission is automatically granted on sdk<23 upon installation
                    shareVideo();
                }
                break;

            case R.id.tv_download:
                // Same permission flow as sharing, ending in downloadVideo.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // only for marshmallow and newer versions
                    if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                        downloadVideo();
                    } else if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_DENIED) {

                        if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            new AlertDialog.Builder(getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                                    .setTitle("Info")
                                    .setMessage("Please grant the required permission to proceed...")
                                    .setPositiveButton(R.string.label_allow, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent();
                                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                                            intent.setData(uri);
                                            getActivity().startActivity(intent);

                                        }
                                    })
                                    .show();

                            return;
                        }

                        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                == PackageManager.PERMISSION_DENIED) {
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
                        } else {
                            downloadVideo();
                        }

                    } else {
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
                    }
                } else {
                    // permission is automatically granted on sdk<23 upon installation
                    downloadVideo();
                }
                break;

            case R.id.iv_more:
                // Opens the shared report popup from CommonUtils, anchored on frameVideoParent,
                // with this fragment passed in as its listeners.
                CommonUtils.reportAbusePopup(getActivity(), videosBean.getStatusdbId(), VideoPlayerFragment.this, VideoPlayerFragment.this, this, 1,
                        1, getActivity().getIntent().getIntExtra("isFrom", 0), 1, this, frameVideoParent);
                break;
        }
    }

    /**
     * Handles three cases, set by the proxy cache and the local copy. Cached and already copied:
     * it counts a download, tells the host, and opens sharing 2 s later. Cached but not copied: it
     * starts SaveFileToLocal with flag 0. Not cached: it registers a listener that starts the same
     * copy once the proxy reports 100 percent.
     */
    private void downloadVideo() {
        HttpProxyCacheServer proxy = MyApplication.getProxy(getActivity());
        // The cache file path is taken before the cached check so the copy started later by the
        // listener can read from it.
        File fileCache = proxy.getCacheFile(videosBean.getVideoURL());
        if (proxy.isCached(videosBean.getVideoURL())) {
            if (!Constants.STATUS_TEMP_DOWNLOAD_DIRECTORY.exists())
                Constants.STATUS_TEMP_DOWNLOAD_DIRECTORY.mkdir();

            File filelocal = new File(Constants.STATUS_TEMP_DOWNLOAD_DIRECTORY, CommonUtils.getFilename(videosBean.getVideoURL()));
            if (filelocal.exists()) {
                tv_download.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.baseline_done_white, 0, 0);
                setTextViewDrawableColor(tv_download);
                // Int setter then boolean setter: the count goes up by one (4 becomes 5) and the
                // downloaded flag is set, so the counter text shows the new count.
                videosBean.setContentdownloaded(videosBean.getContentdownloaded() + 1);
                videosBean.setContentdownloaded(true);
                tv_download.setText(String.valueOf(videosBean.getContentdownloaded()));

                if (optionUpdateListener != null)
                    optionUpdateListener.onDownload();

                CommonUtils.showToast(getActivity(), "Video already downloaded. You can share this video to your friends.");
                // isAdded() guards the delayed share: if the fragment has left its activity within
                // the 2 s, nothing is shared.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded())
                            shareContent(new File(Constants.STATUS_TEMP_DOWNLOAD_DIRECTORY, CommonUtils.getFilename(videosBean.getVideoURL())));
                    }
                }, 2000);

            } else if (mSaveFileToLocal == null || mSaveFileToLocal.getStatus() == AsyncTask.Status.FINISHED) {
                mSaveFileToLocal = new SaveFileToLocal(fileCache, 0);
                mSaveFileToLocal.execute(new String[0]);
            }
        } else {
            // This listener stays registered on the proxy for the URL. Each progress update is
            // logged, and only an update of 100 percent, with no copy running, starts the copy.
            proxy.registerCacheListener(new CacheListener() {
                @Override
                public void onCacheAvailable(File file, String url, int percentsAvailable) {
                    AppLog.i("File", file.getAbsolutePath() + " - " + percentsAvailable);
                    if (percentsAvailable == 100 && (mSaveFileToLocal == null || mSaveFileToLocal.getStatus() == AsyncTask.Status.FINISHED)) {
                        mSaveFileToLocal = new SaveFileToLocal(fileCache, 0);
                        mSaveFileToLocal.execute(new String[0]);
                    }
                }
            }, videosBean.getVideoURL());
        }
    }

    /**
     * Works like downloadVideo but with flag 1. An existing local copy is shared at once with no
     * counter change; otherwise the cache is copied first and shared when the copy finishes, or
     * once caching reaches 100 percent.
     */
    private void shareVideo() {

        HttpProxyCacheServer proxy = MyApplication.getProxy(getActivity());
        File fileCache = proxy.getCacheFile(videosBean.getVideoURL());
        if (proxy.isCached(videosBean.getVideoURL())) {
            if (!Constants.STATUS_TEMP_DOWNLOAD_DIRECTORY.exists())
                Constants.STATUS_TEMP_DOWNLOAD_DIRECTORY.mkdir();
            File filelocal = new File(Constants.STATUS_TEMP_DOWNLOAD_DIRECTORY, CommonUtils.getFilename(videosBean.getVideoURL()));
            if (filelocal.exists()) {
                CommonUtils.shareFile(getActivity(), true, filelocal, getFragmentManager(), videosBean.getAccountIdentifier(), videosBean.getVideoURL(), videosBean.getContentPage(), this, -1, videosBean.getFavbyuser());
            } else if (mSaveFileToLocal == null || mSaveFileToLocal.getStatus() == AsyncTask.Status.FINISHED) {
                mSaveFileToLocal = new SaveFileToLocal(fileCache, 1);
                mSaveFileToLocal.execute(new String[0]);
            }
        } else {
            proxy.registerCacheListener(new CacheListener() {
                @Override
                public void onCacheAvailable(File file, String url, int percentsAvailable) {
                    AppLog.i("File", file.getAbsolutePath() + " - " + percentsAvailable);
                    if (percentsAvailable == 100 && (mSaveFileToLocal == null || mSaveFileToLocal.getStatus() == AsyncTask.Status.FINISHED)) {
                        mSaveFileToLocal = new SaveFileToLocal(fileCache, 1);
                        mSaveFileToLocal.execute(new String[0]);
                    }
                }
            }, videosBean.getVideoURL());
        }

    }

    /**
     * Tints every compound drawable of the view blue.
     */
    private void setTextViewDrawableColor(TextViewFont textView) {
        Drawable[] drawables = textView.getCompoundDrawables();
        for (Drawable drawable : drawables) {
            if (drawable != null) {
                // SRC_IN keeps each drawable's shape, taken from its alpha, and replaces its
                // colours with colorBlue.
                drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(getActivity(), R.color.colorBlue), PorterDuff.Mode.SRC_IN));
            }
        }
    }

    /**
     * Raw AsyncTask that copies the proxy's cached video into the temp download directory on a
     * worker thread, under a progress HUD. Flag 0 is a download, which counts, reports and shares
     * after 2 s; flag 1 is a share, which shares at once.
     */
    private class SaveFileToLocal extends AsyncTask {

        private File file, videoFile;
        private ProgressHUD mProgressHUD;
        private int flag;

        public SaveFileToLocal(File file, int flag) {
            this.file = file;
            this.flag = flag;
            // The target name comes from the URL through CommonUtils.getFilename, the same name
            // that validateDownload, downloadVideo and shareVideo check, so a finished copy is
            // found on later taps.
            videoFile = new File(Constants.STATUS_TEMP_DOWNLOAD_DIRECTORY, CommonUtils.getFilename(videosBean.getVideoURL()));
        }

        /**
         * The HUD is shown on the main thread before the copy and cancelled in onFileSaved on both
         * success and failure.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressHUD = ProgressHUD.show(getActivity(), "", true, false, null);
        }

        /**
         * Reads the whole cache file into one buffer, writes it to videoFile and returns the
         * target path. The Url arguments are not read.
         */
        protected String copyCacheToDownloads(String... Url) {

            // One buffer holds the entire video in memory; its size is file.length() cast to int.
            byte[] buffer = new byte[(int) file.length()];
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                fis.read(buffer);
                fis.close();

                // mkdirs also creates missing parent directories, unlike the mkdir calls
                // elsewhere.
                if (!Constants.STATUS_TEMP_DOWNLOAD_DIRECTORY.exists())
                    Constants.STATUS_TEMP_DOWNLOAD_DIRECTORY.mkdirs();

                FileOutputStream output = new FileOutputStream(videoFile);
                try {
                    output.write(buffer);
                } finally {
                    output.close();
                }
                return videoFile.getPath();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                videoFile.delete();
            }
            // null tells onFileSaved that the copy failed.
            return null;
        }

        /**
         * Runs on the main thread through onPostExecute, so it may touch views and start the
         * share.
         */
        protected void onFileSaved(String savedPath) {
            super.onPostExecute(savedPath);

            // The HUD is cancelled before the null check so it also closes on failure.
            mProgressHUD.cancel();

            if (savedPath == null) {
                CommonUtils.showToast(getActivity(), "Failed to save the video.");
                return;
            }
            // Share path: it shows a toast and opens sharing at once, with no counter change here.
            if (flag == 1) {
                CommonUtils.showToast(getActivity(), "File downloaded successfully.");
                shareContent(videoFile);
            } else {
                tv_download.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.baseline_done_white, 0, 0);
                setTextViewDrawableColor(tv_download);
                CommonUtils.showToast(getActivity(), "Video downloaded successfully. You can share this video to your friends.");
                CommonUtils.logEvent("Download", eventParams, getActivity());
                // Same int-then-boolean counter update as in downloadVideo.
                videosBean.setContentdownloaded(videosBean.getContentdownloaded() + 1);
                videosBean.setContentdownloaded(true);
                tv_download.setText(String.valueOf(videosBean.getContentdownloaded()));
                if (optionUpdateListener != null)
                    optionUpdateListener.onDownload();

                // In this branch flag isn't 1, so the status sent is CONTENT_DOWNLOADED.
                CommonUtils.updateVideoStatus(getActivity(), "" + videosBean.getStatusdbId(), flag == 1 ? Constants.CONTENT_SHARED : Constants.CONTENT_DOWNLOADED, VideoPlayerFragment.this, VideoPlayerFragment.this, VideoPlayerFragment.this, 99);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded())
                            shareContent(videoFile);
                    }
                }, 2000);
            }
        }

        /**
         * Runs on the worker thread. Every caller here executes with a String[], so the cast
         * holds.
         */
        @Override
        protected Object doInBackground(Object[] objects) {
            return copyCacheToDownloads((String[]) objects);
        }

        /**
         * Passes the returned path, or null on failure, to onFileSaved.
         */
        @Override
        protected void onPostExecute(Object o) {
            onFileSaved((String) o);
        }
    }

    /**
     * Opens the share flow for the given file with this fragment as the listener, passing the
     * uploader's account name, the URL, the content page, -1 and the current favourite flag.
     */
    private void shareContent(File file) {
        CommonUtils.shareFile(getActivity(), true, file, getFragmentManager(), videosBean.getAccountIdentifier(), videosBean.getVideoURL(), videosBean.getContentPage(), this, -1, videosBean.getFavbyuser());
    }

    /**
     * Called when the user shares from the dialog. It logs Share, raises the share count (7
     * becomes 8) through the int-then-boolean setters, tells the host and reports CONTENT_SHARED.
     */
    @Override
    public void onShareClicked() {

        CommonUtils.logEvent("Share", eventParams, getActivity());
        videosBean.setContentshared(videosBean.getContentshared() + 1);
        videosBean.setContentshared(true);
        tv_share.setText(String.valueOf(videosBean.getContentshared()));

        if (optionUpdateListener != null)
            optionUpdateListener.onShare();

        CommonUtils.updateVideoStatus(getActivity(), "" + videosBean.getStatusdbId(), Constants.CONTENT_SHARED, VideoPlayerFragment.this, this, this, 99);

    }

    /**
     * Called by the host. When the record is already marked as followed, it plays the bounce on
     * the follow button and hides the button when the animation ends; otherwise it does nothing.
     */
    public void updateFollow() {
        if (videosBean.isFollowing()) {
            Animation a = AnimationUtils.loadAnimation(getActivity(), R.anim.boune);
            a.setInterpolator(new BounceInterpolator(0.2, 20));
            btn_follow.startAnimation(a);
            a.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    btn_follow.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    public void playMedia() {

    }

    /**
     * Resumes from the position stopMedia saved, which is 0 on the first start, and marks the
     * player as started.
     */
    public void startPlayer() {
        videoView.seekTo(position);
        playerStarted = true;
        HttpProxyCacheServer proxy = MyApplication.getProxy(getActivity());
        videoView.start();

    }

    /**
     * Before startPlayer has run, nothing is saved or paused.
     */
    public void stopMedia() {
        if (playerStarted) {
            position = videoView.getCurrentPosition();
            videoView.pause();
        }
    }

    /**
     * Plays through the proxy URL so streaming fills the cache that download and share copy from.
     * This fragment listens for cache progress on that URL until onDestroy unregisters it.
     */
    private void startProxy() {
        HttpProxyCacheServer proxy = MyApplication.getProxy(getActivity());
        proxy.registerCacheListener(this, videosBean.getVideoURL());
        videoView.setVideoPath(proxy.getProxyUrl(videosBean.getVideoURL()));
    }

    /**
     * Fills the views and sets the player listeners once the view exists. startProxy runs first,
     * so the video path is set before the rest.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        startProxy();

        // Loads a banner into linearAdsDetail.
        CommonUtils.showBannerAds(getActivity(), (LinearLayout) view.findViewById(R.id.linearAdsDetail));

        // A null or empty title hides the title view.
        if (videosBean.getStatusTitle() != null && !videosBean.getStatusTitle().equals(""))
            tv_title.setText(videosBean.getStatusTitle());
        else
            tv_title.setVisibility(View.GONE);

        // Counters show the record's current values; later actions update both the record and this
        // text.
        tv_like.setText("" + videosBean.getContentliked());
        tv_share.setText("" + videosBean.getContentshared());
        tv_download.setText("" + videosBean.getContentdownloaded());
        tv_comments.setText("" + videosBean.getCommentscnt());
        tv_hashtag.setText(videosBean.getTag());
        tv_name.setText("@" + videosBean.getAccountIdentifier());

        if (videosBean.isContentliked())
            imgLike.setImageResource(R.drawable.ic_thumb_up_filled);
        else
            imgLike.setImageResource(R.drawable.ic_thumb_up_white);

        // The avatar placeholder shows until Glide has loaded the uploader's image.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.instabug_ic_avatar);
        Glide.with(getActivity()).asBitmap().load(videosBean.getAccountProfileImage()).apply(options).into(profile_image);
        // On completion the video loops from the start and the share icon switches to the platform
        // last shared to, with a bounce. The host is then told, through addWatched, that this
        // video was watched.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

                videoView.seekTo(0);
                videoView.start();

                // A getLastShared value of 1 picks the WhatsApp icon, 2 the Facebook icon, and 3
                // to 6 the copy icon. Any other value leaves the icon as it is and plays no
                // bounce.
                if (PreferenceManager.getInstance(getActivity()).getLastShared() == 1) {
                    imgShare.setImageResource(R.drawable.ic_whatsapp_share);
                    Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.boune);
                    anim.setInterpolator(new BounceInterpolator(0.2, 20));
                    imgShare.startAnimation(anim);
                } else if (PreferenceManager.getInstance(getActivity()).getLastShared() == 2) {
                    imgShare.setImageResource(R.drawable.ic_facebook_share);
                    Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.boune);
                    anim.setInterpolator(new BounceInterpolator(0.2, 20));
                    imgShare.startAnimation(anim);
                } else if (PreferenceManager.getInstance(getActivity()).getLastShared() == 3) {
                    imgShare.setImageResource(R.drawable.ic_copy_share);
                    Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.boune);
                    anim.setInterpolator(new BounceInterpolator(0.2, 20));
                    imgShare.startAnimation(anim);
                } else if (PreferenceManager.getInstance(getActivity()).getLastShared() == 4) {
                    imgShare.setImageResource(R.drawable.ic_copy_share);
                    Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.boune);
                    anim.setInterpolator(new BounceInterpolator(0.2, 20));
                    imgShare.startAnimation(anim);
                } else if (PreferenceManager.getInstance(getActivity()).getLastShared() == 5) {
                    imgShare.setImageResource(R.drawable.ic_copy_share);
                    Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.boune);
                    anim.setInterpolator(new BounceInterpolator(0.2, 20));
                    imgShare.startAnimation(anim);
                } else if (PreferenceManager.getInstance(getActivity()).getLastShared() == 6) {
                    imgShare.setImageResource(R.drawable.ic_copy_share);
                    Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.boune);
                    anim.setInterpolator(new BounceInterpolator(0.2, 20));
                    imgShare.startAnimation(anim);
                }

                ((VideoPlayerActivity) getActivity()).addWatched(videosBean.getStatusdbId());
            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                Log.i("OnPrepared", "OnPrepared");
            }
        });
        // Each accepted touch toggles play and pause, shows the matching icon, opens a 100 ms
        // latch and hides the icon 2.5 s later.
        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!touchHandled) {
                    touchHandled = true;
                    iv_play_pause.setVisibility(View.VISIBLE);
                    // The icon shows the action the next tap will perform: the play arrow after
                    // pausing, the pause icon after starting.
                    if (videoView.isPlaying()) {
                        iv_play_pause.setImageResource(R.drawable.ic_play_arrow_black);
                        videoView.pause();
                    } else {
                        iv_play_pause.setImageResource(R.drawable.ic_pause_black);
                        videoView.start();
                    }
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            touchHandled = false;
                        }
                    }, 100);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            iv_play_pause.setVisibility(View.GONE);
                        }
                    }, 2500);
                }
                // Returning true consumes every touch event, so the VideoView gets none of them
                // itself.
                return true;
            }
        });

        addHashTags();
    }

    /**
     * Rebuilds the tag row from scratch and shows at most the first five hashtags; with eight
     * tags, tags 0 to 4 appear.
     */
    public void addHashTags() {
        flow_layout.removeAllViews();

        ArrayList<HashtagBean> hashTags = videosBean.getHashtags();
        int length = hashTags.size() > 5 ? 5 : hashTags.size();
        for (int i = 0; i < length; i++) {
            final View view = getLayoutInflater().inflate(R.layout.hashtag_flow_layout_view_list_item, null);

            final RelativeLayout rl_hashTag = view.findViewById(R.id.rl_hashtags);
            final TextViewFont tv_label = view.findViewById(R.id.tv_hashtag);
            tv_label.setText("#" + hashTags.get(i).getHashtag_name());
            // The index is stored as the label's tag and parsed back in the click handler to find
            // the hashtag in the record's list.
            tv_label.setTag(i);

            flow_layout.addView(view);
            rl_hashTag.setOnClickListener(v -> {
                int position = Integer.parseInt(view.findViewById(R.id.tv_hashtag).getTag().toString());
                HashtagBean hashtagBean = videosBean.getHashtags().get(position);
                // Opens the hashtag screen with the tag's id and name, forwarding this fragment's
                // videoType and isFrom.
                startActivity(new Intent(getActivity(), HashTagActivity.class)
                        .putExtra("type", 1)
                        .putExtra("sub_type", 1)
                        .putExtra("param1", String.valueOf(hashtagBean.getHashtag_id()))
                        .putExtra("tagName", String.valueOf(hashtagBean.getHashtag_name()))
                        .putExtra("videoType", videoType)
                        .putExtra("isFrom", isFrom));

                // The tap event is logged after the activity starts, with the tag's id and name
                // added to the usual fields.
                Map<String, String> eventValues = new HashMap<>();
                eventValues.put("ContentId", videosBean.getStatusdbId());
                eventValues.put("Type", getActivity().getIntent().getIntExtra("isFrom", 0) == Constants.FROM_FOR_YOU ? "For You(Videos)" : "Status Videos Screen");
                eventValues.put("action", "HashTag Tapped");
                eventValues.put("Event", "Click");
                eventValues.put("HashTagID", "" + hashtagBean.getHashtag_id());
                eventValues.put("HashTagName", hashtagBean.getHashtag_name());
                CommonUtils.logEvent("HashTag Tapped", eventValues, getActivity());
            });
        }
    }

    /**
     * Only RESULT_OK is handled, so a cancelled login does nothing. Each request code resumes the
     * action that sent the user to log in: follow, like, the comment sheet or favourite.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == Constants.REQUEST_CODE_FOLLOW) {
                if (!videosBean.isFollowing())
                    CommonUtils.setFollowers(getActivity(), videosBean.getUserid(), 1, VideoPlayerFragment.this, this, this, 2);
            } else if (requestCode == Constants.REQUEST_CODE_LIKE) {

                // Same toggle as the like button, including the count update and host
                // notification, but no Like event is logged.
                CommonUtils.updateVideoStatus(getActivity(), "" + videosBean.getStatusdbId(), videosBean.isContentliked() ? Constants.CONTENT_UNLIKED : Constants.CONTENT_LIKED, this, VideoPlayerFragment.this, VideoPlayerFragment.this, 99);
                videosBean.setContentliked(videosBean.isContentliked() ? videosBean.getContentliked() - 1 : videosBean.getContentliked() + 1);
                videosBean.setContentliked(!videosBean.isContentliked());
                tv_like.setText("" + videosBean.getContentliked());
                Constants.mVideoLikeCount.put(videosBean.getStatusdbId(), videosBean.getContentliked());
                if (videosBean.isContentliked()) {

                    imgLike.setImageResource(R.drawable.ic_thumb_up_filled);

                    Animation a = AnimationUtils.loadAnimation(getActivity(), R.anim.boune);
                    a.setInterpolator(new BounceInterpolator(0.2, 20));
                    imgLike.startAnimation(a);

                } else {
                    imgLike.setImageResource(R.drawable.ic_thumb_up_white);
                }
                if (videosBean.isContentliked()) {
                    if (optionUpdateListener != null)
                        optionUpdateListener.onLike();
                } else {
                    if (optionUpdateListener != null)
                        optionUpdateListener.onUnlike();
                }
            } else if (requestCode == Constants.REQUEST_CODE_COMMENT) {
                CommentDialogFragment fragment = CommentDialogFragment.newInstance(videosBean.getStatusdbId(), getActivity().getIntent().getIntExtra("isFrom", 0), 1);
                fragment.setCommentListener(this);
                fragment.show(getFragmentManager(), "Bottom Sheet Dialog Fragment");
            } else if (requestCode == Constants.REQUEST_CODE_FAVOURITE) {
                updateFavourite();
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }

    /**
     * Flag 2 is a follow response: a result of "1" hides the button, marks the record as followed
     * and tells the host activity about this user id. Flag 1 is a report response and shows a
     * toast on "1". Any other flag or result changes nothing, and a response without a result key
     * throws JSONException to the caller.
     */
    @Override
    public void onPostCompleted(JSONObject response, int flag) throws JSONException {
        if (flag == 2) {
            if (response.getString("result").equalsIgnoreCase("1")) {
                btn_follow.setVisibility(View.GONE);
                videosBean.setFollowing(true);
                ((VideoPlayerActivity) getActivity()).updateFollow(videosBean.getUserid());
            }
        } else if (flag == 1) {
            if (response.getString("result").equalsIgnoreCase("1")) {
                CommonUtils.showToast(getActivity(), "Report message posted successfully.");
            }
        }
    }

    @Override
    public void onResponse(String response) {

    }

    /**
     * Posts the report with the user id, content id, message and app type. The request carries
     * flag 1, so its answer reaches the report branch of onPostCompleted.
     */
    public void reportAbuse(String msg) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", PreferenceManager.getInstance(getActivity()).getUserId());
        params.put("contentid", String.valueOf(videosBean.getStatusdbId()));
        params.put("reportmsg", msg);
        params.put("refappid", String.valueOf(Constants.APP_TYPE));

        StringMethodRequest stringRequest = new StringMethodRequest(getActivity(), Request.Method.POST, GetURL.getInstance().getURL(URLs.REPORT_ABUSE), params, true, VideoPlayerFragment.this, this, this, 1);
        MyApplication.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Shows a dialog with a text box. Submit rejects a message that is blank after trimming, with
     * a toast, and keeps the dialog open; otherwise it closes the dialog and passes the trimmed
     * text to reportAbuse.
     */
    public void reportAbusePopup() {
        View view = getLayoutInflater().inflate(R.layout.report_abuse_popup, null);

        final EditTextFont editComments = view.findViewById(R.id.edt_comments);
        ButtonFont btn_submit = view.findViewById(R.id.btn_submit);
        final Dialog dialog = new Dialog(getActivity(), R.style.MaterialDialogSheet);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (editComments.getText().toString().trim().isEmpty())
                    CommonUtils.showToast(getActivity(), "Please enter the report message.");
                else {
                    dialog.cancel();
                    reportAbuse(editComments.getText().toString().trim());
                }
            }
        });
    }

    /**
     * Shows the comment popup layout as a centred, full-width cancelable dialog; nothing is wired
     * to its views here.
     */
    public void showCommentPopup() {
        View view = getLayoutInflater().inflate(R.layout.comment_popup, null);
        ImageView iv_emoji = view.findViewById(R.id.iv_emoji);
        final Dialog dialog = new Dialog(getActivity(), R.style.MaterialDialogSheet);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

    /**
     * A report chosen in the share dialog opens the same CommonUtils report popup as the more
     * button.
     */
    @Override
    public void onReportClicked() {

        CommonUtils.reportAbusePopup(getActivity(), videosBean.getStatusdbId(), VideoPlayerFragment.this, VideoPlayerFragment.this, this, 1,
                1, getActivity().getIntent().getIntExtra("isFrom", 0), 1, this, frameVideoParent);
    }

    /**
     * Asks the host activity to remove this video from its list.
     */
    @Override
    public void onDisLikeClicked() {
        ((VideoPlayerActivity) getActivity()).hideVideoFromList();
    }

    /**
     * Same login gate as likes, with REQUEST_CODE_FAVOURITE, so onActivityResult calls
     * updateFavourite after sign-in.
     */
    @Override
    public void onFavouriteClicked() {

        if (PreferenceManager.getInstance(getActivity()).getUserId().equals(""))
            startActivityForResult(new Intent(getActivity(), LoginActivity.class).putExtra("request_from", true), Constants.REQUEST_CODE_FAVOURITE);
        else
            updateFavourite();
    }

    /**
     * The app_type variants of the share dialog callbacks do nothing here.
     */
    @Override
    public void onShareClicked(int app_type) {

    }

    @Override
    public void onReportClicked(int app_type) {

    }

    @Override
    public void onDisLikeClicked(int app_type) {

    }

    @Override
    public void onFavouriteClicked(int app_type) {

    }

    /**
     * Passes the chosen reason and its position to CommonUtils, which shows the report message.
     */
    @Override
    public void onReportItemClick(int position, String item) {
        CommonUtils.showReportMessage(position, getActivity(), item);
    }

    /**
     * Keeps the counter in step with the comment sheet (3 becomes 4) and passes the change on to
     * the host.
     */
    @Override
    public void onCommentAdded() {
        videosBean.setCommentscnt(videosBean.getCommentscnt() + 1);
        tv_comments.setText("" + videosBean.getCommentscnt());
        if (optionUpdateListener != null)
            optionUpdateListener.onCommentAdded();
    }

    /**
     * Mirrors onCommentAdded with a decrement.
     */
    @Override
    public void onCommentRemoved() {
        videosBean.setCommentscnt(videosBean.getCommentscnt() - 1);
        tv_comments.setText("" + videosBean.getCommentscnt());
        if (optionUpdateListener != null)
            optionUpdateListener.onCommentRemoved();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i("LifeCycle", "onStop - ");
    }

    /**
     * Stops playback and removes this fragment's cache listener from the shared proxy, so cache
     * updates for the URL no longer reach it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        videoView.stopPlayback();
        HttpProxyCacheServer proxy = MyApplication.getProxy(getActivity());
        proxy.unregisterCacheListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i("LifeCycle", "onDestroyView - ");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Lets the host read the record, including every change this fragment's actions have made to
     * it.
     */
    public VideosBean getVideosBean() {
        return videosBean;
    }
}
