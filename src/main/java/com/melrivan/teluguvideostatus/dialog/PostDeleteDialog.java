/*
 * Asks the user to confirm deleting a post, previewing either its quote text or its thumbnail
 * image, and calls back only when delete is pressed. Callers create it with newInstance, then call
 * setContent and setQuoteScreen before showing it, because onCreateView reads those fields once to
 * choose the preview. The cancel and delete buttons both dismiss the dialog, but only delete
 * reaches the callback.
 */
package com.melrivan.teluguvideostatus.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.text.emoji.widget.EmojiTextView;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melrivan.teluguvideostatus.R;
import com.melrivan.teluguvideostatus.utils.CommonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class PostDeleteDialog extends DialogFragment implements View.OnClickListener {

  private onCompletion onCompletion;
  private View rootView;
  private Dialog dialog;
  private Button btn_delete, btn_cancel;
  private ImageView iv_thumbnail;
  private RelativeLayout rl_quotes;
  private EmojiTextView tv_quotes;
  /**
   * Holds the image URL for a media post, or the quote text itself when isQuoteScreen is true.
   */
  private String thumbailURL;
  private boolean isQuoteScreen;

  public static PostDeleteDialog newInstance() {
    PostDeleteDialog f = new PostDeleteDialog();
    Bundle args = new Bundle();
    f.setArguments(args);
    return f;
  }

  public boolean isQuoteScreen() {
    return isQuoteScreen;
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
    // The empty override swallows back presses, but setCancelable(true) and
    // cancel-on-outside-touch still let a tap outside close the dialog without any callback.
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
    wlmp.x = CommonUtils.dp2px(getActivity(), 10);
    dialog.getWindow().setAttributes(wlmp);
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
    dialog.getWindow()
        .addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    dialog.setCancelable(true);
    dialog.setCanceledOnTouchOutside(true);
    return dialog;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_post_delete, container, false);
    iv_thumbnail = rootView.findViewById(R.id.iv_thumbnail);
    btn_delete = rootView.findViewById(R.id.btn_delete);
    btn_cancel = rootView.findViewById(R.id.btn_cancel);
    rl_quotes = rootView.findViewById(R.id.rl_quotes);
    tv_quotes = rootView.findViewById(R.id.tv_quotes);

    // Exactly one preview is visible: quote mode hides the image and shows the text panel, and
    // media mode does the reverse.
    if (isQuoteScreen) {
      iv_thumbnail.setVisibility(View.GONE);
      rl_quotes.setVisibility(View.VISIBLE);
      tv_quotes.setText(thumbailURL);
    } else {
      iv_thumbnail.setVisibility(View.VISIBLE);
      rl_quotes.setVisibility(View.GONE);
      // The placeholder shows until Glide finishes loading the thumbnail as a bitmap.
      RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.thumb_ovrly);
      Glide.with(getActivity())
          .asBitmap()
          .load(thumbailURL)
          .apply(requestOptions)
          .into(iv_thumbnail);
    }
    btn_cancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });

    btn_delete.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The callback is optional. When it is null, delete only closes the dialog.
        dismiss();
        if (onCompletion != null)
          onCompletion.onSuccess();
      }
    });
    return rootView;
  }

  public interface onCompletion {

    void onSuccess();

    void onFailure();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Once the dialog is shown, its height is reset to wrap the content, replacing the full-screen
    // height set in onCreateDialog.
    getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.WRAP_CONTENT);
  }

  /**
   * The preview value only takes effect if it is set before onCreateView runs. The callback is
   * read later, when delete is clicked, so it can be replaced until then.
   */
  public void setContent(String thumbailURL, onCompletion onCompletion) {
    this.thumbailURL = thumbailURL;
    this.onCompletion = onCompletion;

  }

  public void setQuoteScreen(boolean quoteScreen) {
    isQuoteScreen = quoteScreen;
  }
}
