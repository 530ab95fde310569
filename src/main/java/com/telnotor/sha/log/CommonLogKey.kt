/*
 * Names the custom keys under which AliyunCrashReportTree attaches device, network, install, user
 * and tag details to crash reports. Each value is set through setCustomKey on every reported log
 * call.
 */
package com.telnotor.sha.log

object CommonLogKey {
    internal const val KEY_BY_DEVICE_BRAND = "device_brand"
    internal const val KEY_BY_DEVICE_MODEL = "device_model"
    internal const val KEY_BY_ANDROID_ID = "android_id"
    internal const val KEY_BY_IS_ROOTED = "is_rooted"
    internal const val KEY_BY_NETWORK_OPERATOR = "network_operator"
    internal const val KEY_BY_CONNECT_NETWORK_TRANSPORT = "connect_network_transport"
    internal const val KEY_BY_IP = "ip"

    internal const val KEY_BY_LAST_OPENED_DATE = "last_opened_date"
    internal const val KEY_BY_INSTALLER = "installer"
    internal const val KEY_BY_FIRST_INSTALL_DATE = "first_install_date"
    internal const val KEY_BY_LAST_INSTALL_DATE = "last_install_date"

    /**
     * The user_id key holds the same AuthInfo.mId value that is also passed to setUserId.
     */
    internal const val KEY_BY_USER_ID = "user_id"
    internal const val KEY_BY_USER_NAME = "user_name"
    internal const val KEY_BY_USER_MAIL = "user_mail"
    internal const val KEY_BY_USER_GENDER = "user_gender"
    internal const val KEY_BY_ACCESS_TOKEN = "access_token"
    internal const val KEY_BY_REFRESH_TOKEN = "refresh_token"

    /**
     * This key holds the tag built by DebugTree, in the form class|method|line.
     */
    internal const val KEY_BY_STACK_ELEMENT_TAG = "stack_element_tag"
}
