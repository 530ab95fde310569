/*
 * Handles the reply to an order paid from the account balance. Each outcome writes a PaymentState
 * into the view model and then clears isLoading. Success carries only the ACCOUNT_BALANCE type,
 * failure carries the server message, and an error carries none.
 */
package com.telnotor.sha.viewmodel

import com.telnotor.sha.enumeration.PaymentType
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import org.json.JSONObject

/**
 * 余额支付，下单监听器。
 */
class CreateOrderOnAccountBalanceListener(private val model:CreatePurchasingAgentOrderViewModel): OnCallServerListener {
    override fun onStart() {}
    /**
     * The response body is never read; the call succeeding is enough to mark the payment done.
     */
    override fun onSuccessful(result: JSONObject) {
        // 更新状态
        model.paymentState.value = CreatePurchasingAgentOrderViewModel.PaymentState(
            isSuccess = true,
            failedMessage = null,
            paymentData = CreatePurchasingAgentOrderViewModel.PaymentState.PaymentData(
                paymentType = PaymentType.ACCOUNT_BALANCE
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
     * Unlike onFailed, the error text is dropped, so observers see isSuccess false with a null
     * failedMessage.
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
