/*
 * Collects the static helpers that screens call for device and UI tasks, file copies and image
 * saves, relative date text, server POSTs, popups and ads. Each server call builds a parameter map
 * and most go through post, which adds the app id and queues a StringMethodRequest on the
 * application's queue. The listeners get the reply tagged with msgId. The report popup keeps its
 * reason row and the picked reason in static fields. showReportMessage writes to those fields, so
 * it needs reportAbusePopup to have opened a popup first. The ad helpers check flags saved in
 * PreferenceManager before they build any ad.
 */
package com.melrivan.teluguvideostatus.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.melrivan.teluguvideostatus.MyApplication;
import com.melrivan.teluguvideostatus.R;
import com.melrivan.teluguvideostatus.VideoPlayerActivity;
import com.melrivan.teluguvideostatus.adapters.ReportReasonAdapter;
import com.melrivan.teluguvideostatus.bean.VideosBean;
import com.melrivan.teluguvideostatus.fragments.ShareDialogFragment;
import com.melrivan.teluguvideostatus.interfaces.Listeners;
import com.melrivan.teluguvideostatus.interfaces.PostOptions;
import com.melrivan.teluguvideostatus.network.StringMethodRequest;
import com.melrivan.teluguvideostatus.views.EditTextFont;
import com.melrivan.teluguvideostatus.views.TextViewFont;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared helpers: toasts, files, dates, the status and follow requests, the share, report and
 * post-option popups, and the ads.
 */
public final class CommonUtils {

    /** The last reason is the one that asks for a free description (see ReportReasonAdapter). */
    private static final ArrayList<String> REPORT_REASONS = new ArrayList<>(Arrays.asList("Spam", "Nudity or sexual content",
            "Hate speech or violence", "Copyright infringement", "Other"));
    /** Views of the open report popup, so showReportMessage can fill in the picked reason. */
    private static TextViewFont tvReportReason;
    /**
     * Reset to empty each time a popup opens; on submit it is put before the typed text.
     */
    private static String reportReason = "";

