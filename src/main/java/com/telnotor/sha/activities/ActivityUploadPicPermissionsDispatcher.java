/*
 * Runs ActivityUploadPic's setView only once external-storage write access is held.
 * setViewWithCheck calls it directly when the permission is already granted and otherwise requests
 * it. onRequestPermissionsResult finishes the flow under request code 1, calling setView on grant
 * or notGranted on denial.
 */
package com.telnotor.sha.activities;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class ActivityUploadPicPermissionsDispatcher {
    private static final int REQUEST_SETVIEW = 1;
    private static final String[] PERMISSION_SETVIEW = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
    static void setViewWithCheck(ActivityUploadPic target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SETVIEW)) {
            target.setView();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_SETVIEW, REQUEST_SETVIEW);
        }
    }

    /**
     * An empty or partly denied grant array counts as a denial here, so notGranted runs.
     */
    static void onRequestPermissionsResult(ActivityUploadPic target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SETVIEW:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.setView();
                } else {
                    target.notGranted();
                }
                break;
            // Unknown request codes fall through with no callback.
            default:
                break;
        }
    }

    private ActivityUploadPicPermissionsDispatcher() {
    }
}
