/*
 * Applies the same storage-permission gate to the setView of ActivityUploadPic, using request code
 * 1. No pending object is stored because setView takes no arguments, so the result handler calls
 * it directly when the permissions are granted.
 */
@file:JvmName("ActivityUploadPicPermissionsDispatcher")

package com.telnotor.sha.view.activity

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

private const val REQUEST_SETVIEW = 1

private val PERMISSION_SETVIEW = arrayOf(
        "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")

fun ActivityUploadPic.setViewWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_SETVIEW)) {
        setView()
    } else {

        ActivityCompat.requestPermissions(this, PERMISSION_SETVIEW, REQUEST_SETVIEW)
    }
}

fun ActivityUploadPic.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        // Results for any other request code are ignored here.
        REQUEST_SETVIEW -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                setView()
            } else {
                // A denial with no rationale to show is treated as never-ask-again, and any other
                // denial counts as a plain refusal.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_SETVIEW)) {
                    onNeverAskAgain()
                } else {
                    notGranted()
                }
            }
        }
    }
}