    /**
     * Private, so the class is used only through its static methods.
     */
    private CommonUtils() {
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * True only when an active network exists and reports itself connected; no active network
     * gives null and so false.
     */
    public static boolean isOnline(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Falls back to the window's decor view when nothing has focus, so there is always a window
     * token to hide the keyboard from.
     */
    public static void hidekeyBoard(Activity activity) {
        View view = activity.getCurrentFocus() != null ? activity.getCurrentFocus() : activity.getWindow().getDecorView();
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Scales by the screen density and rounds; e.g. 16 dp at density 2.75 is 44 px.
     */
    public static int dp2px(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static void setStatusBarColor(Activity activity) {
        setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.colorCyanDark));
    }

    public static void setStatusBarColor(Activity activity, int color) {
        // Window.setStatusBarColor exists only from API 21, so older devices keep their default
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            activity.getWindow().setStatusBarColor(color);
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Returns a new empty map on each call, so callers may add to it freely.
     */
    public static Map<String, String> getHeaders(Activity activity) {
        return new HashMap<>();
    }

    /**
     * When the package lookup fails, the version part stays empty and the device lines are still
     * filled in.
     */
    public static String getHelpContent(Context context) {
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "App version: " + version + "\nDevice: " + Build.MANUFACTURER + " " + Build.MODEL + "\nAndroid: " + Build.VERSION.RELEASE;
    }

    public static void copyContentToClipBoard(Context context, String text) {
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("label", text));
    }

    /**
     * Writes the event name and the map's string form to AppLog at info level.
     */
    public static void logEvent(String event, Map<String, String> params, Context context) {
        AppLog.i(event, String.valueOf(params));
    }

    public static void logScreenVisit(String screen) {
        AppLog.i(Constants.FLURRY_EVENT_SCREEN_VISIT, screen);
    }

    /**
     * "x ago" text for a server date "yyyy-MM-dd HH:mm:ss" or a numeric timestamp, in milliseconds
     * when it is above 1e11 and in seconds otherwise; the tiers follow NotificationAdapter.
     */
    public static String calculateDateDifference(String createdon) {
        // Both branches leave time in milliseconds; a text that is neither a number nor a server
        // date gives an empty string.
        long time;
        try {
            time = Long.parseLong(createdon);
            // Values up to 1e11 count as seconds; e.g. 1500000000 becomes 1500000000000, while
            // 1500000000000 is kept as it is.
            time = time > 100000000000L ? time : time * 1000;
        } catch (NumberFormatException e) {
            try {
                // SimpleDateFormat reads the date in the device's default time zone.
                time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(createdon).getTime();
            } catch (ParseException ex) {
                return "";
            }
        }
        // Each unit is truncated from the one before; e.g. a gap of 100000 s gives 1666 minutes,
        // 27 hours and 1 day.
        long seconds = (System.currentTimeMillis() - time) / 1000, minutes = seconds / 60, hours = minutes / 60, days = hours / 24;
        // Tiers are checked from the smallest unit up and the first one under its limit wins; a
        // time in the future gives a negative seconds count.
        if (seconds < 60)
            return seconds + " seconds ago";
        if (minutes < 60)
            return minutes + " minutes ago";
        if (hours < 24)
            return hours + " hours ago";
        if (days < 7)
            return days + " days ago";
        // From 7 days on, years are checked before months; e.g. 400 days gives "1 years ago" and
        // 65 days gives "2 months ago".
        if (days > 360)
            return (days / 360) + " years ago";
        if (days > 30)
            return (days / 30) + " months ago";
        // Only 7 to 30 days reach this line; e.g. 10 days gives "1 week ago" and 20 days gives "2
        // weeks ago".
        return days / 7 == 1 ? "1 week ago" : (days / 7) + " weeks ago";
    }

    public static String getFilename(String path) {
        // lastIndexOf gives -1 when there is no slash, so a bare name is returned whole.
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public static String getFileExtension(File file) {
        int dot = file.getName().lastIndexOf('.');
        // A name with no dot gives an empty extension; "clip.tar.gz" gives "gz".
        return dot < 0 ? "" : file.getName().substring(dot + 1);
    }

    public static boolean isImagePath(String path) {
        // The path is lowercased first, so ".JPG" also matches; it must end in .jpg, .jpeg or
        // .png, and null gives false.
        return path != null && path.toLowerCase(Locale.US).matches(".*\\.(jpg|jpeg|png)");
    }

    public static String generateFilename(String extension, Context context) {
        // The form is userId_millis_six random characters.extension, which makes clashes between
        // names from the same user unlikely.
        return PreferenceManager.getInstance(context).getUserId() + "_" + System.currentTimeMillis() + "_" + GenerateRandomString.randomString(6) + "." + extension;
    }

    public static File getVideoCacheDir(Context context) {
        // getExternalCacheDir returns null when external storage is not available, so the internal
        // cache is used then; the folder is not created here.
        return new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(), "video-cache");
    }

    /**
     * Copies in 8 KB chunks; any IOException, including a missing source, prints the trace and
     * returns false.
     */
    public static boolean copy(File src, File dst) {
        try {
            InputStream in = new FileInputStream(src);
            OutputStream out = new FileOutputStream(dst);
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) > 0; )
                out.write(buffer, 0, read);
            in.close();
            out.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Copies the picked video into the app's cache folder and returns the copy's path. */
    public static String copyFile(String path, Context context) {
        // The copy keeps the source's file name, so a copy with the same name already in the cache
        // is overwritten.
        File dst = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(), getFilename(path));
        // When the copy fails, the original path is returned so the caller still gets a file to
        // read.
        return copy(new File(path), dst) ? dst.getPath() : path;
    }

    /**
     * Formats the duration metadata as mm:ss, e.g. 125000 ms gives 02:05. Minutes are not capped,
     * so 3725000 ms gives 62:05. Any failure, such as missing metadata, gives "".
     */
    public static String getDuration(Context context, File file) {
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(context, Uri.fromFile(file));
            long ms = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            retriever.release();
            return String.format(Locale.US, "%02d:%02d", ms / 60000, ms / 1000 % 60);
        } catch (Exception e) {
            return "";
        }
    }

