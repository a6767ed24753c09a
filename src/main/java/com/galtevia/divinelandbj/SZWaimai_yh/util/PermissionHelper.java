package com.galtevia.divinelandbj.SZWaimai_yh.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission requests. When everything asked for is already granted, the listener's
 * doAfterGrand runs at once. Otherwise the missing permissions are requested from the activity
 * with {@link #REQUEST_CODE}; the answer arrives in the host's onRequestPermissionsResult, which
 * checks it with {@link #verifyPermissions(int[])} and asks again on success (the callers do
 * this), so doAfterGrand then runs.
 */
public class PermissionHelper {
    /**
     * Request code of every request made here.
     */
    public static final int REQUEST_CODE = 1000;

    private final Activity activity;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public void requestPermissions(PermissionListener listener, String... permissions) {
        if (activity == null || permissions == null) {
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (listener != null) {
                listener.doAfterGrand(permissions);
            }
            return;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
    }

    /**
     * True when there is at least one result and every result is a grant.
     */
    public static boolean verifyPermissions(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public interface PermissionListener {
        /**
         * All the permissions asked for are granted.
         */
        void doAfterGrand(String... permission);

        /**
         * Some of the permissions were refused.
         */
        void doAfterDenied(String... permission);
    }
}
