/*
 * Handles the reply to an order paid by third-party scan. Success parses an OrderPaymentEntity and
 * publishes a successful PaymentState with THIRD_PARTY_PAYMENT and the QR code URL as payUrl.
 * Failure or error publishes a failed state, and every path then clears isLoading.
 */
package com.telnotor.sha.viewmodel

import com.telnotor.sha.data.remote.entity.OrderPaymentEntity
import com.telnotor.sha.enumeration.PaymentType
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import org.json.JSONObject

/**
 * 第三方扫码支付，下单监听器。
 */
class CreateOrderOnThirdPartyPaymentListener(private val model:CreatePurchasingAgentOrderViewModel): OnCallServerListener {
    override fun onStart() {}
    /**
     * LiveData's value setter only accepts calls on the main thread, so these callbacks must be
     * delivered there or they throw.
     */
    override fun onSuccessful(result: JSONObject) {
        // 解析返回的数据
        val data = OrderPaymentEntity(result)
        // 更新状态
        model.paymentState.value = CreatePurchasingAgentOrderViewModel.PaymentState(
            isSuccess = true,
            failedMessage = null,
            paymentData = CreatePurchasingAgentOrderViewModel.PaymentState.PaymentData(
                paymentType = PaymentType.THIRD_PARTY_PAYMENT,
                // 支付链接
                payUrl = data.qrcodeUrl
            )
        )
        model.isLoading.value = false
    }
    override fun onFailed(message: String, statusCode: StatusCode) {
        model.paymentState.value = CreatePurchasingAgentOrderViewModel.PaymentState(
            isSuccess = false,
            failedMessage = message,
            paymentData = null
        )
        model.isLoading.value = false
    }
    /**
     * The error message is not passed on, so failedMessage is null here, unlike in onFailed.
     */
    override fun onError(message: String) {
        model.paymentState.value = CreatePurchasingAgentOrderViewModel.PaymentState(
            isSuccess = false,
            failedMessage = null,
            paymentData = null
        )
        model.isLoading.value = false
    }
    override fun onFinish() {}
}
