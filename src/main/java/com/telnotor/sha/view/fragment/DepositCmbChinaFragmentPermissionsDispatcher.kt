/*
 * Wraps DepositCmbChinaFragment.downloadImageDialog in a check for both storage permissions. If
 * both are held, the call runs at once. Otherwise a pending request is stored and the permissions
 * are asked for. The fragment must forward its permission result to onRequestPermissionsResult so
 * that the request is granted, or the never-ask or denied handler runs.
 */
@file:JvmName("DepositCmbChinaFragmentPermissionsDispatcher")

package com.telnotor.sha.view.fragment

import android.content.Context
import android.graphics.Bitmap
import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils

private const val REQUEST_DOWNLOADIMAGEDIALOG = 2

internal val PERMISSION_DOWNLOADIMAGEDIALOG = arrayOf(
    "android.permission.WRITE_EXTERNAL_STORAGE",
    "android.permission.READ_EXTERNAL_STORAGE"
)

fun DepositCmbChinaFragment.downloadImageDialogWithPermissionCheck(context: Context, qrCode: Bitmap) {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_DOWNLOADIMAGEDIALOG)) {
        downloadImageDialog(context, qrCode)
    } else {
        PENDING_DOWNLOADIMAGEDIALOG = DepositCmbChinaFragmentDownloadImageDialogPermissionRequest(this, context, qrCode)
        requestPermissions(PERMISSION_DOWNLOADIMAGEDIALOG, REQUEST_DOWNLOADIMAGEDIALOG)
    }
}

fun DepositCmbChinaFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_DOWNLOADIMAGEDIALOG -> {
            // grant() replays the stored call only when every result is granted.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                PENDING_DOWNLOADIMAGEDIALOG?.grant()
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_DOWNLOADIMAGEDIALOG)) {
                onNeverAskAgain()
            } else {
                notGranted()
            }
            // Cleared after every outcome, so a later result cannot replay a stale request.
            PENDING_DOWNLOADIMAGEDIALOG = null
        }
    }
}

/**
 * A single file-level slot shared by all fragment instances, so a second request before a result
 * overwrites the first.
 */
private var PENDING_DOWNLOADIMAGEDIALOG: GrantableRequest? = null
