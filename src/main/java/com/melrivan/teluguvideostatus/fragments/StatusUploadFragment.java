/*
 * A screen for posting a new quote, image or video status, or for editing an existing one,
 * depending on the status type and update type passed in through newInstance. onCreateView builds
 * the form, with a placeholder entry at index 0 of each spinner, and requests the category list.
 * The response to that request fills the category spinner and, in edit mode, runs initViews to
 * prefill the form. Submitting either sends an update request, or passes the media file through
 * FileUploadProgressDialog (images are watermarked first) and then posts the status. Every server
 * reply comes back through onPostCompleted and is routed by the request's numeric tag.
 */
package com.melrivan.teluguvideostatus.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.melrivan.teluguvideostatus.MyApplication;
import com.melrivan.teluguvideostatus.R;
import com.melrivan.teluguvideostatus.SelectHashtagActivity;
import com.melrivan.teluguvideostatus.StatusUploadActivity;
import com.melrivan.teluguvideostatus.TrimmerActivity;
import com.melrivan.teluguvideostatus.bean.CategoryBean;
import com.melrivan.teluguvideostatus.bean.HashtagBean;
import com.melrivan.teluguvideostatus.bean.LanguageBean;
import com.melrivan.teluguvideostatus.bean.MenuBean;
import com.melrivan.teluguvideostatus.bean.UpdateContentBean;
import com.melrivan.teluguvideostatus.database.AppDatabase;
import com.melrivan.teluguvideostatus.databinding.FragmentStatusUploadBinding;
import com.melrivan.teluguvideostatus.dialog.FileUploadProgressDialog;
import com.melrivan.teluguvideostatus.interfaces.Listeners;
import com.melrivan.teluguvideostatus.network.StringMethodRequest;
import com.melrivan.teluguvideostatus.utils.BitmapUtils;
import com.melrivan.teluguvideostatus.utils.CommonUtils;
import com.melrivan.teluguvideostatus.utils.Constants;
import com.melrivan.teluguvideostatus.utils.GetURL;
import com.melrivan.teluguvideostatus.utils.NSNonLossyASCIIStringEncoding;
import com.melrivan.teluguvideostatus.utils.PreferenceManager;
import com.melrivan.teluguvideostatus.utils.URLs;
import com.melrivan.teluguvideostatus.views.ProgressHUD;
import com.melrivan.teluguvideostatus.views.TextViewFont;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.watermark.androidwm.WatermarkBuilder;
import com.watermark.androidwm.bean.WatermarkText;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click, Volley, upload-dialog and POST-method listener, so every request and
 * dialog built here reports back into this one instance.
 */
public class StatusUploadFragment extends Fragment implements View.OnClickListener, Response.ErrorListener, Response.Listener<String>, FileUploadProgressDialog.onCompletion, Listeners.POSTMethodListener {

    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them back.
     */
    public static String ARG_PARAM1 = "param1";
    public static String ARG_PARAM2 = "param2";
    public static String ARG_PARAM3 = "param3";
    public static String ARG_PARAM4 = "param4";
    /**
     * Holds the inflated layout; it is set in onCreateView, and every view access elsewhere
     * depends on that having run first.
     */
    FragmentStatusUploadBinding binding;
    /**
     * Hashtags currently attached to the post; addHashtag renders it, getHashtags serialises it,
     * and in edit mode initViews replaces it with the list from contentBean.
     */
    ArrayList<HashtagBean> hashtags;
    /**
     * Fixed post-type options for the post-type spinner, where index 0 is the placeholder that
     * onClick rejects and index 2 is the option that makes a title mandatory.
     */
    List<MenuBean> postTypes;
    /**
     * Compared against Constants.STATUS_TYPE_QUOTES, STATUS_TYPE_IMAGES and STATUS_TYPE_VIDEOS to
     * pick which fields are shown, which are validated and which category availability flag is
     * read.
     */
    int statusType;
    String videoPath;
    List<CategoryBean> categories;
    List<LanguageBean> languages;
    AppDatabase database;

    /**
     * A value of 1 puts the screen in edit mode: the form is prefilled from contentBean, the
     * thumbnail can't be re-picked, and submit calls updateContent instead of uploading.
     */
    int updateType;
    /**
     * The existing post being edited; on a successful update it is refreshed from the form and
     * returned to the calling activity under the "bean" extra.
     */
    UpdateContentBean contentBean;

