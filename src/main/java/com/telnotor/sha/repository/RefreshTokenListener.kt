/*
 * Handles the result of a token refresh started on UNAUTHORIZED. On success it resends the
 * original request through the repository with the caller's supplier. On failure it forwards the
 * status, first clearing AuthInfo and MemberInfo when the token is invalid.
 */
package com.telnotor.sha.repository

import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.data.local.sharedpreferences.MemberInfo
import com.telnotor.sha.data.remote.entity.RefreshTokenEntity
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener

import valberen.network.HttpMethod

import org.json.JSONObject

internal class RefreshTokenListener(
    private val repository: ServerApiRepositoryImpl,
    private val httpMethod: HttpMethod,
    private val url: String,
    private val requestBody: String,
    private val onCallServerListener: () -> OnCallServerListener
) : OnCallServerListener {

    override fun onStart() {
        // Calls only the interface default, so the refresh's own start and finish never reach the
        // caller's listener.
        super.onStart()
    }

    override fun onSuccessful(result: JSONObject) {
        // 以刷新 Token 的回應建立 RefreshTokenEntity，之後重送原本的請求
        RefreshTokenEntity(result)

        // The resend reports its outcome to the caller through the original supplier.
        repository.send(httpMethod, url, requestBody, onCallServerListener)
    }

    override fun onFailed(message: String, statusCode: StatusCode) {
        if (statusCode == StatusCode.INVALID_TOKEN) {
            // Clears stored credentials only for INVALID_TOKEN; other failures keep them.
            AuthInfo.clear()
            MemberInfo.clear()
        }

        onCallServerListener.invoke().onFailed(message, statusCode)
    }

    override fun onError(message: String) {
        onCallServerListener.invoke().onError(message)
    }

    override fun onFinish() {
        super.onFinish()
    }
}
