package com.baidu.android.pushservice

import android.content.Context
import android.content.Intent
import java.util.UUID

/**
 * Stand-in for Baidu push's PushManager (the vendor SDK is not served by any registry). The push
 * service is not rebuilt: it keeps the default notification builder, and [reportBind] is the
 * service's answer to a bind, broadcast to the app's push receivers as the service would send it;
 * [startWork] is answered with a successful bind on a channel it makes.
 */
object PushManager {
    const val ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE"
    internal const val EXTRA_METHOD = "method"
    internal const val METHOD_BIND = "method_bind"
    internal const val EXTRA_ERROR_CODE = "error_msg"
    internal const val EXTRA_APP_ID = "app_id"
    internal const val EXTRA_USER_ID = "user_id"
    internal const val EXTRA_CHANNEL_ID = "channel_id"
    internal const val EXTRA_REQUEST_ID = "request_id"

    private var defaultNotificationBuilder: CustomPushNotificationBuilder? = null

    @JvmStatic
    fun setDefaultNotificationBuilder(context: Context, builder: CustomPushNotificationBuilder) {
        defaultNotificationBuilder = builder
    }

    /** Binds the app of [apiKey]: answers with a successful bind on a new channel. */
    @JvmStatic
    fun startWork(context: Context, loginType: Int, apiKey: String) {
        val channelId = UUID.randomUUID().mostSignificantBits.toULong().toString()
        reportBind(context, 0, apiKey, channelId, channelId, UUID.randomUUID().toString())
    }

    /** Sends a bind result (errorCode 0 is success) to the receivers the app declares for [ACTION_RECEIVE]. */
    @JvmStatic
    fun reportBind(context: Context, errorCode: Int, appId: String?, userId: String?, channelId: String?, requestId: String?) {
        context.sendBroadcast(Intent(ACTION_RECEIVE)
            .setPackage(context.packageName)
            .putExtra(EXTRA_METHOD, METHOD_BIND)
            .putExtra(EXTRA_ERROR_CODE, errorCode)
            .putExtra(EXTRA_APP_ID, appId)
            .putExtra(EXTRA_USER_ID, userId)
            .putExtra(EXTRA_CHANNEL_ID, channelId)
            .putExtra(EXTRA_REQUEST_ID, requestId))
    }
}