    public static String saveBitmap(Bitmap bitmap) {
        // The file name is stamped with the current milliseconds, in the app's internal cache.
        return writeImage(bitmap, new File(MyApplication.getInstance().getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg"));
    }

    /** Draws the view into dir/statusId.jpg; returns its path, or "" when writing fails. */
    public static String saveViewAsImage(View view, String statusId, File dir) {
        // Creates the folder first, since FileOutputStream does not create parent directories.
        dir.mkdirs();
        // The view must already be laid out: its size comes from the last layout, and a zero width
        // or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return writeImage(bitmap, new File(dir, statusId + ".jpg"));
    }

    public static boolean isViewAlreadyExist(String statusId) {
        // Looks for statusId.jpg in the status temp image folder, the same name form that
        // saveViewAsImage writes.
        return new File(Constants.STATUS_TEMP_DOWNLOAD_IMAGE_DIRECTORY, statusId + ".jpg").exists();
    }

    /**
     * Writes a JPEG at quality 100 and returns the file's path, or "" when opening or closing the
     * file throws.
     */
    private static String writeImage(Bitmap bitmap, File file) {
        try {
            OutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            return file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Changes the caller's map in place by adding refappid, turns urlId into the URL through
     * GetURL and queues the request. isShowLoading decides whether StringMethodRequest shows a
     * loader.
     */
    private static void post(Activity activity, int urlId, Map<String, String> params, boolean isShowLoading, Response.Listener<String> listener,
                             Response.ErrorListener errorListener, Listeners.POSTMethodListener methodListener, int msgId) {
        params.put("refappid", String.valueOf(Constants.APP_TYPE));
        MyApplication.getInstance().addToRequestQueue(new StringMethodRequest(activity, Request.Method.POST, GetURL.getInstance().getURL(urlId),
                params, isShowLoading, listener, methodListener, errorListener, msgId));
    }

    /** Records an action (Constants.CONTENT_*) on one status or a comma list of them. */
    public static void updateVideoStatus(Activity activity, String statusIds, int action, Response.Listener<String> listener,
                                         Response.ErrorListener errorListener, Listeners.POSTMethodListener methodListener, int msgId) {
        Map<String, String> params = new HashMap<>();
        params.put("userid", PreferenceManager.getInstance(activity).getUserId());
        params.put("contentid", statusIds);
        params.put("statusType", String.valueOf(action));
        // Sent without a loader.
        post(activity, URLs.UPDATE_VIDEO_STATUS, params, false, listener, errorListener, methodListener, msgId);
    }

    /** Fetches one content by id with the content list request; the reply comes back as msgId. */
    public static void getContentById(Activity activity, String contentId, int statusType, boolean showLoader, Response.Listener<String> listener,
                                      Response.ErrorListener errorListener, Listeners.POSTMethodListener methodListener, int msgId) {
        // Uses the content list request narrowed to one contentid, with the default sort and the
        // user, content type and languages saved in preferences.
        Map<String, String> params = new HashMap<>();
        params.put("statusType", String.valueOf(statusType));
        params.put("nxtpage", "");
        params.put("contentType", String.valueOf(PreferenceManager.getInstance(activity).getVideoType()));
        params.put("contentid", contentId);
        params.put("sortby", String.valueOf(Constants.SORT_BY_DEFAULT));
        params.put("loggeduserid", PreferenceManager.getInstance(activity).getUserId());
        params.put("languagecode", PreferenceManager.getInstance(activity).getLanguages());
        post(activity, URLs.GET_STATUS_CONTENT_LIST, params, showLoader, listener, errorListener, methodListener, msgId);
    }

    /** Opens the player on the video of a getContentById reply; param2 2 makes it page by contentid. */
    public static void playContent(Activity activity, JSONObject response) throws JSONException {
        ArrayList<VideosBean> videos = new ArrayList<>();
        // Only the first entry of listDetails is parsed; an empty list makes getJSONObject throw a
        // JSONException to the caller.
        videos.add(JSONParser.parseVideoObject(response.getJSONArray("listDetails").getJSONObject(0)));
        // Opens the player with a one-item list at position 0, plus nxtpage and totalPages copied
        // from the reply; param1 is that video's status db id.
        activity.startActivity(new Intent(activity, VideoPlayerActivity.class).putExtra("list", videos).putExtra("pos", 0)
                .putExtra("isFrom", 3).putExtra("nxtPage", response.getString("nxtpage")).putExtra("totalPages", response.getInt("totalPages"))
                .putExtra("param1", videos.get(0).getStatusdbId()).putExtra("param2", 2));
    }

    public static void deleteUserContent(Activity activity, String statusId, int statusType, Response.Listener<String> listener,
                                         Response.ErrorListener errorListener, Listeners.POSTMethodListener methodListener, int msgId) {
        Map<String, String> params = new HashMap<>();
        params.put("userid", PreferenceManager.getInstance(activity).getUserId());
        params.put("contentid", statusId);
        params.put("statusType", String.valueOf(statusType));
        // Unlike updateVideoStatus, this request shows a loader.
        post(activity, URLs.DELETE_USER_CONTENT, params, true, listener, errorListener, methodListener, msgId);
    }

    /**
     * Adds refappid itself because the fromRequest overload queues its request directly, without
     * going through post.
     */
    private static Map<String, String> followParams(Activity activity, String userId, int action) {
        Map<String, String> params = new HashMap<>();
        params.put("userid", PreferenceManager.getInstance(activity).getUserId());
        params.put("followerid", userId);
        params.put("action", String.valueOf(action));
        params.put("refappid", String.valueOf(Constants.APP_TYPE));
        return params;
    }

    /** Follows (action 1) or unfollows (2) userId. */
    public static void setFollowers(Activity activity, String userId, int action, Response.Listener<String> listener,
                                    Response.ErrorListener errorListener, Listeners.POSTMethodListener methodListener, int msgId) {
        post(activity, URLs.SET_FOLLOWERS, followParams(activity, userId, action), true, listener, errorListener, methodListener, msgId);
    }

    /** The same request, answered through onPostCompleted(json, msgId, fromRequest). */
    public static void setFollowers(Activity activity, String userId, int action, Response.Listener<String> listener,
                                    Listeners.POSTMethodRequestListener methodRequestListener, Response.ErrorListener errorListener, int msgId, int fromRequest) {
        MyApplication.getInstance().addToRequestQueue(new StringMethodRequest(activity, Request.Method.POST, GetURL.getInstance().getURL(URLs.SET_FOLLOWERS),
                followParams(activity, userId, action), true, listener, methodRequestListener, errorListener, msgId, fromRequest));
    }

    /**
     * Report popup for a status (reportKind 1) or a comment (2): tapping the reason row lists the
     * reasons; the reason and the text typed are sent as one message, answered as msgId.
     */
    public static void reportAbusePopup(final Activity activity, final String id, final Response.Listener<String> listener, final Response.ErrorListener errorListener,
                                        final Listeners.POSTMethodListener methodListener, final int msgId, final int reportKind, final int screenType, final int mediaType,
                                        final ReportReasonAdapter.OnReportItemClickListener reportItemClickListener, ViewGroup anchor) {
        // Inflated without a parent; the size and position come from the dialog window set below.
        View view = activity.getLayoutInflater().inflate(R.layout.report_abuse_popup, null);
        final EditTextFont editComments = view.findViewById(R.id.edt_comments);
        // The static fields are replaced for each popup, so showReportMessage only updates the
        // newest popup's reason row.
        tvReportReason = view.findViewById(R.id.txtReportReason);
        reportReason = "";
        final Dialog dialog = new Dialog(activity, R.style.MaterialDialogSheet);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();

        // Closing only dismisses the popup; nothing is sent.
        view.findViewById(R.id.imgClose).setOnClickListener(v -> dialog.cancel());
        // Each tap builds a new reason dialog. Its adapter gets the click listener, that dialog
        // and the comment box.
        view.findViewById(R.id.linearReport).setOnClickListener(v -> {
            Dialog reasonDialog = new Dialog(activity, R.style.MaterialDialogSheet);
            RecyclerView recyclerView = new RecyclerView(activity);
            recyclerView.setBackgroundColor(Color.WHITE);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            recyclerView.setAdapter(new ReportReasonAdapter(activity, REPORT_REASONS, reportItemClickListener, reasonDialog, editComments));
            reasonDialog.setContentView(recyclerView);
            reasonDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            reasonDialog.getWindow().setGravity(Gravity.CENTER);
            reasonDialog.show();
        });
        view.findViewById(R.id.btn_submit).setOnClickListener(v -> {
            // The reason and the text are joined by a newline and trimmed, so either one alone is
            // enough; e.g. reason "Spam" with no text sends "Spam", and both empty is rejected.
            String message = (reportReason + "\n" + editComments.getText().toString()).trim();
            if (message.isEmpty()) {
                showToast(activity, "Please enter the report message.");
                return;
            }
            // The popup closes before the request is sent, and the analytics event is logged only
            // for messages that pass the check.
            dialog.cancel();
            HashMap<String, String> analyticsParams = new HashMap<>();
            analyticsParams.put("screenType", String.valueOf(screenType));
            analyticsParams.put("mediaType", String.valueOf(mediaType));
            logEvent(Constants.FLURRY_EVENT_REPORT_US_TAPPED, analyticsParams, activity);
            Map<String, String> params = new HashMap<>();
            params.put("userid", PreferenceManager.getInstance(activity).getUserId());
            // reportKind 1 uses the content endpoint with contentid; any other value uses the
            // comment endpoint with commentid.
            params.put(reportKind == 1 ? "contentid" : "commentid", id);
            params.put("reportmsg", message);
            post(activity, reportKind == 1 ? URLs.REPORT_ABUSE : URLs.REPORT_COMMENT_ABUSE, params, true, listener, errorListener, methodListener, msgId);
        });
    }

    /** Shows the reason picked in the open report popup. */
    public static void showReportMessage(int position, Activity activity, String reason) {
        // Saves the reason for the open popup's submit and shows it in the reason row.
        reportReason = reason;
        tvReportReason.setText(reason);
    }

    /** Bottom sheet with Edit and Delete for the user's own post. */
    public static void postOptionPopup(Activity activity, LayoutInflater inflater, final PostOptions postOptions) {
        View view = inflater.inflate(R.layout.post_option_popup, null);
        final Dialog dialog = new Dialog(activity, R.style.MaterialDialogSheet);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
        // Each option cancels the sheet before it calls back.
        view.findViewById(R.id.tv_edit).setOnClickListener(v -> {
            dialog.cancel();
            postOptions.onEditClicked();
        });
        view.findViewById(R.id.tv_delete).setOnClickListener(v -> {
            dialog.cancel();
            postOptions.onDeleteClicked();
        });
    }

    /** Share sheet for a downloaded file; shareURL is the content page. */
    public static void shareFile(Activity activity, boolean isVideo, File file, FragmentManager fragmentManager, String userName, String videoUrl,
                                 String contentPage, ShareDialogFragment.ShareItemListener listener, int position, boolean favByUser) {
        Bundle bundle = new Bundle();
        // shareType 1 marks a file share and 2 (in shareProfile) a profile share;
        // ShareDialogFragment reads these bundle keys.
        bundle.putInt("shareType", 1);
        bundle.putBoolean("isVideo", isVideo);
        bundle.putSerializable("file", file);
        bundle.putString("userName", userName);
        bundle.putString("shareURL", contentPage);
        bundle.putInt("position", position);
        bundle.putBoolean("favByUser", favByUser);
        showShareDialog(fragmentManager, bundle, listener);
    }

    /** Share sheet for a profile; userType 1 is the user's own profile. */
    public static void shareProfile(FragmentManager fragmentManager, int userType, String userName) {
        Bundle bundle = new Bundle();
        bundle.putInt("shareType", 2);
        bundle.putInt("userType", userType);
        bundle.putString("userName", userName);
        // Profile shares get no item listener.
        showShareDialog(fragmentManager, bundle, null);
    }

    private static void showShareDialog(FragmentManager fragmentManager, Bundle bundle, ShareDialogFragment.ShareItemListener listener) {
        ShareDialogFragment fragment = new ShareDialogFragment();
        fragment.setArguments(bundle);
        fragment.setShareItemClickListener(listener);
        fragment.show(fragmentManager, "share");
    }

    public static void shareTextContent(Activity activity, String text) {
        // The chooser lets the user pick any app that accepts plain text.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, "Share using"));
    }

    /** False for show_ads_duration minutes after an ad was clicked. */
    public static boolean isDisplayADs(Context context) {
        PreferenceManager preferences = PreferenceManager.getInstance(context);
        // Compares the time since the saved ad click with the setting in minutes; e.g. a 30-minute
        // setting keeps ads off for 1800000 ms. The 60000L keeps the product in long.
        return System.currentTimeMillis() - preferences.getKeyAdClicked() >= preferences.getIntValue(PreferenceManager.KEY_SHOW_ADS_DURATION) * 60000L;
    }

    public static void showBannerAds(Activity activity, LinearLayout container) {
        PreferenceManager preferences = PreferenceManager.getInstance(activity);
        // Nothing is added unless the saved banner flag is exactly 1; the ad unit id also comes
        // from preferences.
        if (preferences.getIntValue(PreferenceManager.KEY_IS_SHOW_BANNER_ADS) != 1)
            return;
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(preferences.getStringValue(PreferenceManager.KEY_ADS_BANNER_ID_ANDROID));
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public static void showInterstitialAd(Activity activity) {
        PreferenceManager preferences = PreferenceManager.getInstance(activity);
        if (preferences.getIntValue(PreferenceManager.KEY_IS_SHOW_INTERSTITIAL_ADS) != 1)
            return;
        final InterstitialAd interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(preferences.getStringValue(PreferenceManager.KEY_ADS_INTERSTITIAL_ID_ANDROID));
        // The ad shows itself as soon as it loads; if loading fails, nothing appears.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /** Requests a native ad for the frame; the frame is hidden when none comes. */
    public static void showNativeAd(final Activity activity, final FrameLayout frame, int kind, RecyclerView recyclerView) {
        PreferenceManager preferences = PreferenceManager.getInstance(activity);
        if (preferences.getIntValue(PreferenceManager.KEY_IS_SHOW_NATIVE_ADS) != 1)
            return;
        new AdLoader.Builder(activity, preferences.getStringValue(PreferenceManager.KEY_ADS_NATIVE_ID_ANDROID))
                .forUnifiedNativeAd(ad -> {
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Hiding the frame with GONE leaves no empty space in the layout.
                        frame.setVisibility(View.GONE);
                    }
                }).build().loadAd(new AdRequest.Builder().build());
    }
}
