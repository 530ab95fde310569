/*
 * A deferred storage permission request for the fragment's image download, holding the fragment
 * weakly along with the context and bitmap to replay. Every method does nothing once the fragment
 * has been collected.
 */
package com.telnotor.sha.view.fragment

import android.content.Context
import android.graphics.Bitmap
import java.lang.ref.WeakReference
import permissions.dispatcher.GrantableRequest

internal class DepositCmbChinaFragmentDownloadImageDialogPermissionRequest(
    target: DepositCmbChinaFragment,
    private val context: Context,
    private val qrCode: Bitmap
) : GrantableRequest {
    private val weakTarget: WeakReference<DepositCmbChinaFragment> = WeakReference(target)

    override fun proceed() {
        val target = weakTarget.get() ?: return
        // Code 2 must equal REQUEST_DOWNLOADIMAGEDIALOG in the dispatcher, or the result will not
        // be routed back here.
        target.requestPermissions(PERMISSION_DOWNLOADIMAGEDIALOG, 2)
    }

    override fun cancel() {
        val target = weakTarget.get() ?: return
        target.notGranted()
    }

    override fun grant() {
        val target = weakTarget.get() ?: return
        // Replays the original download call with the saved arguments.
        target.downloadImageDialog(context, qrCode)
    }
}
