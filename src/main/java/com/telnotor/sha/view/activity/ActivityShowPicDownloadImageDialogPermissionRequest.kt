/*
 * Holds an image download that is waiting on permissions so the permission flow can resume it
 * later. proceed asks for the storage permissions again with request code 0, grant runs
 * downloadImageDialog with the saved URL, and cancel reports the denial through notGranted.
 */
package com.telnotor.sha.view.activity

import androidx.core.app.ActivityCompat
import permissions.dispatcher.GrantableRequest
import java.lang.ref.WeakReference

internal class ActivityShowPicDownloadImageDialogPermissionRequest(
        target: ActivityShowPic,
        private val imageUrl: String
) : GrantableRequest {

    /**
     * The weak reference stops this pending request from keeping the activity alive, and each
     * method does nothing once the activity has been collected.
     */
    private val weakTarget: WeakReference<ActivityShowPic> = WeakReference(target)

    override fun proceed() {
        val target = weakTarget.get() ?: return
        ActivityCompat.requestPermissions(
                target,
                PERMISSION_DOWNLOADIMAGEDIALOG,
                0
        )
    }

    override fun cancel() {
        val target = weakTarget.get() ?: return
        target.notGranted()
    }

    override fun grant() {
        val target = weakTarget.get() ?: return
        target.downloadImageDialog(imageUrl)
    }
}
