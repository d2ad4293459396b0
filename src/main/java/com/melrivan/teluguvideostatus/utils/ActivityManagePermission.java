/*
 * Activity base that runs one permission request: callers chain withPermissions and
 * setPermissionResult, then call requestPermission. The system's answer comes back to
 * onRequestPermissionsResult, which ignores other request codes and calls exactly one of the two
 * PermissionResult callbacks.
 */
package com.melrivan.teluguvideostatus.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.melrivan.teluguvideostatus.BaseActivity;
import com.melrivan.teluguvideostatus.interfaces.PermissionResult;

/**
 * Activity base that asks for the permissions given to withPermissions and reports the outcome
 * to the PermissionResult set with setPermissionResult.
 */
public class ActivityManagePermission extends BaseActivity {
    /**
     * Identifies this class's request in onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 100;
    private String[] permissions;
    private PermissionResult permissionResult;

    public ActivityManagePermission withPermissions(String[] permissions) {
        this.permissions = permissions;
        return this;
    }

    public ActivityManagePermission setPermissionResult(PermissionResult permissionResult) {
        this.permissionResult = permissionResult;
        return this;
    }

    public void requestPermission() {
        // Uses the array from the latest withPermissions call, so that call must come first.
        ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
    }

    public boolean isPermissionGranted(Context context, String permission) {
        // Reads no instance state; any Context works.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes, or a missing listener, get only the super handling.
        if (requestCode != PERMISSION_REQUEST_CODE || permissionResult == null) {
            return;
        }
        // An empty result, as after an interrupted request, counts as not granted.
        boolean isAllGranted = grantResults.length > 0;
        // One denial is enough: [GRANTED, DENIED] ends the loop at the second entry and calls
        // permissionNotGranted.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                isAllGranted = false;
                break;
            }
        }
        if (isAllGranted) {
            permissionResult.permissionGranted();
        } else {
            permissionResult.permissionNotGranted();
        }
    }
}
