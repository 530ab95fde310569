/*
 * Runs the image download of ActivityShowPic only when both storage permissions are held. If they
 * already are, the download starts at once. Otherwise a pending request carrying the URL is saved
 * in a file-level slot and the permissions are requested. onRequestPermissionsResult then either
 * runs the download, reports never-ask-again or reports a denial, and afterwards clears the slot.
 */
@file:JvmName("ActivityShowPicPermissionsDispatcher")

package com.telnotor.sha.view.activity

import androidx.core.app.ActivityCompat
import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils

private const val REQUEST_DOWNLOADIMAGEDIALOG = 0

internal val PERMISSION_DOWNLOADIMAGEDIALOG = arrayOf(
        "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")

fun ActivityShowPic.downloadImageDialogWithPermissionCheck(imageUrl: String) {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_DOWNLOADIMAGEDIALOG)) {
        downloadImageDialog(imageUrl)
    } else {

        // Only one pending request is kept, so a second call before the result arrives replaces
        // the first URL.
        PENDING_DOWNLOADIMAGEDIALOG = ActivityShowPicDownloadImageDialogPermissionRequest(this, imageUrl)
        ActivityCompat.requestPermissions(this, PERMISSION_DOWNLOADIMAGEDIALOG, REQUEST_DOWNLOADIMAGEDIALOG)
    }
}

private var PENDING_DOWNLOADIMAGEDIALOG: GrantableRequest? = null

fun ActivityShowPic.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_DOWNLOADIMAGEDIALOG -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                PENDING_DOWNLOADIMAGEDIALOG?.grant()
            } else {
                // After a denial, having no rationale to show means the user chose not to be asked
                // again.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_DOWNLOADIMAGEDIALOG)) {
                    onNeverAskAgain()
                } else {
                    notGranted()
                }
            }
            // Cleared on every outcome so that a later result cannot replay an old download.
            PENDING_DOWNLOADIMAGEDIALOG = null
        }
    }
}
