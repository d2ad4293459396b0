/* Stand-in for the social SDK's share dialog (not rebuilt): showing does nothing and nothing is
 * shared. */
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;

public class ShareDialog {

    public ShareDialog(Activity activity) {
    }

    /**
     * The callback is dropped and never called, unlike the SDK.
     */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
    }

    public void show(ShareContent content, Mode mode) {
    }

    public enum Mode {
        AUTOMATIC
    }
}