    /**
     * videoPath may be null; onCreateView only applies it when the status type is video.
     * contentBean is stored as a Serializable, so its class must be serialisable for the Bundle to
     * hold it.
     */
    public static StatusUploadFragment newInstance(int statusType, String videoPath, int updateType, UpdateContentBean contentBean) {
        StatusUploadFragment fragment = new StatusUploadFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_PARAM1, statusType);
        bundle.putString(ARG_PARAM2, videoPath);
        bundle.putInt(ARG_PARAM3, updateType);
        bundle.putSerializable(ARG_PARAM4, contentBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Second step of the video flow: the picked video is copied, then opened in TrimmerActivity,
     * and the trimmed result returns to onActivityResult under REQUEST_VIDEO_TRIMMER.
     */
    private void onGetGalleryVideo(Intent intent) {
        final Uri videoUri = intent.getData();
        // Turns the content Uri from the chooser into a file system path, because copyFile and the
        // trimmer both work on paths.
        final String path = BitmapUtils.getPath(getActivity(), videoUri);
        ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.FULL_SCREEN_KIND);
        final String outPutPath = CommonUtils.copyFile(path, getActivity());

        // The trimmer receives the path of the copy, not the original, under the
        // "EXTRA_VIDEO_PATH" key it is launched with.
        startActivityForResult(new Intent(getActivity(), TrimmerActivity.class).putExtra("EXTRA_VIDEO_PATH", outPutPath), Constants.REQUEST_VIDEO_TRIMMER);
    }

