/*
 * Extension functions on FragmentDepositAliPay gate downLoadQR behind storage read and write
 * permissions. downLoadQRWithPermissionCheck downloads at once when both are held, or else
 * requests them under code 3. The fragment must forward its permission results here, and a denial
 * then leads to onNeverAskAgain or notGranted.
 */
@file:JvmName("FragmentDepositAliPayPermissionsDispatcher")

package com.telnotor.sha.view.fragment

import permissions.dispatcher.PermissionUtils

/**
 * Links the request to its branch in onRequestPermissionsResult.
 */
private const val REQUEST_DOWNLOADQR = 3

private val PERMISSION_DOWNLOADQR = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")

fun FragmentDepositAliPay.downLoadQRWithPermissionCheck() {
    val context = requireActivity()
    if (PermissionUtils.hasSelfPermissions(context, *PERMISSION_DOWNLOADQR)) {
        downLoadQR()
    } else {
        requestPermissions(PERMISSION_DOWNLOADQR, REQUEST_DOWNLOADQR)
    }
}

fun FragmentDepositAliPay.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_DOWNLOADQR -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                downLoadQR()
            } else {
                // After a denial, no rationale means the user chose not to be asked again.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_DOWNLOADQR)) {
                    onNeverAskAgain()
                } else {
                    notGranted()
                }
            }
        }
    }
}
