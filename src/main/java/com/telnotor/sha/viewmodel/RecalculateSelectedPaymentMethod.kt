/*
 * Applies a recalculated payment amount to the current selection. A present result builds a new
 * SelectPaymentMethodData taking amount and totalAmount from it and the rest from
 * currentSelection. A null result clears the selection, and checkCanPayment runs either way.
 */
package com.telnotor.sha.viewmodel

import com.telnotor.sha.data.remote.entity.CalculatePaymentMethodEntity
import com.telnotor.sha.view.activity.PaymentMethodActivity

/**
 * 用重新计算的结果更新已选的支付方式
 * @param calculateResult 从服务器获取的数据
 * @param currentSelection 当前已选的支付方式的数据
 **/
internal fun CreatePurchasingAgentOrderViewModel.recalculateSelectedPaymentMethodResult(calculateResult:CalculatePaymentMethodEntity?, currentSelection:PaymentMethodActivity.SelectPaymentMethodData) {
    // 更换已选的支付方式信息，计算失败时清空
    selectPaymentMethodData.value = calculateResult?.let {
        // fee and limitAmount are kept from the old selection rather than recomputed, even though
        // amount and totalAmount change.
        PaymentMethodActivity.SelectPaymentMethodData(
            paymentScenariosType = currentSelection.paymentScenariosType,
            amount = it.amount,
            code = currentSelection.code,
            usePaymentType = currentSelection.usePaymentType,
            paymentName = currentSelection.paymentName,
            paymentType = currentSelection.paymentType,
            limitAmount = currentSelection.limitAmount,
            fee = currentSelection.fee,
            totalAmount = it.totalAmount
        )
    }
    // 检查能否支付
    checkCanPayment()
}
