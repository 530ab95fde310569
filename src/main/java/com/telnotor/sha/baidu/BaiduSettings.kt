/*
 * Sets up how Baidu push notifications look and keeps this device's record on the server in sync.
 * One method builds a notification from resources looked up by name and makes it the push
 * service's default. The other two pass the context to ApiUtil to create or delete device data.
 */
package com.telnotor.sha.baidu

import android.app.Notification
import android.content.Context
import android.net.Uri
import android.provider.MediaStore

import com.baidu.android.pushservice.CustomPushNotificationBuilder
import com.baidu.android.pushservice.PushManager
import com.telnotor.sha.R
import com.telnotor.sha.enumeration.ResponseCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.utility.ApiUtil

import org.json.JSONObject

import timber.log.Timber

class BaiduSettings {
    /**
     * getIdentifier resolves these by name at runtime and returns 0 for a missing resource instead
     * of failing at compile time.
     */
    fun setCustomPushNotificationBuilder(context:Context) {
        val resources = context.resources
        val builder: CustomPushNotificationBuilder = CustomPushNotificationBuilder(
            resources.getIdentifier("notification_custom_builder", "layout", context.packageName),
            resources.getIdentifier("notification_icon", "id", context.packageName),
            resources.getIdentifier("notification_title", "id", context.packageName),
            resources.getIdentifier("notification_text", "id", context.packageName))
        // Tapping clears the notification; the defaults add only vibration, because the sound
        // comes from the URI set below.
        builder.setNotificationFlags(Notification.FLAG_AUTO_CANCEL)
        builder.setNotificationDefaults(Notification.DEFAULT_VIBRATE)
        builder.setNotificationTitle(context.getString(R.string.app_name))
        builder.setStatusbarIcon(R.drawable.puch_logo)
        builder.setLayoutDrawable(R.drawable.puch_logo)
        // A constant id segment appended to the internal audio content URI picks the sound.
        val soundUri: Uri = Uri.withAppendedPath(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, "6")
        builder.setNotificationSound(soundUri.toString())
        PushManager.setDefaultNotificationBuilder(context, builder)
    }

    fun createDevice(context: Context) {
        ApiUtil.createDeviceData(context, object : OnCallServerListener {
            override fun onSuccess(responseCode: ResponseCode,
                                   message: String, result: JSONObject) {
                // Only non-SUCCESS responses are logged; onFail, onStart and onFinish do nothing.
                if (responseCode != ResponseCode.SUCCESS) {
                    Timber.d("result: $result")
                }
            }

            override fun onFail(errMsg: String) {

            }

            override fun onStart() {
            }

            override fun onFinish() {
            }
        })
    }

    /**
     * Works like createDevice but removes the device data, handling the response the same way.
     */
    fun deleteDeviceData(context: Context) {
        ApiUtil.deleteDeviceData(context, object : OnCallServerListener {
            override fun onSuccess(responseCode: ResponseCode,
                                   message: String, result: JSONObject) {
                if (responseCode != ResponseCode.SUCCESS) {
                    Timber.d("result: $result")
                }
            }

            override fun onFail(errMsg: String) {

            }

            override fun onStart() {
            }

            override fun onFinish() {
            }
        })
    }
}
