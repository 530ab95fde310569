package com.baidu.android.pushservice

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Stand-in for Baidu push's message receiver (the vendor SDK is not served by any registry): the
 * app's receiver overrides these callbacks. The push service is not rebuilt; the one event its
 * stand-in sends is a bind result ([PushManager.reportBind]), which arrives here and goes to onBind.
 */
abstract class PushMessageReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.getStringExtra(PushManager.EXTRA_METHOD) == PushManager.METHOD_BIND) {
            onBind(context,
                intent.getIntExtra(PushManager.EXTRA_ERROR_CODE, 0),
                intent.getStringExtra(PushManager.EXTRA_APP_ID),
                intent.getStringExtra(PushManager.EXTRA_USER_ID),
                intent.getStringExtra(PushManager.EXTRA_CHANNEL_ID),
                intent.getStringExtra(PushManager.EXTRA_REQUEST_ID))
        }
    }

    abstract fun onBind(context: Context?, errorCode: Int, appid: String?, userId: String?, channelId: String?, requestId: String?)

    abstract fun onUnbind(context: Context?, errorCode: Int, requestId: String?)

    abstract fun onSetTags(context: Context?, errorCode: Int, successTags: MutableList<String>?, failTags: MutableList<String>?, requestId: String?)

    abstract fun onDelTags(context: Context?, errorCode: Int, successTags: MutableList<String>?, failTags: MutableList<String>?, requestId: String?)

    abstract fun onListTags(context: Context?, errorCode: Int, tags: MutableList<String>?, requestId: String?)

    abstract fun onMessage(context: Context?, message: String?, customContentString: String?)

    abstract fun onNotificationClicked(context: Context?, title: String?, description: String?, customContentString: String?)

    abstract fun onNotificationArrived(context: Context?, title: String?, description: String?, customContentString: String?)
}
