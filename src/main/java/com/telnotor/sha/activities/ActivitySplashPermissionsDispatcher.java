/*
 * Runs ActivitySplash's getAppConfig only once external-storage write access is held.
 * getAppConfigWithCheck calls it at once if the permission is already granted and otherwise asks
 * the system for it. onRequestPermissionsResult then calls getAppConfig on grant or notGranted on
 * denial, but only when it receives this dispatcher's request code.
 */
package com.telnotor.sha.activities;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class ActivitySplashPermissionsDispatcher {
    /**
     * Request code that ties the system's answer back to this permission request in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_GETAPPCONFIG = 0;
    private static final String[] PERMISSION_GETAPPCONFIG = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

    static void getAppConfigWithCheck(ActivitySplash target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETAPPCONFIG)) {
            target.getAppConfig();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_GETAPPCONFIG, REQUEST_GETAPPCONFIG);
        }
    }

    static void onRequestPermissionsResult(ActivitySplash target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GETAPPCONFIG:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getAppConfig();
                } else {
                    target.notGranted();
                }
                break;
            // Any other request code is ignored, so neither callback runs.
            default:
                break;
        }
    }

    private ActivitySplashPermissionsDispatcher() {
    }
}
