/*
 * Receives Baidu push callbacks, logging arrived and clicked notifications and pass-through
 * messages through Timber, while the tag and unbind results are left unhandled. A successful bind
 * is the only callback that acts: it stores the channel id, registers the device with the server
 * and installs the custom notification builder.
 */
package com.telnotor.sha.baidu

import android.content.Context

import com.baidu.android.pushservice.PushMessageReceiver
import com.telnotor.sha.utility.ToolsUtil

import timber.log.Timber

class BaiduPushReceiver : PushMessageReceiver() {
    override fun onNotificationArrived(context: Context?, title: String?, description: String?, customContentString: String?) {
        Timber.d("title: $title, description: $description, customContentString: $customContentString")
    }

    override fun onDelTags(context: Context?, errorCode: Int, successTags: MutableList<String>?, failTags: MutableList<String>?, requestId: String?) {
    }

    override fun onListTags(context: Context?, errorCode: Int, tags: MutableList<String>?, requestId: String?) {
    }

    override fun onMessage(context: Context?, message: String?, customContentString: String?) {
        Timber.d("message: $message, customContentString: $customContentString")
    }

    override fun onNotificationClicked(context: Context?, title: String?, description: String?, customContentString: String?) {
        Timber.d("title: $title, description: $description, customContentString: $customContentString")
    }

    override fun onSetTags(context: Context?, errorCode: Int, successTags: MutableList<String>?, failTags: MutableList<String>?, requestId: String?) {
    }

    override fun onUnbind(context: Context?, errorCode: Int, requestId: String?) {
    }

    /**
     * Only errorCode 0 leads to saving and registering; any other code is just logged.
     */
    override fun onBind(context: Context?, errorCode: Int, appid: String?, userId: String?, channelId: String?, requestId: String?) {
        Timber.d("errorCode: $errorCode, appid: $appid, userId: $userId, channelId: $channelId requestId: $requestId")
        //綁定成功
        if (errorCode == 0){
            // The id is saved before registration starts, so it stays stored even if the server
            // call fails.
            ToolsUtil.saveChannelId(channelId!!)
            // BaiduSettings holds no state, so a fresh instance for each call behaves the same.
            BaiduSettings().createDevice(context!!)
            BaiduSettings().setCustomPushNotificationBuilder(context)
        }
    }
}
