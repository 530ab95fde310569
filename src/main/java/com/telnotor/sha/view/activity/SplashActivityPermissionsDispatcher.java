/*
 * Runs SplashActivity's getAppConfig only once both storage permissions are held.
 * getAppConfigWithCheck calls it directly or requests the permissions under request code 2.
 * onRequestPermissionsResult then routes the answer back to the activity, which must forward its
 * permission callback here to finish the flow.
 */
package com.telnotor.sha.view.activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class SplashActivityPermissionsDispatcher {
    private static final int REQUEST_GETAPPCONFIG = 2;
    private static final String[] PERMISSION_GETAPPCONFIG = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    private SplashActivityPermissionsDispatcher() {
    }

    static void getAppConfigWithCheck(SplashActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETAPPCONFIG)) {
            target.getAppConfig();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_GETAPPCONFIG, REQUEST_GETAPPCONFIG);
        }
    }

    static void onRequestPermissionsResult(SplashActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GETAPPCONFIG:
                // Passes only if every entry in grantResults is granted, so denying either
                // permission counts as a denial.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getAppConfig();
                } else {
                    // A denial with no rationale to show is treated as "never ask again", so
                    // onNeverAskAgain runs instead of notGranted.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETAPPCONFIG)) {
                        target.onNeverAskAgain();
                    } else {
                        target.notGranted();
                    }
                }
                break;
            // Results for other request codes are ignored, leaving them to the activity.
            default:
                break;
        }
    }
}
