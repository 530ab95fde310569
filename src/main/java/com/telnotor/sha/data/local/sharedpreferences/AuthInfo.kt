package com.telnotor.sha.data.local.sharedpreferences

import com.chibatching.kotpref.KotprefModel

/**
 * The logged-in member: id, access token and refresh token, as login, registration and the token
 * refresh hand them over. Empty strings mean logged out.
 */
object AuthInfo : KotprefModel() {
    @get:JvmName("memberId")
    @set:JvmName("memberId")
    var mId: String by stringPref()
    var memberToken: String by stringPref()
    var refreshToken: String by stringPref()

    fun getMId(): String = mId

    fun getAccessToken(): String = memberToken

    fun save(mId: String, memberToken: String, refreshToken: String) {
        this.mId = mId
        this.memberToken = memberToken
        this.refreshToken = refreshToken
    }

    /**
     * A member id is enough when checkToken is false; otherwise the access token must be there too.
     */
    fun isLogin(checkToken: Boolean = true): Boolean =
        mId.isNotEmpty() && (!checkToken || memberToken.isNotEmpty())

    fun logout() {
        clear()
        MemberInfo.clear()
    }
}
