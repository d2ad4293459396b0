/*
 * Shows a progress dialog that the user cannot dismiss while one file uploads to an S3 bucket with
 * public-read access, then reports the public URL or a failure to the caller. Callers create it
 * with newInstance and must call setFile before showing it, because onCreateView runs initView,
 * and initView starts the upload only when a file is set. The transfer listener drives the
 * progress bar, closes the dialog on completion or error, and then calls the stored callback.
 */
package com.melrivan.teluguvideostatus.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.melrivan.teluguvideostatus.R;
import com.melrivan.teluguvideostatus.utils.AWSUtil;
import com.melrivan.teluguvideostatus.utils.AppLog;
import com.melrivan.teluguvideostatus.utils.CommonUtils;

import java.io.File;

public class FileUploadProgressDialog extends DialogFragment implements View.OnClickListener {

  private View rootView;
  private Dialog dialog;
  /**
   * Receives the upload result. It is set only through setFile and is called after dismiss has
   * been requested.
   */
  private onCompletion onCompletion;
  private File file;
  private int type;
  private int index;
  private ProgressBar progress;
  private String extension;
  private String strSelectedCatName;
  private String video_thumb_url;

  public static FileUploadProgressDialog newInstance() {
    FileUploadProgressDialog f = new FileUploadProgressDialog();
    Bundle args = new Bundle();
    f.setArguments(args);
    return f;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onClick(View view) {

  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // The empty onBackPressed keeps the back key from closing the dialog. Together with
    // setCancelable(false) and no cancel on outside touch, this means the user cannot close the
    // dialog while the upload runs.
    this.dialog = new Dialog(getActivity(), getTheme()) {
      @Override
      public void onBackPressed() {
        //no call super
      }
    };
    dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    dialog.getWindow().setGravity(Gravity.CENTER);
    dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.MATCH_PARENT);
    WindowManager.LayoutParams wlmp = dialog.getWindow().getAttributes();
    // With centered gravity, this x value shifts the window 10 dp horizontally from the center.
    wlmp.x = CommonUtils.dp2px(getActivity(), 10);
    dialog.getWindow().setAttributes(wlmp);
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
    dialog.getWindow()
        .addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    dialog.setCancelable(false);
    dialog.setCanceledOnTouchOutside(false);
    return dialog;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_file_progress, container, false);
    initView(rootView);
    return rootView;
  }

  public interface onCompletion {

    void onSuccess(String url, String filename);

    void onFailure();

  }

  private void initView(View rootView) {
    progress = rootView.findViewById(R.id.progress);
    progress.setIndeterminate(false);
    // A dialog re-created from saved state has no file or callback, so it closes instead.
    if (file != null) uploadFileToS3(); else dismiss();

  }

  @Override
  public void onResume() {
    super.onResume();
    // Once the window is showing, the height is narrowed to wrap the content while the full width
    // set in onCreateDialog is kept.
    getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.WRAP_CONTENT);
  }

  public void setFile(File file, onCompletion onCompletion, int type, String strSelectedCatName) {
    this.onCompletion = onCompletion;
    this.file = file;
    this.type = type;
    // The extension is computed here, so it is ready before uploadFileToS3 builds the filename.
    extension = CommonUtils.getFileExtension(file);
    this.strSelectedCatName=strSelectedCatName;
  }

  private void uploadFileToS3() {
    progress.setProgress(0);
    progress.setMax(100);
    // The filename is fixed once per upload, so the object key, the success URL and the filename
    // passed to onSuccess all name the same object.
    final String filename = CommonUtils.generateFilename(extension, getActivity());
    String key = "statusdbModule/";
    // type 1 is a video, type 2 an image, anything else a profile image
    if (type == 1) {
      // For example, type 1 with category Songs and filename f gives the key
      // statusdbModule/Songs/Videos/f, while type 3 gives ProfileImages/f with no category.
      key = key + strSelectedCatName + "/Videos/" + filename;
    } else if (type == 2) {
      key = key + strSelectedCatName + "/Images/" + filename;
    } else
      key = "ProfileImages/" + filename;

    final String finalKey = key;
    AppLog.i("S3 State Initiate", finalKey);
    TransferObserver observe = AWSUtil.getTransferUtility(getActivity())
        .upload("example-bucket", key, file, CannedAccessControlList.PublicRead);

    observe.setTransferListener(new TransferListener() {
      @Override
      public void onStateChanged(int id, TransferState state) {
        AppLog.i("S3 State Changed", state.name());
        // Compares the state's enum name as a string. Only COMPLETED is acted on; any other state
        // is just logged.
        if (state.name().equals("COMPLETED")) {

          // The dialog is asked to close before the callback runs, so the caller's success
          // handling starts with the dialog already going away.
          dismiss();
          FileUploadProgressDialog.this.onCompletion.onSuccess("https://cdn.example/" + finalKey, filename);
        }
      }

      @Override
      public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
        // Gives the percentage of bytes sent: 512 of 2048 bytes gives 25.0, which is stored as 25.
        // When bytesTotal is zero, the float division yields NaN or infinity instead of throwing.
        float percentage = ((float) bytesCurrent / (float) bytesTotal) * 100;
        AppLog.i("S3 State Changed", bytesCurrent + " - " + bytesTotal + " - " + percentage);
        progress.setProgress((int) percentage);
      }

      @Override
      public void onError(int id, Exception ex) {
        AppLog.i("S3 Error", ex.getMessage());
        dismiss();
        CommonUtils.showToast(getActivity(), "Failed to upload attachments.");
        FileUploadProgressDialog.this.onCompletion.onFailure();
      }
    });
  }

}
