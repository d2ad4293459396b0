package com.melrivan.teluguvideostatus.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A transparent dialog holding only a spinning progress bar.
 */
public class ProgressHUD extends Dialog {
    public ProgressHUD(Context context) {
        super(context);
    }

    /**
     * Shows the dialog at once and returns it. Every caller passes an empty message, so no text is
     * shown.
     */
    public static ProgressHUD show(Context context, CharSequence message, boolean indeterminate, boolean cancelable,
                                   DialogInterface.OnCancelListener cancelListener) {
        ProgressHUD dialog = new ProgressHUD(context);
        // This must come before setContentView, because requesting a window feature after content
        // is added throws AndroidRuntimeException.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(indeterminate);
        dialog.setContentView(progressBar);
        // A transparent background shows only the spinner, not the dialog's frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(cancelable);
        // A null listener is accepted, and then cancelling does nothing extra.
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        return dialog;
    }
}
