/*
 * Runs FragmentDepositAliPay's downLoadQR only once external-storage write access is held. It
 * checks the permission against the host activity but requests it through the fragment itself, so
 * the fragment receives the answer, and onRequestPermissionsResult handles it under request code
 * 2.
 */
package com.telnotor.sha.fragments;

import permissions.dispatcher.PermissionUtils;

final class FragmentDepositAliPayPermissionsDispatcher {
    private static final int REQUEST_DOWNLOADQR = 2;
    private static final String[] PERMISSION_DOWNLOADQR = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

    static void downLoadQRWithCheck(FragmentDepositAliPay target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_DOWNLOADQR)) {
            target.downLoadQR();
        } else {
            target.requestPermissions(PERMISSION_DOWNLOADQR, REQUEST_DOWNLOADQR);
        }
    }

    static void onRequestPermissionsResult(FragmentDepositAliPay target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_DOWNLOADQR:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.downLoadQR();
                }
                break;
            // Other request codes are ignored.
            default:
                break;
        }
    }

    private FragmentDepositAliPayPermissionsDispatcher() {
    }
}
