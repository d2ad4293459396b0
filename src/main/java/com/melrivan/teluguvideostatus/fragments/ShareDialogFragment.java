/*
 * Shows a bottom sheet of share targets and item actions for one piece of content, and the
 * arguments bundle drives all of it. shareType 1 means a local image or video file and also shows
 * the favourite, dislike and report footer; any other value means a text-only profile share whose
 * template is chosen by userType. onViewCreated wires the rows to onClick. Each click closes the
 * sheet, often records a channel code through PreferenceManager.setLastShared, builds text from
 * stored preference strings, and passes the result to an Intent, the clipboard or the Facebook
 * ShareDialog. Outcomes go back through the optional ShareItemListener, while the static
 * isShareScreenShowing flag is raised in onCreate and lowered in onDismiss.
 */
package com.melrivan.teluguvideostatus.fragments;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melrivan.teluguvideostatus.R;
import com.melrivan.teluguvideostatus.utils.CommonUtils;
import com.melrivan.teluguvideostatus.utils.PreferenceManager;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.ShareMediaContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.ShareVideo;
import com.facebook.share.model.ShareVideoContent;
import com.facebook.share.widget.ShareDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Callers must set arguments before the sheet is shown, because onViewCreated and onClick call
 * getArguments() with no null check. The listener is set separately and may stay null; actions
 * still run in that case, but nothing is reported.
 */
