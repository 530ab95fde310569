/*
 * Loads a seller's coupons for a purchase order, lets the user pick at most one, and publishes the
 * confirmed pick. init stores the seller, the coupon type and any earlier coupon id. onCreate,
 * called as a lifecycle observer, then starts the fetch, so init has to run first or the fetch
 * only logs a warning. The server result is filtered to the category that matches the type,
 * published through couponList, and the earlier coupon is preselected. setSelectCoupon toggles
 * isSelected flags in that list, and confirmSelectCoupon turns the flagged coupon into
 * selectedCoupon or refetches when it is unavailable.
 */
package com.telnotor.sha.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.telnotor.sha.data.local.sharedpreferences.AuthInfo
import com.telnotor.sha.data.remote.entity.ProductsBySellerOnPurchaseOrderEntity
import com.telnotor.sha.enumeration.CouponCategory
import com.telnotor.sha.enumeration.CouponType
import com.telnotor.sha.enumeration.StatusCode
import com.telnotor.sha.listener.OnCallServerListener
import com.telnotor.sha.repository.interfaces.ServerApiRepository

import org.json.JSONObject

import timber.log.Timber

class CouponOnFirstPaymentByPurchasingAgentViewModel(private val serverApiRepository: ServerApiRepository) : ViewModel(), DefaultLifecycleObserver {
    val isLoading = MutableLiveData<Boolean>()
    val failedMessage = MutableLiveData<String>()
    val couponType = MutableLiveData<CouponType>() //红包 or 一般优惠券
    val couponList = MutableLiveData<List<ProductsBySellerOnPurchaseOrderEntity.Coupon>>()
    val selectedCoupon = MutableLiveData<ProductsBySellerOnPurchaseOrderEntity.Coupon?>()

    /**
     * Set by init; when it is null the fetch stops with a warning before isLoading is raised.
     */
    private var sellerId: String? = null
    /**
     * After each successful fetch, the coupon with this id is flagged in the new list. A reload
     * therefore brings back this preselection rather than the user's unconfirmed pick.
     */
    private var couponId: String? = null

    fun init(sellerId: String, couponType: CouponType, couponId: String?) {
        this.sellerId = sellerId
        this.couponType.value = couponType
        this.couponId = couponId
    }

    /**
     * Manual reload entry point; onCreate and confirmSelectCoupon reuse it.
     */
    fun retry() {
        getProductsOnPurchaseOrder()
    }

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
                // The flags were changed inside the same list object, so the list is set again to
                // make observers redraw.
                this.couponList.value = couponList
            } ?: Timber.w("findSelectedCoupon is null. couponId: $couponId")
        } ?: Timber.w("couponList is null.")
    }

    /**
     * Only the coupon flagged in couponList counts; with none flagged, selectedCoupon becomes
     * null, meaning no coupon applies.
     */
    fun confirmSelectCoupon() {
        couponList.value?.let { couponList ->
            couponList.firstOrNull { it.isSelected }?.let { selectedCoupon ->
                if (selectedCoupon.isAvailable()) {
                    this.selectedCoupon.value = selectedCoupon
                } else {
                    Timber.w("isAvailable is false. selectedCoupon: $selectedCoupon")
                    // An unavailable pick is not published and selectedCoupon keeps its old value;
                    // the list reloads instead.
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

    private fun getProductsOnPurchaseOrder() {
        // When the user is not logged in nothing happens: no request, no loading flag and no
        // message.
        if (AuthInfo.isLogin()) {
            sellerId?.let {
                isLoading.value = true
                serverApiRepository.getProductsOnPurchaseOrder(AuthInfo.mId, it,
                    { object : OnCallServerListener {
                        override fun onSuccessful(result: JSONObject) {
                            couponType.value?.let {
                                // RED_ENVELOPE keeps only COUPON_1 entries and COUPON keeps only
                                // COUPON_2 entries.
                                couponList.value = when (it) {
                                    CouponType.RED_ENVELOPE -> ProductsBySellerOnPurchaseOrderEntity(result).getCouponList().filter { it.couponCategory == CouponCategory.COUPON_1 }
                                    CouponType.COUPON -> ProductsBySellerOnPurchaseOrderEntity(result).getCouponList().filter { it.couponCategory == CouponCategory.COUPON_2 }
                                }.also {
                                    it.firstOrNull { it.id == couponId }?.isSelected = true
                                }
                            } ?: Timber.w("couponType is null.")
                            // Each of the three callbacks clears isLoading, so loading ends on
                            // success, failure and error alike.
                            isLoading.value = false
                        }
                        override fun onFailed(message: String, statusCode: StatusCode) {
                            failedMessage.value = message
                            isLoading.value = false
                        }
                        override fun onError(message: String) {
                            // On error the message is not published; failedMessage is set to null.
                            failedMessage.value = null
                            isLoading.value = false
                        }
                    } }
                )
            } ?: Timber.w("sellerId is null.")
        }
    }
}
