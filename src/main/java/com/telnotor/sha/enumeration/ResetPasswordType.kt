package com.telnotor.sha.enumeration

/**
 * 重設密碼方式
 *
 * @property mode 方式
 * */
enum class ResetPasswordType(val mode: String) {
    /**
     * 手機
     * */
    PHONE("mobile"),

    /**
     * EMAIL
     * */
    EMAIL("email"),
}
