/*
 * Handles the member lookup in the order flow. Success stores the parsed EntityGetMember and
 * continues with getPaymentInfo, while failure or error only clears isLoading.
 */
package com.telnotor.sha.viewmodel

import com.telnotor.sha.data.remote.entity.EntityGetMember
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import org.json.JSONObject

/**
 * 获取用户数据
 */
class GetMemberListener(private val model:CreatePurchasingAgentOrderViewModel):OnCallServerListener {
    override fun onStart() {}
    /**
     * isLoading is not cleared on success; the next request continues under the same loading
     * state.
     */
    override fun onSuccessful(result: JSONObject) {
        // 保存数据
        model.entityGetMember = EntityGetMember(result)
        // 获取支付方式
        model.getPaymentInfo()
    }
    override fun onFailed(message: String, statusCode: StatusCode) {
        model.isLoading.value = false
    }
    override fun onError(message: String) {
        model.isLoading.value = false
    }
    override fun onFinish() {}
}
