/*
 * Handles the payment-method list reply. Success stores a PaymentInfoEntity, clears isLoading,
 * then runs selectDefaultPaymentMethod. Failure or error only clears isLoading and leaves
 * paymentInfoEntity unchanged.
 */
package com.telnotor.sha.viewmodel

import com.telnotor.sha.data.remote.entity.PaymentInfoEntity
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import org.json.JSONObject

/**
 * 获取支付方式列表并选择默认支付方式
 */
internal class GetPaymentInfoListener(private val model: CreatePurchasingAgentOrderViewModel): OnCallServerListener {
    override fun onStart() {}
    /**
     * paymentInfoEntity is assigned before selectDefaultPaymentMethod runs, so the default choice
     * can use this reply.
     */
    override fun onSuccessful(result: JSONObject) {
        // 保存数据
        model.paymentInfoEntity = PaymentInfoEntity(result)
        // 关闭加载控件
        model.isLoading.value = false
        // 选择默认的支付方式
        model.selectDefaultPaymentMethod()
    }
    override fun onFailed(message: String, statusCode: StatusCode) {
        model.isLoading.value = false
    }
    override fun onError(message: String) {
        model.isLoading.value = false
    }
    override fun onFinish() {}
}
