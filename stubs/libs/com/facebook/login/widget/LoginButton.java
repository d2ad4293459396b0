/* Stand-in for the social SDK's login button (not rebuilt): a click reports onCancel, on the main
 * thread, to every callback registered on it; sign-in never succeeds. */
package com.facebook.login.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;

import java.util.ArrayList;
import java.util.List;

public class LoginButton extends Button {

    private final List<FacebookCallback<LoginResult>> callbacks = new ArrayList<>();
    private List<String> readPermissions;

    public LoginButton(Context context) {
        this(context, null);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public LoginButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        for (FacebookCallback<LoginResult> callback : new ArrayList<>(callbacks)) {
                            callback.onCancel();
                        }
                    }
                });
            }
        });
    }

    /**
     * Unused here; the SDK asks for these at sign-in.
     */
    public void setReadPermissions(List<String> permissions) {
        this.readPermissions = permissions;
    }

    /**
     * Kept on the button, not in callbackManager; in the SDK the manager's onActivityResult
     * delivers results to it.
     */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbacks.add(callback);
    }
}
