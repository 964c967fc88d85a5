package com.oblelio.fusionsdk.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import com.oblelio.fusionsdk.adapter.BaseAdapter;

/**
 * Runtime permission check for the fusion SDK, answered through FusionSDK.onRequestPermissionsResult.
 */
public class FusionPermissionManagement2 {
    private static final int REQUEST_CODE = 10301;

    /**
     * True once the permissions last checked were granted.
     */
    public static boolean isAllow = false;
    /**
     * Only the latest checkPermissions caller is kept, so an earlier request answered later
     * reaches this newer callback.
     */
    private static FusionPermissionCallback callback;

    public interface FusionPermissionCallback {
        void onPermissionAllow();

        void onPermissionDeny();
    }

    /**
     * Allows at once when all are granted, else asks for them; null asks for READ_PHONE_STATE.
     */
    public static void checkPermissions(Activity activity, String[] permissions, FusionPermissionCallback permissionCallback) {
        if (permissions == null) {
            permissions = new String[] { Manifest.permission.READ_PHONE_STATE };
        }
        callback = permissionCallback;
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                // Asks for the whole list, not just the missing ones; the answer arrives later
                // under REQUEST_CODE, and isAllow keeps its old value until then.
                activity.requestPermissions(permissions, REQUEST_CODE);
                return;
            }
        }
        isAllow = true;
        // Runs before checkPermissions returns, with no request made.
        permissionCallback.onPermissionAllow();
    }

    public static void onRequestPermissionsResult(BaseAdapter adapter, int requestCode, String[] permissions, int[] grantResults) {
        // Android answers an interrupted request with no results: a cancellation, neither allowed
        // nor denied.
        if (requestCode != REQUEST_CODE || callback == null || grantResults.length == 0) {
            return;
        }
        // Allowed only when every result is granted; grants {0, -1} give a denial.
        isAllow = true;
        for (int result : grantResults) {
            isAllow &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (isAllow) {
            callback.onPermissionAllow();
        } else {
            callback.onPermissionDeny();
        }
    }
}