public class ShareDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Receives Facebook share results for the dialog that onCreate registers against it.
     */
    private CallbackManager callbackManager;
    /**
     * Static, so the favourite icon and label of the latest sheet can be reached without an
     * instance; onViewCreated reassigns them each time it runs.
     */
    public static ImageView imgFavourite;
    public static TextView txtFavourite;
    /**
     * True from onCreate until onDismiss; because it is static, every instance of this sheet
     * shares the one flag.
     */
    public static boolean isShareScreenShowing = false;
    /**
     * Optional receiver of share, favourite, report and dislike events; each call site checks it
     * for null before calling.
     */
    private ShareItemListener shareItemListener;
    /**
     * Facebook SDK dialog built in onCreate and used only by the Facebook row.
     */
    private ShareDialog shareDialog;

    public static android.net.Uri fromFile(Context context, File file, Intent intent) {
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
         return FileProvider.getUriForFile(context, "com.melrivan.teluguvideostatus.provider", file);
        }else{
            return Uri.fromFile(file);
        }
    }

    /**
     * The SDK is initialised before the CallbackManager and ShareDialog are created. The dialog is
     * bound to the host activity, so the fragment must already be attached when this runs.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isShareScreenShowing = true;
        FacebookSdk.sdkInitialize(getActivity().getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(getActivity());
        // The registered callback has empty bodies, so share results never change anything in this
        // fragment.
        shareDialog.registerCallback(callbackManager, callback);
    }

    /**
     * Inflates the share layout with no parent, since the bottom sheet dialog supplies the
     * container.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_share_layout, null);
    }

    /**
     * Clears the shared flag whenever the sheet closes, including through the
     * getDialog().dismiss() calls at the top of each onClick case.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        isShareScreenShowing = false;
    }

    /**
     * Reads shareType and favByUser from the arguments; getInt returns 0 for a missing shareType,
     * so that case takes the profile-share layout.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The native ad is requested only when the device is online; offline, the ad frame stays
        // empty.
        if(CommonUtils.isOnline(getActivity())) {
            FrameLayout frameLayout = view.findViewById(R.id.frameAdsDetail);
            CommonUtils.showNativeAd(getActivity(), frameLayout, 1, null);
        }

        LinearLayout linearWhatsApp = view.findViewById(R.id.linearWhatsApp);
        LinearLayout linearFacebook = view.findViewById(R.id.linearFacebook);
        LinearLayout linearCopyLink = view.findViewById(R.id.linearCopyLink);
        LinearLayout linearSMS = view.findViewById(R.id.linearSMS);
        LinearLayout linearMail = view.findViewById(R.id.linearMail);
        LinearLayout linearMore = view.findViewById(R.id.linearMore);
        LinearLayout linearFavourite = view.findViewById(R.id.linearFavourite);
        LinearLayout linearDisLike = view.findViewById(R.id.linearDisLike);
        LinearLayout linearReport = view.findViewById(R.id.linearReport);
        LinearLayout linearFooter = view.findViewById(R.id.linearFooterShareMenu);
        LinearLayout linearFacebookLite = view.findViewById(R.id.linearFacebookLite);


        // The Facebook Lite row is visible only when that package is installed, and a GONE view
        // takes no taps, so its click case runs only while the package is present.
        if(appInstalledOrNot("com.facebook.lite")){
            linearFacebookLite.setVisibility(View.VISIBLE);
        }else{
            linearFacebookLite.setVisibility(View.GONE);
        }
        // The footer rows are wired even when the footer is hidden below; because hidden views get
        // no taps, the favourite, dislike and report cases only run for shareType 1.
        linearWhatsApp.setOnClickListener(this);
        linearFacebook.setOnClickListener(this);
        linearCopyLink.setOnClickListener(this);
        linearSMS.setOnClickListener(this);
        linearMail.setOnClickListener(this);
        linearMore.setOnClickListener(this);
        linearFavourite.setOnClickListener(this);
        linearDisLike.setOnClickListener(this);
        linearReport.setOnClickListener(this);
        linearFacebookLite.setOnClickListener(this);
        ImageView imageView = view.findViewById(R.id.imgCopyLink);
        imageView.setColorFilter(Color.WHITE);

        // Kept in the static fields so the favourite state can be redrawn later without going
        // through this method.
        imgFavourite = view.findViewById(R.id.imgFavourite);
        txtFavourite = view.findViewById(R.id.txtFavourite);

        // When shareType is 1, favByUser picks either the more-coloured circle with a white tint
        // and the unfavourite label, or the white circle with a black tint and the favourite
        // label.
        if(getArguments().getInt("shareType") == 1){
            linearFooter.setVisibility(View.VISIBLE);

            if(getArguments().getBoolean("favByUser")){
                imgFavourite.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_circle_more));
                imgFavourite.setColorFilter(Color.WHITE);
                txtFavourite.setText(getActivity().getResources().getString(R.string.label_unfavorite));
            }else {
                imgFavourite.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_circle_white));
                imgFavourite.setColorFilter(Color.BLACK);
                txtFavourite.setText(getActivity().getResources().getString(R.string.label_favorite));
            }
        }else{
            linearFooter.setVisibility(View.GONE);
        }
    }

    /**
     * Each row closes the sheet and then does its work. The channel codes passed to setLastShared
     * are 1 WhatsApp, 2 Facebook, 3 copy, 4 SMS, 5 mail and 6 Facebook Lite; More and the footer
     * actions record none.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.linearWhatsApp:
                PreferenceManager.getInstance(getActivity()).setLastShared(1);
                getDialog().dismiss();
                Intent whatsAppIntent;
                // Media share: the file from the arguments is attached as EXTRA_STREAM with a MIME
                // type chosen by isVideo, and setPackage pins the intent to com.whatsapp so no
                // chooser appears.
                if(getArguments().getInt("shareType") == 1){
                    whatsAppIntent = new Intent(Intent.ACTION_SEND);
                    whatsAppIntent.setType(getArguments().getBoolean("isVideo") ? "video/mp4" : "image/jpg");
                    whatsAppIntent.setPackage("com.whatsapp");
                    // The same read grant is added again inside fromFile; setting the flag twice
                    // has no further effect.
                    whatsAppIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    whatsAppIntent.putExtra(Intent.EXTRA_STREAM, fromFile(getActivity(), (File) getArguments().getSerializable("file"), whatsAppIntent));

                    if(getArguments().getBoolean("isVideo")){
                        // Video text is the ShareContent template with its hash-mark token
                        // replaced by userName and then trimmed, followed by the app link, the
                        // ShareTheApp text and the website URL, each after a blank line. For
                        // example, the template "By ######## " with userName demo starts the
                        // message with "By demo".
                        whatsAppIntent.putExtra(Intent.EXTRA_TEXT, PreferenceManager.getInstance(getActivity()).getStringValue("ShareContent").replace("########", getArguments().getString("userName")).trim() +"\n\n"+PreferenceManager.getInstance(getActivity()).getStringValue("android_shareapp_link")+"\n\n"+PreferenceManager.getInstance(getActivity()).getStringValue("ShareTheApp")+"\n\n"+PreferenceManager.getInstance(getActivity()).getStringValue("ShareWebsiteURL"));
                        // Videos report through the no-argument callback, while images below use
                        // the position variant.
                        if (shareItemListener != null)
                            shareItemListener.onShareClicked();
                    }else{
                        // Image text has no templated caption and begins with the app link.
                        whatsAppIntent.putExtra(Intent.EXTRA_TEXT, PreferenceManager.getInstance(getActivity()).getStringValue("android_shareapp_link")+"\n\n"+PreferenceManager.getInstance(getActivity()).getStringValue("ShareTheApp")+"\n\n"+PreferenceManager.getInstance(getActivity()).getStringValue("ShareWebsiteURL"));
                        // getInt returns 0 when position is absent, so a missing key still reports
                        // position 0; only a negative stored value suppresses the callback.
                        if (shareItemListener != null && getArguments().getInt("position") >= 0)
                            shareItemListener.onShareClicked(getArguments().getInt("position"));
                    }
                }else{
                    // Profile share: plain text only, with no file attached and the intent still
                    // pinned to com.whatsapp.
                    whatsAppIntent = new Intent(Intent.ACTION_SEND);
                    whatsAppIntent.setType("text/plain");
                    whatsAppIntent.setPackage("com.whatsapp");
                    // userType 1 selects the ShareOwnProfile template and any other value selects
                    // ShareUserProfile; in both, the token is replaced by userName.
                    if(getArguments().getInt("userType") == 1)
                        whatsAppIntent.putExtra(Intent.EXTRA_TEXT, PreferenceManager.getInstance(getActivity()).getStringValue("ShareOwnProfile").replace("########", getArguments().getString("userName")).trim() + "\n\n"+PreferenceManager.getInstance(getActivity()).getStringValue("android_shareapp_link")+"\n\n"+PreferenceManager.getInstance(getActivity()).getStringValue("ShareTheApp")+"\n\n"+PreferenceManager.getInstance(getActivity()).getStringValue("ShareWebsiteURL"));
                    else
                        whatsAppIntent.putExtra(Intent.EXTRA_TEXT, PreferenceManager.getInstance(getActivity()).getStringValue("ShareUserProfile").replace("########", getArguments().getString("userName")).trim() +"\n\n"+PreferenceManager.getInstance(getActivity()).getStringValue("android_shareapp_link")+"\n\n"+PreferenceManager.getInstance(getActivity()).getStringValue("ShareTheApp")+"\n\n"+PreferenceManager.getInstance(getActivity()).getStringValue("ShareWebsiteURL"));
                }
                startActivity(whatsAppIntent);
                break;

            case R.id.linearFacebook:
                getDialog().dismiss();
                PreferenceManager.getInstance(getActivity()).setLastShared(2);
                if(getArguments().getInt("shareType") == 1){
                    // This intent only receives the read-permission flag from fromFile; the SDK
                    // content is built from the returned URI.
                    Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                    android.net.Uri uri = fromFile(getActivity(), (File) getArguments().getSerializable("file"), intent);

                    // Videos are shared by local URI through the SDK dialog, and AUTOMATIC mode
                    // lets the SDK choose how to present it.
                    if(getArguments().getBoolean("isVideo")){
                        ShareVideo shareVideo = new ShareVideo.Builder()
                                .setLocalUrl(uri)
                                .build();
                        ShareVideoContent shareVideoContent = new ShareVideoContent.Builder().setVideo(shareVideo).build();
                        shareDialog.show(shareVideoContent, ShareDialog.Mode.AUTOMATIC);
                        if (shareItemListener != null)
                            shareItemListener.onShareClicked();
                    }else{
                        // Photos are decoded into a Bitmap from the URI through the content
                        // resolver. If decoding throws IOException, the stack trace is printed, no
                        // dialog appears and the listener is not called, because that call comes
                        // after show.
                        try {
                            List<SharePhoto> photoList = new ArrayList();
                            SharePhoto sharePhoto = new SharePhoto.Builder().setBitmap(MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), uri)).build();
                            photoList.add(sharePhoto);
                            // The app link is set as the content URL of the media share alongside
                            // the single photo.
                            ShareContent shareContent =  new ShareMediaContent.Builder()
                                    .setContentUrl(android.net.Uri.parse(PreferenceManager.getInstance(getActivity()).getStringValue("android_shareapp_link")))
                                    .addMedium(sharePhoto).build();
                            shareDialog.show(shareContent, ShareDialog.Mode.AUTOMATIC);
                            if (shareItemListener != null && getArguments().getInt("position") >= 0)
                                shareItemListener.onShareClicked(getArguments().getInt("position"));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }else{
                    // Profile share posts the app link as a link share. The token-filled profile
                    // template becomes the title, and ShareTheApp plus the link becomes the
                    // description.
                    if(getArguments().getInt("userType") == 1){
                        ShareLinkContent shareLinkContent = new ShareLinkContent.Builder()
                                .setContentUrl(android.net.Uri.parse(PreferenceManager.getInstance(getActivity()).getStringValue("android_shareapp_link")))
                                .setContentTitle(PreferenceManager.getInstance(getActivity()).getStringValue("ShareOwnProfile").replace("########", getArguments().getString("userName")).trim())
                                .setContentDescription(PreferenceManager.getInstance(getActivity()).getStringValue("ShareTheApp") +  "\n\n"+PreferenceManager.getInstance(getActivity()).getStringValue("android_shareapp_link"))
                                .build();
                        shareDialog.show(shareLinkContent, ShareDialog.Mode.AUTOMATIC);
                    }else{
                        ShareLinkContent shareLinkContent = new ShareLinkContent.Builder()
                                .setContentUrl(android.net.Uri.parse(PreferenceManager.getInstance(getActivity()).getStringValue("android_shareapp_link")))
                                .setContentTitle(PreferenceManager.getInstance(getActivity()).getStringValue("ShareUserProfile").replace("########", getArguments().getString("userName")).trim())
                                .setContentDescription(PreferenceManager.getInstance(getActivity()).getStringValue("ShareTheApp") +  "\n\n"+PreferenceManager.getInstance(getActivity()).getStringValue("android_shareapp_link"))
                                .build();
                        shareDialog.show(shareLinkContent, ShareDialog.Mode.AUTOMATIC);
                    }
                }
                break;

            case R.id.linearCopyLink:
                getDialog().dismiss();
                PreferenceManager.getInstance(getActivity()).setLastShared(3);
                ClipData.Item item;
                ClipboardManager clipboard;
                // Both branches fetch the clipboard service, and every path assigns item, so it is
                // set by the time newPlainText reads it.
                if(getArguments().getInt("shareType") == 1){
                    clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    if(getArguments().getBoolean("isVideo")){
                        // Nothing is attached when copying, so media text includes shareURL after
                        // the caption; the image variant below starts directly with shareURL.
                        item = new ClipData.Item(PreferenceManager.getInstance(getActivity()).getStringValue("ShareContent").replace("########", getArguments().getString("userName")).trim() +"\n\n" + getArguments().getString("shareURL") + "\n\n" + PreferenceManager.getInstance(getActivity()).getStringValue("android_shareapp_link")+"\n\n"+PreferenceManager.getInstance(getActivity()).getStringValue("ShareTheApp")+"\n\n"+PreferenceManager.getInstance(getActivity()).getStringValue("ShareWebsiteURL"));
                        if (shareItemListener != null)
                            shareItemListener.onShareClicked();
                    }else{
                        item = new ClipData.Item(getArguments().getString("shareURL") + "\n\n" + PreferenceManager.getInstance(getActivity()).getStringValue("android_shareapp_link")+"\n\n"+PreferenceManager.getInstance(getActivity()).getStringValue("ShareTheApp")+"\n\n"+PreferenceManager.getInstance(getActivity()).getStringValue("ShareWebsiteURL"));
                        if (shareItemListener != null && getArguments().getInt("position") >= 0)
                            shareItemListener.onShareClicked(getArguments().getInt("position"));
                    }
                }else{
                    clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    if(getArguments().getInt("userType") == 1)
                        item = new ClipData.Item(PreferenceManager.getInstance(getActivity()).getStringValue("ShareOwnProfile").replace("########", getArguments().getString("userName")).trim() +"\n\n"+PreferenceManager.getInstance(getActivity()).getStringValue("android_shareapp_link")+"\n\n"+PreferenceManager.getInstance(getActivity()).getStringValue("ShareTheApp")+"\n\n"+PreferenceManager.getInstance(getActivity()).getStringValue("ShareWebsiteURL"));
                    else
                        item = new ClipData.Item(PreferenceManager.getInstance(getActivity()).getStringValue("ShareUserProfile").replace("########", getArguments().getString("userName")).trim() +"\n\n"+PreferenceManager.getInstance(getActivity()).getStringValue("android_shareapp_link")+"\n\n"+PreferenceManager.getInstance(getActivity()).getStringValue("ShareTheApp")+"\n\n"+PreferenceManager.getInstance(getActivity()).getStringValue("ShareWebsiteURL"));
                }
                // The clip is plain text under the fixed label "label", and a short toast confirms
                // the copy.
                ClipData clip = ClipData.newPlainText("label", item.getText());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.content_copied), Toast.LENGTH_SHORT).show();
                break;

            case R.id.linearSMS:
                getDialog().dismiss();
                PreferenceManager.getInstance(getActivity()).setLastShared(4);
                Intent smsIntent;
                if(getArguments().getInt("shareType") == 1){
                    // ACTION_SENDTO with a bare smsto: URI opens a messaging app with no
                    // recipient, and the text travels in the sms_body extra. No file can be
                    // attached, so media shares carry shareURL in the text instead.
                    smsIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
                    if(getArguments().getBoolean("isVideo")){
                        smsIntent.putExtra("sms_body", PreferenceManager.getInstance(getActivity()).getStringValue("ShareContent").replace("########", getArguments().getString("userName")).trim()+"\n\n"+getArguments().getString("shareURL")+"\n\n"+PreferenceManager.getInstance(getActivity()).getStringValue("android_shareapp_link")+"\n\n"+PreferenceManager.getInstance(getActivity()).getStringValue("ShareTheApp")+"\n\n"+PreferenceManager.getInstance(getActivity()).getStringValue("ShareWebsiteURL"));
                        if (shareItemListener != null)
                            shareItemListener.onShareClicked();
                    }else{
                        smsIntent.putExtra("sms_body", getArguments().getString("shareURL")+"\n\n"+PreferenceManager.getInstance(getActivity()).getStringValue("android_shareapp_link")+"\n\n"+PreferenceManager.getInstance(getActivity()).getStringValue("ShareTheApp")+"\n\n"+PreferenceManager.getInstance(getActivity()).getStringValue("ShareWebsiteURL"));
                        if (shareItemListener != null && getArguments().getInt("position") >= 0)
                            shareItemListener.onShareClicked(getArguments().getInt("position"));
                    }
                }else{
                    smsIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
                    if(getArguments().getInt("userType") == 1)
                        smsIntent.putExtra("sms_body", PreferenceManager.getInstance(getActivity()).getStringValue("ShareOwnProfile").replace("########", getArguments().getString("userName")).trim() +"\n\n"+PreferenceManager.getInstance(getActivity()).getStringValue("android_shareapp_link")+"\n\n"+PreferenceManager.getInstance(getActivity()).getStringValue("ShareTheApp")+"\n\n"+PreferenceManager.getInstance(getActivity()).getStringValue("ShareWebsiteURL"));
                    else
                        smsIntent.putExtra("sms_body", PreferenceManager.getInstance(getActivity()).getStringValue("ShareUserProfile").replace("########", getArguments().getString("userName")).trim() +"\n\n"+PreferenceManager.getInstance(getActivity()).getStringValue("android_shareapp_link")+"\n\n"+PreferenceManager.getInstance(getActivity()).getStringValue("ShareTheApp")+"\n\n"+PreferenceManager.getInstance(getActivity()).getStringValue("ShareWebsiteURL"));
                }
                // If no app handles smsto:, startActivity throws ActivityNotFoundException, which
                // becomes a long toast here instead of a crash.
                try {
                    getActivity().startActivity(smsIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getActivity(), "No SMS app found", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.linearMail:
                getDialog().dismiss();
                PreferenceManager.getInstance(getActivity()).setLastShared(5);
                String versionName;
                int shareType = getArguments().getInt("shareType");
                try {
                    // The subject is the app name, a space and this package's versionName.
                    // getPackageInfo declares a checked NameNotFoundException, which is why the
                    // whole case sits inside the try.
                    PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
                    versionName = pInfo.versionName;
                    Intent emailIntent;
                    // mailto: data limits matching activities to email handlers. As with SMS, the
                    // body carries shareURL rather than an attachment, and the video body puts the
                    // templated caption first.
                    if(shareType == 1){
                        emailIntent = new Intent(Intent.ACTION_SENDTO);
                        emailIntent.setType(getArguments().getBoolean("isVideo") ? "video/mp4" : "image/jpg");
                        emailIntent.setData(Uri.parse("mailto:"));
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT,getActivity().getResources().getString(R.string.app_name)+" "+versionName);
                        if(getArguments().getBoolean("isVideo")){
                            emailIntent.putExtra(Intent.EXTRA_TEXT, PreferenceManager.getInstance(getActivity()).getStringValue("ShareContent").replace("########", getArguments().getString("userName")).trim() + "\n\n" + getArguments().getString("shareURL") +"\n\n"+ PreferenceManager.getInstance(getActivity()).getStringValue("android_shareapp_link") +"\n\n"+ PreferenceManager.getInstance(getActivity()).getStringValue("ShareTheApp") + "\n\n" + PreferenceManager.getInstance(getActivity()).getStringValue("ShareWebsiteURL"));
                            if (shareItemListener != null)
                                shareItemListener.onShareClicked();
                        }else{
                            emailIntent.putExtra(Intent.EXTRA_TEXT, getArguments().getString("shareURL") +"\n\n"+ PreferenceManager.getInstance(getActivity()).getStringValue("android_shareapp_link") +"\n\n"+ PreferenceManager.getInstance(getActivity()).getStringValue("ShareTheApp") + "\n\n" + PreferenceManager.getInstance(getActivity()).getStringValue("ShareWebsiteURL"));
                            if (shareItemListener != null && getArguments().getInt("position") >= 0)
                                shareItemListener.onShareClicked(getArguments().getInt("position"));
                        }
                    } else {
                        emailIntent = new Intent(Intent.ACTION_SENDTO);
                        emailIntent.setData(Uri.parse("mailto:"));
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT,getActivity().getResources().getString(R.string.app_name)+" "+versionName);
                        if (getArguments().getInt("userType") == 1)
                            emailIntent.putExtra(Intent.EXTRA_TEXT, PreferenceManager.getInstance(getActivity()).getStringValue("ShareOwnProfile").replace("########", getArguments().getString("userName")).trim() +"\n\n"+PreferenceManager.getInstance(getActivity()).getStringValue("android_shareapp_link")+"\n\n"+PreferenceManager.getInstance(getActivity()).getStringValue("ShareTheApp")+"\n\n"+PreferenceManager.getInstance(getActivity()).getStringValue("ShareWebsiteURL"));
                        else
                            emailIntent.putExtra(Intent.EXTRA_TEXT, PreferenceManager.getInstance(getActivity()).getStringValue("ShareUserProfile").replace("########", getArguments().getString("userName")).trim() +"\n\n"+PreferenceManager.getInstance(getActivity()).getStringValue("android_shareapp_link")+"\n\n"+PreferenceManager.getInstance(getActivity()).getStringValue("ShareTheApp")+"\n\n"+PreferenceManager.getInstance(getActivity()).getStringValue("ShareWebsiteURL"));
                    }
                    getActivity().startActivity(Intent.createChooser(emailIntent, "Send email..."));
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "No E-mail clients found", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
                break;

            case R.id.linearMore:
                getDialog().dismiss();
                Intent intent;
                // General share through the system chooser. Media shares attach the file, and the
                // image text also includes shareURL; this case records no setLastShared code.
                if(getArguments().getInt("shareType") == 1){
                    intent = new Intent(Intent.ACTION_SEND);
                    intent.setType(getArguments().getBoolean("isVideo") ? "video/mp4" : "image/jpg");
                    intent.putExtra(Intent.EXTRA_STREAM, fromFile(getActivity(), (File) getArguments().getSerializable("file"), intent));
                    if(getArguments().getBoolean("isVideo")){
                        intent.putExtra(Intent.EXTRA_TEXT, PreferenceManager.getInstance(getActivity()).getStringValue("ShareContent").replace("########", getArguments().getString("userName")).trim() + "\n\n"+PreferenceManager.getInstance(getActivity()).getStringValue("android_shareapp_link")+"\n\n"+PreferenceManager.getInstance(getActivity()).getStringValue("ShareTheApp")+"\n\n"+PreferenceManager.getInstance(getActivity()).getStringValue("ShareWebsiteURL"));
                        if (shareItemListener != null)
                            shareItemListener.onShareClicked();
                    }else{
                        intent.putExtra(Intent.EXTRA_TEXT, getArguments().getString("shareURL") +"\n\n"+ PreferenceManager.getInstance(getActivity()).getStringValue("android_shareapp_link") +"\n\n"+ PreferenceManager.getInstance(getActivity()).getStringValue("ShareTheApp") + "\n\n" + PreferenceManager.getInstance(getActivity()).getStringValue("ShareWebsiteURL"));
                        if (shareItemListener != null && getArguments().getInt("position") >= 0)
                            shareItemListener.onShareClicked(getArguments().getInt("position"));
                    }
                }else{
                    intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    if(getArguments().getInt("userType") == 1)
                        intent.putExtra(Intent.EXTRA_TEXT, PreferenceManager.getInstance(getActivity()).getStringValue("ShareOwnProfile").replace("########", getArguments().getString("userName")).trim() + "\n\n" + PreferenceManager.getInstance(getActivity()).getStringValue("android_shareapp_link")+"\n\n"+PreferenceManager.getInstance(getActivity()).getStringValue("ShareTheApp")+"\n\n"+PreferenceManager.getInstance(getActivity()).getStringValue("ShareWebsiteURL"));
                    else
                        intent.putExtra(Intent.EXTRA_TEXT, PreferenceManager.getInstance(getActivity()).getStringValue("ShareUserProfile").replace("########", getArguments().getString("userName")).trim()+"\n\n"+PreferenceManager.getInstance(getActivity()).getStringValue("android_shareapp_link")+"\n\n"+PreferenceManager.getInstance(getActivity()).getStringValue("ShareTheApp")+"\n\n"+PreferenceManager.getInstance(getActivity()).getStringValue("ShareWebsiteURL"));
                }
                // createChooser shows the picker even when the user has set a default app for this
                // kind of intent.
                getActivity().startActivity(Intent.createChooser(intent, "Share using"));
                break;

            case R.id.linearFacebookLite:
                getDialog().dismiss();
                PreferenceManager.getInstance(getActivity()).setLastShared(6);
                Intent intentFacebook;
                // Builds the same kind of SEND intent as the WhatsApp case, but without
                // setPackage. Instead, it looks up the activities that resolve it and addresses
                // matching ones by explicit component.
                try{
                    if(getArguments().getInt("shareType") == 1) {
                        intentFacebook = new Intent(Intent.ACTION_SEND);
                        intentFacebook.setType(getArguments().getBoolean("isVideo") ? "video/mp4" : "image/jpg");
                        intentFacebook.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intentFacebook.putExtra(Intent.EXTRA_STREAM, fromFile(getActivity(), (File) getArguments().getSerializable("file"), intentFacebook));
                        if (getArguments().getBoolean("isVideo")) {
                            intentFacebook.putExtra(Intent.EXTRA_TEXT, PreferenceManager.getInstance(getActivity()).getStringValue("ShareContent").replace("########", getArguments().getString("userName")).trim() + "\n\n" + PreferenceManager.getInstance(getActivity()).getStringValue("android_shareapp_link") + "\n\n" + PreferenceManager.getInstance(getActivity()).getStringValue("ShareTheApp") + "\n\n" + PreferenceManager.getInstance(getActivity()).getStringValue("ShareWebsiteURL"));
                            if (shareItemListener != null)
                                shareItemListener.onShareClicked();
                        } else {
                            intentFacebook.putExtra(Intent.EXTRA_TEXT, PreferenceManager.getInstance(getActivity()).getStringValue("android_shareapp_link") + "\n\n" + PreferenceManager.getInstance(getActivity()).getStringValue("ShareTheApp") + "\n\n" + PreferenceManager.getInstance(getActivity()).getStringValue("ShareWebsiteURL"));
                            if (shareItemListener != null && getArguments().getInt("position") >= 0)
                                shareItemListener.onShareClicked(getArguments().getInt("position"));
                        }

                        // queryIntentActivities lists every activity able to take this intent.
                        // Each entry whose package name contains com.facebook.lite launches it;
                        // with no match nothing starts, though the listener above has already been
                        // called.
                        List<ResolveInfo> resolveInfoList = getActivity().getPackageManager().queryIntentActivities(intentFacebook, 0);
                        for(ResolveInfo info : resolveInfoList){
                            if(info.activityInfo.packageName.contains("com.facebook.lite")){
                                // The component pairs the matched app's package name with the
                                // activity's targetActivity value.
                                ComponentName componentName = new ComponentName(
                                        info.activityInfo.applicationInfo.packageName,info.activityInfo.targetActivity);
                                intentFacebook.addCategory(Intent.CATEGORY_LAUNCHER);
                                intentFacebook.setComponent(componentName);
                                startActivity(intentFacebook);
                            }
                        }
                    }else{
                        // Profile variant: plain text only, with userType choosing the template
                        // inside a single conditional expression.
                        intentFacebook = new Intent(Intent.ACTION_SEND);
                        intentFacebook.setType("text/plain");
                        intentFacebook.putExtra(Intent.EXTRA_TEXT, getArguments().getInt("userType") == 1 ? PreferenceManager.getInstance(getActivity()).getStringValue("ShareOwnProfile").replace("########", getArguments().getString("userName")).trim() + "\n\n" + PreferenceManager.getInstance(getActivity()).getStringValue("android_shareapp_link") + "\n\n" + PreferenceManager.getInstance(getActivity()).getStringValue("ShareTheApp") + "\n\n" + PreferenceManager.getInstance(getActivity()).getStringValue("ShareWebsiteURL") : PreferenceManager.getInstance(getActivity()).getStringValue("ShareUserProfile").replace("########", getArguments().getString("userName")).trim() + "\n\n" + PreferenceManager.getInstance(getActivity()).getStringValue("android_shareapp_link") + "\n\n" + PreferenceManager.getInstance(getActivity()).getStringValue("ShareTheApp") + "\n\n" + PreferenceManager.getInstance(getActivity()).getStringValue("ShareWebsiteURL"));

                        // Same resolve-and-launch loop as the media branch, applied to the text
                        // intent.
                        List<ResolveInfo> resolveInfoList = getActivity().getPackageManager().queryIntentActivities(intentFacebook, 0);
                        for(ResolveInfo info : resolveInfoList){
                            if(info.activityInfo.packageName.contains("com.facebook.lite")){
                                ComponentName componentName = new ComponentName(info.activityInfo.applicationInfo.packageName,info.activityInfo.targetActivity);
                                intentFacebook.addCategory(Intent.CATEGORY_LAUNCHER);
                                intentFacebook.setComponent(componentName);
                                startActivity(intentFacebook);
                            }
                        }
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
                break;

            // Footer actions pick the callback form by isVideo alone, not shareType, and record no
            // channel code.
            case R.id.linearFavourite:
                getDialog().dismiss();
                if(getArguments().getBoolean("isVideo")){
                    if (shareItemListener != null)
                        shareItemListener.onFavouriteClicked();
                }else{
                    if (shareItemListener != null && getArguments().getInt("position") >= 0)
                        shareItemListener.onFavouriteClicked(getArguments().getInt("position"));
                }
                break;

            // Same pattern as favourite: the no-argument call for videos, and the position call
            // for images when position is not negative.
            case R.id.linearReport:
                getDialog().dismiss();
                if(getArguments().getBoolean("isVideo")){
                    if (shareItemListener != null)
                        shareItemListener.onReportClicked();
                }else{
                    if (shareItemListener != null && getArguments().getInt("position") >= 0)
                        shareItemListener.onReportClicked(getArguments().getInt("position"));
                }
                break;

            // The sheet closes first, then an AlertDialog on the host activity asks for
            // confirmation. Only the positive button reports the dislike; the negative button just
            // closes the prompt.
            case R.id.linearDisLike:
                getDialog().dismiss();
                new AlertDialog.Builder(getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                        .setMessage("This will remove the content from your list. Do you want to proceed?")
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The arguments are still read from this fragment instance even
                                // though its sheet was dismissed before the prompt appeared.
                                if(getArguments().getBoolean("isVideo")){
                                    if (shareItemListener != null)
                                        shareItemListener.onDisLikeClicked();
                                }else{
                                    if (shareItemListener != null && getArguments().getInt("position") >= 0)
                                        shareItemListener.onDisLikeClicked(getArguments().getInt("position"));
                                }
                            }
                        }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
                break;
        }
    }

    /**
     * Result handler registered with the ShareDialog. All three methods are empty, so success,
     * cancel and error outcomes are not passed on to the listener.
     */
    private FacebookCallback<Sharer.Result> callback = new FacebookCallback<Sharer.Result>() {
        @Override
        public void onSuccess(Sharer.Result result) {
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onError(FacebookException e) {
        }
    };

    /**
     * Each action has two forms: the no-argument one used when isVideo is true, and the position
     * one used for images when the position argument is not negative.
     */
    public interface ShareItemListener {
        void onShareClicked();
        void onShareClicked(int position);
        void onFavouriteClicked();
        void onFavouriteClicked(int position);
        void onReportClicked();
        void onReportClicked(int position);
        void onDisLikeClicked();
        void onDisLikeClicked(int position);
    }

    /**
     * Can be called before or after the sheet is shown, since onClick reads the field only at
     * click time.
     */
    public void setShareItemClickListener(ShareItemListener shareItemClickListener){
        this.shareItemListener = shareItemClickListener;
    }

    /**
     * Reports whether a package is installed by asking PackageManager for its info.
     * NameNotFoundException, or any other exception, yields false, and the returned info,
     * including the activity data requested by GET_ACTIVITIES, is discarded.
     */
    private boolean appInstalledOrNot(String packageName) {
        PackageManager pm = getActivity().getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (Exception e) {
            e.printStackTrace();
            app_installed = false;
        }
        return app_installed;
    }
}
