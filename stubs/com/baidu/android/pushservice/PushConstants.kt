package com.baidu.android.pushservice

/** Stand-in for Baidu push's PushConstants (the vendor SDK is not served by any registry): the login type the app starts with. */
object PushConstants {
    const val LOGIN_TYPE_API_KEY = 0
}
