/*
 * Loads the coupons attached to an order's bid detail, lets the user pick at most one, and
 * publishes the confirmed pick. init records the order id, the coupon type and any earlier coupon
 * id. It must run before onCreate, which fetches at once; a missing order id only produces a
 * warning. A successful response is filtered to the category that matches the coupon type and
 * becomes couponList, with the earlier coupon preflagged. setSelectCoupon flips isSelected flags
 * in place, and confirmSelectCoupon publishes the flagged coupon or refetches when it is
 * unavailable.
 */
package com.telnotor.sha.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.telnotor.sha.data.remote.entity.EntityGetFillOutBidDetail
import com.telnotor.sha.enumeration.CouponCategory
import com.telnotor.sha.enumeration.CouponType
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository

import org.json.JSONObject

import timber.log.Timber

class CouponOnFirstPaymentViewModel(private val serverApiRepository: ServerApiRepository) : ViewModel(), DefaultLifecycleObserver {

    val isLoading = MutableLiveData<Boolean>()
    val failedMessage = MutableLiveData<String>()
    val couponType = MutableLiveData<CouponType>() //紅包 or 一般優惠券
    val couponList = MutableLiveData<List<EntityGetFillOutBidDetail.Coupon>>()
    val selectedCoupon = MutableLiveData<EntityGetFillOutBidDetail.Coupon?>()

    /**
     * After each successful load the coupon with this id is flagged again, so unconfirmed picks
     * are dropped when the list is rebuilt.
     */
    private var couponId: String? = null
    private var orderId: String? = null

    fun init(orderId: String, couponType: CouponType, couponId: String?) {
        this.orderId = orderId
        this.couponType.value = couponType
        this.couponId = couponId
    }

    fun retry() {
        getFillOutBidDetail()
    }

    /**
     * If the id is not in the list, or no list is loaded yet, every flag stays unchanged and only
     * a warning is logged.
     */
    fun setSelectCoupon(couponId: String) {
        couponList.value?.let { couponList ->
            couponList.firstOrNull { it.id == couponId }?.let { selectedCoupon ->
                // Selecting an unselected coupon deselects all others; selecting a selected one toggles it off
                if (!selectedCoupon.isSelected) {
                    couponList.forEach { it.isSelected = false }
                    selectedCoupon.isSelected = true
                } else {
                    selectedCoupon.isSelected = false
                }
                // Setting the same mutated list again is what notifies observers.
                this.couponList.value = couponList
            } ?: Timber.w("findSelectedCoupon is null. couponId: $couponId")
        } ?: Timber.w("couponList is null.")
    }

    /**
     * Example: if coupon B is flagged and available, selectedCoupon becomes B. If B is
     * unavailable, selectedCoupon keeps its old value and the list reloads. If nothing is flagged,
     * it becomes null.
     */
    fun confirmSelectCoupon() {
        couponList.value?.let { couponList ->
            couponList.firstOrNull { it.isSelected }?.let { selectedCoupon ->
                if (selectedCoupon.isAvailable()) {
                    this.selectedCoupon.value = selectedCoupon
                } else {
                    Timber.w("isAvailable is false. selectedCoupon: $selectedCoupon")
                    retry()
                }
            } ?: kotlin.run {
                this.selectedCoupon.value = null
            }
        } ?: Timber.w("couponList is null.")
    }

    override fun onCreate(owner: LifecycleOwner) {
        retry()
    }

    private fun getFillOutBidDetail() {
        // There is no login check here; the request runs whenever orderId is set.
        orderId?.let {
            isLoading.value = true
            serverApiRepository.getFillOutBidDetail(it,
                { object : OnCallServerListener {
                    override fun onSuccessful(result: JSONObject) {
                        couponType.value?.let {
                            // RED_ENVELOPE maps to COUPON_1 and COUPON to COUPON_2; coupons in any
                            // other category are dropped.
                            couponList.value = when (it) {
                                CouponType.RED_ENVELOPE ->
                                    EntityGetFillOutBidDetail(result).couponList.filter { it.couponCategory == CouponCategory.COUPON_1 }
                                 CouponType.COUPON ->
                                     EntityGetFillOutBidDetail(result).couponList.filter { it.couponCategory == CouponCategory.COUPON_2 }
                            }.also {
                                // Flags the coupon given to init: for example, couponId "c7" flags
                                // the entry whose id is "c7". If none matches, nothing is
                                // preselected.
                                it.firstOrNull { it.id == couponId }?.isSelected = true
                            }
                        } ?: Timber.w("couponType is null.")
                        isLoading.value = false
                    }
                    override fun onFailed(message: String, statusCode: StatusCode) {
                        failedMessage.value = message
                        isLoading.value = false
                    }
                    override fun onError(message: String) {
                        // The error text is not shown; failedMessage is set to null while loading
                        // stops.
                        failedMessage.value = null
                        isLoading.value = false
                    }
                } }
            )
        } ?: Timber.w("orderId is null.")
    }

}
