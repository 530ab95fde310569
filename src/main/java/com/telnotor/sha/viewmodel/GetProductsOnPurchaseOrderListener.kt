/*
 * Handles the reply listing products and coupons for a purchase order. Success publishes the
 * parsed entity and splits available coupons into couponListOnCoupon (COUPON_2) and
 * couponListOnRedEnvelope (COUPON_1). It then clears the selected payment method, rechecks
 * payability and requests member data. Failure publishes the server message and an error publishes
 * null; both clear isLoading.
 */
package com.telnotor.sha.viewmodel

import com.telnotor.sha.data.remote.entity.ProductsBySellerOnPurchaseOrderEntity
import com.telnotor.sha.enumeration.CouponCategory
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import org.json.JSONObject

/**
 * 获取订单支付时可用的商品列表
 */
class GetProductsOnPurchaseOrderListener(private val model:CreatePurchasingAgentOrderViewModel):OnCallServerListener {
    override fun onStart() {}
    override fun onSuccessful(result: JSONObject) {
        // 解析数据
        val data = ProductsBySellerOnPurchaseOrderEntity(result)
        // 保存数据
        model.productsBySellerOnPurchaseOrderEntity.value = data
        // 筛选数据
        model.couponListOnCoupon.value = data.getCouponList().filter {
            // A coupon that is unavailable or of another category lands in neither list; with no
            // coupons, both lists are empty.
            it.couponCategory == CouponCategory.COUPON_2 && it.isAvailable()
        }
        model.couponListOnRedEnvelope.value = data.getCouponList().filter {
            it.couponCategory == CouponCategory.COUPON_1 && it.isAvailable()
        }
        // 初始化支付方式
        model.selectPaymentMethodData.value = null
        // 检查能否支付
        model.checkCanPayment()
        // 获取用户信息
        model.getMember()
    }
    override fun onFailed(message: String, statusCode: StatusCode) {
        model.failedMessage.value = message
        model.isLoading.value = false
    }
    override fun onError(message: String) {
        model.failedMessage.value = null
        model.isLoading.value = false
    }
    override fun onFinish() {}
}
