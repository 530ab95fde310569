/*
 * Sends analytics events and paired page start and end timings to the Baidu StatService SDK. The
 * init block runs once, when the object is first used, and turns SDK debug output on for every
 * environment except production.
 */
package com.telnotor.sha.baidu

import android.content.Context
import com.baidu.mobstat.StatService
import com.telnotor.sha.BuildConfig
import com.telnotor.sha.enumeration.EnvironmentType

object BaiduUtil {

    fun recordEvent(context: Context, event_id: String, params: String) {
        StatService.onEvent(context, event_id, params, 1)
    }

    /**
     * Pair each call with recordPageEnd using the same pageName.
     */
    fun recordPageStart(context: Context, pageName: String) {
        StatService.onPageStart(context, pageName)
    }

    fun recordPageEnd(context: Context, pageName: String) {
        StatService.onPageEnd(context, pageName)
    }

    init {
        if (BuildConfig.EnvironmentType_2 == EnvironmentType.PRODUCTION) {
            StatService.setDebugOn(false)
        } else {
            StatService.setDebugOn(true)
        }
    }
}