    /**
     * Handles the image chooser result; a null Intent, or a path that isImagePath rejects, leaves
     * the form unchanged.
     */
    private void onSelectFromGalleryResult(Intent data) {
        if (data != null) {
            String path = BitmapUtils.getPath(getActivity(), data.getData());
            if (!CommonUtils.isImagePath(path)) {
                CommonUtils.showToast(getActivity(), "Invalid image format.");
                return;
            }
            Bitmap bitmap;
            int angle = BitmapUtils.getExifInfo(path);
            bitmap = BitmapUtils.decodeSampledBitmapFromPath(path, (int) getResources().getDimension(R.dimen._120sdp), (int) getResources().getDimension(R.dimen._120sdp));
            if (angle > 0) {
                bitmap = BitmapUtils.rotateBitmap(bitmap, angle);
            }

            // The chosen path is kept as the hidden text of tvUploadContent, which onClick later
            // reads as the file to upload; an empty text there means nothing has been picked.
            binding.tvUploadContent.setText(path);
            binding.tvUploadContent.setVisibility(View.GONE);
            binding.rlThumbnail.setVisibility(View.VISIBLE);
            binding.ivThumbnail.setVisibility(View.VISIBLE);
            binding.ivPlay.setVisibility(View.GONE);
            RequestOptions requestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.thumb_ovrly);

            // The preview is loaded by Glide straight from the path, with the overlay drawable
            // shown while it loads.
            Glide.with(getActivity())
                    .asBitmap()
                    .load(path)
                    .apply(requestOptions)
                    .into(binding.ivThumbnail);
        }
    }

    /**
     * EXTRA_LOCAL_ONLY asks the chooser for images already on the device; the result returns under
     * SELECT_IMAGE_FILE.
     */
    private void openImageGalley() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select File"), Constants.SELECT_IMAGE_FILE);
    }

    /**
     * Unlike the image chooser, this one sets no local-only flag; its result returns under
     * SELECT_VIDEO_FILE and goes on to onGetGalleryVideo.
     */
    private void openVideoGallery() {

        Intent intent = new Intent();
        intent.setType("video/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Video"), Constants.SELECT_VIDEO_FILE);
    }

    /**
     * Rebuilds the hashtag chips from scratch on every call, so the chips always match the list.
     * With an empty list, only the hint layout is shown.
     */
    public void addHashtag() {

        binding.flowLayout.removeAllViews();
        if (hashtags.size() == 0) {
            View tagView = getLayoutInflater().inflate(R.layout.hint_add_tags, null);
            binding.flowLayout.addView(tagView);

        } else {

            // Each chip shows "#" plus the tag name, and its text view is tagged with the chip's
            // index in the list.
            for (int intCnt = 0; intCnt < hashtags.size(); intCnt++) {
                final View tagView = getLayoutInflater().inflate(R.layout.hashtag_flow_layout_list_item, null);
                LinearLayout layout = tagView.findViewById(R.id.rl_hashtags);
                final ImageView ivTick = tagView.findViewById(R.id.iv_tick);
                TextViewFont tv = tagView.findViewById(R.id.tv_hashtag);
                tv.setText("#" + hashtags.get(intCnt).getHashtag_name());
                tv.setTag(intCnt);
                ivTick.setVisibility(View.VISIBLE);
                binding.flowLayout.addView(tagView);
                // A tap removes the tag at the stored index and rebuilds every chip. The rebuild
                // is needed because removal shifts later entries down; for example, after removing
                // index 0 from three tags, the old index 2 becomes index 1.
                layout.setOnClickListener(view -> {
                    int position = Integer.parseInt(tagView.findViewById(R.id.tv_hashtag).getTag().toString());
                    hashtags.remove(position);
                    addHashtag();
                });
            }
        }
    }

    public void addWaterMark(Bitmap bitmap) {
    }

    /**
     * Requests the category list for the current status type; the reply arrives in onPostCompleted
     * with tag 3, which fills the category spinner.
     */
    public void getContentCategories() {

        Map<String, String> params = new HashMap<>();
        params.put("statusType", statusType + "");
        params.put("refappid", String.valueOf(Constants.APP_TYPE));

        // The final argument 3 is the tag that routes the reply to the category branch of
        // onPostCompleted.
        StringMethodRequest volleyServiceRequest = new StringMethodRequest(getActivity(), Request.Method.POST, GetURL.getInstance().getURL(URLs.GET_CATEGORIES), params, true, this, this, this, 3);
        MyApplication.getInstance().addToRequestQueue(volleyServiceRequest);
    }

    /**
     * Joins the hashtag ids into one comma-separated string by building ",id" pieces and dropping
     * the leading comma; ids 4 and 9 give ",4,9" and then "4,9", and an empty list gives "".
     */
    public String getHashtags() {
        String strHashtags = "";
        for (HashtagBean item : hashtags) {
            strHashtags += "," + item.getHashtag_id();
        }
        return (strHashtags.equals("") ? "" : strHashtags.substring(1));
    }

    /**
     * Prefills the form from contentBean in edit mode. It is only called after categories have
     * arrived, so the category spinner has items to match against.
     */
    public void initViews() {

        if (statusType == Constants.STATUS_TYPE_QUOTES) {
            binding.edtUploadContent.setText(contentBean.getContentTitle());
        } else {
            binding.edtContentTitle.setText(contentBean.getContentTitle());
            binding.ivThumbnail.setVisibility(View.VISIBLE);
            binding.rlThumbnail.setVisibility(View.VISIBLE);
            binding.ivPlay.setVisibility(View.GONE);
            binding.tvUploadContent.setVisibility(View.GONE);

            RequestOptions requestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.thumb_ovrly);

            Glide.with(getActivity())
                    .asBitmap()
                    .load(contentBean.getContentURL())
                    .apply(requestOptions)
                    .into(binding.ivThumbnail);
        }

        // Spinner entries are matched by case-insensitive text, not by id; when nothing matches,
        // the spinner keeps its current index, which may be the placeholder.
        for (int intCnt = 0; intCnt < languages.size(); intCnt++) {

            if (languages.get(intCnt).getLang_text().equalsIgnoreCase(contentBean.getLanguage())) {
                binding.spinnerLanguage.setSelectedIndex(intCnt);
                break;
            }
        }

        // The post-type spinner is only matched for videos, because it is hidden for the other
        // status types.
        if (statusType == Constants.STATUS_TYPE_VIDEOS) {

            for (int intCnt = 0; intCnt < postTypes.size(); intCnt++) {

                if (postTypes.get(intCnt).getMenu_name().equalsIgnoreCase(contentBean.getPostType())) {
                    binding.spinnerPostType.setSelectedIndex(intCnt);
                    break;
                }
            }
        }

        for (int intCnt = 0; intCnt < categories.size(); intCnt++) {

            if (categories.get(intCnt).getCategoryTitle().equalsIgnoreCase(contentBean.getCategory())) {
                binding.spinnerCategory.setSelectedIndex(intCnt);
                break;
            }
        }
        // Replaces the working list with the post's own hashtag list before drawing the chips, so
        // later edits act on that list.
        hashtags = contentBean.getHashtags();
        addHashtag();
    }

    /**
     * Results from a cancelled activity are ignored. A video result passes through two steps:
     * SELECT_VIDEO_FILE opens the trimmer, and REQUEST_VIDEO_TRIMMER then supplies the final path.
     */
    @SuppressLint("NewApi")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == Constants.SELECT_IMAGE_FILE) {

                onSelectFromGalleryResult(data);
            } else if (requestCode == Constants.SELECT_VIDEO_FILE) {
                onGetGalleryVideo(data);
            } else if (requestCode == Constants.REQUEST_VIDEO_TRIMMER) {
                // The trimmer returns its output as the Intent's data Uri, and only the path part
                // of that Uri is used.
                String trimmedVideoPath = data.getData().getPath();
                setVideoPath(trimmedVideoPath);
            } else if (requestCode == Constants.ADD_HASHTAG && data.hasExtra("list")) {
                // Returned tags are appended to the current list, not swapped in, and the chips
                // are redrawn only when the list is non-empty.
                hashtags.addAll((ArrayList<HashtagBean>) data.getSerializableExtra("list"));
                if (hashtags.size() > 0) addHashtag();
            }
        }
    }

    /**
     * The host activity must be a StatusUploadActivity, because the permission checks cast
     * getActivity to that class.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Checks run in a fixed order and stop at the first failure. Index 0 of each
                // spinner is its placeholder entry, so a zero index means no choice was made.
                if (binding.spinnerCategory.getSelectedIndex() == 0) {
                    CommonUtils.showToast(getActivity(), getString(R.string.message_please_select_the_category));
                    return;
                } else if (binding.spinnerLanguage.getSelectedIndex() == 0) {
                    CommonUtils.showToast(getActivity(), getString(R.string.message_please_select_the_language));
                    return;
                } else if (statusType == Constants.STATUS_TYPE_QUOTES && binding.edtUploadContent.getText().toString().isEmpty()) {
                    CommonUtils.showToast(getActivity(), getString(R.string.message_please_enter_the_content));
                    return;
                } else if (statusType == Constants.STATUS_TYPE_VIDEOS && binding.spinnerPostType.getSelectedIndex() == 0) {
                    CommonUtils.showToast(getActivity(), getString(R.string.message_please_select_the_post_type));
                    return;
                } else if (statusType == Constants.STATUS_TYPE_VIDEOS && binding.spinnerPostType.getSelectedIndex() == 2 && binding.edtContentTitle.getText().toString().isEmpty()) {
                    CommonUtils.showToast(getActivity(), getString(R.string.message_please_enter_the_content_title));
                    return;
                } else if (updateType == 1) {
                    updateContent();
                    return;
                }

                // Media statuses need a file path stored in tvUploadContent; quotes skip this and
                // post their text directly.
                if (statusType == Constants.STATUS_TYPE_VIDEOS || statusType == Constants.STATUS_TYPE_IMAGES) {
                    if (binding.tvUploadContent.getText().toString().isEmpty()) {
                        CommonUtils.showToast(getActivity(), getString(R.string.message_please_upload_the_content));
                        return;
                    }
                    if (statusType == Constants.STATUS_TYPE_VIDEOS) {

                        // Videos are uploaded unchanged through the progress dialog, which calls
                        // onSuccess when it completes; the category title of the selected spinner
                        // entry goes to the dialog with the file.
                        FileUploadProgressDialog fileUploadProgressDialog = FileUploadProgressDialog.newInstance();
                        fileUploadProgressDialog.setFile(new File(binding.tvUploadContent.getText().toString()), this, 1, categories.get(binding.spinnerCategory.getSelectedIndex()).getCategoryTitle());
                        fileUploadProgressDialog.show(getFragmentManager(), "File Upload");
                        return;
                    }
                    // Images first go through AddWatermark on a background thread, and that task
                    // then opens the same upload dialog with the watermarked copy.
                    AddWatermark addWatermark = new AddWatermark(binding.tvUploadContent.getText().toString());
                    addWatermark.execute(new String[0]);
                } else {

                    // For quotes, the text fills the first argument and the file name is empty;
                    // onClickSubmit reads the first argument only for media types and takes the
                    // quote title again from the field.
                    onClickSubmit(binding.edtUploadContent.getText().toString(), "");
                }
                break;
            case R.id.iv_addhashtag:
                // The current list is passed along so the picker can show what is already
                // selected.
                startActivityForResult(new Intent(getActivity(), SelectHashtagActivity.class).putExtra("list", hashtags), Constants.ADD_HASHTAG);
                break;
            // In edit mode, tapping the thumbnail does nothing; otherwise control falls through to
            // the upload case below and opens a chooser.
            case R.id.iv_thumbnail:
                if (updateType == 1) return;
            case R.id.tv_upload_content:
                // Both storage read and write permissions must be granted before a chooser opens;
                // otherwise the host activity is asked to request them, and the user has to tap
                // again.
                if (((StatusUploadActivity) getActivity()).isPermissionGranted(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) && ((StatusUploadActivity) getActivity()).isPermissionGranted(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                    if (statusType == Constants.STATUS_TYPE_VIDEOS) {
                        openVideoGallery();
                    } else {
                        openImageGalley();
                    }
                } else {
                    ((StatusUploadActivity) getActivity()).askPermission();
                }
                break;
        }
    }

    /**
     * Builds and posts the new-status request with tag 1. For media, the two arguments are the
     * strings FileUploadProgressDialog hands to onSuccess, and they are sent as contentURL and as
     * the file name.
     */
    public void onClickSubmit(String encodedContent, String filename) {

        Map<String, String> params = new HashMap<>();
        params.put("userid", PreferenceManager.getInstance(getActivity()).getUserId());
        params.put("categoryId", categories.get(binding.spinnerCategory.getSelectedIndex()).getCategoryId() + "");
        params.put("languageId", languages.get(binding.spinnerLanguage.getSelectedIndex()).getLang_id() + "");
        params.put("statusType", String.valueOf(statusType));
        // Post type is read from its spinner for every status type, even though that spinner is
        // only visible for videos.
        params.put("contentType", String.valueOf(postTypes.get(binding.spinnerPostType.getSelectedIndex()).getMenu_id()));
        params.put("tag", getHashtags());
        params.put("sourceName", Build.MANUFACTURER + " " + Build.MODEL);

        String strContent;

        // videoUploadType "2" is sent for both images and videos, and mediaFName and videoName
        // both carry the same file name.
        if (statusType == Constants.STATUS_TYPE_VIDEOS || statusType == Constants.STATUS_TYPE_IMAGES) {
            params.put("videoUploadType", "2");
            params.put("contentURL", encodedContent);
            params.put("mediaFName", filename);
            params.put("videoName", filename);
            // A non-empty title goes through encodeToNonLossyAscii before sending, and an empty
            // one is sent as "".
            strContent = binding.edtContentTitle.getText().toString().isEmpty() ? "" : NSNonLossyASCIIStringEncoding.encodeToNonLossyAscii(binding.edtContentTitle.getText().toString());
        } else {
            strContent = binding.edtUploadContent.getText().toString().isEmpty() ? "" : NSNonLossyASCIIStringEncoding.encodeToNonLossyAscii(binding.edtUploadContent.getText().toString());
        }
        params.put("statusTitle", strContent);
        // The analytics event is logged before refappid is added, so the logged parameters never
        // include it; the event name is picked from the status type, with quotes as the fallback.
        CommonUtils.logEvent(statusType == Constants.STATUS_TYPE_VIDEOS ? "Video Posted" : statusType == Constants.STATUS_TYPE_IMAGES ? "Images Posted" : "Quotes Posted", params, getActivity());
        params.put("refappid", String.valueOf(Constants.APP_TYPE));

        StringMethodRequest volleyServiceRequest = new StringMethodRequest(getActivity(), Request.Method.POST, GetURL.getInstance().getURL(URLs.ADD_STATUS_VIDEO), params, true, this, this, this, 1);
        MyApplication.getInstance().addToRequestQueue(volleyServiceRequest);
    }

    /**
     * Reads back the four newInstance arguments; without arguments every field keeps its default,
     * so statusType and updateType stay 0 and contentBean stays null.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            statusType = getArguments().getInt(ARG_PARAM1);
            videoPath = getArguments().getString(ARG_PARAM2);
            updateType = getArguments().getInt(ARG_PARAM3);
            contentBean = (UpdateContentBean) getArguments().getSerializable(ARG_PARAM4);
        }
    }

    /**
     * Order matters here: the lists are created and each given its placeholder at index 0 before
     * the spinners receive them, and the category request goes out last, after the views exist.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_status_upload, container, false);
        database = AppDatabase.getDatabase(getActivity());

        // A fresh list each time the view is created, which the edit-mode initViews later
        // replaces.
        hashtags = new ArrayList<>();
        postTypes = new ArrayList<>();
        // The ids set here become contentType in the requests, through getMenu_id of the selected
        // entry.
        postTypes.add(new MenuBean(0, "Post Type"));
        postTypes.add(new MenuBean(1, "Performance"));
        postTypes.add(new MenuBean(2, "Status"));

        // Only the placeholder exists until the category reply arrives, which is why the category
        // spinner gets no items here.
        categories = new ArrayList<>();
        categories.add(0, new CategoryBean(0, "", "Select Category", 0, 0, "", false));
        binding.spinnerCategory.setBackgroundResource(R.drawable.textview_normal_bg);
        binding.spinnerCategory.setVisibility(View.VISIBLE);
        binding.spinnerCategory.setArrowColor(ContextCompat.getColor(getActivity(), R.color.colorGrey99));
        binding.spinnerCategory.setTextColor(Color.parseColor("#808080"));

        // Languages come from the local database; the placeholder is inserted at index 0, so the
        // database entries shift to index 1 and up.
        languages = database.languageModel().getLangList();
        languages.add(0, new LanguageBean(0, "Select Language", false, "", 0));

        binding.spinnerLanguage.setBackgroundResource(R.drawable.textview_normal_bg);
        binding.spinnerLanguage.setVisibility(View.VISIBLE);
        binding.spinnerLanguage.setArrowColor(ContextCompat.getColor(getActivity(), R.color.colorGrey99));
        binding.spinnerLanguage.setTextColor(Color.parseColor("#808080"));
        if (languages.size() > 0) {
            binding.spinnerLanguage.setItems(languages);
        }

        binding.spinnerPostType.setBackgroundResource(R.drawable.textview_normal_bg);
        binding.spinnerPostType.setVisibility(View.VISIBLE);
        binding.spinnerPostType.setArrowColor(ContextCompat.getColor(getActivity(), R.color.colorGrey99));
        binding.spinnerPostType.setTextColor(Color.parseColor("#808080"));
        // Post types are fixed, so the spinner gets its items at once, while categories wait for
        // the network reply.
        binding.spinnerPostType.setItems(postTypes);

        binding.btnSubmit.setOnClickListener(this);
        binding.tvUploadContent.setOnClickListener(this);
        binding.ivThumbnail.setOnClickListener(this);
        binding.ivAddhashtag.setOnClickListener(this);

        // Quotes use the text box as the content itself; images and videos show the upload field
        // and use edtContentTitle for the title.
        if (statusType == Constants.STATUS_TYPE_QUOTES) {
            binding.edtUploadContent.setVisibility(View.VISIBLE);
            binding.edtContentTitle.setVisibility(View.GONE);
            binding.tvUploadContent.setVisibility(View.GONE);
        } else {
            binding.edtUploadContent.setVisibility(View.GONE);
            binding.tvUploadContent.setVisibility(View.VISIBLE);
        }
        if (statusType == Constants.STATUS_TYPE_VIDEOS)
            binding.spinnerPostType.setVisibility(View.VISIBLE);
        else binding.spinnerPostType.setVisibility(View.GONE);
        // A video path passed in through the arguments is shown at once, as though it came back
        // from the trimmer.
        if (statusType == Constants.STATUS_TYPE_VIDEOS && videoPath != null) setVideoPath(videoPath);

        getContentCategories();
        return binding.getRoot();
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onPostCompleted(JSONObject json, int tag) throws JSONException {

        // tag is the last argument given to StringMethodRequest. Tag 1 is a new status, tag 2 is
        // an update of existing content, and tag 3 is the category list. The same numbers must be
        // used where the requests are built.
        switch (tag) {

            case 1:
            case 2:
                // The new-status and update replies count as success only on the text "success",
                // but the category reply below checks for "1"; any other value leaves the screen
                // open with no message.
                if (json.getString("result").equalsIgnoreCase("success")) {
                    CommonUtils.showToast(getActivity(), "Status updated successfully.");

                    // In edit mode, the saved choices are copied into contentBean and returned to
                    // the caller before it finishes, so the caller can refresh the post without
                    // reloading it.
                    if (tag == 2) {
                        contentBean.setCategory(categories.get(binding.spinnerCategory.getSelectedIndex()).getCategoryTitle());
                        contentBean.setLanguage(languages.get(binding.spinnerLanguage.getSelectedIndex()).getLang_text());
                        contentBean.setPostType(postTypes.get(binding.spinnerPostType.getSelectedIndex()).getMenu_name());
                        contentBean.setHashtags(hashtags);
                        contentBean.setContentTitle(statusType == Constants.STATUS_TYPE_VIDEOS || statusType == Constants.STATUS_TYPE_IMAGES ? binding.edtContentTitle.getText().toString() : binding.edtUploadContent.getText().toString());
                        getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("bean", contentBean));
                    }
                    getActivity().finish();
                }
                break;
            case 3:
                if (json.getString("result").equalsIgnoreCase("1")) {

                    JSONArray jsonResults = json.getJSONArray("contentDetails");
                    for (int i = 0; i < jsonResults.length(); i++) {

                        JSONObject jsonResult = jsonResults.getJSONObject(i);
                        // Only categories whose availability flag for the current status type
                        // equals 1 are kept: videoAvailable, imageAvailable, or quoteAvailable for
                        // quotes.
                        if (statusType == Constants.STATUS_TYPE_VIDEOS) {
                            if (jsonResult.getInt("videoAvailable") == 1)
                                categories.add(new CategoryBean(jsonResult.getInt("categoryId"), jsonResult.getString("categoryRefId"), jsonResult.getString("categoryTitle"), jsonResult.getInt("videoAvailable"), jsonResult.getInt("categoryThumbUploadType"), jsonResult.getString("catgoryThumbURL"), false));
                        } else if (statusType == Constants.STATUS_TYPE_IMAGES) {
                            if (jsonResult.getInt("imageAvailable") == 1)
                                categories.add(new CategoryBean(jsonResult.getInt("categoryId"), jsonResult.getString("categoryRefId"), jsonResult.getString("categoryTitle"), jsonResult.getInt("imageAvailable"), jsonResult.getInt("categoryThumbUploadType"), jsonResult.getString("catgoryThumbURL"), false));
                        } else if (jsonResult.getInt("quoteAvailable") == 1)
                            categories.add(new CategoryBean(jsonResult.getInt("categoryId"), jsonResult.getString("categoryRefId"), jsonResult.getString("categoryTitle"), jsonResult.getInt("quoteAvailable"), jsonResult.getInt("categoryThumbUploadType"), jsonResult.getString("catgoryThumbURL"), false));
                    }

                    // New categories are appended after the placeholder, so index 0 stays the
                    // "Select Category" entry that onClick rejects.
                    if (categories.size() > 0) {
                        binding.spinnerCategory.setItems(categories);
                    }
                    // Edit mode prefills the form only now, because initViews looks up the
                    // category spinner position in the list that was just filled.
                    if (updateType == 1) initViews();
                }

                break;
        }
    }

    @Override
    public void onResponse(String response) {

    }

    /**
     * Called by FileUploadProgressDialog when an upload completes, which moves the video and image
     * flows on to the status request.
     */
    @Override
    public void onSuccess(String encodedContent, String filename) {
        onClickSubmit(encodedContent, filename);
    }

    /**
     * Stores the video's absolute path in the hidden upload field, where onClick later finds it,
     * and shows a preview; the duration is only written to the log.
     */
    public void setVideoPath(String videoPath) {
        File file = new File(videoPath);
        Log.i("path", videoPath + " - " + CommonUtils.getDuration(getActivity(), file));
        binding.tvUploadContent.setText(file.getAbsolutePath());
        binding.tvUploadContent.setVisibility(View.GONE);
        binding.rlThumbnail.setVisibility(View.VISIBLE);
        binding.ivThumbnail.setVisibility(View.VISIBLE);
        binding.ivPlay.setVisibility(View.GONE);
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.thumb_ovrly);

        // Glide is given the File object itself, and it fills the thumbnail view.
        Glide.with(getActivity()).asBitmap()
                .load(file)
                .apply(requestOptions)
                .into(binding.ivThumbnail);
    }

    /**
     * Background task for image posts: it watermarks the chosen image, saves it, and then opens
     * the upload dialog on the main thread.
     */
    public class AddWatermark extends AsyncTask {

        String filePath;
        private ProgressHUD mProgressHUD;

        public AddWatermark(String filePath) {
            this.filePath = filePath;
        }

        /**
         * Runs on the worker thread, called from doInBackground, and returns the saved file's path
         * from CommonUtils.saveBitmap.
         */
        protected String watermarkImage(String... str) {

            // The image is decoded at a reduced sample size bounded by 512 by 512, so the
            // watermarked file is smaller than the original.
            Bitmap bitmap = BitmapUtils.decodeSampledBitmapFromPath(filePath, 512, 512);
            // The text is placed at 60 percent of the width and 90 percent of the height, white at
            // alpha 150 out of 255, with text size 8.
            WatermarkText watermarkText = new WatermarkText("nVDOS")
                    .setPositionX(0.6d)
                    .setPositionY(0.9d)
                    .setTextColor(Color.WHITE)
                    .setTextAlpha(150)
                    .setTextSize(8);

            Bitmap watermarkedBitmap = WatermarkBuilder.create(getActivity(), bitmap)
                    .loadWatermarkText(watermarkText)
                    .getWatermark()
                    .getOutputImage();

            return CommonUtils.saveBitmap(watermarkedBitmap);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressHUD = ProgressHUD.show(getActivity(), "", true, false, null);

        }

        /**
         * Runs on the main thread from onPostExecute: it dismisses the progress indicator, then
         * uploads the watermarked file, not the original path.
         */
        protected void onWatermarkDone(String path) {
            super.onPostExecute(path);
            if (mProgressHUD != null && mProgressHUD.isShowing()) {
                mProgressHUD.dismiss();
            }
            FileUploadProgressDialog fileUploadProgressDialog = FileUploadProgressDialog.newInstance();
            fileUploadProgressDialog.setFile(new File(path), StatusUploadFragment.this, 2, categories.get(binding.spinnerCategory.getSelectedIndex()).getCategoryTitle());
            fileUploadProgressDialog.show(getFragmentManager(), "File Upload");
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return watermarkImage((String[]) objects);
        }

        @Override
        protected void onPostExecute(Object o) {
            onWatermarkDone((String) o);
        }
    }

    /**
     * Reads a video file fully into memory, Base64-encodes it, and then submits the string as the
     * content with the file name.
     */
    public class ConvertVideoToBase64 extends AsyncTask {

        String videoFilePath;
        private ProgressHUD mProgressHUD;

        public ConvertVideoToBase64(String videoFilePath) {
            this.videoFilePath = videoFilePath;
        }

        protected String encodeVideoToBase64(String... str) {

            InputStream inputStream = null;
            try {
                inputStream = new FileInputStream(videoFilePath);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // The file is copied in 1024-byte chunks until read returns -1, so the whole video
            // sits in memory before encoding starts.
            byte[] buffer = new byte[1024];
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            try {
                for (int len; (len = inputStream.read(buffer)) != -1; )
                    output.write(buffer, 0, len);
            } catch (IOException e) {
                e.printStackTrace();
            }
            System.out.println("converted!");
            // Base64.DEFAULT inserts line breaks into the output, and that string is sent as is.
            return Base64.encodeToString(output.toByteArray(), Base64.DEFAULT);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressHUD = ProgressHUD.show(getActivity(), "", true, false, null);

        }

        /**
         * On the main thread: it hides the progress indicator and posts the encoded video together
         * with the file name derived from its path.
         */
        protected void onVideoEncoded(String base64Video) {
            super.onPostExecute(base64Video);
            if (mProgressHUD != null && mProgressHUD.isShowing()) {
                mProgressHUD.dismiss();
            }
            onClickSubmit(base64Video, CommonUtils.getFilename(videoFilePath));
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return encodeVideoToBase64((String[]) objects);
        }

        @Override
        protected void onPostExecute(Object o) {
            onVideoEncoded((String) o);
        }
    }

    /**
     * Same pattern as the video task, but it decodes the image first and re-encodes it as JPEG
     * before the Base64 step.
     */
    public class ConvertImageToBase64 extends AsyncTask {

        String imagePath;
        private ProgressHUD mProgressHUD;

        public ConvertImageToBase64(String imagePath) {
            this.imagePath = imagePath;
        }

        protected String encodeImageToBase64(String... str) {

            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Quality 100 is the highest JPEG setting, and the image is decoded at full size, with
            // no sampling.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] imageBytes = baos.toByteArray();
            return Base64.encodeToString(imageBytes, Base64.DEFAULT);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressHUD = ProgressHUD.show(getActivity(), "", true, false, null);
        }

        /**
         * Runs on the main thread: it hides the progress indicator and submits the encoded image
         * with its file name.
         */
        protected void onImageEncoded(String base64Image) {
            super.onPostExecute(base64Image);
            if (mProgressHUD != null && mProgressHUD.isShowing()) {
                mProgressHUD.dismiss();
            }
            onClickSubmit(base64Image, CommonUtils.getFilename(imagePath));
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return encodeImageToBase64((String[]) objects);
        }

        @Override
        protected void onPostExecute(Object o) {
            onImageEncoded((String) o);
        }


    }

    /*
        update content
     */
    public void updateContent() {

        // Sends the same metadata fields as onClickSubmit, plus the content id, but without the
        // media fields or the analytics event, since the file is not changed when editing.
        Map<String, String> params = new HashMap<>();
        params.put("contentid", contentBean.getContentId());
        params.put("userid", PreferenceManager.getInstance(getActivity()).getUserId());
        params.put("categoryId", categories.get(binding.spinnerCategory.getSelectedIndex()).getCategoryId() + "");
        params.put("languageId", languages.get(binding.spinnerLanguage.getSelectedIndex()).getLang_id() + "");
        params.put("statusType", String.valueOf(statusType));
        params.put("contentType", String.valueOf(postTypes.get(binding.spinnerPostType.getSelectedIndex()).getMenu_id()));
        params.put("tag", getHashtags());
        params.put("sourceName", Build.MANUFACTURER + " " + Build.MODEL);

        String strContent;

        if (statusType == Constants.STATUS_TYPE_VIDEOS || statusType == Constants.STATUS_TYPE_IMAGES) {
            strContent = binding.edtContentTitle.getText().toString().isEmpty() ? "" : NSNonLossyASCIIStringEncoding.encodeToNonLossyAscii(binding.edtContentTitle.getText().toString());
        } else {
            strContent = binding.edtUploadContent.getText().toString().isEmpty() ? "" : NSNonLossyASCIIStringEncoding.encodeToNonLossyAscii(binding.edtUploadContent.getText().toString());
        }
        params.put("statusTitle", strContent);
        // As in onClickSubmit, the title text is run through encodeToNonLossyAscii before sending,
        // and an empty title is sent as "".
        params.put("refappid", String.valueOf(Constants.APP_TYPE));

        // Tag 2 routes the reply to the update branch of onPostCompleted, which writes the form
        // back into contentBean.
        StringMethodRequest volleyServiceRequest = new StringMethodRequest(getActivity(), Request.Method.POST, GetURL.getInstance().getURL(URLs.UPDATE_CONTENT), params, true, this, this, this, 2);
        MyApplication.getInstance().addToRequestQueue(volleyServiceRequest);
    }
}
