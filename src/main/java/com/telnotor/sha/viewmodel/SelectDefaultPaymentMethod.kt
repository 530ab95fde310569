package com.telnotor.sha.viewmodel

import com.telnotor.sha.view.activity.PaymentMethodActivity

/**
 * 设定默认的支付方式
 **/
internal fun CreatePurchasingAgentOrderViewModel.selectDefaultPaymentMethodResult(defaultPaymentMethodData:PaymentMethodActivity.SelectPaymentMethodData?) {
    // 保存默认的支付方式信息
    selectPaymentMethodData.value = defaultPaymentMethodData
    // 检查能否支付
    checkCanPayment()
}
