/*
 * Checks the two storage permissions and calls the callback at once when both are granted.
 * Otherwise it asks the system for both with request code 1.
 */
package com.melrivan.teluguvideostatus.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Asks for the storage permissions. The result of a request arrives in the activity's
 * onRequestPermissionsResult with request code 1, which the activity handles itself.
 */
public class PermissionUtils {
    /**
     * Both permissions are always requested together, even when only one is missing.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private final Activity activity;
    private final Context context;
    private final Callback callback;

    public PermissionUtils(Activity activity, Context context, Callback callback) {
        this.activity = activity;
        this.context = context;
        this.callback = callback;
    }

    /**
     * Stops at the first missing permission and requests the whole array; onAllPermissionGranted
     * fires only when every check passes.
     */
    public void begin() {
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, PERMISSIONS, 1);
                return;
            }
        }
        callback.onAllPermissionGranted();
    }

    public interface Callback {
        void onAllPermissionGranted();

        void onPermissionDenial();
    }
}
